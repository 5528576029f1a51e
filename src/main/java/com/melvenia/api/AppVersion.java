/*
 * Holds the application version as a public, mutable static string.
 */
package com.melvenia.api;

/**
 * 应用版本
 */
public final class AppVersion
{
  public static String version = "1.0.0830";
}
