/*
 * Names five component lifecycle callbacks as plain constants with no attached values.
 */
package com.melvenia.api.enums;

/**
 * 生命周期事件
 * 
 * 一个组件会有声明周期，Android程序允许组件在组件的有效生命周期中对组件的生命周期事件进行监听。
 */
public enum LifecycleEvent {

	onCreate, onResume, onDestroy, onStart, onStop

}
