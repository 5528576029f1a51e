/*
 * Checks the phone number typed into LoginView. Only if it passes does it ask the view's callback
 * for a password request, with the phone as the only argument; a failed check shows a toast
 * instead.
 */
package com.melvenia.android.view;

import android.view.View;
import android.widget.Toast;

import com.brinevik.tibet.R;

import java.util.regex.Pattern;

final class GetPasswordClickListener implements View.OnClickListener {
    final LoginView owner;

    GetPasswordClickListener(LoginView loginView) {
        this.owner = loginView;
    }

    @Override
    public final void onClick(View view) {
        // The trimmed text is also stored on the owner, so LoginView.phone holds the last attempt
        // even when the check fails.
        owner.phone = this.owner.phoneEdit.getText().toString().trim();
        int mobileNumLength = 11;
        Boolean checkResult = false;
        if (owner.phone.equals("")) {
            Toast.makeText(this.owner.mContext, R.string.toast_emptyPhoneError, Toast.LENGTH_SHORT).show();
        } else {
            // With mobileNumLength 11 the pattern becomes ^(1[1-9][0-9])\d{8}$: eleven digits, the
            // first a 1 and the second 1 to 9. For example, 13812345678 passes, while 10812345678
            // and 1381234567 fail.
            checkResult = Pattern.compile("^(1[1-9][0-9])\\d{" + (mobileNumLength - 3) + "}$").matcher (owner.phone).matches();
            if (!checkResult) {
                Toast.makeText(this.owner.mContext, R.string.toast_phoneError, Toast.LENGTH_SHORT).show();
            } else {
                checkResult = true;
            }
        }
        if (checkResult) {
            String[] postArgs = new String[]{owner.phone};
            owner.iCallBack.viewAction(R.id.getpwd_textview, postArgs);
        }
    }
}
