/*
 * Thread that downloads one URL into a local file by splitting it into byte ranges, each fetched
 * by its own RangeDownloadThread submitted through ThreadPools.executeCached. run learns the size
 * with a two-byte range probe when none was supplied and renames the target from the response
 * headers. It then sizes and creates the segments, and monitorSegments polls them to report
 * progress and a final status. The progress map is shared with the caller: it supplies per-segment
 * start offsets for resuming and is rewritten with current positions on every poll. The setters
 * fill fields that run reads, so they belong before start().
 */
package com.melvenia.service.download;

import com.melvenia.app.CmdmApplication;
import com.melvenia.common.state.NetworkState;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.util.NetworkType;
import com.brinevik.framwork.util.NetworkUtil;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

public final class FileDownloadTask extends Thread {
	public static int instanceCount = 0;

	public final long minSegmentSize;
	public final int segmentCount;
	public final long largeFileSize;
	public final int maxSegments;
	public final long defaultSegmentSize;

	/**
	 * Bytes per segment. It starts at 512 KiB, which the largest-file branch of run keeps; the
	 * other branches overwrite it.
	 */
	public long segmentSize;

	private DownloadProgressListener listener;
	private DownloadCompleteListener errorListener;
	private int progressPercent;
	/**
	 * Last status code set (1 at construction); listeners are notified only when this changes.
	 */
	private int state;
	private int segmentTotal;
	/**
	 * Set by monitorSegments to fileSize minus the bytes the segments still lack, so it grows
	 * toward fileSize.
	 */
	private long remainingBytes;
	private boolean cancelled;

	private long fileSize;
	private int connectTimeout;
	private int socketTimeout;
	private int bufferSize;

	private String taskId;
	private boolean singleThread;

	private String url;
	private String localPath;

	private HttpHost proxy;
	
	private DownloadSegment[] segments;
	
	/**
	 * Maps a segment index to its byte offset; run reads it for resume starts and monitorSegments
	 * rewrites it on each poll.
	 */
	private HashMap<Integer, Long> progressMap;

	public FileDownloadTask(String theTaskId, String url, String filePath, Boolean isSingleThread) {
		this.listener = null;
		this.errorListener = null;
		this.progressPercent = 0;

		this.state = 1;
		this.minSegmentSize = 2 * 1024 * 1024L;
		this.segmentCount = 4;
		this.largeFileSize = 4 * 1024 * 1024L;
		this.maxSegments = 8;
		this.defaultSegmentSize = 2 * 1024 * 1024L;

		this.singleThread = false;

		this.segmentTotal = 1;
		this.segmentSize = 512 * 1024L;

		this.remainingBytes = 0L;

		this.cancelled = false;

		this.fileSize = 0L;
		this.connectTimeout = 5000;
		this.socketTimeout = 15000;
		this.bufferSize = 8192;

		this.taskId = theTaskId;
		this.url = url;
		this.localPath = filePath;
		this.singleThread = isSingleThread;
	}

	/**
	 * Stores a new status and, if a progress listener is set, reports it with the byte counts, the
	 * positions and a success flag of true; repeating the current code does nothing.
	 */
	private void updateStatus(int segmentState) {
		if (segmentState != this.state) {
			if (this.listener != null) {
				this.listener.onSegmentUpdate(this.taskId, segmentState, this.remainingBytes,
						this.fileSize, this.progressMap, true);
			}
			this.state = segmentState;
		}
	}

	/**
	 * Same as updateStatus, but passes false as the last onSegmentUpdate argument; used for
	 * cancelled endings.
	 */
	private void updateStatusQuietly(int segmentState) {
		if (segmentState != this.state) {
			if (this.listener != null) {
				this.listener.onSegmentUpdate(this.taskId, segmentState, this.remainingBytes,
						this.fileSize, this.progressMap, false);
			}
			this.state = segmentState;
		}
	}

	public final FileDownloadTask setListener(DownloadProgressListener progressListener) {
		this.listener = progressListener;
		return this;
	}

	public final FileDownloadTask setFileSize(long totalSize) {
		this.fileSize = totalSize;
		return this;
	}

	public final FileDownloadTask setProxy(HttpHost httpHost) {
		this.proxy = httpHost;
		return this;
	}

	public final FileDownloadTask setProgressMap(HashMap<Integer, Long> progress) {
		this.progressMap = progress;
		return this;
	}

	public final FileDownloadTask setErrorListener(DownloadCompleteListener completeListener) {
		this.errorListener = completeListener;
		return this;
	}

	@Override
	public final void run() {
		// Status 2 marks the task as running; every failure path below ends in status 4.
		updateStatus(2);

		try {
			// With no known size, asks for bytes 0-1 so that the total after the slash in
			// Content-Range gives the size, e.g. "bytes 0-1/5242880" yields 5242880.
			if (this.fileSize <= 0L) {
				HashMap<String, String> headRequest = new HashMap<String, String>();
				headRequest.put("Range", "bytes=0-1");
				headRequest
						.put("Accept",
								"image/gif,image/x-xbitmap,image/jpeg,image/pjpeg,application/x-shockwave-flash,application/vnd.ms-excel,application/vnd.ms-powerpoint,application/msword,*/*");
				HttpResponse response = requestHead(this.url, headRequest);
				if (response != null) {
					try {
						// A missing Content-Range header throws here and lands in the catch, which
						// leaves fileSize at 0 so the size check below fails.
						String value = response.getFirstHeader("content-range").getValue();
						String contentName = null;
						try {
							String disposition = response.getFirstHeader("Content-Disposition")
									.getValue();
							// The name is the URL's hashCode followed by the text after the last
							// '=' in Content-Disposition with any path removed, e.g. hash 42 and
							// filename=ep1.zip give 42ep1.zip; without that header, taskId plus
							// the URL's last path part is used.
							contentName = this.url.hashCode()
									+ fileNamePart(disposition.substring(disposition.lastIndexOf("=") + 1));
						}
						catch (Exception e) {
							e.printStackTrace();
							contentName = this.taskId
									+ this.url.substring(this.url.lastIndexOf("/") + 1);
						}
						if (contentName != null) {
							// Keeps the directory of localPath and replaces only the file name.
							this.localPath = this.localPath.substring(0,
									this.localPath.lastIndexOf("/") + 1)
									+ contentName;
						}
						if (value == null || "".equals(value)) {
						}
						else {
							long tmpSize = Long.parseLong(value.substring(value.indexOf("/") + 1));
							// fileSize is still 0 or less here, so any positive total is treated
							// as new: it is reported together with the renamed path and then
							// stored.
							if (this.fileSize != tmpSize) {
								String fPath = this.localPath;
								if (this.listener != null) {
									this.errorListener.onComplete(this.taskId, tmpSize, fPath);
								}
								this.fileSize = tmpSize;
							}
						}
					}
					catch (Exception e) {
						e.printStackTrace();
						updateStatus(4);
					}
				}
			}

			// Without a positive size nothing can be split, and status 4 is reported instead.
			boolean succ = this.fileSize > 0L;
			if (succ) {
				// Calculate segment size.
				long tmpFileSize = this.fileSize;

				int tmpSegmentTotal = 1;

				// Single-thread mode fixes segments at 2 MiB: files up to 3 MiB take one segment
				// and larger ones take ceil(size / 2 MiB), e.g. 5 MiB gives 3.
				if (this.singleThread) {
					tmpSegmentTotal = 1;
					this.segmentSize = this.defaultSegmentSize;
					if (tmpFileSize > 3 * 1024 * 1024L) {
						if ((tmpFileSize % this.segmentSize) > 0L) {
							tmpSegmentTotal = (int) (tmpFileSize / this.segmentSize + 1);
						}
						else {
							tmpSegmentTotal = (int) (tmpFileSize / this.segmentSize);
						}
					}
				}
				else if (tmpFileSize <= this.defaultSegmentSize) {
					// Files up to 2 MiB split into 4 parts of ceil(size / 4) bytes, e.g. 1,000,001
					// bytes gives 250,001 per part.
					tmpSegmentTotal = this.segmentCount;
					this.segmentSize = (tmpFileSize % tmpSegmentTotal == 0L) ? tmpFileSize
							/ tmpSegmentTotal : tmpFileSize / tmpSegmentTotal + 1L;
				}
				else if (this.defaultSegmentSize < tmpFileSize
						&& tmpFileSize <= this.largeFileSize) {
					// Files above 2 MiB and up to 4 MiB split into 8 parts, e.g. 3,145,728 bytes
					// gives 393,216 each.
					tmpSegmentTotal = this.maxSegments;
					this.segmentSize = (tmpFileSize % tmpSegmentTotal == 0L) ? tmpFileSize
							/ tmpSegmentTotal : tmpFileSize / tmpSegmentTotal + 1L;
				}
				else {
					// Larger files keep the 512 KiB set in the constructor, giving ceil(size / 512
					// KiB) parts, e.g. 10 MiB gives 20.
					if (tmpFileSize % this.segmentSize > 0L) {
						tmpSegmentTotal = (int) (tmpFileSize / this.segmentSize + 1);
					}
					else {
						tmpSegmentTotal = (int) (tmpFileSize / this.segmentSize);
					}
				}
				this.segmentTotal = tmpSegmentTotal;

				// Begin segment.
				this.segments = new DownloadSegment[this.segmentTotal];

				if (this.progressMap == null) {
					this.progressMap = new HashMap<Integer, Long>();
				}
				// Segment i covers [i * segmentSize, (i + 1) * segmentSize), and the last one ends
				// at fileSize; a saved offset in progressMap replaces the start, so a resumed
				// download skips the bytes already written.
				for (int i = 0; i < this.segmentTotal; i++) {
					DownloadSegment segment = new DownloadSegment();
					segment.index = i;

					// Begin / end position.
					segment.start = (this.progressMap.get(i) == null) ? (i * this.segmentSize)
							: this.progressMap.get(i);

					if (i == this.segmentTotal - 1) {
						segment.end = this.fileSize;
					}
					else {
						segment.end = (i + 1) * this.segmentSize;
					}

					// A segment whose saved start has reached its end is already done and gets no
					// thread.
					boolean toDownloadSegment = segment.start < segment.end;
					if (toDownloadSegment) {
						try {
							// Each segment opens its own handle on the file, sized to fileSize and
							// positioned at the segment start, plus its own HttpClient; an
							// IOException here aborts the whole setup.
							RandomAccessFile rndFile = new RandomAccessFile(this.localPath, "rw");
							if (this.fileSize > 0L) {
								rndFile.setLength(this.fileSize);
							}
							rndFile.seek(segment.start);
							segment.thread = new RangeDownloadThread(this.url, rndFile,
									segment.start, segment.end, segment.index, createHttpClient());
						}
						catch (IOException e) {
							e.printStackTrace();
							throw e;
						}
					}

					this.segments[i] = segment;
				}

				// Blocks until all segments finish, one of them fails, or the task is cancelled.
				monitorSegments();
			}
			else {
				updateStatus(4);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			// Any exception, including a failed segment or an interrupted sleep, stops the segment
			// threads already created before status 4 is reported.
			if (this.segments != null) {
				for (int i = 0, len = this.segments.length; i < len; i++) {
					if (this.segments[i] != null && this.segments[i].thread != null) {
						this.segments[i].thread.stopDownload();
					}
				}
				updateStatus(4);
			}
			else {
				updateStatus(4);
			}
		}
	}

	public final void cancel() {
		this.cancelled = true;
	}

	private void monitorSegments() throws Exception {
		for (int i = 0, len = this.segments.length; i < len; i++) {
			if (this.segments[i] != null && this.segments[i].thread != null) {
				// Threads start here and not during setup, so none are running if setup throws
				// partway through.
				ThreadPools.executeCached(this.segments[i].thread);
			}
		}

		int complete = 0;
		// Each pass sums the bytes still missing from unfinished segments and records every
		// segment's position; a failed segment throws, so run's catch stops the rest.
		while (complete == 0 && !this.cancelled) {
			complete = 1;
			long remain = 0L;
			for (int i = 0; i < this.segments.length; i++) {
				if (this.segments[i].thread != null) {
					if (this.segments[i].thread.isFailed()) {
						throw new Exception("get excepetion");
					}
					if (!this.segments[i].thread.isComplete()) {
						remain += this.segments[i].thread.getRemaining();
						complete = 0;
					}

					this.progressMap.put(i, this.segments[i].thread.getPosition());
				}
			}

			// E.g. a fileSize of 4,000,000 with 1,000,000 missing gives 3,000,000 here and 75
			// percent below.
			this.remainingBytes = this.fileSize - remain;
			if (this.listener != null) {
				// progressPercent is refreshed only when a listener is set, so without one the
				// polling stays at 500 ms.
				this.progressPercent = (int) (this.remainingBytes * 100 / this.fileSize);
				this.listener.onProgress(this.taskId, this.progressPercent);
			}

			// Polling tightens from 500 ms to 250 ms once progress reaches 98 percent.
			if (this.progressPercent < 98) {
				sleep(500L);
			}
			else {
				sleep(250L);
			}
		}

		// When all bytes are accounted for the status is 5, otherwise 3; a cancelled task reports
		// either one through the quiet variant.
		boolean success = this.remainingBytes == this.fileSize && this.fileSize > 0;
		if (success) {
			if (this.cancelled) {
				updateStatusQuietly(5);
			}
			else {
				updateStatus(5);
			}
		}
		else {
			if (this.cancelled) {
				updateStatusQuietly(3);
			}
			else {
				updateStatus(3);
			}
		}

		// When task is cancelled stop thread.
		if (this.cancelled) {
			// Segment threads keep running after cancel until stopDownload sets their flag here.
			for (int i = 0; i < this.segments.length; i++) {
				if (this.segments[i].thread != null) {
					this.segments[i].thread.stopDownload();
				}
			}
		}
	}

	/**
	 * Sends a GET with the given headers on a fresh client and returns null on any exception,
	 * which run then treats as an unknown size.
	 */
	private HttpResponse requestHead(String url, HashMap<String, String> headers) {
		HttpGet request = new HttpGet(url);
		if (headers != null) {
			for (String key : headers.keySet()) {
				request.setHeader(key, headers.get(key));
			}
		}

		HttpResponse response = null;
		try {
			response = createHttpClient().execute(request);
		}
		catch (ConnectTimeoutException e) {
			e.printStackTrace();
		}
		catch (ClientProtocolException e) {
		}
		catch (IOException e) {
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * Builds a new client on each call, with the task's timeouts and buffer size, redirects off,
	 * the system User-Agent, and the proxy if one is set.
	 */
	private HttpClient createHttpClient() {
		BasicHttpParams basicParams = new BasicHttpParams();

		// On networks that are neither Wi-Fi nor 3G, the timeouts rise to 15 s for connect and 30
		// s for reads; the fields keep these values for any later client of this task.
		if (NetworkState.getNetworkType() != NetworkType.WIFI
				&& !NetworkUtil.is3GNetwork(CmdmApplication.getInstance()
						.getCurrentActivityContext())) {
			this.connectTimeout = 15 * 1000;
			this.socketTimeout = 30 * 1000;
		}

		HttpConnectionParams.setConnectionTimeout(basicParams, this.connectTimeout);
		HttpConnectionParams.setSoTimeout(basicParams, this.socketTimeout);
		HttpConnectionParams.setSocketBufferSize(basicParams, this.bufferSize);
		HttpClientParams.setRedirecting(basicParams, false);
		HttpProtocolParams.setUserAgent(basicParams, getUserAgent());

		DefaultHttpClient httpClient = new DefaultHttpClient(basicParams);

		if (this.proxy != null) {
			httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, this.proxy);
		}
		return httpClient;
	}

	/**
	 * Drops everything through the last '/' or '\', e.g. dir\a/ep1.zip gives ep1.zip; a name
	 * containing neither is returned whole.
	 */
	private static String fileNamePart(String name) {
		int sep = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
		return name.substring(sep + 1);
	}

	/**
	 * Returns the http.agent system property, which is null when unset; the empty default survives
	 * only if reading the property throws.
	 */
	private static String getUserAgent() {
		String userAgent = "";

		try {
			userAgent = System.getProperty("http.agent");
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return userAgent;
	}

}
