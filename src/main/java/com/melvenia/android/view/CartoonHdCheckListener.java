/*
 * Keeps the settings view's cartoonHd flag in step with the HD/normal radio group and saves it
 * under the cartoon_hd key in the cartoon_hd preferences.
 */
package com.melvenia.android.view;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

final class CartoonHdCheckListener implements RadioGroup.OnCheckedChangeListener {

  final SettingView host;

  CartoonHdCheckListener(SettingView settingView) {
    host = settingView;
  }

  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId) {
    if (checkedId == host.hdButton.getId()) {
      host.cartoonHd = true;
    } else if (checkedId == host.normalButton.getId()) {
      host.cartoonHd = false;
    }
    // The flag is saved even when neither button id matched, so the previous value is written
    // again.
    SharedPreferences.Editor editor = host.context.getSharedPreferences("cartoon_hd", 0).edit();
    editor.putBoolean("cartoon_hd", host.cartoonHd);
    editor.commit();
  }
}
