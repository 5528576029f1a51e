/*
 * Thread that downloads one byte range of a URL and writes it in order into a RandomAccessFile
 * that the caller has already positioned at the range start. start advances with each write, so
 * isComplete, getRemaining and getPosition show live progress to a polling owner, and a retry asks
 * only for the bytes not yet written. A failing attempt is retried up to three times before the
 * failed flag is set and the file closed; stopDownload ends the read loop without marking failure.
 */
package com.melvenia.service.download;

import com.melvenia.app.CmdmApplication;
import com.melvenia.common.state.NetworkState;
import com.brinevik.framwork.util.NetworkType;
import com.brinevik.framwork.util.NetworkUtil;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;

public final class RangeDownloadThread extends Thread {

	/**
	 * Next byte to fetch; it grows as data is written, while end stays fixed.
	 */
	private long start;
	private long end;

	private String url;
	private int index;
	private int retryCount;
	private RandomAccessFile file;
	private HttpClient client;
	private Boolean failed;
	private boolean stopped;

	public RangeDownloadThread(String url, RandomAccessFile file, long startPos, long endPos,
			int insIndex, HttpClient client) {
		this.failed = false;
		this.retryCount = 0;
		this.stopped = false;

		this.url = url;
		this.file = file;
		this.start = startPos;
		this.end = endPos;
		this.index = insIndex;
		this.client = client;
	}

	@Override
	public final void run() {
		this.retryCount = 0;

		while (true) {
			// Each pass requests from the current start, so a retry continues where the last
			// attempt stopped.
			long startPosition = this.start;
			long endPosition = this.end;

			HashMap<String, String> range = new HashMap<String, String>();
			range.put("Range", "bytes=" + startPosition + "-" + endPosition);
			range.put("Accept",
					"image/gif,image/x-xbitmap,image/jpeg,image/pjpeg,application/x-shockwave-flash,application/vnd.ms-excel,application/vnd.ms-powerpoint,application/msword,*/*");
			range.put("Connection", "Keep-Alive");

			BufferedInputStream stream = null;

			try {
				// A null entity, from a non-206 reply or a caught network error, throws on
				// getContent and counts as a failed attempt.
				HttpEntity entity = requestEntity(this.url, range, this.client);
				stream = new BufferedInputStream(entity.getContent());

				// The read size adapts between reads, starting from the network buffer size; the
				// step is 128 bytes, or 64 on networks that are neither Wi-Fi nor 3G.
				int readBytes = NetworkState.getBufferSize();
				int transGap = 128;
				if (NetworkState.getNetworkType() != NetworkType.WIFI
						&& !NetworkUtil.is3GNetwork(CmdmApplication.getInstance()
								.getCurrentActivityContext())) {
					transGap = 64;
				}
				int div = 0;
				
				while (this.start < this.end && !this.stopped) {
					byte[] temp = new byte[readBytes];
					int offset = stream.read(temp, 0, readBytes);

					if (offset == -1) {
						break;
					}

					this.file.write(temp, 0, offset);
					this.start += offset;

					// Shrink the read size when the stream delivers less than requested, grow it otherwise.
					if (offset < readBytes) {
						if (offset > 0) {
							div = (readBytes / offset);
						}

						// div is how many times the short read fits into the requested size: with
						// 4096 asked and a step of 128, 3000 read gives 1 and 3968 next, 1500
						// gives 2 and 3840, and 1000 gives 4 and 3584 after a 15 ms pause.
						if (offset != 0 && div <= 2) {
							if (div == 2) {
								readBytes -= transGap * 2;
								// Any shrink that drops the size to zero or below resets it to the
								// network buffer size.
								if (readBytes <= 0) {
									readBytes = NetworkState.getBufferSize();
								}
								Thread.sleep(10);
							}
							else if (div == 1) {
								readBytes -= transGap;
								if (readBytes <= 0) {
									readBytes = NetworkState.getBufferSize();
								}
								Thread.sleep(10);
							}
						}
						else {
							readBytes -= transGap * 4;
							if (readBytes <= 0) {
								readBytes = NetworkState.getBufferSize();
							}
							Thread.sleep(15);
						}
					}
					else {
						// A full read grows the size by two steps, and going past 8192 resets it
						// to the network buffer size.
						readBytes += transGap * 2;
						if (readBytes > 8192) {
							readBytes = NetworkState.getBufferSize();
						}
					}
				}

				// Reached when the range is done, the stream ends or stopDownload was called; on
				// this normal path the file is closed only here.
				stream.close();
				this.file.close();

				break;
			}
			catch (Exception e) {
				e.printStackTrace();

				try {
					if (stream != null) {
						stream.close();
					}
				}
				catch (IOException e1) {
					e1.printStackTrace();
				}

				// Three retries 500 ms apart, four attempts in all, before the thread gives up.
				if (this.retryCount != 3) {
					this.retryCount++;
					try {
						sleep(500L);
					}
					catch (InterruptedException e2) {
						e2.printStackTrace();
					}
				}
				else {
					// FileDownloadTask polls this flag and aborts the whole download when it is
					// set.
					this.failed = true;
					try {
						this.file.close();
					}
					catch (IOException e1) {
						e1.printStackTrace();
					}
					break;
				}
			}
		}
	}

	public final void stopDownload() {
		// Checked before each read, so a read already in progress completes before the loop exits.
		this.stopped = true;
	}

	public final boolean isComplete() {
		return this.start >= this.end;
	}

	public final boolean isFailed() {
		return this.failed;
	}

	public final long getRemaining() {
		return this.end - this.start;
	}

	public final long getPosition() {
		return this.start;
	}

	private static HttpEntity requestEntity(String url, HashMap<String, String> headers,
			HttpClient httpClient) {
		HttpGet httpGet = new HttpGet(url);

		if (headers != null) {
			for (String key : headers.keySet()) {
				httpGet.setHeader(key, headers.get(key));
			}
		}

		HttpResponse response = null;
		try {
			response = httpClient.execute(httpGet);
			// Only 206 Partial Content is accepted; any other reply is aborted and yields null.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_PARTIAL_CONTENT) {
				httpGet.abort();
				return null;
			}
			HttpEntity entity = response.getEntity();

			return entity;
		}
		catch (ConnectTimeoutException e) {
			e.printStackTrace();
		}
		catch (ClientProtocolException e) {
		}
		catch (IOException e) {
		}

		return null;
	}
}
