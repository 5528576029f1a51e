/*
 * An ArrayAdapter whose shown items start empty and are replaced on each filtering pass over the
 * full allPeople list. ContactFilter matches on name, pinyin or mobile number regardless of case,
 * skips header entries, and returns nothing for null or empty input. publishResults then rebuilds
 * the adapter's items from those matches. Each time a suggestion is converted to text, it is also
 * reported to contactChecked.
 */
package com.melvenia.app.auto;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.melvenia.android.model.bean.coloredComic.People;

import java.util.ArrayList;

/**
 * Suggests contacts whose name, pinyin or number contains the typed text; a picked contact is
 * reported to the IContactChecked and entered by its name.
 */
public class ContactPickerAdapter extends ArrayAdapter<People> {
	private ArrayList<People> allPeople;
	private RecipientsEditor.IContactChecked contactChecked;
	private Filter filter;

	public ContactPickerAdapter(Context context, int textViewResourceId,
			ArrayList<People> people, RecipientsEditor.IContactChecked contactChecked) {
		// The adapter gets a fresh empty list, so it shows nothing until a filter pass runs, while
		// allPeople keeps the full source.
		super(context, textViewResourceId, new ArrayList<People>());
		// A null list becomes an empty one, so filtering never iterates null.
		this.allPeople = people != null ? people : new ArrayList<People>();
		this.contactChecked = contactChecked;
	}

	@Override
	public Filter getFilter() {
		// The filter is created once, on first use, and reused, so every getFilter call returns
		// the same instance.
		if (filter == null) {
			filter = new ContactFilter();
		}
		return filter;
	}

	private class ContactFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			ArrayList<People> matches = new ArrayList<People>();
			if (constraint != null && constraint.length() > 0) {
				// Example: "  Li " becomes "li" and matches "Lily" by name. Input of only spaces
				// becomes "", and because every non-null string contains "", it then matches every
				// non-header contact.
				String key = constraint.toString().trim().toLowerCase();
				for (People p : allPeople) {
					// Header entries are never suggested, even when their text matches.
					if (p.isHeader()) {
						continue;
					}
					if (contains(p.getName(), key) || contains(p.getNamePinyin(), key)
							|| contains(p.getMobilenum(), key)) {
						matches.add(p);
					}
				}
			}
			FilterResults results = new FilterResults();
			results.values = matches;
			results.count = matches.size();
			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// The shown items are replaced wholesale with this pass's matches.
			clear();
			if (results.values != null) {
				for (People p : (ArrayList<People>) results.values) {
					add(p);
				}
			}
			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}

		@Override
		public CharSequence convertResultToString(Object resultValue) {
			People p = (People) resultValue;
			// The chosen contact's name and number go to contactChecked before the name is
			// returned; when contactChecked is null, this step is skipped.
			if (contactChecked != null) {
				contactChecked.ContactCheck(p.getName(), p.getMobilenum());
			}
			return p.getName();
		}

		private boolean contains(String text, String key) {
			// A null field never matches, and because the text is lowercased like the key, "LI"
			// and "li" compare equal.
			return text != null && text.toLowerCase().contains(key);
		}
	}
}
