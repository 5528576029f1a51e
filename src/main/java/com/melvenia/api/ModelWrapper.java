/*
 * Wraps a single ActivityType in a public field so it can be passed around as one object.
 */
package com.melvenia.api;

import com.melvenia.api.enums.ActivityType;

/**
 * 通用封装类
 */
public final class ModelWrapper 
{
  public ActivityType model;
  
  public ModelWrapper(ActivityType activityType) 
  {
    this.model = activityType;
  }
}
