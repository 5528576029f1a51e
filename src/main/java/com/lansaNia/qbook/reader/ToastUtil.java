/*
 * Shows a short toast with the given text, keeping the latest toast in a static field.
 */
package com.lansaNia.qbook.reader;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {
	public static void show2(Context context, String info) {

		toast = Toast.makeText(context, info, Toast.LENGTH_SHORT);
		toast.show();
	}

	private static Toast toast;
}
