/*
 * Plays a GIF: setGifStream starts a GifDecoder with this view as its listener, and
 * onFlagChanged(true) then takes the frames, posts a FrameTicker, frees the decoder and calls
 * advanceFrame. ANIMATION mode then starts a fresh AnimationThread for several frames or sends
 * frameHandler one message for a single frame; COVER mode steps currentFrame by one per call.
 * onDraw stretches currentFrame to the display size, and hiding the window interrupts decoding and
 * animation until resume is called.
 */
package com.lansaNia.qbook.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.lansaNia.gif.GifDecoder;
import com.lansaNia.gif.GifFrame;
import com.lansaNia.qbook.listener.FlagListener;

import java.io.InputStream;
import java.util.ArrayList;

public class GifView extends View implements FlagListener {
	/**
	 * Non-null only from setGifStream until decoding ends or the window is hidden; onMeasure and
	 * setPlayMode branch on it.
	 */
	private GifDecoder decoder = null;
	Bitmap currentFrame = null;
	boolean visible = true;
	boolean paused = false;

	private int frameWidth = -1;
	private int frameHeight = -1;
	private Rect frameRect = null;

	private AnimationThread animationThread = null;

	private PlayMode playMode = PlayMode.ANIMATION;

	Handler frameHandler = new FrameHandler(this);
	ArrayList<GifFrame> frames = new ArrayList<GifFrame>();
	/**
	 * Next frame for COVER mode, wrapped to 0 at frameCount; onDraw also reads it when
	 * currentFrame is unset.
	 */
	int frameIndex = 0;
	int frameCount = 0;

	public GifView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public GifView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public final void setGifStream(InputStream ins) {
		// Any earlier decoder is freed and dropped before the new stream starts.
		if (decoder != null) {
			decoder.free();
			decoder = null;
		}

		decoder = new GifDecoder(ins, this);
		decoder.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(frames != null&&frameCount >0){
			if (currentFrame == null) {
				currentFrame = frames.get(frameIndex).image;
			}
			if (currentFrame != null) {
				int sc = canvas.getSaveCount();
				canvas.save();
				Matrix matrix = new Matrix();
				WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);  
				int width = (int) wm.getDefaultDisplay().getWidth(); 
				int height = (int) wm.getDefaultDisplay().getHeight(); 
				
				// Scales use the display size, not the view size, and are set per axis: a 500x500
				// frame on a 1080x1920 display gets 2.16 and 3.84, so the aspect ratio is not
				// kept.
				float scaleWidth = ((float) width / (currentFrame.getWidth()));  
				float scaleHeight = ((float) height / (currentFrame.getHeight()));
				matrix.reset();
				float startWidth =  0;
				float startHeight = 0;
				matrix.postScale(scaleWidth, scaleHeight);
				System.out.println("getWidth()=="+getWidth()+"---gHelper.getWidth()=="+currentFrame.getWidth()+"---scaleX=="+scaleWidth+"---width="+width+"--startWidth=="+startWidth);
				System.out.println("getHeight()=="+getHeight()+"---gHelper.getHeigh()=="+currentFrame.getHeight()+"---scaleY=="+scaleHeight+"---height="+height+"--startHeight=="+startHeight);
				canvas.setMatrix(matrix);
				canvas.drawBitmap(currentFrame, startWidth, startHeight, null);
				
				canvas.restoreToCount(sc);
			}
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int pleft = getPaddingLeft();
		int pright = getPaddingRight();
		int ptop = getPaddingTop();
		int pbottom = getPaddingBottom();

		int widthSize;
		int heightSize;

		int w;
		int h;

		// Without a decoder, measures as the stored frame size (or 1x1 if none) plus padding.
		if (decoder == null) {
			w = frameWidth > 0 ? frameWidth : 1;
			h = frameHeight > 0 ? frameHeight : 1;
		} else {
			// The decoder's size applies only during decoding, since onFlagChanged drops the
			// decoder afterwards; with no frame size set and 8px padding on each side, w becomes 1
			// + 16 = 17.
			w = decoder.width;
			h = decoder.height;
		}

		w += pleft + pright;
		h += ptop + pbottom;

		w = Math.max(w, getSuggestedMinimumWidth());
		h = Math.max(h, getSuggestedMinimumHeight());

		widthSize = resolveSize(w, widthMeasureSpec);
		heightSize = resolveSize(h, heightMeasureSpec);

		setMeasuredDimension(widthSize, heightSize);
	}

	public final void setPlayMode(PlayMode mode) {
		// Ignored while a decoder is held, so the mode cannot change during decoding.
		if (decoder == null) {
			playMode = mode;
		}
	}

	public final void setFrameSize(int w, int h) {
		if (w > 0 && h > 0) {
			frameWidth = w;
			frameHeight = h;

			frameRect = new Rect();
			frameRect.left = 0;
			frameRect.top = 0;
			frameRect.right = w;
			frameRect.bottom = h;

			// onMeasure reads these sizes once no decoder is held, hence the new layout pass.
			requestLayout();

			invalidate();
		}
	}

	@Override
	public final void onFlagChanged(boolean flag) {
		// A decoder dropped by dispatchWindowVisibilityChanged leaves decoder null, so a late
		// callback from it is ignored.
		if(flag&&decoder!=null){
			frames = decoder.getFrames();
			frameIndex = 0;
			frameCount = frames.size();
			frameHandler.post(new FrameTicker(this));
			decoder.free();
			decoder = null;
			System.gc();
			advanceFrame();
		}
	}

	@Override
	public void dispatchWindowVisibilityChanged(int visibility) {
		// Only hiding is handled; becoming visible again does not restart playback, resume does.
		if (visibility == View.GONE || visibility == View.INVISIBLE) {
			this.visible = false;
			this.paused = true;

			if (decoder != null) {
				try {
					decoder.interrupt();
					decoder = null;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (animationThread != null) {
				try {
					animationThread.interrupt();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void advanceFrame() {
		switch (playMode) {
		case ANIMATION: {
			if (frameCount > 1) {
				if (animationThread == null) {
					animationThread = new AnimationThread(this);
				} else {
					animationThread.interrupt();
					animationThread = new AnimationThread(this);
				}
				// 线程start()后，不能再次调用start()，否则线程直接崩溃退出，所以先interrupt原来的线程，再重新new一个线程，防Crash
				animationThread.start();
			} else if (frameCount == 1) {
				// One frame needs no thread; a single handler message is enough.
				if (frameHandler != null) {
					Message msg = frameHandler.obtainMessage();
					frameHandler.sendMessage(msg);
				}
			}
			break;
		}
		case COVER: {
			// Example: with 3 frames and frameIndex 2, frame 2 becomes current and the index wraps
			// from 3 to 0.
			GifFrame frame = frames.get(frameIndex++);
			if (frameIndex >= frameCount) {
				frameIndex = 0;
			}

			currentFrame = frame.image;

			if (frameHandler != null) {
				Message msg = frameHandler.obtainMessage();
				frameHandler.sendMessage(msg);
			}
			break;
		}
		}
	}

	/**
	 * Clears the hidden-state flags and advances once: a new AnimationThread in ANIMATION mode,
	 * one frame step in COVER mode.
	 */
	public final void resume() {
		this.visible = true;
		this.paused = false;

		advanceFrame();
	}
}
