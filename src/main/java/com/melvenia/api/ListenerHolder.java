/*
 * Keeps one Callback in a holder that is created lazily: the first setListener call creates it,
 * and later calls only replace the listener.
 */
package com.melvenia.api;

/**
 * 侦听器持有
 */
public final class ListenerHolder
{
  static ListenerHolder instance;
  Callback listener;

  private ListenerHolder(Callback listener)
  {
    this.listener = listener;
  }

  public static void setListener(Callback listener)
  {
    if (instance == null)
      instance = new ListenerHolder(listener);
    else
      instance.listener = listener;
  }
}
