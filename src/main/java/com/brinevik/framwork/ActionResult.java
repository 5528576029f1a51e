package com.brinevik.framwork;

/**
 * 封装返回结果，包括错误码 错误消息 数据
 *
 * @param <T> 具体实体类
 */
public final class ActionResult<T> {
    /**
     * Shared instances with public mutable fields, so changing one changes it for every caller.
     */
    private static final ActionResult FAILURE = new ActionResult(1);//失败的实例
    private static final ActionResult SUCCESS = new ActionResult(0);//成功的实例

    public int code;

    public String message = "";

    public T data;

    public static ActionResult success() {
        return SUCCESS;
    }

    /**
     * A fresh failure result for a request that returned nothing.
     */
    public static ActionResult defaultResult() {
        return new ActionResult(FAILURE.code);
    }

    private ActionResult(int code) {
        this.code = code;
    }

    public ActionResult(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public ActionResult(int code, String message, T data) {
        this.code = code;
        this.data = data;
        this.message = message;
    }

    /**
     * Only code 0 counts as success, and any other code is a failure.
     */
    public final boolean isFailure() {
        return (code != 0);
    }

    public final boolean isSuccess() {
        return (code == 0);
    }
}
