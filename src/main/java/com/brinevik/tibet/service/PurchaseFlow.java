/*
 * Starts playback or a purchase for one content item and reacts to the purchase callbacks that
 * follow. Each constructor copies its arguments into fields and posts one message to its own
 * handler: the shorter one posts 3, which plays at once or after a login, and the longer one posts
 * 1, which logs in or shows an order dialog with this object as the purchase listener. A
 * successful authorisation then installs the plugin, and onInstalled downloads the item and saves
 * its history from the stored order and auth results. Errors come back as message 2 and show a
 * toast.
 */
package com.brinevik.tibet.service;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.widget.Toast;

import com.melvenia.android.controller.LoginController;
import com.melvenia.android.model.bean.auth.AuthResult;
import com.melvenia.android.model.bean.cartoon.CartoonCatalogueItem;
import com.melvenia.android.model.bean.cartoon.CartoonItem;
import com.melvenia.android.model.bean.purchase.OrderInfo;
import com.melvenia.android.model.service.PictureSavePathProvider;
import com.melvenia.app.CmdmApplication;
import com.melvenia.app.util.ProgressDialogHelp;
import com.melvenia.business.download.DownloadRouter;
import com.melvenia.business.download.InstalledListener;
import com.melvenia.business.download.PluginInstallTask;
import com.melvenia.business.purchase.ContentPlayController;
import com.melvenia.business.purchase.PurchaseListener;
import com.melvenia.api.ChannelCategory;
import com.melvenia.api.enums.NetworkState;
import com.melvenia.api.enums.OperationType;
import com.melvenia.log.ViewActionParam;
import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.util.AppUtil;

public final class PurchaseFlow implements InstalledListener, PurchaseListener {
	private boolean pluginEnabled = false;
	int channelId = ChannelCategory.ALL.getId();
	String opusId = "";
	String opusName = "";
	String opusUrl = "";
	String opusWapUrl = "";
	int sumCount = 0;
	String contentId = "";
	int quality = 1;
	/**
	 * Never changed in this class, so every play, download and history call sends "0" as the
	 * current value.
	 */
	String current = "0";
	/**
	 * Set only by the longer constructor; the shorter one leaves it null.
	 */
	OrderInfo orderInfo = null;
	private AuthResult authResult = null;
	int pluginType = -1;
	Context context;
	/**
	 * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
	 * that constructs this object, and construction throws if that thread has none.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Blocks the handler's thread for 500 ms before the login state is checked.
				SystemClock.sleep(500);
				// Not logged in: permissions are disabled and a login is started; on success the
				// item plays directly without any order dialog, and actionBack only dismisses the
				// progress dialog.
				if (!com.melvenia.common.state.NetworkState.isLoggedIn()) {
					AppUtil.disablePermission();
					ViewActionParam viewActionParam = new ViewActionParam(null,
							false);
					LoginController.getInstance().init(
							CmdmApplication.getInstance()
									.getCurrentActivityContext(),
							new Action<Object, Object>() {

								@Override
								public int getActionId() {
									return 0;
								}

								@Override
								public void action(Object param) {
									ProgressDialogHelp.dismissProgressDialog();
									ContentPlayController contentPlayController = new ContentPlayController(
											context);
									CartoonItem cartoonItem = new CartoonItem();
									cartoonItem.channelId = channelId;
									cartoonItem.opusId = opusId;
									cartoonItem.opusName = opusName;
									cartoonItem.opusUrl = opusUrl;
									cartoonItem.opusWapUrl = opusWapUrl;
									cartoonItem.sumCount = sumCount;
									CartoonCatalogueItem item = new CartoonCatalogueItem();
									item.contentId = contentId;
									item.current = current;
									item.quality = quality;
									item.pluginType = pluginType;
									contentPlayController.play(cartoonItem,
											item, NetworkState.ONLINE, null,
											null);
								}

								@Override
								public void actionBack(
										ActionResult<Object> paramActionResult) {
									ProgressDialogHelp.dismissProgressDialog();
								}
							}, viewActionParam, false).action(null);
				} else {
					// Logged in: the order dialog is shown only when order info was given, with a
					// stat id derived from the channel and the PLAY operation, and this object
					// passed as the purchase listener.
					if (orderInfo != null) {
						int statId = com.melvenia.business.purchase.PurchaseFlow
								.getStatId(channelId, OperationType.PLAY);
						com.melvenia.business.purchase.PurchaseFlow pf = new com.melvenia.business.purchase.PurchaseFlow();
						pf.showOrderDialog(channelId, opusId, contentId,
								pluginType, quality, statId, orderInfo,
								PurchaseFlow.this, null);
					}
				}
				// Runs on both branches right after the login or dialog is started, not after it
				// finishes.
				ProgressDialogHelp.dismissProgressDialog();
				break;
			case 2:
				// Message 2 comes from onError; only the msg string is shown, and the status in
				// the bundle is not read here.
				Bundle mData = msg.getData();
				String mError = mData.getString("msg");
				Toast.makeText(CmdmApplication.getInstance()
						.getCurrentActivityContext(), mError, Toast.LENGTH_SHORT)
						.show();
				break;
			// Like message 1 without the sleep and the order dialog: when logged in it plays at
			// once, otherwise it plays after a successful login, and here actionBack does nothing.
			case 3:
				if (!com.melvenia.common.state.NetworkState.isLoggedIn()) {
					AppUtil.disablePermission();
					ViewActionParam viewActionParam = new ViewActionParam(null,
							false);
					LoginController.getInstance().init(
							CmdmApplication.getInstance()
									.getCurrentActivityContext(),
							new Action<Object, Object>() {

								@Override
								public int getActionId() {
									return 0;
								}

								@Override
								public void action(Object param) {
									ContentPlayController contentPlayController = new ContentPlayController(
											context);
									CartoonItem cartoonItem = new CartoonItem();
									cartoonItem.channelId = channelId;
									cartoonItem.opusId = opusId;
									cartoonItem.opusName = opusName;
									cartoonItem.opusUrl = opusUrl;
									cartoonItem.opusWapUrl = opusWapUrl;
									cartoonItem.sumCount = sumCount;
									CartoonCatalogueItem item = new CartoonCatalogueItem();
									item.contentId = contentId;
									item.current = current;
									item.quality = quality;
									item.pluginType = pluginType;
									contentPlayController.play(cartoonItem,
											item, NetworkState.ONLINE, null,
											null);
								}

								@Override
								public void actionBack(
										ActionResult<Object> paramActionResult) {

								}
							}, viewActionParam, false).action(null);
				} else {
					ContentPlayController contentPlayController = new ContentPlayController(
							context);
					CartoonItem cartoonItem = new CartoonItem();
					cartoonItem.channelId = channelId;
					cartoonItem.opusId = opusId;
					cartoonItem.opusName = opusName;
					cartoonItem.opusUrl = opusUrl;
					cartoonItem.opusWapUrl = opusWapUrl;
					cartoonItem.sumCount = sumCount;
					CartoonCatalogueItem item = new CartoonCatalogueItem();
					item.contentId = contentId;
					item.current = current;
					item.quality = quality;
					item.pluginType = pluginType;
					contentPlayController.play(cartoonItem, item,
							NetworkState.ONLINE, null, null);
				}
				break;
			}
		}
	};

	/**
	 * Used when there is no order info: sumCount becomes 0 and orderInfo stays null, and
	 * onInstalled reads orderInfo, so that path relies on the longer constructor.
	 */
	public PurchaseFlow(Context context, boolean pluginEnabled,
			int channelId, String opusId, String opusName,
			String contentId, int quality, String opusUrl, String opusWapUrl, int pluginType){
		this.context = context;
		this.pluginEnabled = pluginEnabled;
		this.channelId = channelId;
		this.opusId = opusId;
		this.opusName = opusName;
		this.contentId = contentId;
		this.quality = quality;

		this.opusUrl = opusUrl;
		this.opusWapUrl = opusWapUrl;
		this.sumCount = 0;
 
		this.pluginType = pluginType;

		// Posted, not run inline: the handler handles message 3 only after this constructor
		// returns and its thread reaches the message.
		Message msg = new Message();
		msg.what = 3;
		handler.sendMessage(msg);
	}

	public PurchaseFlow(Context context, boolean pluginEnabled,
			int channelId, String opusId, String opusName,
			String contentId, int quality, String opusUrl, String opusWapUrl, int sumCount, int pluginType, OrderInfo orderInfo) {
		this.context = context;
		this.pluginEnabled = pluginEnabled;
		this.channelId = channelId;
		this.opusId = opusId;
		this.opusName = opusName;
		this.contentId = contentId;
		this.quality = quality;

		this.opusUrl = opusUrl;
		this.opusWapUrl = opusWapUrl;
		this.sumCount = sumCount;

		this.pluginType = pluginType;
		this.orderInfo = orderInfo;

		// Message 1 sleeps 500 ms and then chooses between a login and the order dialog.
		Message msg = new Message();
		msg.what = 1;
		handler.sendMessage(msg);
	}

	@Override
	public void onInstalled() {
		// Reached through the PluginInstallTask started in onAuthResult, so authResult is set by
		// then; orderInfo must also be non-null here.
		DownloadRouter router = new DownloadRouter(pluginType);
		PictureSavePathProvider pictureSavePathProvider = new PictureSavePathProvider(
				CmdmApplication.getInstance().getCurrentActivityContext());
		// The page passed to the download is the save path resolved from opusUrl.
		String page = pictureSavePathProvider.resolve(opusUrl);
		router.download(
				CmdmApplication.getInstance().getCurrentActivityContext(),
				pluginEnabled, NetworkState.ONLINE, channelId, opusId, opusName,
				contentId, orderInfo.contentName, current, quality, opusUrl,
				page, orderInfo.opusWapUrl, sumCount, authResult);
		// Records a history entry built from the order info and auth result, with ONLINE and the
		// two fixed "0" values passed as given.
		ServiceResults.saveHistoryAsync(CmdmApplication.getInstance()
				.getCurrentActivityContext(), channelId, opusId,
				orderInfo.opusWapUrl, orderInfo.lastContentName, contentId,
				orderInfo.contentName, NetworkState.ONLINE.getValue(), "0", "0", quality, authResult.nextContentId,
				authResult.url, authResult.indexId, authResult.pluginType);
	}

	@Override
	public void onAuthResult(AuthResult paramAuthResult) {
		// Stored first because onInstalled reads it later; the install task gets this object as
		// its installed listener and takes the plugin type from the auth result, not from the
		// pluginType field.
		authResult = paramAuthResult;
		new PluginInstallTask(context, authResult.pluginType, true, true,
				this, null, null, null).execute(new Void[0]);
		ProgressDialogHelp.dismissProgressDialog();
	}

	@Override
	public void onError(int status, String msg) {
		// Packs status and message into a bundle so the toast is shown from handleMessage on the
		// handler's thread.
		Message message = new Message();
		Bundle bundle = new Bundle();
		bundle.putInt("status", status);
		bundle.putString("msg", msg);
		message.setData(bundle);
		message.what = 2;
		handler.sendMessage(message);
	}

	/**
	 * Cancelling the purchase takes no action here.
	 */
	@Override
	public void onCancel() {

	}

}
