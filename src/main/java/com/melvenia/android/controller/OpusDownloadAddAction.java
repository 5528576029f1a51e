/*
 * Queues downloads for the chosen catalogue entries of the opened work. action starts a background
 * thread that saves the work's base info, builds one DownloadItem per entry and hands the list to
 * the download controller. It then reports success to the view synchronously and runs the
 * activity's pending action. Any exception on the way is printed and shown as a toast, and the
 * steps after it are skipped.
 */
package com.melvenia.android.controller;

import com.melvenia.api.enums.OutputMode;
import com.melvenia.api.util.ToastUtils;
import com.melvenia.api.ChannelCategory;
import com.melvenia.android.model.bean.cartoon.CartoonCatalogueItem;
import com.melvenia.android.model.bean.download.DownloadItem;
import com.melvenia.android.model.service.CartoonModelImpl;
import com.melvenia.app.activity.ActionBase;
import com.melvenia.log.ViewActionParam;
import com.melvenia.service.download.DownloadController;
import com.melvenia.service.download.DownloadManager;
import com.melvenia.service.download.FileDownloadTask;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.util.PrefsUtil;

import java.util.ArrayList;

public final class OpusDownloadAddAction extends
        ActionBase<Object, Object> {

  final OpusDetailActivityByOne activity;

  public OpusDownloadAddAction(final OpusDetailActivityByOne ac) {
    super(-1179650);
    activity = ac;
  }

  @Override
  public void action(Object param) {

    try {

      // The quality defaults to HDMI. If the "cartoon_hd" preference, which defaults to true, is
      // false, CLEAR is used. This value applies only to channels other than the cartoon one.
      int qualitySelect = OutputMode.HDMI.getValue();
      boolean hd = PrefsUtil.getBooleanPrefDefaultTrue(activity,
              "cartoon_hd", "cartoon_hd");
      if (hd == false) {
        qualitySelect = OutputMode.CLEAR.getValue();
      }

      CartoonModelImpl cartoonModelImpl = new CartoonModelImpl(
              activity);
      // The save thread is not joined, so it may still be running, or finish, after addDownloads.
      // Once started it is unaffected by a later exception in this method.
      new Thread(new CatalogueLoadRunnable(this, cartoonModelImpl))
              .start();

      DownloadController dl = DownloadManager.getInstance(activity);

      // param must be a ViewActionParam carrying an ArrayList of CartoonCatalogueItem. Any other
      // type throws ClassCastException, which the catch turns into the failure toast.
      final ArrayList<CartoonCatalogueItem> dataItemList = (ArrayList<CartoonCatalogueItem>) ((ViewActionParam) param)
              .getParam();

      // 添加下载
      DownloadItem dataItem = null;
      ArrayList<DownloadItem> list = new ArrayList<DownloadItem>();
      // An empty list builds no items; addDownloads still gets called and the view is still told
      // of success.
      for (CartoonCatalogueItem catalogueItem : dataItemList) {
        dataItem = new DownloadItem();
        // A channelId that is not an integer throws NumberFormatException here. The catch handles
        // it, but the base-info thread has already been started.
        dataItem.channelId = Integer.valueOf(activity.channelId);
        dataItem.opusId = activity.opusId;
        dataItem.opusName = (activity.opusName);
        dataItem.authorName = (activity.opusView.baseInfo
                .authorName);
        dataItem.star = 5;
        dataItem.opusDesc = (activity.opusView.baseInfo
                .opusDesc);
        dataItem.opusUrl = (activity.opusView.baseInfo
                .opusUrl);
        dataItem.contentId = (catalogueItem.contentId);
        dataItem.contentName = (catalogueItem.contentName);
        // On the cartoon channel each entry keeps its own quality; elsewhere every entry takes
        // qualitySelect.
        if (activity.channelId.equals(ChannelCategory.CARTOON.getIdText())) {
          dataItem.quality = catalogueItem.quality;

        } else {
          dataItem.quality = qualitySelect;
        }
        dataItem.indexId = catalogueItem.indexId;
        dataItem.pluginType = catalogueItem.pluginType;
        dataItem.sumCount = (activity.opusView.totalLine);

        list.add(dataItem);
      }

      // This static counter is reset to 0 before each batch is added.
      FileDownloadTask.instanceCount = 0;

      dl.addDownloads(list);

      // Code 0 with no data. It is delivered by calling actionBack directly on this thread, since
      // no request is sent.
      ActionResult<Object> resultFlag = new ActionResult<Object>(0,
              null);

      actionBack(resultFlag);

      // Reached only when every step above succeeded; a failure skips both the view notice and the
      // pending action.
      OpusDetailActivityByOne.runPendingAction(activity);

    } catch (Exception e) {
      e.printStackTrace();
      ToastUtils.showShort(activity, "添加下载的过程中遇到了一个未知问题，添加失败");
    }
  }

  @Override
  public void actionBack(ActionResult<Object> result) {
    activity.viewController.response(getActionId(), result);
  }

}
