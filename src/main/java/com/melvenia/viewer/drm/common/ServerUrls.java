package com.melvenia.viewer.drm.common;

/**
 * Addresses of the DRM viewer's server; set at login from the server's system settings.
 */
public final class ServerUrls {

	/** Base URL of the DRM server (system_setting.drm_url). */
	public static String viewerUrl = "";
}
