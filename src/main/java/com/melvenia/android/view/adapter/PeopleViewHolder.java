/*
 * Holds one contact row's views, looked up once at inflate and stored as the tag, plus the
 * PeopleAdapter that created it.
 */
package com.melvenia.android.view.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 联系人列表View holder
 */
final class PeopleViewHolder {

    public TextView titleView;
    public ImageView photoView;
    public CheckBox checkBox;
    public TextView nameView;
    public TextView mobileView;
    final PeopleAdapter adapter;
 
    PeopleViewHolder(PeopleAdapter adapter) {
       
       this.adapter=adapter;
    }
    

}
