/*
 * Keeps the verification code field at four characters. Reaching exactly four hides the soft
 * keyboard, and longer text is cut back to its first four characters with the cursor placed at the
 * end.
 */
package com.melvenia.android.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

/**
 * <p>
 * Description:监听动态验证码输入状态<br>
 * </p>
 */
final class VerifyCodeWatcher implements TextWatcher
{
    final LoginVerifyView owner;

    VerifyCodeWatcher(LoginVerifyView loginVerifyView)
    {
        owner = loginVerifyView;
    }

    public final void afterTextChanged(Editable paramEditable)
    {
        if (paramEditable.length() == 4)
        {
            // 输入法隐藏
            InputMethodManager localInputMethodManager = (InputMethodManager) owner.mContext.getSystemService("input_method");
            if ((localInputMethodManager.isActive()) && (owner.codeInput != null))
            {
        	localInputMethodManager.hideSoftInputFromWindow(owner.codeInput.getWindowToken(), 0);
            }
        }
        // Pasting "123456" sets the text to "1234". That setText call runs this watcher again with
        // length 4, which hides the keyboard.
        if (paramEditable.length() > 4)
        {
            String str = paramEditable.toString();
            owner.codeInput.setText(str.substring(0, 4));
            // Without this, setText would leave the cursor at the start of the field.
            owner.codeInput.setSelection(4);
        }
    }

    public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
        paramCharSequence.length();
    }
    public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
    }
}
