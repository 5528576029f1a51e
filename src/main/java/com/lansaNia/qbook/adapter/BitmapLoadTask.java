/*
 * Background task that decodes the image file at path into a Bitmap and shows it in imageView;
 * both fields must be set before execute, since onPostExecute dereferences imageView.
 */
package com.lansaNia.qbook.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

final class BitmapLoadTask extends AsyncTask<Object, String, Object> {
	
	String path;
	
	ImageView imageView;
	
	final BaseItemAdapter adapter;
	
	public BitmapLoadTask(BaseItemAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Object doInBackground(Object... params) {
		Bitmap bitmap = null;
		// A null or empty path skips decoding and yields null.
		if(this.path != null) {
			if(path != null && !path.equals("")) {
				bitmap = BitmapFactory.decodeFile(path);				
			}
		}
		return bitmap;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// The view is made visible even when decoding failed, and it then keeps whatever image it
		// already had.
		imageView.setVisibility(View.VISIBLE);
		if(result != null) {
			Bitmap bitmap = (Bitmap)result;
			if(bitmap != null)
				imageView.setImageBitmap(bitmap);
		}
	}
}
