package com.lansaNia.qbook.read;

import android.view.View;
import android.widget.AdapterView;

final class ChapterItemClickListener implements AdapterView.OnItemClickListener {
	final QBookReadActivity activity;
	private int mode = 0;

	public ChapterItemClickListener(QBookReadActivity readActivity, int type) {
		this.activity = readActivity;
		this.mode = type;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int position,
			long l) {

		// Mode 0 is a row of the text list, mode 1 a chapter of the catalogue; any other mode ignores clicks.
		switch (mode) {
		case 0:
			activity.onContentItemClick(position);
			break;
		case 1:
			activity.onDirItemClick(position);
			break;

		default:
			break;
		}
	}
}
