/*
 * Extracts images from a packed book source, either a local file or an HTTP url, into the current
 * book directory and shows them in views. The constructor reads the header, whose entry table maps
 * names to byte ranges; for remote sources a background HeaderLoadTask does this while ready is
 * false, and loadFirstPage calls made meanwhile are held until loadPendingPage. Each display
 * method files an ImageTarget in the static taskMap by url and submits a LoadCompleteRunnable to
 * the shared three-thread pool, where loadTarget extracts and decodes the image and ImageHandler
 * later places it. Decoded bitmaps are shared across instances through the static bitmapCache.
 */
package com.lansaNia.qbook.imagecache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.brinevik.framwork.util.AppUtil;
import com.lansaNia.qbook.config.StoragePaths;
import com.lansaNia.qbook.enums.ImageType;
import com.lansaNia.qbook.view.MyGifView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class  ImageLoader {
	   //按图片路径缓存的加载任务
	   static HashMap<String, ImageTarget>   taskMap = null;
	   
	   /**
	    * Access-ordered map keyed by file path, so each get moves an entry last. It has no size
	    * limit, and entries leave only when CacheClearTask clears it.
	    */
	   static   LinkedHashMap<String, Bitmap>  bitmapCache = null;
	   
	   private static ExecutorService  executor = null;
	   static {
		   // These null checks always pass inside this static block, since the statics have no
		   // other initializer.
		   if( taskMap == null ) {
			   taskMap =  new HashMap<String, ImageTarget>();
		   }
		   if( bitmapCache == null ) {
			   bitmapCache =  new  LinkedHashMap<String, Bitmap>( 20, 0.75f, true);
		   }
		   if( executor == null ){
			   executor    =  Executors.newFixedThreadPool(3); 
		   }
	   }
	   
	   final int   maxRetries = 5;
	   private final int  priority  = 1;
	   final int   bufferSize = 1024;
	   String  sourceUrl = "";
	   
	   private boolean remote = false;
	   
	   /**
	    * header stays null when a local source cannot be opened, and loadFirstPage then reports a
	    * null file.
	    */
	   volatile BookIndex    header = null;
	   /**
	    * ready becomes false only for remote sources until the header is loaded; local headers are
	    * read before the constructor returns.
	    */
	   volatile boolean      ready = true;
	   Object       lock    = new Object();
	   
	   /**
	    * The handler binds to the Looper of the thread that constructs this loader, so
	    * construction must happen on a thread that has one, such as the main thread.
	    */
	   Handler      handler = new ImageHandler(this);
	   
	   FileCallback  callback = null;
    
	   /**
	    * 页面图片加载器
	    * @param    sourceUrl_     书籍来源，依 remote_ 参数来定，
	    *                       为true，是http的网络地址，否则为本地文件路径
	    * @param    remote_         表示 sourceUrl_ 是否一个远程文件的http网络地址。
	    * ***/
	   public  ImageLoader( String  sourceUrl_, boolean remote_,  FileCallback  callback_ ) {
	   		  this.sourceUrl = sourceUrl_;
	   		  this.remote    = remote_;
	   		  this.callback   = callback_;
	   		  // header is always null at this point because field initializers run before this
	   		  // body, so the header is read on every construction.
	   		  if( header == null ) {
	   			  if( remote_ ) {
	   				  // 网络文件头在后台线程读取（主线程不能访问网络），读完前 ready 为 false
	   				  ready = false;
	   				  new Thread(new HeaderLoadTask(this)).start();
	   			  } else {
	   				  // parseHeader reads the local header and closes the stream, all on the
	   				  // calling thread.
	   				  InputStream    is = openStream(sourceUrl_, remote_);
	   				  if( is != null ) {
	   					  header = parseHeader(is);
	   				  }
	   			  }
	   		  }
	   }
	   
	   // 文件头读完前请求的第一个条目
	   private String  pendingCategory = null;
	   private String  pendingBookId   = null;
	   
	   /**
	    * 文件头读完后（主线程）加载此前请求的第一个条目
	    * ***/
	   final void  loadPendingPage() {
		   // pendingCategory is cleared before the call, so a second loadPendingPage does nothing.
		   if( pendingCategory != null ) {
			   String  category = pendingCategory;
			   pendingCategory = null;
			   loadFirstPage(category, pendingBookId);
		   }
	   }
	   
	   //修改回调， 以使imageloader 在被复用后，能设置新的回调对象。
	   public final  void  setCallback( FileCallback  callback_ ) {
		    callback =  callback_;
	   }
	   
	   /**
	    * 加载第一个条目对应的文件
	    * @param  category  书籍目录的类别
	    * @param  bookId    书籍目录名
	    * ***/
	   public final void    loadFirstPage(String category, String bookId) {
		   // Requests made before the header arrives are parked, and each new request overwrites
		   // the previous one, so only the last is kept.
		   if( !ready ) {
			   pendingCategory = category;
			   pendingBookId   = bookId;
			   return;
		   }
		   // A missing or empty entry table, as left by a failed header read, is reported as a
		   // null file; callback must already be set.
		   if( header == null || header.chapters == null  || header.chapters.size() == 0 ){
			   callback.onFileReady( null );
		   }else{
				   // Only the first entry is used, and its name becomes the file name inside the
				   // book directory.
				   String cid = header.chapters.get(0).name;
				   // openBookDir also records category and bookId, which getCurrentBookDir later
				   // hands to writeToFile, so entries are extracted into this same directory. A
				   // null category makes this return null, and the path then starts with the text
				   // null.
				   String path = StoragePaths.openBookDir(category, bookId) + File.separator + cid;
				   File   file = new File( path );
				   if( file.exists() ) {
					   callback.onFileReady(file);
				   }else {
					   FileLoadTask   task = new FileLoadTask(this);
					   // A missing file is fetched through FileLoadTask with entry index 0.
					   task.execute(new Integer[] {0});
				   }
		  }
	   }
	   
	   /**
	    * GIF 加载
	    * @param     imageUrl_  图片路径
	    * ***/
	   public final  void  displayGif( MyGifView  gifView_, String imageUrl_, ImageView  thumbView_) {
		   // A url already in taskMap reuses its target, and only the view fields are replaced, so
		   // the most recent view wins. Every call submits a new load, even if one is already
		   // queued.
		   ImageTarget  target = taskMap.get(imageUrl_);
		   if( target == null ) {
			   target  =  new ImageTarget( this, gifView_, imageUrl_, thumbView_ ); 
			   target.type = ImageType.SMALLGIF;
			   taskMap.put( imageUrl_, target );
		   }else {
			   target.type = ImageType.SMALLGIF;
			   target.gifView   = gifView_;
			   target.url       = imageUrl_;
			   target.thumbView = thumbView_;
		   }
		   executor.submit(new LoadCompleteRunnable(this, target));
	   }
	   
	   /**
	    * GIF 加载
	    * @param     imageUrl_  图片路径
	    * ***/
	   public final  void  displayGifWithProgress( MyGifView  gifView_, String imageUrl_, ProgressBar  progressBar_ ) {
		   ImageTarget  target = taskMap.get(imageUrl_);
		   if( target == null ) {
			   target  =  new ImageTarget( this, gifView_, imageUrl_, progressBar_ ); 
			   target.type = ImageType.BIGGIF;
			   taskMap.put( imageUrl_, target );
		   }else {
			   target.type = ImageType.BIGGIF;
			   target.gifView     = gifView_;
			   target.url         = imageUrl_;
			   target.progressBar = progressBar_;
		   }
		   executor.submit(new LoadCompleteRunnable(this, target));
	   }
	   
	   /***
	    *   图片加载，提交到线程池异步执行
	    *   @param    imageView_  放置图片的
	    * ***/
	   public final  void  displayImage( ImageView  imageView_, String imageUrl_, ImageView  thumbView_ ) {
		   // Same pattern with SMALLIMG; the handler shows the bitmap only if the view's tag still
		   // equals this url.
		   ImageTarget  target = taskMap.get(imageUrl_);
		   if( target == null ) {
			   target  =  new ImageTarget( this, imageView_, imageUrl_, thumbView_); 
			   target.type = ImageType.SMALLIMG;
			   taskMap.put( imageUrl_, target );
		   }else {
			   target.type = ImageType.SMALLIMG;
			   target.imageView = imageView_;
			   target.url       = imageUrl_;
			   target.thumbView = thumbView_;
		   }
		   executor.submit(new LoadCompleteRunnable(this, target));
	   }
	   
	   /***
	    *   图片加载，提交到线程池异步执行
	    *   @param    imageView_  放置图片的
	    * ***/
	   public final  void  displayImageWithProgress( ImageView  imageView_, String imageUrl_, ProgressBar  progressBar_ ) {
		   ImageTarget  target = taskMap.get(imageUrl_);
		   if( target == null ) {
			   target  =  new ImageTarget( this, imageView_, imageUrl_, progressBar_); 
			   target.type = ImageType.BIGIMG;
			   taskMap.put( imageUrl_, target );
		   }else {
			   target.type = ImageType.BIGIMG;
			   target.imageView = imageView_;
			   target.url       = imageUrl_;
			   target.progressBar = progressBar_;
		   }
		   executor.submit(new LoadCompleteRunnable(this, target));
	   }
	   
	   /***
	    *   图片加载,直接放置背景图，提交到线程池异步执行
	    *   @param    view_  放置背景的
	    * ***/
	   public final  void  displayBackground( View  view_, String imageUrl_ ) {
		   // Backgrounds are decoded at a quarter of their size in loadTarget and set as the
		   // view's background.
		   ImageTarget  target = taskMap.get(imageUrl_);
		   if( target == null ) {
			   target  =  new ImageTarget( this, view_, imageUrl_ ); 
			   target.type = ImageType.BG;
			   taskMap.put( imageUrl_, target );
		   }else {
			   target.type = ImageType.BG;
			   target.view = view_;
			   target.url  = imageUrl_;
		   }
		   executor.submit(new LoadCompleteRunnable(this, target));
	   }
	
	   /**
	    * Linear search by exact name. header must already be set, and -1 means no entry matches.
	    */
	   private  int    indexOfChapter(String cid) {
		   for( int k= 0; k < header.chapters.size(); k++ ) {
			  if(  header.chapters.get(k).name.equals(cid)  ) {
				  return k;
			  }
		   }
		   return   -1;
	   }
	   
	   /**
	    * 在线程池中执行：先查内存缓存，本地没有文件时从书籍来源中取出对应条目写到磁盘，
	    * 再按类型解码图片。
	    * ***/
	   static  void   loadTarget( ImageLoader  loader_, ImageTarget  target_ ) {
		   String  url = target_.url;
		   if( AppUtil.isEmpty(url) ) {
			   return;
		   }
		   // Only image requests that have a view consult the cache; gifs and backgrounds always
		   // go through the file.
		   if( (target_.type == ImageType.SMALLIMG || target_.type == ImageType.BIGIMG) && target_.imageView != null ) {
			   Bitmap  bitmap = null;
			   synchronized( bitmapCache ) {
				   if( bitmapCache.containsKey(url) ) {
					   bitmap = bitmapCache.get(url);
				   }
			   }
			   if( bitmap != null ) {
				   target_.bitmap = bitmap;
				   return;
			   }
		   }
		   File  file = new File(url);
		   if( !file.exists() ) {
			   // The entry name is the part after the last slash, so a url ending in a/b/p1.jpg
			   // looks up p1.jpg.
			   int  slash = url.lastIndexOf('/');
			   String  entryName;
			   if( slash != -1 ) {
				   entryName = url.substring(slash + 1);
			   }else {
				   entryName = url;
			   }
			   int  index = loader_.indexOfChapter(entryName);
			   if( index != -1 ) {
				   String  name   = loader_.header.chapters.get(index).name;
				   long    size   = loader_.header.chapters.get(index).size;
				   long    offset = loader_.header.chapters.get(index).offset;
				   // The end passed is offset plus size, and HTTP Range ends are inclusive. For
				   // example, offset 100 and size 50 requests bytes 100 to 150, which is 51 bytes,
				   // while writeToFile stops after 50.
				   InputStream  is_ = loader_.openRange(loader_.sourceUrl, offset, offset + size);
				   BufferedInputStream  bis = new BufferedInputStream(is_);
				   // The entry is written under getCurrentBookDir with its entry name; if writing
				   // fails, file becomes null.
				   file = writeToFile(bis, name, size);
				   try {
					   if( is_ != null ) {
						   is_.close();
					   }
					   bis.close();
				   } catch (IOException e) {
					   e.printStackTrace();
				   }
			   }
		   }
		   // Operator precedence groups this as (neither SMALLIMG nor BIGIMG) or no imageView, so
		   // an image request without a view also lands here.
		   if( target_.type != ImageType.SMALLIMG && target_.type != ImageType.BIGIMG || target_.imageView == null ) {
			   if( target_.type == ImageType.BG && target_.view != null ) {
				   BitmapFactory.Options  options = new BitmapFactory.Options();
				   // An inSampleSize of 4 keeps one pixel in four in each direction, so an 800 by
				   // 600 image decodes to 200 by 150.
				   options.inSampleSize = 4;
				   Bitmap  bitmap = BitmapFactory.decodeFile(url, options);
				   target_.drawable = new BitmapDrawable(bitmap);
			   }else if( target_.gifView != null ) {
				   // Gifs are handed over as a file, and ImageHandler skips them while file is
				   // null.
				   target_.file = file;
			   }
		   }else {
			   // Decoding reads from url, and a null result from BitmapFactory is not cached.
			   target_.bitmap = BitmapFactory.decodeFile(target_.url);
			   if( target_.bitmap != null ) {
				   synchronized( bitmapCache ) {
					   bitmapCache.put(url, target_.bitmap);
				   }
			   }
		   }
	   }
	   
	   static  File   writeToFile(InputStream   is_, String  fileName_,long total_ ) {
		   
		   if( is_ == null ) {
			   return  null;
		   }
		   File   file = null;
		   try {
			   // Needs a directory already recorded by openBookDir, which loadFirstPage provides.
			   String  dir = StoragePaths.getCurrentBookDir() + File.separator;
			   file = new File( dir +fileName_ );
			   String  basePath = new File( dir ).getCanonicalPath() + File.separator;
			   // Canonical paths resolve dot-dot parts, so an entry name that leaves dir, such as
			   // ../x, is refused with null.
			   if( !file.getCanonicalPath().startsWith(basePath) ) {
				   return  null;
			   }
			   // An existing file is removed; FileOutputStream below creates the file in either
			   // case.
			   if( file.exists() ) {
				   file.delete();
			   }else {
				   file.createNewFile();
			   }
			   long  passed = 0;
			   byte[] buffer = new byte[1024];
			   OutputStream   out  = new FileOutputStream(file);
			   int length = 0;
			   while(passed < total_) {
				   // The last chunk shrinks the buffer to what remains, so no bytes past the entry
				   // are consumed. A total of 2500 reads 1024, 1024, then 452 when each read fills
				   // its buffer; a total of zero or less writes an empty file.
				   if( total_ - passed < 1024 ) {
					   buffer = new byte[(int) (total_ - passed)]; 
				   }
				   length = is_.read( buffer );
				   // A stream that ends early throws here, and the catch below drops the partial
				   // file and returns null.
				   if( length < 0 ) {
					   out.close();
					   throw new IOException("entry truncated: " + fileName_);
				   }
				   out.write(buffer, 0, length);
				   passed += length;
			   }
			   out.flush();
			   out.close();
		   }catch(Exception ex ){
			   // 文件写入失败
			   ex.printStackTrace();
			   // A partly written entry is dropped too, so it is not reused later as a whole one.
			   if( file != null  ) {
				    file.delete();
			   }
			   file = null;
		   }
		   return   file;
	   }
	   
	   /**
	    * 获取到文件头，包含拥有多少章节等信息的对象模型
	    * @param   is_  文件输入流
	    * ***/
	   static  BookIndex   parseHeader( InputStream  is_  ) {
		   BookIndex   book  =  new BookIndex();
		   try {
			   // Header layout: 5 title bytes in the default charset, a 4-byte index field, a
			   // 4-byte field holding the entry count, then an 8-byte big-endian size.
			   byte[]  buf = new byte[5];
			   readFully(is_, buf);
			   book.title  = new String(buf);
			   buf = new byte[4];
			   readFully(is_, buf);
			   // Only the first two bytes count, low byte first: 03 01 gives 0x0103, which is 259,
			   // and the other two bytes are ignored.
			   book.index  =  (( (int)buf[0]     & 0xff) | (((int)buf[1]<<8) & 0xff00 ));
		       buf = new byte[4];
		       readFully(is_, buf);
		       book.offset = (( (int)buf[0]     & 0xff) | (((int)buf[1]<<8) & 0xff00 ));
		       buf = new byte[8];
		       readFully(is_, buf);
		       book.size   =  ByteUtils.bytesToLong(buf);
		       // The value stored in offset is passed on as the number of entries to read.
		       book.chapters = parseEntries( is_, book.offset  );
		   }catch( Exception ex ) {
			   // On failure, fields not yet read keep BookIndex's defaults, and chapters may stay
			   // unset, which loadFirstPage treats as empty.
			   ex.printStackTrace();
		   }finally {
			   try {
				   is_.close();
			   } catch (IOException e) {
				   e.printStackTrace();
			   }
		   }
		   return   book;
	   }
	   
	   /**
	    * Fills buf completely; a network stream may return fewer bytes per read.
	    * ***/
	   private static void readFully( InputStream  is_, byte[] buf ) throws IOException {
		   int  done = 0;
		   while( done < buf.length ) {
			   int  n = is_.read(buf, done, buf.length - done);
			   // Ending early raises IOException instead of leaving the buffer partly filled, so
			   // callers never parse bytes left over from before.
			   if( n < 0 ) {
				   throw new IOException("unexpected end of stream");
			   }
			   done += n;
		   }
	   }
	   
	   /**
	    * Reads count_ entries. Each one is a 4-byte length field read from its first two bytes,
	    * low byte first, then the name bytes, then an 8-byte big-endian offset and an 8-byte size.
	    * A failure returns the entries completed so far, and a count of 0 gives an empty list.
	    */
	   private static ArrayList<PackedEntry> parseEntries( InputStream  is_, int count_) {
		   ArrayList<PackedEntry>  chapters = new   ArrayList<PackedEntry>();
		   int  k = 0;
		   try {
			   while( k < count_ ) {
				   PackedEntry   entry = new PackedEntry();
				   byte[]  buf = new byte[4];
				   readFully(is_, buf);
				   entry.kind = (( (int)buf[0]     & 0xff) | (((int)buf[1]<<8) & 0xff00 )) ;
				   buf = new byte[entry.kind];
				   readFully(is_, buf);
				   entry.name = new String(buf);
				   buf = new byte[8];
				   readFully(is_, buf);
				   entry.offset =  ByteUtils.bytesToLong(buf);
				   buf = new byte[8];
				   readFully(is_, buf);
				   entry.size   =  ByteUtils.bytesToLong(buf);
				   chapters.add(entry);
				   k++;
			   }
		   }catch( Exception ex ) {
			   ex.printStackTrace();
		   }
		   return   chapters;
	   }
	   
	   /**
	    * 打开数据来源的输入流
	    * @param   path_    数据来源路径描述，若为远程文件，则是http地址，否则是本地文件的路径
	    * ***/
	   static InputStream openStream( String   path_, boolean  remote_) {
		   InputStream is_  = null;
		   try {
			   if( remote_ ) {
				   URL url = new URL(path_);
				   HttpURLConnection  connection = (HttpURLConnection) url.openConnection();
				   // Only a 10-second connect timeout is set; any failure is printed and yields
				   // null.
				   connection.setConnectTimeout( 10000);
				   connection.setRequestMethod("GET");
				   connection.setUseCaches(true);
				   is_    = connection.getInputStream();
			   }else {
				   is_ =  new FileInputStream(new File(path_));
			   }
		   }catch( Exception ex ) {
			   ex.printStackTrace();
		   }
		   return   is_;
	   }
	   
	   /**
	    * 按字节范围读取：远程数据源使用Range请求，本地文件跳到起始位置
	    * 
	    * ***/
	   InputStream openRange( String  path_, long  start_, long end_ ) {
		   InputStream is_  = null;
		   try {
			   // Uses the loader's remote flag, unlike openStream, which takes the flag as a
			   // parameter.
			   if( remote ) {
				   URL url = new URL(path_);
				   HttpURLConnection  connection = (HttpURLConnection) url.openConnection();
				   connection.setConnectTimeout( 10000);
				   connection.setRequestMethod("GET");
				   connection.setRequestProperty("Range", "bytes="+start_+"-"+end_);
				   connection.setUseCaches(true);
				   is_   =  connection.getInputStream();
			   }else {
				   is_   =  new FileInputStream(new File(path_));
				   // Local ranges begin by skipping to start_; the end is enforced only by the
				   // byte count at which the reader stops.
				   is_.skip(start_);
			   }
		   }catch( Exception ex ) {
			   ex.printStackTrace();
		   }
		   return is_;
	   }
	   
	   /**
	    * 缓存清除任务，回收缓存的bitmap并清空缓存
	    * ***/
	   public static void   clearCache(){
			 // Runs on the same pool as the loads, so this method returns before the cache is
			 // cleared.
			 executor.submit(new CacheClearTask());
	   }
}
