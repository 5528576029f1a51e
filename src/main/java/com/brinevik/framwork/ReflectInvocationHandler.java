/*
 * Dynamic-proxy handler that forwards every proxied call to the wrapped target through reflection.
 * If the call throws, the exception is printed and null is returned in place of a result.
 */
package com.brinevik.framwork;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * java动态代理类
 */
public final class ReflectInvocationHandler implements InvocationHandler{

    private Object target;

    public ReflectInvocationHandler(){

    }

    public ReflectInvocationHandler(Object target) {
        this.target = target;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args)  {
        Object returnObj = null;
        try {
            // A target method that returns void yields null here, and a primitive result comes
            // back boxed.
            returnObj = method.invoke(this.target, args);
        } catch (Exception e) {
           e.printStackTrace();
        }
        return returnObj;
    }
}
