/*
 * One byte range [start, end) of a file and its download thread, which stays null when the range
 * is already finished.
 */
package com.melvenia.service.download;

final class DownloadSegment {
	public int index;
	public long start;
	public long end;
	public RangeDownloadThread thread;
}
