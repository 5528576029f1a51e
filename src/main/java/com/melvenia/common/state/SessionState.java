/*
 * Refreshes the session state by having OrderSession sync the server time.
 */
package com.melvenia.common.state;

/**
 * 会话状态
 */
public final class SessionState
{
  /**
   * Takes the order session (server time offset, session key and secret) again from the
   * current user info.
   */
  public static void refresh()
  {
    OrderSession.syncServerTime();
  }
}
