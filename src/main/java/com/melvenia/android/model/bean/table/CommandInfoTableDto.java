/*
 * A mutable holder for one stored command record (id, request type, action, parameter string,
 * status and time), with plain getters and setters.
 */
package com.melvenia.android.model.bean.table;

public class CommandInfoTableDto {
    /**
     * 记录id
     */
    private int autoid;

    /**
     * 请求类型
     */
    private int requestType;

    /**
     * 动作类型
     */
    private int action;

    /**
     * 参数字符串
     */
    private String params;

    /**
     * 状态
     */
    private int status;

    /**
     * 请求数据的时间
     */
    private String addDate = "";

    /**
     * autoid, requestType, action and status have no initializer, so they read 0 until set.
     */
    public int getAutoid() {
        return autoid;
    }

    public void setAutoid(int autoid) {
        this.autoid = autoid;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Only addDate starts as ""; params stays null until setParams is called.
     */
    public String getAddDate() {
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    /**
     * params is kept as one opaque string; nothing here parses or checks it.
     */
    public void setParams(String params) {
        this.params = params;
    }

    public String getParams() {
        return params;
    }
}
