/*
 * Feeds an expandable list of bookmarks. Each group is one work (MyMarkOpusItem), and its children
 * are the bookmarks in that work's list. Group rows show the work name, the bookmark count and a
 * delisting icon. Child rows show a mark text chosen by channel and the creation time. When
 * editMode is true, they also show a checkbox mirroring each bookmark's isChecked. Views are
 * recycled, so every bind sets each field the row shows.
 */
package com.melvenia.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvenia.android.model.bean.space.MyMarkItem;
import com.melvenia.android.model.bean.space.MyMarkOpusItem;
import com.melvenia.api.ChannelCategory;
import com.brinevik.tibet.R;

import java.util.ArrayList;

public final class BookmarkExpandableAdapter extends BaseExpandableListAdapter {
    ImageView delistingIcon;
    /**
     * Public flag set by the owner. getChildView reads it on each bind, so rows only change when
     * they are rebuilt.
     */
    public boolean editMode = false;
    private Context context;
    private ArrayList<MyMarkOpusItem> groups;
    /**
     * These view fields are overwritten on every bind and only point at the row bound last; they
     * are not per-row state.
     */
    private TextView titleView;
    private TextView countView;
    private TextView markView;
    private TextView timeView;
    private CheckBox checkBox;

    public BookmarkExpandableAdapter(Context context, ArrayList<MyMarkOpusItem> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public final int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        // Unlike getGroupCount, this does not guard against a null groups list. A null child list
        // counts as zero children.
        ArrayList<MyMarkItem> children = (groups.get(groupPosition)).list;
        return children == null ? 0 : children.size();
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        ArrayList<MyMarkItem> children = (groups.get(groupPosition)).list;
        return children == null ? null : children.get(childPosition);
    }

    @Override
    public final long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflates a header only when there is no recycled view to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_bookmark_title, null);
        }
        titleView = (TextView) convertView.findViewById(R.id.title);
        countView = (TextView) convertView.findViewById(R.id.num);
        delistingIcon = (ImageView) convertView.findViewById(R.id.img_delisting);
        MyMarkOpusItem item = groups.get(groupPosition);
        titleView.setText(item.opusName);
        // A null child list counts as no children here, as in getChildrenCount.
        int num = item.list == null ? 0 : item.list.size();
        // Shows the bookmark count in a fixed phrase: 3 bookmarks give "共3条".
        countView.setText("共" + num + "条");
        // A true opusStatus hides the delisting icon; false shows it.
        if(item.opusStatus())
            delistingIcon.setVisibility(ImageView.GONE);
        else
            delistingIcon.setVisibility(ImageView.VISIBLE);

        return convertView;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_bookmark_listview_item, null);
        }
        markView = (TextView) convertView.findViewById(R.id.mark);
        timeView = (TextView) convertView.findViewById(R.id.time);
        checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
        // Skips filling the row when there are no groups or the group has no children, leaving the
        // recycled view as it was.
        if (groups != null && groups.size() > 0 && groups.get(groupPosition).list != null) {
            if (groups.get(groupPosition).list != null && groups.get(groupPosition).list.size() > 0) {
                MyMarkItem markItem = groups.get(groupPosition).list.get(childPosition);
                String mark = "";
                // A cartoon bookmark shows its page number: name "A" with markValue "12" gives
                // "A，第12页".
                if(ChannelCategory.CARTOON.getId() == markItem.channelId) {
                    mark = markItem.contentName + "，第" + markItem.markValue + "页";
                }else if(ChannelCategory.QBOOK.getId() == markItem.channelId){
                    // A QBOOK markValue is split on "&" and only its first part is shown as a
                    // percentage. For example, "42&x" gives "A，42%".
                    String[] temp = markItem.markValue.split("&");
                    mark = markItem.contentName + "，" + temp[0] + "%";
                }else {
                    // Any other channel shows the bookmark's markTime() after the name.
                    mark = markItem.contentName + "，" + markItem.markTime();
                }
                markView.setText(mark);
                timeView.setText(groups.get(groupPosition).list.get(childPosition).createTime);
                // The checkbox appears only in edit mode, checked from the bookmark's own flag so
                // recycled rows don't carry a stale state.
                if (editMode) {
                    checkBox.setVisibility(CheckBox.VISIBLE);
                    checkBox.setChecked(markItem.isChecked);
                } else {
                    checkBox.setVisibility(CheckBox.GONE);
                }
            }
        }
        return convertView;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
