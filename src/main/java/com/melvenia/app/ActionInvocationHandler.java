/*
 * Wraps an object in a JDK dynamic proxy that forwards each interface call to it by reflection.
 * Subclasses override invoke to intercept calls before passing them on.
 */
package com.melvenia.app;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * action的反射代理类
 */
public class ActionInvocationHandler<T> implements InvocationHandler {


    protected T targetObject;
    @SuppressWarnings("unchecked")
    public T newProxy(T targetObject) {
        this.targetObject = targetObject;
        // Proxies can only implement interfaces, so when the target's own class declares none, the
        // direct superclass's interfaces are used; deeper ancestors are not searched.
        Class<?>[] interfaces = targetObject.getClass().getInterfaces();
        if (interfaces.length == 0)
        {
            interfaces = targetObject.getClass().getSuperclass().getInterfaces();
        }
        return (T) Proxy.newProxyInstance(targetObject.getClass().getClassLoader(), interfaces, this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
            throws IllegalAccessException, NoSuchFieldException,
            NoSuchMethodException, InvocationTargetException {
        // Exceptions thrown by the target come back wrapped in InvocationTargetException.
        return method.invoke(targetObject, args);
    }
}
