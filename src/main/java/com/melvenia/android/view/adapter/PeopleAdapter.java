/*
 * Shows a contact list with photos, check state and letter headers, and maps side-bar letters to
 * list positions. Check state lives in the public checkedStates list, one Boolean per person
 * seeded false. The two listeners created on each bind flip entries and post what=1000 to the
 * handler. getPositionForSection binary-searches first pinyin letters and caches each answer per
 * letter in sectionIndexCache. Nothing in this class clears the cache, and the search needs the
 * list sorted by pinyin and fixed in size after construction.
 */
package com.melvenia.android.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.melvenia.android.model.bean.coloredComic.People;
import com.melvenia.app.view.SideBar;
import com.brinevik.tibet.R;

import java.util.ArrayList;
import java.util.List;

public final class PeopleAdapter extends ArrayAdapter<People> implements SectionIndexer {

    private Context context;
    /**
     * 勾选状态
     */
    public ArrayList<Boolean> checkedStates = new ArrayList<Boolean>();
   
    private List<People> people;
    
    /**
     * Cache of the first list position of each section, keyed by the
     * section's letter.
     */
    private SparseIntArray sectionIndexCache =
        new SparseIntArray(SideBar.ALPHABET_ARRAY.length);
    /**
     * Receives what=1000 from both row listeners after every toggle.
     */
    Handler handler;
    
    public PeopleAdapter(Context context, List<People> people, Handler handler) {
        super(context, R.layout.people_item, people);
        this.people = people;
        this.context = context;
        this.handler = handler;
        //默认全部未被勾选
        if (people!=null && people.size() > 0) {
            for (int i = 0; i < people.size(); i++) {
                this.checkedStates.add(false);
            }
        }
    }
  
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PeopleViewHolder holder;
        if (convertView == null) {
            holder = new PeopleViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.people_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.mobileView = (TextView) convertView.findViewById(R.id.mobilenum);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.photoView = (ImageView) convertView.findViewById(R.id.ivPhoto);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            convertView.setTag(holder);
            
        } else {
            holder = (PeopleViewHolder) convertView.getTag();
        }
        People people = this.people.get(position);
        holder.nameView.setText(people.getName());
        holder.mobileView.setText(people.getMobilenum());
        if (people != null ) {
            
            // With no photo the recycled view's image is cleared.
            if(people.getContactPhoto()!=null){
                Bitmap bim = people.getContactPhoto();
                holder.photoView.setImageBitmap(bim);
            } else {
                holder.photoView.setImageDrawable(null);
            }
        }

        // Position 0 compares against a space, so the first row always shows a header; e.g. Li,
        // Liu, Ma get headers at 0 and 2.
        char previousLetter;
        int previousPosition = position - 1;
        if (previousPosition >= 0) {
            previousLetter = this.people.get(previousPosition).getNamePinyin().charAt(0);
        } else {
            previousLetter = ' ';
        }

        char currentLetter = this.people.get(position).getNamePinyin().charAt(0);
        previousLetter = Character.toUpperCase(previousLetter);
        currentLetter = Character.toUpperCase(currentLetter);

        if (previousLetter != currentLetter) {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(String.valueOf(currentLetter));
        } else {
            holder.titleView.setVisibility(View.GONE);
        }
        
       
        
        // The check is drawn through the background drawable, not through setChecked.
        if (checkedStates.get(position)) {//是否选中
           
            holder.checkBox.setBackgroundResource(R.drawable.check_box_sel);
        } else {
        
            holder.checkBox.setBackgroundResource(R.drawable.check_box);
        }
        // Fresh listeners capture this bind's position, so a recycled row acts on its new entry.
        convertView.setOnClickListener(new PeopleItemClickListener(this, position,holder));
        holder.checkBox.setOnCheckedChangeListener(new PeopleCheckChangeListener(this, position));
        return convertView;
    }

    @Override
    public int getPositionForSection(int section) {
        // Sections at or below 0 map to position 0, and those past the alphabet are clamped to its
        // last entry.
        if (section <= 0) {
            return 0;
        }

        if (section >= SideBar.ALPHABET_ARRAY.length) {
            section = SideBar.ALPHABET_ARRAY.length - 1;
        }

        String letter = SideBar.ALPHABET_ARRAY[section];
        char first = letter.charAt(0);
        int count = this.people.size();
        // Integer.MIN_VALUE marks a letter not cached yet.
        int position = this.sectionIndexCache.get(first, Integer.MIN_VALUE);

        if (position == Integer.MIN_VALUE) {
            List<People> c = this.people;
            // upper bound: first entry of the nearest following letter that has entries
            int right = -1;
            // getIndex ignores case, but the walk uses case-sensitive equals on the first char. It
            // walks back to the first entry of the section letter, or of the next letter present,
            // and breaks with right at 0 if it reaches the start.
            findRight:
            for (int i = section; i < SideBar.ALPHABET_ARRAY.length; i++) {
                right = getIndex(c, SideBar.ALPHABET_ARRAY[i]);
                if (right != -1) {
                    while (SideBar.ALPHABET_ARRAY[i].equals(Character.toString(c.get(right).getNamePinyin().charAt(0)))) {
                        if (right <= 0) {
                            break findRight;
                        }
                        right--;
                    }
                    right++;
                    break;
                }
            }
            // lower bound: last entry of the nearest preceding letter that has entries
            int left = -1;
            // Walks forward to the last entry of the nearest earlier letter present, breaking with
            // left at size-1 if it reaches the end.
            findLeft:
            for (int i = section - 1; i >= 0; i--) {
                left = getIndex(c, SideBar.ALPHABET_ARRAY[i]);
                if (left != -1) {
                    while (SideBar.ALPHABET_ARRAY[i].equals(Character.toString(c.get(left).getNamePinyin().charAt(0)))) {
                        if (left >= c.size() - 1) {
                            break findLeft;
                        }
                        left++;
                    }
                    left--;
                    break;
                }
            }

            //binary search
            int min = left;
            int max = right;
            while (min < max) {
                position = (min + max) / 2;

                int curLetter = Character.toString(
                        this.people.get(position).getNamePinyin().charAt(0)).
                        compareToIgnoreCase(letter);

                if (curLetter < 0) {
                    min = position + 1;
                } else if (curLetter > 0) {
                    max = position - 1;
                } else if (curLetter == 0) {
                    // Backs up to just before the first match, which the +1 below turns into the
                    // first match; a match run reaching 0 returns 0 at once.
                    while (Character.toString(
                            this.people.get(position).getNamePinyin().charAt(0)).
                            compareToIgnoreCase(letter) == 0) {
                        if (position > 0) {
                            position--;
                        } else if (position == 0) {
                            sectionIndexCache.put(first, position);
                            return position;
                        }
                    }
                    break;
                }
            }
            if (position == Integer.MIN_VALUE) {
                // Reached when the loop never ran; e.g. left -1 gives 0, and left 4 with 5 people
                // gives 3, then 4.
                position = Math.min(left, count - 2);
            }
            position += 1;
            sectionIndexCache.put(first, position);
        }

        return position;
    }

    /**
     * Binary search on the first pinyin char, ignoring case; returns any matching index, not
     * necessarily the first, or -1 when none matches.
     */
    private static int getIndex(List<People> c, String str) {
        int min = 0;
        int max = c.size();

        while (min < max) {
            int mid = (min + max) / 2;

            char mchar = c.get(mid).getNamePinyin().charAt(0);
            int curLetter = Character.toString(mchar).compareToIgnoreCase(str);

            if (curLetter < 0) {
                min = mid + 1;
            } else if (curLetter > 0) {
                // max is exclusive; the callers scan outward from whatever index this returns.
                max = mid;
            } else if (curLetter == 0) {
                return mid;
            }
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Compares the whole pinyin string, case-sensitive, with each section entry, so only a
        // pinyin equal to an entry matches; anything else such as "Li" gives 0.
        String tempPingyinstr = this.people.get(position).getNamePinyin();
        int alphLength = SideBar.ALPHABET_ARRAY.length;
        for (int j = 0; j < alphLength; j++)
        {
            if (tempPingyinstr.compareTo(SideBar.ALPHABET_ARRAY[j]) == 0)
            {
                return j;
            }
        }

        return 0;
    }

    @Override
    public Object[] getSections() {
        // Hands out the shared SideBar array itself.
        return SideBar.ALPHABET_ARRAY;
    }
    
}
