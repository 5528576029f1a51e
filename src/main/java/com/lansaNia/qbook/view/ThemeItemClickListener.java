/*
 * Applies the theme tapped in the popup's grid. It commits the theme's id under "qbook_theme_key",
 * the preference the popup constructor reads, and marks the matching entries applied. It then asks
 * the settings callback to reload and refreshes the grid adapter.
 */
package com.lansaNia.qbook.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.lansaNia.qbook.bean.ThemeSettings;

final class ThemeItemClickListener implements AdapterView.OnItemClickListener {
	final ReadSettingsPopup	owner;

	ThemeItemClickListener(ReadSettingsPopup readSettingsPopup) {
		owner = readSettingsPopup;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes themes directly, since the grid's adapter is built from this same list.
		if (null != owner.themes && owner.themes.size() >= position && null != owner.themes.get(position)) {
			ThemeSettings theme = owner.themes.get(position);
			/**保存主题*/
			Context context = owner.context;
			int themeId = theme.theme.getThemeId();
			SharedPreferences prefsPrivate = context.getSharedPreferences("qbook_theme_key",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
			prefsPrivateEditor.putInt("qbook_theme_key", themeId);
			prefsPrivateEditor.commit();

			/**修改列表中的主题状态*/
			for (ThemeSettings t : owner.themes) {
				int selectedId = theme.theme.getThemeId();
				if (null != t) {
					// Every non-null entry is reset, so earlier selections are cleared and only
					// entries sharing the tapped id stay applied.
					t.applied = selectedId == t.theme.getThemeId();
				}
			}
			
			/**应用主题*/
			owner.settingsCallback.notifyReload();

			/**刷新*/
			if (null != owner.themeAdapter) {
				owner.themeAdapter.notifyDataSetChanged();
			}
		}
	}
}
