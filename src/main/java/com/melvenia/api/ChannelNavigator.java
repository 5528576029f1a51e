/*
 * Holds one navigator that forwards channel jumps to an IChannelChange. Only the first init call
 * creates it; later calls are ignored and the first listener and context are kept. getInstance
 * returns null until init has run, and navigateToChannel passes the id, data and flag unchanged to
 * jumpToChannel.
 */
package com.melvenia.api;

import android.content.Context;

import com.melvenia.app.iface.IChannelChange;

/**
 * 频道跳转导航
 */
public final class ChannelNavigator
{
  static ChannelNavigator instance;
  IChannelChange channelChange;
  Context context;

  private ChannelNavigator(IChannelChange channelChange, Context context)
  {
    this.channelChange = channelChange;
    this.context = context;
  }

  public static ChannelNavigator getInstance()
  {
    return instance;
  }

  public static void init(IChannelChange channelChange, Context context)
  {
    if (instance == null)
      instance = new ChannelNavigator(channelChange, context);
  }

  public final void navigateToChannel(int channelId, Object data, boolean flag)
  {
    if ((instance != null) && (this.channelChange != null))
      this.channelChange.jumpToChannel(channelId, data, flag);
  }
}
