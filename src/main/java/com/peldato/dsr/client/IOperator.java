/*
 * Wraps a native object held through a long handle: the private constructor obtains the handle,
 * and each public native method, from connect and feedData to pause, resume and the result and
 * property getters, runs on the native side. Callers get an instance from createOperator, may
 * register an IOperatorListener, and end with release, which drops the listener and frees the
 * native object; finalize calls release again as a fallback. The listener is kept in a Java field
 * as well as passed to native code, so getOperatorListener needs no native call.
 */
package com.peldato.dsr.client;

public class IOperator {
	public static final int ICON_NOT_INITIALIZED = 0;
	public static final int ICON_PAUSED = 1;
	public static final int ICON_RESUMED = 2;
	public static final int ICON_REAL_RESUMED = 3;
	public static final int ICON_RESUMED_OFF = 4;
	public static final int ICON_RESUMED_ON = 5;
	public static final int ICON_NOT_CONNECTED = 6;
	public static final int ICON_NOT_RECORDED = 7;
	public static final int ICON_NOT_VALIDATED = 8;
	public static final int ICON_INITIALIZING = -1;

	/**
	 * Sample-format codes: LSB and MSB name little- and big-endian byte order, MULAW and ALAW the
	 * companded encodings.
	 */
	public static final int DATATYPE_LSB = 1;
	public static final int DATATYPE_MSB = 2;
	public static final int DATATYPE_MULAW = 3;
	public static final int DATATYPE_ALAW = 4;

	/**
	 * Codes 40 to 45 equal the same-named constants in IOperatorListener; 39 is defined only here.
	 */
	public static final int SERVER_CONNECT_CANCEL = 39;
	public static final int SERVER_CONNECT = 40;
	public static final int SERVER_NOT_FOUND = 41;
	public static final int SERVER_CONNECT_ERROR = 42;
	public static final int PROXY_SERVER_AUTHENTICATION_REQUIRED = 43;
	public static final int PROXY_SERVER_NOT_FOUND = 44;
	public static final int PROXY_SERVER_CONNECT_ERROR = 45;

	/**
	 * Because release checks handle_, running it here after an explicit release does nothing more.
	 */
	protected void finalize() throws Throwable {
		release();
		super.finalize();
	}

	static {
		// Loaded in the static initializer so the library is present before any instance can call
		// a native method.
		System.loadLibrary("AmiDsrc");
	}

	public static IOperator createOperator() {
		return new IOperator();
	}

	/**
	 * Zero marks a released operator; release relies on it to act only once.
	 */
	private long handle_;
	private IOperatorListener listener_;

	private IOperator() {
		handle_ = createOperator_();
	}

	public void release() {
		// handle_ is zeroed last, so a second call, including the one from finalize, skips every
		// step.
		if( handle_ != 0 ) {
			listener_ = null;
			setOperatorListener_(null);
			release_();
			handle_ = 0;
		}		
	}

	/**
	 * Returns the previously registered listener, or null if none; passing null clears it on both
	 * sides.
	 */
	public IOperatorListener setOperatorListener(IOperatorListener listener) {
		IOperatorListener o = listener_;
		listener_ = listener;
		setOperatorListener_(listener);
		return o;
	}

	public IOperatorListener getOperatorListener() {
		return listener_;
	}

	// /////////////////////////////////////////////////////////////////////////////////////
	// native functions.
	// /////////////////////////////////////////////////////////////////////////////////////
	private native long createOperator_();

	private native void release_();

	public native boolean isConnecting();

	public native boolean isConnected();

	public native boolean isActive();

	public native int connect(String server);

	public native void disconnect();
	public native void feedData(byte[] buffer, int offset, int length);
	public native int feedDataPause();
	public native void feedDataResume(int resumedDataLength,
			boolean breath);
	
	public native String getServerName();
	public native int getServerVersion();
	public native int getThreshold();
	public native int getVolume();
	public native int getSNR(int ch);

	public native String getSegmenterProperties();
	public native int setSegmenterProperties(String properties);
	public native int updateSegmenterProperties(byte[] buffer, int offset, int length);

	public native int getIconState();
	public native boolean isErrorOccurred();
	public native String getRecognitionResult(int colum);

	public native boolean setProperty(String key, String value);
	public native String getProperty(String keyname);

	public native String getServerEncoding();
	public native String getServerId();
	
	public native int executeCommand(String command, boolean isBinary);
	public native String getCommandResponseBody();

	public native void resume();
	public native int pause();

	private native void setOperatorListener_(IOperatorListener listener);

	public native int getResponseSpeed();
}
