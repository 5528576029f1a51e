/*
 * Called with the File that a FileLoadTask wrote, from its onPostExecute on the main thread.
 */
package com.lansaNia.qbook.imagecache;

import java.io.File;

public interface FileCallback {

	void onFileReady(File result);
}
