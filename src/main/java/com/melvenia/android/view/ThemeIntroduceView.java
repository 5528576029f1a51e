/*
 * Builds the theme detail introduction page and keeps it in step with the host and the download
 * service. Taps go through the package's click listeners, which work on this view's
 * package-private fields and send numbered actions through iCallBack.viewAction. Replies return in
 * response(), which fills the page, updates counters and stores the download record in
 * themeActivity.detailInfo.dltd. Once registered, the download controller reports start, progress,
 * status and completion here, and only events for the record's contentAutoId redraw the panel.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melvenia.android.controller.theme.ThemeDetailFragmentActivity;
import com.melvenia.android.model.bean.cartoon.CartoonRecommendationItem;
import com.melvenia.android.model.bean.download.DownloadingListTableDto;
import com.melvenia.android.model.bean.theme.ThemeDetailInfo;
import com.melvenia.android.model.bean.theme.ThemePicture;
import com.melvenia.android.view.adapter.RecommendGalleryAdapter;
import com.melvenia.api.util.ToastUtils;
import com.melvenia.api.util.PackageUtils;
import com.melvenia.app.view.ConfirmDialog;
import com.melvenia.app.view.CustomerImageView;
import com.melvenia.log.ViewActionParam;
import com.melvenia.service.ImageCache;
import com.melvenia.service.download.DownloadCompleteListener;
import com.melvenia.service.download.DownloadController;
import com.melvenia.service.download.DownloadEventListener;
import com.melvenia.service.download.DownloadStateListener;
import com.brinevik.framwork.BaseView;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.imagecache.ImageCallback;
import com.brinevik.framwork.util.AppUtil;
import com.brinevik.tibet.R;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * The download callbacks arrive only after response() handles action 1114113 with data 1114129;
 * data 1114130 detaches them again.
 */
public final class ThemeIntroduceView extends BaseView
  implements DownloadStateListener, DownloadEventListener, DownloadCompleteListener, ImageCallback
{
  public RecommendGalleryAdapter adapter;
  /**
   * Read once by findViews, which hands it to the similar gallery; a pager set through
   * setGalleryPager after that is not passed on by this class.
   */
  ViewPager galleryPager;
  Button installUseButton;
  LinearLayout introduceImageLayout;

  TextView commentView;
  DownloadController downloadManager;
  TextView downloadView;
  TextView favoriteView;
  RelativeLayout reloadLayout;
  boolean free = true;
  Button deleteButton;
  TextView shareView;
  Button startPauseButton;
  
  /**
   * Replaced by DeleteClickListener3 on every delete tap, and dismissed by the confirm listener or
   * by clear().
   */
  ConfirmDialog deleteDialog;
  
  String themeId;
  String themeSource;
  ThemeDetailFragmentActivity themeActivity;
  
  Handler handler = new Handler();
  /**
   * Path from the latest onComplete, stored even when the id does not match the current record;
   * InstallUseClickListener falls back to it.
   */
  String savePath;
  LinearLayout bottomLayout;
  TextView completeInfoText;
  RelativeLayout downloadLayout;
  ProgressBar downloadProgress;
  TextView downloadStatusText;
  TextView downloadInfoText;
  /**
   * Size suffix shown after the percentage; it stays empty until onComplete sees the current
   * record.
   */
  String sizeText = "";
  
  TextView opusDescText;
  TextView transparentBottom;
  CustomGalleryView similarGallery;
  ArrayList<CartoonRecommendationItem> similarItems;
  Button spgButton;
  ScrollView contentScroll;
  LinearLayout operatorLayout;
  TextView noImgText;
  /**
   * Holds one view per picture in picture order, so the index passed to ImageCache as the tag
   * finds the right view in onLoaded.
   */
  ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
  RelativeLayout waitingProgress;
  /**
   * Zero means no deferred action; FavoriteClickListener2 stores the favorite view id here and the
   * 17825812 reply consumes it.
   */
  int pendingActionId = 0;
  
  /**
   * Set by DownloadClickListener2 for a paid item without login, and cleared only through
   * clearNeedLogin.
   */
  boolean needLogin = false;
  
  private boolean readOnly = false;
  
  /**
   * Only stores collaborators; the views are looked up later in findViews, so none of them exist
   * yet here.
   */
  public ThemeIntroduceView(Context context, ThemeDetailFragmentActivity activity, DownloadController downloadManager, String themeId, String themeSource, boolean readOnly)
  {
    super(context);
    this.themeActivity = activity;
    this.downloadManager = downloadManager;
    this.themeSource = themeSource;
    this.themeId = themeId;
    this.readOnly = readOnly;
  }
  
  @Override
  protected final int getLayoutId() {
    return R.layout.theme_detal_introduce_layout;
  }

  @Override
  protected final void findViews() {
    this.waitingProgress = ((RelativeLayout)findViewById(R.id.waittingProgress));
    this.introduceImageLayout = ((LinearLayout)findViewById(R.id.theme_introduce_img));
    this.noImgText = ((TextView)findViewById(R.id.no_img));
    this.opusDescText = ((TextView)findViewById(R.id.txt_opus_desc));
    
    this.similarGallery = ((CustomGalleryView)findViewById(R.id.similarProductGallery));
    this.spgButton = ((Button)findViewById(R.id.button_SPG));
    // In read-only mode the similar-items button and gallery are hidden.
    if(this.readOnly){
    	this.spgButton.setVisibility(View.GONE);
    	this.similarGallery.setVisibility(View.GONE);
    }
    this.contentScroll = ((ScrollView)findViewById(R.id.introduce_content));
    this.operatorLayout = ((LinearLayout)findViewById(R.id.operator_layout));
    this.downloadLayout = ((RelativeLayout)findViewById(R.id.download_layout));
    this.bottomLayout = ((LinearLayout)findViewById(R.id.detail_bottom));
    this.startPauseButton = ((Button)findViewById(R.id.btn_start_pause));
    this.deleteButton = ((Button)findViewById(R.id.btn_delete));
    this.downloadProgress = ((ProgressBar)findViewById(R.id.download_progress));
    this.downloadInfoText = ((TextView)findViewById(R.id.txt_download_info));
    this.downloadStatusText = ((TextView)findViewById(R.id.txt_download_status));
    this.installUseButton = ((Button)findViewById(R.id.btn_install_use));
    this.completeInfoText = ((TextView)findViewById(R.id.txt_complete_info));
    this.favoriteView = ((TextView)findViewById(R.id.favorite_view));
    this.shareView = ((TextView)findViewById(R.id.share_view));
    this.downloadView = ((TextView)findViewById(R.id.download_view));
    this.commentView = ((TextView)findViewById(R.id.comment_view));
    this.transparentBottom = ((TextView)findViewById(R.id.transparent_bottom));
    this.reloadLayout = ((RelativeLayout)findViewById(R.id.reload_layout));
    
    this.similarGallery.setUnselectedAlpha(1.0F);
    this.similarGallery.setViewPager(galleryPager);
    
    // The page starts with the spinner showing and the content hidden until the -10000 reply
    // arrives.
    setContentVisible(false);
  }

  /**
   * Each listener keeps this view as owner and works directly on its fields, so those classes
   * depend on these field names.
   */
  @Override
  protected final void setListensers() {
    this.similarGallery.setOnItemClickListener(new GalleryItemClickListener(this));
    this.favoriteView.setOnClickListener(new FavoriteClickListener2(this));
    this.shareView.setOnClickListener(new ShareClickListener2(this));
    this.downloadView.setOnClickListener(new DownloadClickListener2(this));
    this.commentView.setOnClickListener(new CommentClickListener(this));
    this.installUseButton.setOnClickListener(new InstallUseClickListener(this));
    this.startPauseButton.setOnClickListener(new StartPauseClickListener(this));
    this.deleteButton.setOnClickListener(new DeleteClickListener3(this));
    this.reloadLayout.setOnClickListener(new ReloadClickListener5(this));
  }

  /**
   * Dispatches on the action id the host replies to; in most branches result.code 0 means success
   * and data carries the payload.
   */
  @Override
  public final void response(int actionId, ActionResult result)
  {
    switch (actionId) {
    case 1114113:
      // registers or unregisters this view as download listener
      if (result.code == 0) {
        // The data is unboxed as an Integer that chooses between attaching this view to the
        // controller's three listener slots and clearing them.
        switch ((Integer)result.data) {
        case 1114129:
          if (this.downloadManager != null) {
            this.downloadManager.setDownloadListener(this);
            this.downloadManager.setStateListener(this);
            this.downloadManager.setCompleteListener(this);
          }
          break;
        case 1114130:
          if (this.downloadManager != null) {
            this.downloadManager.setDownloadListener(null);
            this.downloadManager.setStateListener(null);
            this.downloadManager.setCompleteListener(null);
          }
          break;
        default:
          break;
        }
      }
      break;
    case 1114114:
      if (result.code == 0) {
        // A successful 1114114 is followed by a request for the download record, which is answered
        // under 1114117.
        iCallBack.viewAction(1114117, null);
      }
      break;
    case 1114117:
      switch (result.code) {
      default:
        break;
      case 0:
        // A successful reply with null data means there is no record and changes nothing.
        if (result.data == null)
          break;
        // 0 and 8 are View.VISIBLE and View.GONE; the panel is shown with the finished-state
        // controls hidden before refreshDownloadState picks the controls for the record's status.
        this.downloadLayout.setVisibility(0);
        this.installUseButton.setVisibility(8);
        this.completeInfoText.setVisibility(8);

        this.themeActivity.detailInfo.dltd = ((DownloadingListTableDto)result.data);
        refreshDownload();
        refreshDownloadState();
      }

      break;
    case -10000:
      if (result.code == 0) {
    	// Success fills the counters, the picture strip, the description and the download panel,
    	// then sizes the bottom spacer.
    	this.reloadLayout.setVisibility(View.GONE);
        setContentVisible(true);
        refreshFavorite();
        refreshShare();
        refreshComment();
        refreshDownload();
        ArrayList<ThemePicture> themePictureList = this.themeActivity.detailInfo.themePictureList;
        if (themePictureList == null || themePictureList.size() <= 0)
        	noImgText.setVisibility(View.VISIBLE);
        else
        {
          // Thumbnail size is a third of the screen width minus 10. The first value becomes the
          // width and its 1.333 multiple the height, so a 1080 px screen gives 350 by 466.
          int h = -10 + AppUtil.getDisplayMetrics().widthPixels / 3;
          int w = (int)(1.333 * h);
          LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(h, w);
          lp.setMargins(5, 10, 5, 10);

          for (int i = 0; i < themePictureList.size(); ++i)
          {
            CustomerImageView imageView = new CustomerImageView(this.mContext);

            // The picture index is passed as the tag and this view as the callback, so onLoaded
            // can put the bitmap into imageViews at the same index.
            new ImageCache(this.mContext, i, this).evict(themePictureList.get(i).opusUrl);
            imageViews.add(imageView);

            this.introduceImageLayout.addView(imageView, lp);
          }
        }
        
        this.opusDescText.setText(this.themeActivity.detailInfo.baseInfo.opusDesc);
        refreshDownloadState();
        // Both specs are UNSPECIFIED with size 0, so their order in measure() makes no difference.
        // The bar is measured at its natural height, and the transparent spacer gets that height.
        int w_ = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h_ = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        this.bottomLayout.measure(h_, w_);
        h_ = this.bottomLayout.getMeasuredHeight();
        this.transparentBottom.setHeight(h_);
        // Initialisation is marked done only on success; a failure leaves it unset and shows the
        // reload area instead.
        setIsInitEnd(true);
      } else {
        this.reloadLayout.setVisibility(View.VISIBLE);
        ToastUtils.showShort(this.mContext, "加载主题介绍数据失败");
      }
      this.waitingProgress.setVisibility(View.GONE);
      break;
    // Redraws all four counters and asks again for the download record.
    case 17825811:
      refreshFavorite();
      refreshShare();
      refreshDownload();
      refreshComment();
      iCallBack.viewAction(1114117, null);
      break;
    case 1114115:
    {
      String favoritesToast = "提交收藏信息失败！";
      if (result != null) {
        if (result.code == 0) {
          favoritesToast = "提交收藏信息成功！";
          // A non-empty server message overrides the default text on both success and failure.
          if ((result.message != null) && (!result.message.equals(""))) {
            favoritesToast = result.message;
          }
          refreshFavorite();
          ToastUtils.showShort(this.mContext, favoritesToast);
        } else {
          String msg = result.message;
          // a cancelled request shows no toast
          if ((msg == null) || (!msg.equals("cancel"))) {
            if ((result.message != null) && (!result.message.equals("")))
              favoritesToast = result.message;
            ToastUtils.showShort(this.mContext, favoritesToast);
          }
        }
      }
      // Re-enables the view that FavoriteClickListener2 disabled, whatever the outcome.
      this.favoriteView.setEnabled(true);
      break;
    }
    case 17825812:
      if (result.code == 0) {
        // The whole shared detail object is replaced by the reply's, not merged.
        this.themeActivity.detailInfo = ((ThemeDetailInfo)result.data);
        refreshFavorite();
      }
      this.favoriteView.setEnabled(true);
      // The deferred favorite is sent even when the reply failed, since only pendingActionId is
      // checked.
      if (this.pendingActionId == R.id.favorite_view)
      {
        this.pendingActionId = 0;
        this.iCallBack.viewAction(1114115, ViewActionParam.getInstance(null, false));
      }
      break;
    case 1191937:
      if (result.code == 0) {
        // The parameter carries the content id that StartPauseClickListener sent before login; the
        // download resumes only on success.
        ViewActionParam param = (ViewActionParam)result.data;
        String contentId = (String)param.getParam();
        ToastUtils.showShort(this.mContext, "开始下载");

        this.downloadManager.resumeDownload(contentId);
      }
      break;
    default:
      break;
    }
  }

  /**
   * Swaps the waiting spinner with the content scroll and operator bar; each state shows exactly
   * one of the two.
   */
  final void setContentVisible(boolean isVisible)
  {
    if (isVisible)
    {
      this.waitingProgress.setVisibility(View.GONE);
      this.contentScroll.setVisibility(View.VISIBLE);
      this.operatorLayout.setVisibility(View.VISIBLE);
    }
    else
    {
      this.waitingProgress.setVisibility(View.VISIBLE);
      this.contentScroll.setVisibility(View.GONE);
      this.operatorLayout.setVisibility(View.GONE);
    }
  }

  public final void setGalleryPager(ViewPager pager) {
    this.galleryPager = pager;
  }

  /**
   * Returns without change when detail or base info is missing; the icon follows the item's
   * favorite flag and the label shows the favorite count.
   */
  private void refreshFavorite()
  {
    if ((this.themeActivity.detailInfo == null) || (this.themeActivity.detailInfo.baseInfo == null)) return;

    if (this.themeActivity.detailInfo.baseInfo.getIsFavor()) {
      this.favoriteView.setCompoundDrawablesWithIntrinsicBounds(null, this.mContext.getResources().getDrawable(R.drawable.detail_favoriter_uncheck_selector), null, null);
    }
    else
    {
      this.favoriteView.setCompoundDrawablesWithIntrinsicBounds(null, this.mContext.getResources().getDrawable(R.drawable.detail_favoriter), null, null);
    }
    this.favoriteView.setText("收藏(" + this.themeActivity.detailInfo.baseInfo.favor + ")");
  }

  private void refreshShare() {
    this.shareView.setText("分享(" + this.themeActivity.detailInfo.baseInfo.share + ")");
  }

  private void refreshComment() {
    if ((this.themeActivity != null) && (this.themeActivity.detailInfo != null) && (this.themeActivity.detailInfo.baseInfo != null)) {
      this.commentView.setText("评论(" + this.themeActivity.detailInfo.baseInfo.commentNum + ")");
    }
  }

  /**
   * Picks the download icon by whether a download record exists and writes the download count; it
   * is public so the delete confirmation can call it.
   */
  public final void refreshDownload() {
    if (this.themeActivity.detailInfo == null) return;

    if (this.themeActivity.detailInfo.dltd != null) {
      this.downloadView.setCompoundDrawablesWithIntrinsicBounds(null, this.mContext.getResources().getDrawable(R.drawable.detail_download_uncheck_selector), null, null);
    }
    else
    {
      this.downloadView.setCompoundDrawablesWithIntrinsicBounds(null, this.mContext.getResources().getDrawable(R.drawable.detail_download_check_selector), null, null);
    }
    this.downloadView.setText("下载(" + this.themeActivity.detailInfo.baseInfo.download + ")");
  }

  /**
   * Draws the download panel from the record. With no record it hides the panel and re-enables the
   * download view; any record disables that view at the end.
   */
  final void refreshDownloadState()
  {
    if ((this.themeActivity.detailInfo == null) || (this.themeActivity.detailInfo.dltd == null)) {
      this.downloadLayout.setVisibility(View.GONE);
      this.downloadView.setEnabled(true);
      return;
    }

    DownloadingListTableDto downloadTableDto = this.themeActivity.detailInfo.dltd;
    this.downloadLayout.setVisibility(View.VISIBLE);
    // status 5: download finished
    if (downloadTableDto.status == 5) {
      this.startPauseButton.setVisibility(View.GONE);
      this.deleteButton.setVisibility(View.GONE);
      this.downloadInfoText.setVisibility(View.GONE);
      this.downloadStatusText.setVisibility(View.GONE);
      this.downloadProgress.setVisibility(View.GONE);
      this.installUseButton.setVisibility(View.VISIBLE);
      this.completeInfoText.setVisibility(View.VISIBLE);
      // Whether the package in the saved APK is installed picks install or use;
      // InstallUseClickListener compares the button text set here to decide its action.
      if (!PackageUtils.isApkInstalled(this.mContext, downloadTableDto.savePath)) {
        this.installUseButton.setBackgroundResource(R.drawable.play_btn_selector);
        this.installUseButton.setText(this.mContext.getString(R.string.txt_install));
        this.completeInfoText.setText(this.mContext.getString(R.string.txt_download_install_string));
      }
      else {
        this.installUseButton.setBackgroundResource(R.drawable.use_btn_selector);
        this.installUseButton.setText(this.mContext.getString(R.string.txt_use));
        this.completeInfoText.setText(this.mContext.getString(R.string.txt_download_use_string));
      }
    } else {
      this.startPauseButton.setVisibility(View.VISIBLE);
      this.deleteButton.setVisibility(View.VISIBLE);
      this.downloadInfoText.setVisibility(View.VISIBLE);
      this.downloadStatusText.setVisibility(View.VISIBLE);
      this.downloadProgress.setVisibility(View.VISIBLE);
      this.installUseButton.setVisibility(View.GONE);
      this.completeInfoText.setVisibility(View.GONE);
      // Statuses 6 and 4 get the retry label, 3 gets the continue label, and any other unfinished
      // status gets the pause label with an empty status text.
      if ((6 == downloadTableDto.status) || (4 == downloadTableDto.status))
      {
        this.startPauseButton.setText("重试");
        this.downloadStatusText.setText("下载出错");
      }
      else if (3 == downloadTableDto.status) {
        this.startPauseButton.setText("继续");
        this.downloadStatusText.setText("已暂停");
      }
      else {
        this.startPauseButton.setText("暂停");
        this.downloadStatusText.setText("");
      }

      this.downloadProgress.setProgress(downloadTableDto.progress);
      // The info line joins the percentage and the size, so progress 42 with size 3.5MB gives "42%
      // 3.5MB".
      this.downloadInfoText.setText(downloadTableDto.progress + "% " + this.sizeText);
    }
    this.downloadView.setEnabled(false);
  }

  @Override
  public final void onLoaded(int tag, Bitmap bitmap)
  {
    if ((this.imageViews.size() > 0) && (this.imageViews.get(tag) != null))
      this.imageViews.get(tag).setImageBitmap(bitmap);
  }

  @Override
  public final void onComplete(String resId, long downloaded, String savePath)
  {
    this.savePath = savePath;
    DownloadingListTableDto downloadTableDto = this.themeActivity.detailInfo.dltd;
    if ((downloadTableDto != null) && (downloadTableDto.contentAutoId.equals(resId)))
    {
      if (downloaded <= 0L) {
        this.sizeText = "0MB";
      }
      else {
        double fileSize = Double.valueOf(downloaded);
        BigDecimal bigDecimal = new BigDecimal(fileSize / 1048576.0D);
        // Rounding mode 4 is BigDecimal.ROUND_HALF_UP at one decimal, so 1,500,000 bytes (1.43
        // MiB) shows 1.4MB and 3,670,016 bytes shows 3.5MB.
        this.sizeText = (bigDecimal.setScale(1, 4) + "MB");
      }
      this.downloadInfoText.setText("0% " + this.sizeText);
    }
  }

  /**
   * Acts only while no record is held: the local download count goes up by one and the record is
   * requested, so the 1114117 reply fills the panel.
   */
  @Override
  public final void onStart()
  {
    if (this.themeActivity.detailInfo.dltd == null) {
      this.themeActivity.detailInfo.baseInfo.download++;
      this.iCallBack.viewAction(1114117, null);
    }
  }

  /**
   * The int is used as the progress percentage and is also stored in the record, so a later
   * refreshDownloadState redraws the same value; events for other content ids are ignored.
   */
  @Override
  public final void onStateChanged(String resId, int progress)
  {
    DownloadingListTableDto downloadTableDto = this.themeActivity.detailInfo.dltd;
    if ((downloadTableDto != null) && (downloadTableDto.contentAutoId.equals(resId)))
    {
      this.downloadInfoText.setText(progress + "% " + this.sizeText);
      this.downloadProgress.setProgress(progress);
      downloadTableDto.progress = progress;
    }
  }

  /**
   * The int is stored as the record's status and then the whole panel is redrawn, so status 5
   * switches it to the install/use controls.
   */
  @Override
  public final void onProgressChanged(String resId, int status)
  {
    if ((this.themeActivity.detailInfo.dltd != null) && (this.themeActivity.detailInfo.dltd.contentAutoId.equals(resId)))
    {
      this.themeActivity.detailInfo.dltd.status = status;
      refreshDownloadState();
    }
  }

  @Override
  public final void onStop()
  {
  }

  /**
   * The host reads this to learn that a paid download was requested without login; it stays true
   * until clearNeedLogin.
   */
  public final boolean isNeedLogin() {
    return this.needLogin;
  }

  public final void clearNeedLogin()
  {
    this.needLogin = false;
  }

  /**
   * Besides the base cleanup, closes a delete dialog that is still open.
   */
  @Override
  public final void clear() {
    super.clear();
    if (deleteDialog != null)
      deleteDialog.dismissDialog();
  }
}
