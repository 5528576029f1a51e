package com.peldato.mobiletoolkit;

/**
 * Callbacks fired by PeldaToSensorUtil; each fires on every matching sensor event, with no
 * debounce beyond the shake counter.
 */
public interface PeldaToSensorListener {
	public void onEnterCallMode();
	public void onShaked();
}
