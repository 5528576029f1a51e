package com.melvenia.android.view;

import android.view.View;

import com.melvenia.api.util.ToastUtils;

/**
 * Checks the three password fields of the change-password screen. When they pass, it shows the
 * progress overlay and hands the first and second values to the view's callback as action 1006.
 */
final class ChangePasswordSaveListener implements View.OnClickListener {
	final ChangePasswordView owner;
	ChangePasswordSaveListener(ChangePasswordView changePasswordView) {
		owner = changePasswordView;
	}
	
	@Override
	public final void onClick(View v) {
		// Each value is trimmed first, so a field holding only spaces counts as empty.
		String password1 = owner.password1Input.getText().toString().trim();
        String password2 = owner.password2Input.getText().toString().trim();
        String password3 = owner.password3Input.getText().toString().trim();
        // The checks run in order: any empty field, then a mismatch between the second and third
        // fields, then length. Only the first failing check shows its toast.
        if (!password1.equals("") && !password2.equals("") && !password3.equals(""))
        {
            if (password2.equals(password3))
            {
                // Length is counted after trimming, so "abc12 " (5 characters) is rejected while
                // "abc123" passes.
                if (password2.length() < 6)
                {
                    ToastUtils.showShort(owner.mContext, "密码的长度至少为6位，请重新输入");
                }
                else
                {
                    // The overlay stays up until ChangePasswordView.response hides it again.
                    owner.progressLayout.setVisibility(View.VISIBLE);
                    // Only the first and second fields are sent; the third serves only as the
                    // match check above.
                    String[] content = new String[2];
                    content[0] = password1;
                    content[1] = password2;
                    owner.iCallBack.viewAction(1006, content);
                }
            }
            else
            {
                ToastUtils.showShort(owner.mContext, "两次新密码填写不一致，请重新输入");
            }
        }
        else
        {
            ToastUtils.showShort(owner.mContext, "密码填写不完整，请输入完整");
        }
	}
}
