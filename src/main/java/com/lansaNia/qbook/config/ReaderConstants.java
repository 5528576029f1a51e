/*
 * Holds layoutMode as a mutable static that starts at 2 and is shared process-wide.
 */
package com.lansaNia.qbook.config;

public final class ReaderConstants {
	public static int layoutMode = 2;
}
