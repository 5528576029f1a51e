/*
 * Opens the colored-comic detail screen for a tapped theme item, passing the theme's opusId as the
 * only intent extra and starting it from the activity's context.
 */
package com.melvenia.android.controller.local;

import android.content.Intent;

import com.melvenia.android.controller.coloredcomic.ColoredComicDetailActivity;
import com.melvenia.android.model.bean.cartoon.MmsThemeBean;
import com.melvenia.app.activity.ActionJump;
import com.melvenia.log.ViewActionParam;

final class ColoredComicJumpAction extends ActionJump
{
	
	final LocalMyDownloadActivity activity;
	
	public ColoredComicJumpAction(LocalMyDownloadActivity localmydownloadactivity)
	{
		super(0x400003);
		activity = localmydownloadactivity;
	}
	
	public final void action(Object obj)
	{
		// The argument must be a ViewActionParam wrapping an MmsThemeBean; any other type throws
		// ClassCastException here.
		MmsThemeBean mmsthemebean = (MmsThemeBean)((ViewActionParam)obj).getParam();
		Intent intent = new Intent(activity.context, ColoredComicDetailActivity.class);
		intent.putExtra("opusId", mmsthemebean.opusId);
		activity.context.startActivity(intent);
	}
}
