/*
 * Turns the comma-separated recipient field into a list of name and number pairs and opens a
 * PopDialog with it. Full-width and ASCII commas both split entries. Each trimmed entry is checked
 * against contactMap first, then accepted as a number if it is digits with an optional leading
 * plus. Failing both, it is matched by name against people, and otherwise it gets a placeholder.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.android.model.bean.coloredComic.PeopleSimple;
import com.melvenia.app.view.PopDialog;

import java.util.ArrayList;
import java.util.regex.Pattern;

final class PeopleSelectClickListener implements View.OnClickListener {
	final SendComicView owner;
	PeopleSelectClickListener(SendComicView sendcomicView) {
		owner = sendcomicView;
	}
	
	@Override
	public final void onClick(View v) {
		// An empty field still splits into one empty entry, which ends up as a placeholder row.
		final String[] names = owner.contactEditor.getText().toString()
				.replace("，", ",").trim().split(",");
		ArrayList<PeopleSimple> simplePeopleList = new ArrayList<PeopleSimple>();
		for (int i = 0; i < names.length; i++) {
			String temp = names[i].trim();
			if (owner.contactMap.containsKey(temp)) {
				PeopleSimple p = new PeopleSimple("", temp,
						owner.contactMap.get(temp));
				simplePeopleList.add(p);
			} else if (Pattern.compile("^(\\+)?[0-9]+").matcher(temp)
					.matches()) {
				// A raw number has no known name, so it gets the placeholder name.
				PeopleSimple p = new PeopleSimple("", "未知", temp);
				simplePeopleList.add(p);
			} else {
				boolean flag = false;
				if (owner.people != null && owner.people.size() > 0) {

					// The loop does not stop on a match, so a name that appears twice in people
					// adds two rows.
					for (int j = 0; j < owner.people.size(); j++) {
						if (temp.equals(owner.people.get(j).getName())) {

							PeopleSimple p = new PeopleSimple("", temp,
									owner.people.get(j).getMobilenum());
							simplePeopleList.add(p);
							flag = true;
						}
					}

				}
				if (!flag) {
					PeopleSimple p = new PeopleSimple("", temp, "未知");
					simplePeopleList.add(p);
				}
			}
		}

		owner.popDialog = new PopDialog(owner.mContext, simplePeopleList, owner.handler);
		owner.popDialog.showDialog();
	}
}
