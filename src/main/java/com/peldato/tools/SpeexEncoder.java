/*
 * Wraps an encoder implemented in a native library, which the static block loads the first time
 * the class is used. create builds the native handle, and the remaining work goes through native
 * methods. getEncodedData asks the native side to fill a reusable Java buffer. release frees the
 * native state once and zeroes the handle, so later calls, including the one from finalize, do
 * nothing.
 */
package com.peldato.tools;

public class SpeexEncoder
{
  private byte[] encodedData_;
  private long handle_;
  private boolean headerless_;

  private SpeexEncoder(boolean headerless)
  {
    // The buffer starts at 1100 bytes and is replaced only when a larger result is reported.
    this.encodedData_ = new byte[1100];
    this.handle_ = create_(headerless);
    this.headerless_ = headerless;
  }

  public static SpeexEncoder create(boolean headerless)
  {
    return new SpeexEncoder(headerless);
  }

  @Override
  protected void finalize() throws Throwable
  {
    release();
    super.finalize();
  }

  private native long create_(boolean headerless);

  private native void release_();

  public native boolean close();

  public native int encode(byte[] data, int offset, int length);

  public native int getEncodedDataByteCount();

  private native boolean getEncodedData_(byte[] buffer);

  public byte[] getEncodedData()
  {
    int byteCount = getEncodedDataByteCount();
    // the buffer is reused between calls and only grows
    if (byteCount > this.encodedData_.length)
      this.encodedData_ = new byte[byteCount];
    // Returns the shared buffer itself, which can be longer than the data: callers must read only
    // getEncodedDataByteCount bytes and copy them before the next call. Returns null when the
    // native fill reports failure.
    return getEncodedData_(this.encodedData_) ? this.encodedData_ : null;
  }

  public native boolean open(int samplingRate, int quality, int complexity, int vbrQuality, int framesPerPacket);

  public void release()
  {
    // The zero check makes repeated release calls harmless.
    if (this.handle_ != 0L)
    {
      release_();
      this.handle_ = 0L;
    }
  }

  static
  {
    System.loadLibrary("AmiDsrc");
  }
}
