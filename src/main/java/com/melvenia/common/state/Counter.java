package com.melvenia.common.state;

/**
 * A global mutable integer counter exposed as a public static field, starting at zero.
 */
public final class Counter 
{
  public static int value = 0;
}
