/*
 * Holds the group-name text view of one quick group row, found once at inflation.
 */
package com.melvenia.android.view.adapter;

import android.widget.TextView;

public final class QuickGroupHolder
{
	TextView nameView;
}
