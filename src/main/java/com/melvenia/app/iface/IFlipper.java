/*
 * Single callback taking a boxed Boolean to enable or disable flipping.
 */
package com.melvenia.app.iface;

public interface IFlipper {
	public void setFlipperEnable(Boolean isEnable);
}
