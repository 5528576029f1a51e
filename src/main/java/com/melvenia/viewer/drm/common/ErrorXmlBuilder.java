package com.melvenia.viewer.drm.common;

/**
 * Builds the error reply the DRM gateway hands back to the viewer plugin when a call fails.
 */
public final class ErrorXmlBuilder {

	public static String buildErrorXml(String operation, String errorCode) {
		StringBuilder xml = new StringBuilder();
		xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		xml.append("<response>");
		xml.append("<operation>").append(escape(operation)).append("</operation>");
		xml.append("<result>NG</result>");
		xml.append("<errorCode>").append(escape(errorCode)).append("</errorCode>");
		xml.append("</response>");
		return xml.toString();
	}

	private static String escape(String value) {
		if (value == null) {
			return "";
		}
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
