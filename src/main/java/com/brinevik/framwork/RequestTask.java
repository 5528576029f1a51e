/*
 * Runnable that calls the owner's fetchData and passes the result to postResult. The callback then
 * runs on the requester's handler thread, whatever thread runs this task.
 */
package com.brinevik.framwork;

/*
 * 执行fetchData()，并通过postResult()投递结果
 */
public final class RequestTask implements Runnable{

    final ActionRequester owner;
    private int actionId;
    private String[] params;

    public RequestTask(ActionRequester owner, int actionId, String[] params){
        this.owner = owner;
        this.actionId = actionId;
        this.params = params;
    }

    @Override
    public final void run(){
        ActionResult actionResult = owner.fetchData(actionId,this.params);
        // Replacing null keeps ResponseHandler from ever receiving a null result from this task.
        if(actionResult == null){
            actionResult = ActionResult.defaultResult();
        }
        owner.postResult(actionId, actionResult);
    }
}
