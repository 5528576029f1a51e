/*
 * Runs the screen for editing the user's nickname, signature, gender and avatar. response handles
 * two actions. Action -10000 fills the form from the user info and shows a gallery holding a
 * single null placeholder. Action -10001 swaps in the loaded icon list, marks initialisation
 * finished, and re-selects the user's avatar by URL. The listeners forward back and save taps, and
 * they keep the adapter's selected position in step with the gallery. SaveClickListener reads the
 * widgets, icons and submitParams held here.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.melvenia.android.model.bean.login.UserIcon;
import com.melvenia.android.model.bean.login.UserIconInfo;
import com.melvenia.android.model.bean.login.UserInfo;
import com.melvenia.android.view.adapter.UserIconGalleryAdapter;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseView;
import com.brinevik.tibet.R;

import java.util.ArrayList;

/**
 * 个人设置包括昵称签名性别.
 */
public final class PersonalSettingsView extends BaseView {
	/** 类名标签 **/
	private String tag = "";
	

	CustomGalleryView iconGallery = null;
	private RadioButton unknownRadio;
	private Button backButton;
	private Button saveButton;
	RadioButton womanRadio;
	RadioButton manRadio;
	EditText signatureEdit;
	EditText nameEdit;
	UserIconGalleryAdapter iconAdapter = null;
	private ArrayList<Integer> drawableIds = null;
	UserInfo userInfo;
	private final int[] defaultIconIds = { R.drawable.avatar_150_00 };

	private final String[] defaultIconNames = { "avatar_150_00" };

	/**
	 * The gallery's data list. The -10000 branch creates it; the -10001 branch clears and refills
	 * the same object, then notifies the adapter built from it.
	 */
	ArrayList<UserIcon> icons;

	/**
	 * Has four slots, which SaveClickListener fills in order: avatar URL or user id, nickname,
	 * gender code, signature. The same array is reused on every save.
	 */
	String[] submitParams = new String[4];

	

	/**
	 * @param context
	 */
	public PersonalSettingsView(Context context) {
		super(context);
		tag = getClass().getSimpleName();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brinevik.framwork.BaseView#getLayoutId()
	 */
	@Override
	protected final int getLayoutId() {
		return R.layout.personal_settings;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brinevik.framwork.BaseView#findViews()
	 */
	@Override
	protected final void findViews() {
		// setListensers dereferences iconGallery, backButton and saveButton, so all three must be
		// found here.
		iconGallery = (CustomGalleryView) findViewById(R.id.galler_img);
		drawableIds = new ArrayList<Integer>();
		for (Integer id : defaultIconIds) {
			drawableIds.add(id);
		}

		nameEdit = (EditText) findViewById(R.id.edt_name);

		signatureEdit = (EditText) findViewById(R.id.edt_signature);

		manRadio = (RadioButton) findViewById(R.id.radio_man);

		womanRadio = (RadioButton) findViewById(R.id.radio_woman);

		unknownRadio = (RadioButton) findViewById(R.id.radio_unknow);

		 backButton = (Button) findViewById(R.id.backButton);

		 saveButton = (Button) findViewById(R.id.saveButton);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brinevik.framwork.BaseView#setListensers()
	 */
	@Override
	protected final void setListensers() {
		iconGallery.setOnItemSelectedListener(new IconSelectedListener(this));
		backButton.setOnClickListener(new BackButtonClickListener(this));
		saveButton.setOnClickListener(new SaveClickListener(this));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.brinevik.framwork.BaseView#response(int,
	 * com.brinevik.framwork.ActionResult)
	 */
	@Override
	public final void response(int action, ActionResult result) {
		switch(action){
		case -10000:
			if (result.code == 0) {
				// result.data must be an Intent. Its userInfo extra must deserialize to UserInfo,
				// or the cast throws ClassCastException.
				Intent intent = (Intent) result.data;
				userInfo = (UserInfo) intent
						.getSerializableExtra("userInfo");
				if (userInfo != null) {
					
					nameEdit.setText(userInfo.nick_name);
					// 获取用户性别
					String sex = userInfo.sex;
					// "1" means male, "2" female, anything else, including a missing value,
					// unknown.
					if ("1".equals(sex)) {
						manRadio.setChecked(true);
					} else if ("2".equals(sex)) {
						womanRadio.setChecked(true);
					}else {
						// Any sex value other than "1" or "2" checks the unknown radio. This
						// includes a null value.
						unknownRadio.setChecked(true);
					}
					//获取用户个性签名
					signatureEdit.setText(userInfo.signature);
					
					//获取当前用户的头像并且选中;
					selectIconByUrl(userInfo.user_thum_url);
				}
				
				//首先将UserIcon设置为空图片；
				icons = new ArrayList<UserIcon>();
				// On the first -10000 response, selectIconByUrl above runs while icons is still
				// null, so it returns without selecting. This placeholder plus setSelection(0)
				// then give the gallery one item at position 0.
				icons.add(null);
				iconAdapter = new UserIconGalleryAdapter(mContext, icons);
				iconGallery.setAdapter(iconAdapter);
				iconGallery.setSelection(0);
				iconAdapter.notifyDataSetChanged();
			}
			break;
		// Action -10001 replaces the placeholder with the loaded icons, and marks loading
		// finished.
		case -10001:
			if (result.code == 0) {
				if(result.data != null) {
					// A null result.data leaves the placeholder in place, leaves initialisation
					// unfinished, and skips the avatar selection.
					UserIconInfo entry = (UserIconInfo) result.data;
					// Requires the -10000 branch to have run first, because icons is created
					// there.
					icons.clear();
					icons.addAll(entry.list);
					iconAdapter.notifyDataSetChanged();
					// Marking init end before selecting makes selectIconByUrl search by URL
					// instead of falling back to position 0.
					this.setIsInitEnd(true);
					//选中指定头像
					if (userInfo != null) {
						selectIconByUrl(userInfo.user_thum_url);
					}
				}
				
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 功能描述：根据快链来选中头像；头像未加载完成或快链为空时选中第一个图片.<br>
	 *<br>
	 * @param iconUrl
	 */
	private void selectIconByUrl(String iconUrl) {
		// Returns without changing the selection when icons is null or empty. Before init end only
		// the placeholder exists, so position 0 is chosen.
		if (!isInitEnd()) {
			if (icons == null || icons.size() <= 0)
				return;
			iconGallery.setSelection(0);
		} else {
			if (icons == null || icons.size() <= 0)
				return;
			// Selects the first icon whose iconUrl equals the given URL. For example, a URL equal
			// to icons.get(2).iconUrl selects 2. A null URL selects 0, and no match leaves the
			// selection unchanged.
			for (int i = 0; i < icons.size(); i++) {
				if (iconUrl == null) {
					iconGallery.setSelection(0);
					break;
				} else if (iconUrl != null && iconUrl.equals(icons.get(i).iconUrl)) {
					iconGallery.setSelection(i);
					break;
				}
			}
		}

	}

}
