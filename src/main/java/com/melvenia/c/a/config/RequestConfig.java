/*
 * Holds a label, timeout and retry count, each written through its own setter; the defaults are an
 * empty label and zeros.
 */
package com.melvenia.c.a.config;

public final class RequestConfig {

	private String label = "";
	private int timeout = 0;
	private int retries = 0;
	
	public final void setLabel(final String label){
		this.label = label;
	}

	public final void setTimeout(final int timeout) {
		this.timeout = timeout;
	}

	public final void setRetries(final int retries) {
		this.retries = retries;
	}

}
