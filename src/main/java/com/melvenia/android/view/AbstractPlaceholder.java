/*
 * Declares an empty abstract class with no members or behavior.
 */
package com.melvenia.android.view;

public abstract class AbstractPlaceholder {
}
