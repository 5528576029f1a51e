/*
 * Turns a novel launch request into a ReadProgress and opens QBookReadActivity with it. The
 * caller's ids and names seed the progress. authresult adds the neighbouring chapter ids, the url
 * and the last-read index. startParam supplies the saved page and offset. The progress travels as
 * the "novelEntity" extra, together with the online, anonymous and view-mode flags under the keys
 * PluginLauncher defines, and the activity is started from actcontext.
 */
package com.melvenia.business.download.launcher;

import android.content.Context;
import android.content.Intent;

import com.melvenia.android.model.bean.auth.AuthResult;
import com.melvenia.common.state.AppState;
import com.melvenia.api.enums.NetworkState;
import com.melvenia.business.launcher.PluginLauncher;
import com.brinevik.framwork.util.AppUtil;
import com.lansaNia.qbook.bean.ReadProgress;
import com.lansaNia.qbook.read.QBookReadActivity;

/**
 * 小说启动器
 */
public final class PluginType7Launcher extends PluginLauncher
{
	@Override
	public final void startPlugin(  Context actcontext, // 启动界面  
			boolean isonline, //是否在线
			NetworkState networkstate,  // 插件在线离线状态
			int channelid, 
			String opsuid,
			String opusname,
			String contentid,
			String contentname,
			String startParam,
			int quailty,
			String opusurl,
			String opuslocalurl,
			String opuswapurl,
			int sumcount,
			AuthResult authresult
			)
	{
		// Opens the reader activity directly instead of resolving a plugin with prepareTarget, so
		// pluginPackage and pluginClass are not used here.
		ReadProgress novelEntity = new ReadProgress();
		// opusname and contentid are copied as given, even when null or empty; only the content
		// name has a fallback.
		novelEntity.setOpusId(opsuid);
		novelEntity.setOpusName(opusname);
		novelEntity.setContentId(contentid);

		// The caller's content name wins; authresult's name is used only when the caller's is
		// empty.
		if (!AppUtil.isEmpty(contentname)) {
			novelEntity.setContentName(contentname);
		} else if (authresult != null) {
			novelEntity.setContentName(authresult.contentName);
		}

		// The neighbouring chapter ids are set only when present, so an empty id from authresult
		// leaves ReadProgress's own value in place.
		if (authresult != null && !AppUtil.isEmpty(authresult.nextContentId)) {// 下一章内容id
			novelEntity.setNextContentId(authresult.nextContentId);
		}

		if (authresult != null && !AppUtil.isEmpty(authresult.preContentId)) {// 上一章内容id
			novelEntity.setPreContentId(authresult.preContentId);
		}

		if (!AppUtil.isEmpty(startParam)) {
			// Expects three '&'-separated parts, with page at index 1 and offset at index 2, e.g.
			// "x&5&120" gives page 5 and offset 120. Any other part count starts at 0/0, and
			// non-numeric parts throw.
			String[] pageArray = startParam.split("&");
			if (pageArray.length == 3) {// 正常
				int page = Integer.parseInt(pageArray[1]);
				int pageOffset = Integer.parseInt(pageArray[2]);
				novelEntity.setPage(page);
				novelEntity.setPageOffset(pageOffset);
			} else {// 异常--没有已阅读记录
				novelEntity.setPage(0);
				novelEntity.setPageOffset(0);
			}
		} else {
			novelEntity.setPage(0);
			novelEntity.setPageOffset(0);
		}

		// Without authresult, the url, last index id and last content name are never set. An empty
		// authresult url is also skipped, while lastIndexId and lastContentName are copied even
		// when empty.
		if (authresult != null) {
			if (!AppUtil.isEmpty(authresult.url)) {
				novelEntity.setUrl(authresult.url);
			}
			novelEntity.setLastIndexId(authresult.lastIndexId);
			novelEntity.setLastContentName(authresult.lastContentName);
		}

		// launchIntent is the inherited field, so each call replaces it and it holds only the
		// extras put here.
		launchIntent = new Intent(actcontext, QBookReadActivity.class);
		launchIntent.putExtra("novelEntity", novelEntity);
		launchIntent.putExtra(keyIsOnline, isonline);
		boolean islogined = AppState.isLoggedIn();
		// The login state is read at launch time, not cached, so logging in or out just before a
		// launch is reflected.
		launchIntent.putExtra(keyIsAnonymous, (!islogined));
		// networkstate must not be null here.
		launchIntent.putExtra(keyViewMode, networkstate.getValue());

		actcontext.startActivity(launchIntent);

	}

}
