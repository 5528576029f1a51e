/*
 * Empty marker interface; ListenerHolder keeps one implementation as its listener.
 */
package com.melvenia.api;

public abstract interface Callback 
{
}
