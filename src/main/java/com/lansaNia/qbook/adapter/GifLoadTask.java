/*
 * Background task that opens the GIF file at path as a stream and hands it to gifView when loading
 * ends. gifView must be set before execute. onPreExecute puts the adapter's favorite icon behind
 * it, and onPostExecute sizes it to the adapter's screenWidth by itemHeight, centers it and starts
 * playback.
 */
package com.lansaNia.qbook.adapter;

import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.lansaNia.qbook.view.GifView;
import com.lansaNia.qbook.view.PlayMode;

import java.io.InputStream;

final class GifLoadTask extends AsyncTask<Object, String, Object> {
	
	String path;
	GifView gifView;
	final BaseItemAdapter adapter;
	
	public GifLoadTask(BaseItemAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	protected void onPreExecute() {
		gifView.setBackgroundDrawable(adapter.favoriteIcon);
		super.onPreExecute();
	}

	@Override
	protected Object doInBackground(Object... params) {
		InputStream stream = null;
		if(this.path != null) {
			gifView.setPlayMode(PlayMode.ANIMATION);
			stream = BaseItemAdapter.openStream(this.path);
		}
		// Null when path is null or the file can't be opened; the view is still shown but gets no
		// stream.
		return stream;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		
		LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(adapter.screenWidth, adapter.itemHeight);
        layoutParams.gravity = Gravity.CENTER;
        gifView.setLayoutParams(layoutParams);
		
		gifView.setVisibility(View.VISIBLE);
		if(result != null) {
			InputStream stream =  (InputStream)result;
			if(stream != null) {
				gifView.setGifStream(stream);
				gifView.resume();
			}
		}
		
		
	}
}
