/*
 * Builds book directories under one external-storage root and creates them on demand. openBookDir
 * records the category and subdirectory it was given, so that getCurrentBookDir, which
 * ImageLoader.writeToFile uses, can rebuild the same path later.
 */
package com.lansaNia.qbook.config;

import android.os.Environment;

import java.io.File;

/**
 * 用于存储系统外部路径路径的管理类。全局可用。
 * ***/
public final class StoragePaths {
	//系统外存储根路径
	static public final String rootPath = (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED) ? android.os.Environment.getExternalStorageDirectory().getPath() : "") + "/CMTSXZ/qbook";
	private static String cacheKey = null;
	
	//获取根路径，如果根目录不存在要先创建根目录
	public static final String ensureRootDir() {
		// When external storage is not mounted, the prefix in rootPath is empty, so the directory
		// is created from the filesystem root instead.
		File  file = new File(rootPath);
		if( !file.exists() ) {
			file.mkdirs();
		}
		return rootPath;
	}
	
	private static String category = null;
	private static String subDir   = null;
	private static String extraDir = null;
	/**
	 * 打开目标目录，如果给出的路径不存在，则先创建它们
	 * @param   category_  小说类别， 为null时不进行任何操作；
	 * @param   subDir_    subdirectory
	 * @return             null， 或者  /rootPath/category_/subDir_
	 * ***/
	public static final  String openBookDir( final String category_, final String subDir_ ) {
		// A null category leaves the recorded state unchanged and returns null; a null subDir_ is
		// joined as the text null by string concatenation.
		if( category_ != null ){
			//保存记录，使getCurrentBookDir()方法也可以返回。
			category = category_;
			subDir   = subDir_;
			String  fullPath = rootPath+File.separator+category+File.separator+subDir;
			File  file = new File(fullPath);
			if( !file.exists() ) {
				file.mkdirs();
			}
			return fullPath;
		}
		return null;
	}
	
	/**
	 * 如果事先没有用openBookDir创建过书籍目录，此方法返回null
	 * **/
	public static final  String getCurrentBookDir() {
		// Depends on an earlier openBookDir call, and recreates the directory if it was removed in
		// the meantime.
		if( category != null ){
			String  fullPath = rootPath+File.separator+category+File.separator+subDir;
			File  file = new File(fullPath);
			if( !file.exists() ) {
				file.mkdirs();
			}
			return fullPath;
		}
		return  null;
	}
}
