/*
 * On a click, reads the phone and password from LoginView, trims them and stores them on the view.
 * It then sends both to the callback under the login button's id, unless either is empty.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.api.util.ToastUtils;
import com.brinevik.tibet.R;

/**
 * 点击登录
 */
final class LoginClickListener implements View.OnClickListener {
    final LoginView owner;

    LoginClickListener(LoginView loginView) {
        this.owner = loginView;
    }

    @Override
    public final void onClick(View view) {
        owner.phone = this.owner.phoneEdit.getText().toString().trim();
        owner.password = this.owner.passwordEdit.getText().toString().trim();
        // The callback receives the array in this order: phone first, then password.
        String[] postArgs = new String[]{owner.phone, this.owner.password};
        boolean retValue = true;
        String phone = postArgs[0];
        String password = postArgs[1];
        // Input made only of whitespace is empty after trimming, so it gets the same toast and no
        // request.
        if (phone == null || password == null || phone.equals("") || password.equals("")) {
            ToastUtils.showShort(this.owner.mContext, owner.mContext.getString(R.string.toast_emptyPhoneOrPasswodError));
            retValue = false;
        }
        if (retValue) {
            owner.iCallBack.viewAction(R.id.btn_login, postArgs);
        }

    }
}
