/*
 * Builds a fixed-shape XML error reply with result NG and the given operation and error code.
 */
package com.melvenia.viewer.drm.common;

/**
 * Error reply of the DRM gateway: the failed operation and its error code as XML.
 */
public final class ErrorXmlBuilder {

	private ErrorXmlBuilder() {
	}

	public static String buildErrorXml(String operation, String errorCode) {
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<response>");
		// Values are appended as given, without escaping; a null value is written as the text
		// null.
		sb.append("<operation>").append(operation).append("</operation>");
		sb.append("<result>NG</result>");
		sb.append("<errorCode>").append(errorCode).append("</errorCode>");
		sb.append("</response>");
		return sb.toString();
	}
}
