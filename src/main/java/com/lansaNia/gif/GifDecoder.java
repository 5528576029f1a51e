/*
 * Decodes a whole GIF stream on its own thread into a list of full-canvas bitmaps, one per image
 * block. After the header, graphic control blocks set the delay, transparency and disposal for the
 * next image. Each image is then LZW-decoded, drawn onto the shared canvas according to the
 * previous frame's disposal, and copied into a new bitmap. The canvas and the last-frame fields
 * carry state from frame to frame, so blocks must be handled in stream order. Read getFrames only
 * after the listener fires.
 */
package com.lansaNia.gif;

import android.graphics.Bitmap;

import com.lansaNia.qbook.listener.FlagListener;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * GIF87a/89a 解码线程：读完整个流后把所有帧交给 getFrames()，并以 onFlagChanged(true) 通知监听者；
 * 解码失败时通知 onFlagChanged(false)。
 */
public class GifDecoder extends Thread {

	/**
	 * This is the largest LZW table, 4096 entries, the limit for 12-bit codes.
	 */
	private static final int MAX_STACK_SIZE = 4096;

	/** 逻辑屏幕宽度 */
	public int width;

	/** 逻辑屏幕高度 */
	public int height;

	private InputStream in;
	private FlagListener listener;
	private ArrayList<GifFrame> frames = new ArrayList<GifFrame>();

	private int[] globalTable;
	private int bgIndex;
	private int[] image;

	// 图形控制扩展
	private int dispose = 0;
	private int lastDispose = 0;
	private boolean transparency = false;
	private int transIndex;
	private int delay = 0;

	// 当前图像块
	private int ix, iy, iw, ih;
	private int lastX, lastY, lastW, lastH;
	private int lastBg;
	private int[] lastImage;
	private boolean interlace;

	private byte[] block = new byte[256];
	private int blockSize = 0;

	public GifDecoder(InputStream is, FlagListener listener) {
		// The stream is wrapped in a buffer because the decoder reads mostly one byte at a time.
		this.in = is instanceof BufferedInputStream ? is : new BufferedInputStream(is);
		this.listener = listener;
	}

	@Override
	public void run() {
		boolean ok = false;
		try {
			ok = readStream();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
			}
		}
		// An interrupted decoder reports nothing, so a caller that interrupted it gets no
		// callback.
		if (isInterrupted()) {
			return;
		}
		if (listener != null) {
			// Success needs both a read that finished without an exception and at least one frame;
			// a non-GIF or empty stream reports false.
			listener.onFlagChanged(ok && frames.size() > 0);
		}
	}

	public ArrayList<GifFrame> getFrames() {
		return frames;
	}

	/**
	 * 释放解码用的缓冲。已交出的帧位图由使用者持有，不在此回收。
	 */
	public void free() {
		listener = null;
		image = null;
		lastImage = null;
		globalTable = null;
		// A new list replaces the old one, so a list already returned by getFrames keeps its
		// frames.
		frames = new ArrayList<GifFrame>();
	}

	private boolean readStream() throws IOException {
		String id = "";
		for (int i = 0; i < 6; i++) {
			id += (char) read();
		}
		if (!id.startsWith("GIF")) {
			return false;
		}
		width = readShort();
		height = readShort();
		int packed = read();
		boolean globalFlag = (packed & 0x80) != 0;
		// The low three bits give the table size as 2 to the power n+1. For example, 7 gives 2 <<
		// 7 = 256 colours, and 0 gives 2.
		int globalSize = 2 << (packed & 7);
		bgIndex = read();
		read(); // 像素宽高比
		if (globalFlag) {
			globalTable = readColorTable(globalSize);
		}
		if (width <= 0 || height <= 0) {
			return false;
		}
		// There is one canvas for the whole run; every frame draws onto it, so it holds the
		// picture composed so far.
		image = new int[width * height];

		while (!isInterrupted()) {
			int code = read();
			if (code == 0x2C) {
				readImage();
			} else if (code == 0x21) {
				int label = read();
				if (label == 0xF9) {
					readGraphicControl();
				} else {
					skip();
				}
			} else if (code == 0x3B || code < 0) {
				// The trailer 0x3B or the end of the stream ends the loop; any other byte is
				// ignored and the next one is read.
				break;
			}
		}
		return true;
	}

	private void readGraphicControl() throws IOException {
		read(); // 块大小
		int packed = read();
		dispose = (packed & 0x1c) >> 2;
		if (dispose == 0) {
			dispose = 1;
		}
		transparency = (packed & 1) != 0;
		// The delay is in hundredths of a second and is stored in milliseconds. For example, 5
		// becomes 50 ms, and 0 becomes 100 ms.
		delay = readShort() * 10;
		if (delay <= 0) {
			delay = 100;
		}
		transIndex = read();
		read(); // 块结束
	}

	private void readImage() throws IOException {
		ix = readShort();
		iy = readShort();
		iw = readShort();
		ih = readShort();
		int packed = read();
		boolean localFlag = (packed & 0x80) != 0;
		interlace = (packed & 0x40) != 0;
		int localSize = 2 << (packed & 7);
		int[] act = localFlag ? readColorTable(localSize) : globalTable;
		if (act == null) {
			return;
		}
		int save = 0;
		// The transparent index is set to 0 in the table so that setPixels leaves those canvas
		// pixels alone. It is restored afterwards because act may be the shared global table.
		if (transparency) {
			save = act[transIndex];
			act[transIndex] = 0;
		}
		byte[] pixels = decodePixels(iw * ih);
		setPixels(act, pixels);
		frames.add(new GifFrame(Bitmap.createBitmap(image, width, height, Bitmap.Config.ARGB_4444), delay > 0 ? delay : 100));
		if (transparency) {
			act[transIndex] = save;
		}
		lastDispose = dispose;
		lastX = ix;
		lastY = iy;
		lastW = iw;
		lastH = ih;
		// This is the fill colour for a later disposal 2: transparent frames clear to 0, and other
		// frames clear to the global background colour when its index is in range.
		lastBg = transparency ? 0 : (globalTable != null && bgIndex < globalTable.length ? globalTable[bgIndex] : 0);
		dispose = 0;
		transparency = false;
		delay = 0;
	}

	/**
	 * 按上一帧的处置方式准备画布，再把本帧像素画上去。
	 */
	private void setPixels(int[] act, byte[] pixels) {
		// Disposal 2 clears the previous frame's rectangle to lastBg, clipped to the canvas.
		// Disposal 3 puts back the canvas that was saved before that frame was drawn.
		if (lastDispose == 2) {
			for (int y = lastY; y < lastY + lastH && y < height; y++) {
				for (int x = lastX; x < lastX + lastW && x < width; x++) {
					image[y * width + x] = lastBg;
				}
			}
		} else if (lastDispose == 3 && lastImage != null) {
			System.arraycopy(lastImage, 0, image, 0, image.length);
		}
		// 本帧处置方式为“恢复”时，保存画上本帧之前的画布
		lastImage = dispose == 3 ? image.clone() : null;
		int pass = 1;
		int inc = 8;
		int iline = 0;
		// Interlaced rows come in four passes: every 8th row from 0, every 8th from 4, every 4th
		// from 2, then every 2nd from 1. For example, ih 10 gives the rows 0, 8, 4, 2, 6, 1, 3, 5,
		// 7, 9.
		for (int i = 0; i < ih; i++) {
			int line = i;
			if (interlace) {
				if (iline >= ih) {
					pass++;
					switch (pass) {
					case 2:
						iline = 4;
						break;
					case 3:
						iline = 2;
						inc = 4;
						break;
					case 4:
						iline = 1;
						inc = 2;
						break;
					default:
						break;
					}
				}
				line = iline;
				iline += inc;
			}
			line += iy;
			if (line < height) {
				int k = line * width;
				int dx = k + ix;
				int dlim = Math.min(dx + iw, k + width);
				int sx = i * iw;
				while (dx < dlim) {
					int c = act[pixels[sx++] & 0xff];
					// Colour 0 leaves the canvas pixel as it is; this covers the transparent index
					// and table slots past the table's size.
					if (c != 0) {
						image[dx] = c;
					}
					dx++;
				}
			}
		}
	}

	/**
	 * LZW 解码一个图像块的像素索引。
	 */
	private byte[] decodePixels(int npix) throws IOException {
		byte[] pixels = new byte[npix];
		short[] prefix = new short[MAX_STACK_SIZE];
		byte[] suffix = new byte[MAX_STACK_SIZE];
		byte[] stack = new byte[MAX_STACK_SIZE + 1];

		int dataSize = read();
		// For example, dataSize 8 gives clear 256, end 257, a first free code of 258, and 9-bit
		// codes.
		int clear = 1 << dataSize;
		int end = clear + 1;
		int available = clear + 2;
		int oldCode = -1;
		int codeSize = dataSize + 1;
		int codeMask = (1 << codeSize) - 1;
		for (int code = 0; code < clear; code++) {
			prefix[code] = 0;
			suffix[code] = (byte) code;
		}

		int datum = 0, bits = 0, count = 0, first = 0, top = 0, pi = 0, bi = 0;
		for (int i = 0; i < npix;) {
			if (top == 0) {
				if (bits < codeSize) {
					if (count == 0) {
						count = readBlock();
						if (count <= 0) {
							break;
						}
						bi = 0;
					}
					datum += (block[bi] & 0xff) << bits;
					bits += 8;
					bi++;
					count--;
					continue;
				}
				int code = datum & codeMask;
				datum >>= codeSize;
				bits -= codeSize;
				// An end code, or a code beyond the next free one, stops decoding; the pixel
				// indexes not yet reached stay 0.
				if (code > available || code == end) {
					break;
				}
				if (code == clear) {
					codeSize = dataSize + 1;
					codeMask = (1 << codeSize) - 1;
					available = clear + 2;
					oldCode = -1;
					continue;
				}
				if (oldCode == -1) {
					stack[top++] = suffix[code];
					oldCode = code;
					first = code;
					continue;
				}
				int inCode = code;
				// A code equal to the next free one is not in the table yet; it stands for the
				// previous string plus that string's own first byte.
				if (code == available) {
					stack[top++] = (byte) first;
					code = oldCode;
				}
				while (code > clear) {
					stack[top++] = suffix[code];
					code = prefix[code];
				}
				first = suffix[code] & 0xff;
				if (available >= MAX_STACK_SIZE) {
					break;
				}
				stack[top++] = (byte) first;
				prefix[available] = (short) oldCode;
				suffix[available] = (byte) first;
				available++;
				// When the next free code reaches a power of two, codes widen by one bit. For
				// example, at 512 the 9-bit codes become 10-bit and the mask 511 becomes 1023.
				if ((available & codeMask) == 0 && available < MAX_STACK_SIZE) {
					codeSize++;
					codeMask += available;
				}
				oldCode = inCode;
			}
			top--;
			pixels[pi++] = stack[top];
			i++;
		}
		// 跳过图像块剩余的数据子块
		skip();
		return pixels;
	}

	private int[] readColorTable(int ncolors) throws IOException {
		byte[] c = new byte[3 * ncolors];
		int n = 0;
		while (n < c.length) {
			int r = in.read(c, n, c.length - n);
			if (r < 0) {
				return null;
			}
			n += r;
		}
		// The table always has 256 entries, so any byte index stays in range; the colours are
		// opaque ARGB.
		int[] tab = new int[256];
		for (int i = 0, j = 0; i < ncolors; i++) {
			int r = c[j++] & 0xff;
			int g = c[j++] & 0xff;
			int b = c[j++] & 0xff;
			tab[i] = 0xff000000 | (r << 16) | (g << 8) | b;
		}
		return tab;
	}

	private int readBlock() throws IOException {
		blockSize = read();
		int n = 0;
		if (blockSize > 0) {
			while (n < blockSize) {
				int r = in.read(block, n, blockSize - n);
				if (r < 0) {
					return -1;
				}
				n += r;
			}
		}
		return blockSize;
	}

	private void skip() throws IOException {
		int size;
		do {
			size = readBlock();
		} while (size > 0);
	}

	private int read() throws IOException {
		return in.read();
	}

	private int readShort() throws IOException {
		// Values are little-endian: the bytes 0x40 then 0x01 give 320.
		return read() | (read() << 8);
	}
}
