/*
 * Maps quality levels 0 to 2 to display labels, building the map on first use, and keeps the
 * chosen quality level in static state. setQuality records the value and marks it chosen.
 * resetQuality clears only the chosen flag, so getQuality still returns the last value, or -1 if
 * nothing was ever set.
 */
package com.melvenia.api;

import java.util.HashMap;
import java.util.Map;

public class QualityLabels
{
  private static int quality = -1;
  private static boolean qualityChosen = false;
  private static Map<Integer, String> labelMap = null;

  public static String getLabel(int level)
  {
    String fallback = "";
    if (labelMap == null)
    {
      synchronized (QualityLabels.class)
      {
        if (labelMap == null)
        {
          labelMap = new HashMap<>();
          labelMap.put(0, "\u6d41    \u7545 ");
          labelMap.put(1, "\u6e05    \u6670 ");
          labelMap.put(2, "\u9ad8    \u6e05 ");
        }
      }
    }
    // Any level outside 0 to 2, for example 3 or -1, returns the empty fallback rather than null.
    return labelMap.containsKey(Integer.valueOf(level)) ? labelMap.get(Integer.valueOf(level)) : fallback;
  }

  public static void setQuality(int value)
  {
    quality = value;
    qualityChosen = true;
  }

  public static int getQuality()
  {
    return quality;
  }

  public static boolean isQualityChosen()
  {
    return qualityChosen;
  }

  public static void resetQuality()
  {
    qualityChosen = false;
  }
}
