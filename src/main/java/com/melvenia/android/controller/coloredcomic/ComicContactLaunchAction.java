/*
 * Action id 2 opens the contact picker for a result with request code 1. The picked contacts
 * arrive in ColoredComicDetailActivity.onActivityResult rather than here, so actionBack has
 * nothing to do.
 */
package com.melvenia.android.controller.coloredcomic;

import android.content.Intent;

import com.melvenia.app.activity.ActionBase;
import com.brinevik.framwork.ActionResult;

final class ComicContactLaunchAction extends ActionBase {

	final ColoredComicDetailActivity activity;

	public ComicContactLaunchAction(final ColoredComicDetailActivity activity) {
		super(2);
		this.activity = activity;
	}

	@Override
	public final void action(final Object params) {
		Intent intent = new Intent();
		intent.setClass(activity, ColoredComicDetailContactActivity.class);
		activity.startActivityForResult(intent, 1);
	}

	@Override
	public final void actionBack(final ActionResult result) {
	}

}
