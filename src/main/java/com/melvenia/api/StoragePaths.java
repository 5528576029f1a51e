/*
 * Resolves the app's folder layout under external storage once, when the class loads, and creates
 * those folders. The static block checks whether storage is mounted and builds each directory path
 * under the CMTSXZ root, ending it with a separator. It then calls createDirectories; if storage
 * is not mounted, the paths stay null or empty. The getters return the paths computed at that
 * time, while getExternalStoragePath and getAvailableBytes check storage state again on each call
 * and refresh sdCardMounted.
 */
package com.melvenia.api;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * 存储路径
 */
public final class StoragePaths
{
  public static String rootDir = null;
  private static String contentDir = null;
  private static String thumbDir = null;
  private static String wallpaperDir = null;
  private static String tempDir = null;
  private static String cacheDir = null;
  private static String settingDir = "";
  private static String dataDir = "";
  private static String imgDir = "";
  public static String visitImageDir = null;
  public static String logFile = null;
  private static boolean sdCardMounted = false;
  private static String externalRoot = null;
  private static boolean directoriesReady = false;

  static
  {
    // Only the exact state string "mounted" counts; any other state, such as read-only, leaves
    // every path unset.
    sdCardMounted = "mounted".equals(Environment.getExternalStorageState());
    if (sdCardMounted)
    {
      externalRoot = Environment.getExternalStorageDirectory().getPath();
      // This guarantees exactly one separator before the CMTSXZ folder, whether or not the storage
      // path already ends with one.
      if (!externalRoot.endsWith(File.separator))
        externalRoot += File.separator;
      rootDir = externalRoot + "CMTSXZ" + File.separator;
      contentDir = rootDir + "Content" + File.separator;
      thumbDir = rootDir + "Thumb" + File.separator;
      wallpaperDir = rootDir + "WallPaper" + File.separator;
      tempDir = rootDir + "Temp" + File.separator;
      // Setting, data and VisitImage are joined from externalRoot directly, which gives the same
      // CMTSXZ-based paths that rootDir would.
      settingDir = externalRoot + "CMTSXZ" + File.separator + "Setting" + File.separator;
      dataDir = externalRoot + "CMTSXZ" + File.separator + "data" + File.separator;
      imgDir = rootDir + "Img" + File.separator;
      visitImageDir = externalRoot + "CMTSXZ" + File.separator + "VisitImage" + File.separator;
      // The log file sits directly in the storage root, not under CMTSXZ.
      logFile = externalRoot + "logtest.txt";
    }
    // directories are only prepared when the vendor folder is missing
    File vendorDir = new File(externalRoot + "examplevendor" + File.separator);
    if (!((vendorDir.isDirectory()) && (vendorDir.exists())))
      createDirectories();
  }

  public static String getExternalStoragePath()
  {
    sdCardMounted = "mounted".equals(Environment.getExternalStorageState());
    // The path comes back without a trailing separator, or as the literal marker text when storage
    // is unmounted; callers that append to it get a path that starts with that marker.
    return sdCardMounted ? Environment.getExternalStorageDirectory().getPath() : "no sdcard!";
  }

  private static void createDirectories()
  {
    // This uses the flag set in the static block; when it is false, nothing is created and
    // directoriesReady stays false.
    boolean mounted = sdCardMounted;
    try
    {
      if (mounted)
      {
        File contentFolder = new File(contentDir);
        if (!contentFolder.exists())
          contentFolder.mkdirs();
        File thumbFolder = new File(thumbDir);
        if (!thumbFolder.exists())
          thumbFolder.mkdirs();
        File wallpaperFolder = new File(wallpaperDir);
        if (!wallpaperFolder.exists())
          wallpaperFolder.mkdirs();
        File tempFolder = new File(tempDir);
        // Temp is the only folder emptied at startup. Its files are deleted, but a subfolder that
        // still holds files stays, because File.delete does not remove a non-empty directory.
        if (!tempFolder.exists())
        {
          tempFolder.mkdirs();
        }
        else
        {
          // clear leftovers from the temp folder
          File[] tempFiles = tempFolder.listFiles();
          // listFiles gives null on an I/O error or when the path is not a directory; in that case
          // nothing is deleted.
          if (tempFiles != null)
            for (File tempFile : tempFiles)
              tempFile.delete();
        }
        File dataFolder = new File(dataDir);
        if (!dataFolder.exists())
          dataFolder.mkdirs();
        File imgFolder = new File(imgDir);
        if (!imgFolder.exists())
          imgFolder.mkdirs();
        File visitImageFolder = new File(visitImageDir);
        if (!visitImageFolder.exists())
          visitImageFolder.mkdirs();
        // This marks that every folder step ran; the results of mkdirs are not checked.
        directoriesReady = true;
      }
    }
    catch (SecurityException e)
    {
      // A SecurityException from any File call skips the remaining steps and leaves
      // directoriesReady false.
      e.printStackTrace();
    }
  }

  public static String getFileName(String path)
  {
    // Returns the text after the last slash: "/a/b.jpg" gives "b.jpg", "b.jpg" gives "b.jpg"
    // because lastIndexOf returns -1, and "dir/" gives "".
    return ((path != null) && (path.length() != 0)) ? path.substring(1 + path.lastIndexOf('/')) : "";
  }

  public static String getContentDir()
  {
    return contentDir;
  }

  public static String getVisitImageDir()
  {
    return visitImageDir;
  }

  public static long getAvailableBytes()
  {
    boolean mounted = "mounted".equals(Environment.getExternalStorageState());
    sdCardMounted = mounted;
    sdCardMounted = mounted;
    long bytes;
    if (mounted)
    {
      File storageDir = Environment.getExternalStorageDirectory();
      StatFs statFs = new StatFs(storageDir.getPath());
      long blockSize = statFs.getBlockSize();
      // blockSize is a long, so the product is computed in long; for example, 1000 free blocks of
      // 4096 bytes give 4096000. When storage is unmounted the result is -1.
      bytes = statFs.getAvailableBlocks() * blockSize;
    }
    else
    {
      bytes = -1L;
    }
    return bytes;
  }

  public static String getImgDir()
  {
    return imgDir;
  }
}
