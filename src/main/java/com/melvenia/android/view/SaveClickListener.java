/*
 * Collects the personal settings form into owner.submitParams and sends it with the saveButton
 * action. An empty nickname, or one longer than 20 characters, shows a toast and stops before
 * anything is sent.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.android.model.service.LoginModel;
import com.melvenia.api.util.ToastUtils;
import com.brinevik.tibet.R;

final class SaveClickListener implements View.OnClickListener {

	/** 外部类 **/
	final PersonalSettingsView owner;

	SaveClickListener(PersonalSettingsView PersonalSettingsView) {
		this.owner = PersonalSettingsView;
	}

	public final void onClick(View v) {
		// 获取当前头像信息
		int position = owner.iconGallery.getSelectedItemPosition();
		// Before the icons finish loading, slot 0 gets the user id from LoginModel. After loading,
		// it gets the selected icon's URL. An out-of-range position, such as -1 for no selection,
		// leaves the previous value in place.
		if (!owner.isInitEnd()) {
			LoginModel login = new LoginModel();
			String userId = login.getUserId();
			owner.submitParams[0] = userId;
		} else {
			if (owner.icons != null && owner.icons.size() > position && position >= 0) {
				owner.submitParams[0] = owner.icons.get(position).iconUrl;
			}
		}
		//获取用户昵称
		String userName = owner.nameEdit.getEditableText().toString().trim();
		// The nickname is trimmed first, so a name of only spaces counts as empty. The length
		// limit is 20 characters, so a 21-character name is rejected.
		if (userName.equals("")) {
			ToastUtils.showShort(owner.mContext, owner.mContext.getString(
					R.string.toast_myspace_userinfo_not_username));
			return;
		} else if (userName.length() > 20) {
			ToastUtils.showShort(owner.mContext, owner.mContext.getString(
					R.string.toast_myspace_userinfo_username_too_long));
			return;
		} 
		owner.submitParams[1] = userName;
		

		// 获取用户性别编号
		if (owner.manRadio.isChecked()) {
			// Sends "1" for man and "2" for woman, the same codes the load side reads. Unknown is
			// sent as "0".
			owner.submitParams[2] = "1";
		} else if (owner.womanRadio.isChecked()) {
			owner.submitParams[2] = "2";
		} else {
			owner.submitParams[2] = "0";
		}

		// 获取用户个性签名
		owner.submitParams[3] = owner.signatureEdit.getEditableText().toString();
		owner.iCallBack.viewAction(R.id.saveButton, owner.submitParams);
	}

}
