/*
 * Loads a chapter in the background and shows it in the reader list. The background step reads the
 * chapter file into lines and has the activity's paginator split them into page entities; both
 * results are stored on the activity. Back on the UI thread, the step wraps the pages in an
 * adapter and restores the saved scroll position.
 */
package com.lansaNia.qbook.read;

import android.os.AsyncTask;

import com.lansaNia.qbook.adapter.ReadPageAdapter;
import com.lansaNia.qbook.reader.ContentParser;

final class ChapterLoadTask extends AsyncTask {
	final QBookReadActivity activity;

	ChapterLoadTask(QBookReadActivity readActivity) {
		this.activity = readActivity;
	}

	@Override
	protected final Object doInBackground(Object aobj[]) {

		// The params array is cast to String[], so the task must be started with string arguments,
		// the first being the chapter file path.
		String[] chapterPath = (String[]) aobj;
		String logicPath = chapterPath[0];

		activity.pageTitles = ContentParser
				.readLines(logicPath);
		activity.pageEntities = activity.paginator
				.parse(activity.pageTitles);

		return activity.pageEntities;
	}

	@Override
	protected final void onPostExecute(Object obj) {

		activity.readAdapter = new ReadPageAdapter(activity,
				activity.appContext, activity.pageEntities,
				activity);

		// The adapter is built first, but nothing touches the list once the activity is destroyed
		// or has no list.
		if (activity.readListView == null || activity.isDestroyed) {
			return;
		}
		activity.readListView.setAdapter(activity.readAdapter);
		// Both edge flags are cleared before a new chapter is shown, so stale flags from the
		// previous chapter do not stay set.
		activity.readListView.atTop = false;
		activity.readListView.atBottom = false;
		// The list counts as at the top only when reading starts there, position 0 with offset
		// 0.
		if (activity.firstVisiblePos == 0 && activity.firstVisibleTop == 0) {
			activity.readListView.atTop =true;
		}
		activity.readListView.setSelectionFromTop(activity.firstVisiblePos,
				activity.firstVisibleTop);
		// Runs last, after the adapter and scroll position are in place.
		activity.readListView.finishLoad();
	}
}
