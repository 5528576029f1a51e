/*
 * Lets the user type several recipients, with suggestions completing only the entry after the last
 * comma and appearing from the first typed character.
 */
package com.melvenia.app.auto;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MultiAutoCompleteTextView;

/**
 * Recipient box: comma-separated names or numbers, completed from the contact list.
 */
public class RecipientsEditor extends MultiAutoCompleteTextView {

	/**
	 * Told of each contact the user picks from the suggestions (name and number).
	 */
	public interface IContactChecked {
		boolean ContactCheck(String name, String peopleDetail);
	}

	public RecipientsEditor(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The comma tokenizer ends a picked suggestion with a comma and space, so the next entry
		// can be typed straight away.
		setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
		// Suggestions appear after one character instead of the default two.
		setThreshold(1);
	}
}
