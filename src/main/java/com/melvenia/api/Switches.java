package com.melvenia.api;

/**
 * A single global on/off flag, public and mutable, that starts enabled.
 */
public final class Switches
{
  public static boolean enabled = true;
}
