/*
 * Copies one chapter of a packed source into a local file on a background thread, then hands the
 * file to the owner's callback. The chapter index in params[0] selects an entry in
 * owner.header.chapters, whose offset and size give the byte range that is passed to
 * owner.openRange. ImageLoader.writeToFile writes out the buffered stream before it is closed.
 */
package com.lansaNia.qbook.imagecache;

import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

final class FileLoadTask extends AsyncTask<Integer, Void, File> {

	FileLoadTask(ImageLoader owner) {

		this.owner = owner;
	}

	@Override
	protected File doInBackground(Integer... params) {
		File result = loadFile(params);
		return result;
	}

	@Override
	protected void onPostExecute(File result) {

		owner.callback.onFileReady(result);
	}

	private File loadFile(Integer... params) {

		final int ch = params[0];
		final String fileName = owner.header.chapters.get(ch).name;
		final long fileSize = owner.header.chapters.get(ch).size;
		final long jumpPos = owner.header.chapters.get(ch).offset;
		// The end passed is offset plus size; for example, offset 100 and size 50 give the range
		// 100 to 150.
		final InputStream input = owner.openRange(owner.sourceUrl, jumpPos,
				jumpPos + fileSize);
		final BufferedInputStream buffered = new BufferedInputStream(input);
		
		final File result = ImageLoader.writeToFile(buffered, fileName,
				fileSize);
		
		try {
			if (input != null)
				input.close();

			buffered.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return result;
	}

	final ImageLoader owner;
}
