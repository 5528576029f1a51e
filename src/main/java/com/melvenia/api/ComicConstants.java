/*
 * Gathers shared comic settings: category ids copied from ChannelCategory, the path of the
 * downloaded-info file, and mutable download state.
 */
package com.melvenia.api;

import java.io.File;

/**
 * 漫画常量
 */
public final class ComicConstants
{
  public static final int allCategoryId = ChannelCategory.ALL.getId();
  public static final int cartoonCategoryId = ChannelCategory.CARTOON.getId();
  public static final int animationCategoryId = ChannelCategory.ANIMATION.getId();
  public static final int themeCategoryId = ChannelCategory.THEME.getId();
  public static final int originalCategoryId = ChannelCategory.ORIGINAL.getId();
  /**
   * Built once when the class loads, which also loads StoragePaths and runs its folder setup. When
   * storage is not mounted, the path starts with that method's no-sdcard text.
   */
  public static final String downloadedInfoPath = StoragePaths.getExternalStoragePath() + File.separator + "G3Comic" + File.separator + "Setting" + File.separator
      + "downloaded_info.txt";
  public static boolean downloadEnabled = true;
  public static String pendingPath = "";
  public static String pendingName = "";
  /**
   * tibet_chann_id sent with the book extension query: "0", all tibet channels.
   */
  public static final String OPUS_EXTEND_PARAM = "0";
}
