/*
 * Binds reading sessions to rows that show either a text title or book artwork. A session with
 * book info is drawn through MixView when paging is horizontal. Otherwise it uses a centered image
 * area, where GIF ids go to a GIF view and other ids to an image view, each loaded by the shared
 * ImageLoader while defaultView is shown. Every inflated row creates its own MyGifView, kept in
 * gifViews so releaseGifViews can stop and destroy them all; after that, or after
 * disableRendering, rows are no longer bound. Any exception while binding is logged and a row is
 * still returned.
 */
package com.lansaNia.qbook.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvenia.app.CmdmApplication;
import com.melvenia.app.view.CustomerImageView;
import com.brinevik.tibet.R;
import com.lansaNia.qbook.enums.FontSize;
import com.lansaNia.qbook.bean.BookInfo;
import com.lansaNia.qbook.bean.ReadingSession;
import com.lansaNia.qbook.imagecache.CacheHolder;
import com.lansaNia.qbook.imagecache.ImageLoader;
import com.lansaNia.qbook.read.QBookReadActivity;
import com.lansaNia.qbook.reader.PrefsUtil;
import com.lansaNia.qbook.reader.ReaderDefaults;
import com.lansaNia.qbook.reader.ReaderSettings;
import com.lansaNia.qbook.reader.ScreenInfo;
import com.lansaNia.qbook.view.ListItemTouchListener;
import com.lansaNia.qbook.view.MixView;
import com.lansaNia.qbook.view.MyGifView;
import com.lansaNia.qbook.view.QBookImageView;

import java.util.ArrayList;

/**
 *
 * <p>
 * 描述: 阅读页面的适配器，负责文字、图片和GIF内容
 * </p>
 */
public final class ReadPageAdapter extends BaseItemAdapter<ReadingSession> {

	int itemWidth = 0;
	/**
	 * Height of the last vertical image row, scaled from the cover size; it is overwritten on
	 * every such bind.
	 */
	int itemHeight2 = 0;
	int lastHeight = 0;
	
	// 创建过的GIF视图，释放时统一销毁
	ArrayList<MyGifView> gifViews;
	
	public int textSize = FontSize.SIZE_DEFAUL.getSize();
	public int textColorRes = R.color.qbook_theme_txt_suiyue;
	/**
	 * Field initializers run after the superclass constructor, so context is already set here.
	 */
	public int backgroundColor =context.getResources().getColor(R.color.sun_bg) ;
	
	private ImageLoader imageLoader = null;
	
	private View.OnClickListener clickListener;
	
	/**
	 * Once true, getView returns unbound rows; nothing in this class sets it back to false.
	 */
	private boolean released = false;
	
	QBookReadActivity activity;

	/**
	 * <p>
	 * 功能描述: 构造函数
	 * </p>
	 * 
	 * @param activity
	 * @param context
	 * @param readList
	 *            阅读页面的对象
	 * @param clickListener
	 *            点击监听
	 */
	public ReadPageAdapter(QBookReadActivity activity,
			Context context,
			ArrayList<ReadingSession> readList,
			View.OnClickListener clickListener) {
		super(context, readList);
		this.activity = activity;
		this.gifViews = new ArrayList<MyGifView>();
		// 16dp is converted to pixels with rounding; at density 2.0 that is (int)(32 + 0.5) = 32,
		// so a 720-pixel screen gives 688.
		this.itemWidth = ScreenInfo.screenWidth - (int)(16 *
				context.getResources().getDisplayMetrics().density+ 0.5f);
		
		ReaderSettings settings = new ReaderSettings(this.context);
		// Stored reader settings override the field defaults for font size and text color.
		textSize = settings.getFontSize();
		textColorRes =  settings.getThemeTextColor();
		this.imageLoader = CacheHolder.getInstance(); 
		this.clickListener = clickListener;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		try {
			// After release the GIF views are destroyed, so rows are only inflated and returned
			// without binding.
			if(released) {
				if(convertView == null)
					convertView = LinearLayout.inflate(this.context,
						R.layout.read_item, null);
				return convertView;
			}
			PageViewHolder holder = null;
			if (convertView == null) {
				holder = new PageViewHolder();
				convertView = LinearLayout.inflate(this.context,
						R.layout.read_item, null);
				holder.titleView = (TextView) convertView.findViewById(R.id.text);
				holder.centerLayout = (FrameLayout) convertView.findViewById(R.id.center_layout);
				holder.gifLayout = (LinearLayout) convertView
						.findViewById(R.id.gifLayout);
				// Built on the application context instead of the row's context, and recorded in
				// gifViews so it can be destroyed on release.
				MyGifView gifView =new MyGifView(CmdmApplication.getInstance().getApplicationContext());
				gifViews.add(gifView);
				holder.gifView = gifView;
				holder.gifLayout.addView(holder.gifView);
				
				if(holder.gifView!=null){
					holder.gifView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
				}
				holder.zoomView = (ImageView)convertView.findViewById(R.id.zoom);
				holder.imageView = (CustomerImageView)convertView.findViewById(R.id.customerImage);
				holder.defaultView = (QBookImageView)convertView.findViewById(R.id.defaultiv);
				holder.mixView = (MixView)convertView.findViewById(R.id.mixLayout);
				convertView.setTag(holder);
			} else {
				holder = (PageViewHolder) convertView.getTag();
			}
			
			// An index past the list end throws from get and is handled by the catch below.
			if(this.items != null && this.items.get(index) != null) {
				ReadingSession readPage = this.items.get(index);
				boolean imgSession = readPage.hasBookInfo();
				boolean hasFile = readPage.hasLocalFile();
				
				boolean horizontal = readPage.isHorizontalPaging();
				// Sessions with book info show artwork; others show only their name as text.
				if (imgSession) {
					 holder.titleView.setText(null);
					 holder.titleView.setVisibility(View.GONE);
					 
					 BookInfo info = readPage.getInfo();
					 if(horizontal) {
						 holder.mixView.setVisibility(View.VISIBLE);
						 holder.centerLayout.setVisibility(View.GONE);
						 // The text color resource is resolved to a color value here; MixView also
						 // gets the size, local-file flag, list and position.
						 holder.mixView.bind(info, imageLoader, context.getResources().getColor(textColorRes),
								 textSize, hasFile, parent, index, this.clickListener);
						 
					 } else {
						 holder.mixView.setVisibility(View.GONE);
						 holder.centerLayout.setVisibility(View.VISIBLE);
						 
						 // Cover sizes are stored as strings; a non-numeric value throws and falls
						 // through to the catch.
						 int coverHeight = Integer.parseInt(info.coverHeight);
						 int coverWidth = Integer.parseInt(info.coverWidth);
						 // Scales the cover to itemWidth while keeping its aspect ratio,
						 // multiplying before dividing. For example, a cover 400 wide and 600 high
						 // at width 688 gives 600*688/400 = 1032.
						 this.itemHeight2 =  coverHeight*itemWidth / coverWidth ;
						 
						 android.widget.FrameLayout.LayoutParams params =
						 new android.widget.FrameLayout.LayoutParams(this.itemWidth, this.itemHeight2);
						 holder.defaultView.loadScaled(params);
							// The id's file extension decides between the GIF view and the still
							// image view.
							if(info != null && info.bookId.endsWith(".gif")){ //gif
								LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(this.itemWidth, this.itemHeight2);
								holder.gifView.setLayoutParams(params2);
								boolean loadImage = true;
								// If this recycled row already holds the same GIF, it is shown as
								// is and not loaded again.
								if(holder.gifView.getTag() != null) {
									String name = (String)holder.gifView.getTag();
									if(name != null && name.equals(info.bookId)) {
										loadImage = false ;
										holder.gifView.setVisibility(View.VISIBLE);
										holder.defaultView.setVisibility(View.GONE);
										holder.imageView.setVisibility(View.GONE);
									}
								} 
								if(loadImage && this.imageLoader != null) {
									holder.gifView.setVisibility(View.GONE);
									holder.imageView.setVisibility(View.GONE);
									holder.defaultView.setVisibility(View.VISIBLE);
									
									if(holder.gifView != null){
											// Blanks the GIF view before a new load so the
											// previous content isn't kept.
											holder.gifView.clearHistory();
											holder.gifView.loadUrl("");
								   }
									
									// Both views get the id, so the already-loaded check matches
									// whichever view is read on the next bind.
									holder.gifView.setTag(info.bookId);
									holder.imageView.setTag(info.bookId);
									
									imageLoader.displayGif(holder.gifView, info.bookId, holder.defaultView);
								}
								holder.gifView.setOnTouchListener(new ListItemTouchListener(
										holder.gifView, parent, index));

							} else {
								holder.imageView.setLayoutParams(
										new android.widget.FrameLayout.LayoutParams(this.itemWidth, this.itemHeight2));
								// A still-image row blanks any GIF left from the view's previous
								// use.
								if(holder.gifView != null) {
									holder.gifView.clearHistory();
									holder.gifView.loadUrl("");
								}
								
								boolean loadImage = true;
								if(holder.imageView.getTag()!=null){
									String url = (String)holder.imageView.getTag();
									if(url != null && url.equals(info.bookId)){
										loadImage = false;
										holder.imageView.setVisibility(View.VISIBLE);
										holder.defaultView.setVisibility(View.GONE);
									}
								}
								// On a fresh load only defaultView is visible while the loader is
								// started.
								if(loadImage && this.imageLoader != null) {
									holder.gifView.setVisibility(View.GONE);
									holder.imageView.setVisibility(View.GONE);
									holder.defaultView.setVisibility(View.VISIBLE);
									
									holder.imageView.setTag(info.bookId);
									holder.gifView.setTag(info.bookId);
									
									imageLoader.displayImage(holder.imageView, info.bookId, holder.defaultView);
								}
							}
						 
						// The zoom control appears only when the session has a local file.
						if(hasFile)
							holder.zoomView.setVisibility(View.VISIBLE);
						else 
							holder.zoomView.setVisibility(View.GONE);  
					 }				
				} else{ // 纯文字
					holder.titleView.setVisibility(View.VISIBLE);
					holder.titleView.setText(readPage.getName());
					if(holder.titleView != null && context != null){
						// Title color follows the stored theme id 1 to 9; any other value falls
						// back to the same color as theme 2.
						int colorId = PrefsUtil.getIntPref(context,"qbook_theme_key", "qbook_theme_key", ReaderDefaults.defaultTheme);
						switch(colorId){
						case 1:
							holder.titleView.setTextColor(context.getResources().getColor(R.color.qbook_theme_txt_qingxin));
							break;
						case 2:
							holder.titleView.setTextColor(context.getResources().getColor(R.color.qbook_theme_txt_suiyue));
							break;
						case 3:
							holder.titleView.setTextColor(context.getResources().getColor(R.color.qbook_theme_txt_menghuanfen));
							break;
						case 4:
							holder.titleView.setTextColor(context.getResources().getColor(R.color.qbook_theme_txt_aizhizhi));
							break;
						case 5:
							holder.titleView.setTextColor(context.getResources().getColor(R.color.qbook_theme_txt_daoxiang));
							break;
						case 6:
							holder.titleView.setTextColor(context.getResources().getColor(R.color.qbook_theme_txt_yangpizhilian));
							break;
						case 7:
							holder.titleView.setTextColor(context.getResources().getColor(R.color.qbook_theme_txt_heianye));
							break;
						case 8:
							holder.titleView.setTextColor(context.getResources().getColor(R.color.qbook_theme_txt_xiye));
							break;
						
						case 9:
							holder.titleView.setTextColor(context.getResources().getColor(R.color.qbook_theme_txt_shenmizong));
							break;
								
						default:
							holder.titleView.setTextColor(context.getResources().getColor(R.color.qbook_theme_txt_suiyue));
							break;
						}					
					}
					holder.titleView.setTextSize(this.textSize);
					holder.gifView.setVisibility(View.GONE);
					
					// Text rows blank the GIF view and reset both tags to empty, so a later image
					// bind can't match a stale id and skip loading.
					if(holder.gifView != null){
						holder.gifView.clearHistory();
						holder.gifView.loadUrl("");
				    }
					
					holder.gifView.setOnTouchListener(null);
					holder.gifView.setTag("");
					holder.imageView.setVisibility(View.GONE);
					holder.imageView.setTag("");
					holder.defaultView.setVisibility(View.GONE);
					holder.zoomView.setVisibility(View.GONE);
					holder.mixView.setVisibility(View.GONE);
				}
			} else {
				// No session at this index, because the list is null or the entry is null, so
				// every content view is hidden.
				holder.titleView.setVisibility(View.GONE);
				holder.zoomView.setVisibility(View.GONE);
				holder.gifView.setVisibility(View.GONE);
				holder.imageView.setVisibility(View.GONE);
				holder.defaultView.setVisibility(View.GONE);
				holder.mixView.setVisibility(View.GONE);
			}
			return convertView;
		} catch (Exception ex) {
			// Errors are only logged. The fallback below makes sure a non-null view is returned,
			// which may be a partly bound row when the failure came after inflation.
			ex.printStackTrace();
		}
		if(convertView == null)
			convertView = LinearLayout.inflate(this.context,
				R.layout.read_item, null);
		return convertView;
	}

	/**
	 * 阅读页不记录选中位置
	 */
	@Override
	public void setSelectedIndex(int selectedIndex) {
	}

	/**
	 * Stops binding rows without destroying the GIF views.
	 */
	public void disableRendering() {
		this.released = true;
	}
	
	// 停止渲染并销毁所有GIF视图
	public void releaseGifViews(){
		// Set before destruction so later getView calls don't bind to destroyed GIF views.
		this.released = true;
		if(gifViews!=null&&gifViews.size()>0){
			for(MyGifView view:gifViews){
				if(view!=null){
					view.stopLoading();
					view.clearCache(true);
					view.destroy();
				}
			}
			// Clearing the list drops the adapter's references to the destroyed views; holders of
			// recycled rows still point at them.
			gifViews.clear();
		}
		System.gc();
	}
}
