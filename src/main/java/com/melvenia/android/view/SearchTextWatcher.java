/*
 * Shows the clear button only while the search box has text: each change hides clearImage when the
 * new text is empty and shows it otherwise. The before and after callbacks do nothing.
 */
package com.melvenia.android.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher 
{
    final SearchPageView searchPageView;

    SearchTextWatcher(SearchPageView searchPageView) 
    {
        this.searchPageView = searchPageView;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) 
    {
        // Only the exact empty string hides the button, so a single space keeps it visible.
        if(s.toString().equals(""))
        {
            searchPageView.clearImage.setVisibility(View.GONE);
        }
        else
        {
            searchPageView.clearImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) 
    {

    }

    @Override
    public final void afterTextChanged(Editable s) 
    {

    }
}
