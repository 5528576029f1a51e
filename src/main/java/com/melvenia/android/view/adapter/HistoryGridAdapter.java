/*
 * Lays the history list out as rows of three cells. getCount turns the flat entry list into rows,
 * and getView binds a row's three slots through bindItem. Each slot gets click and long-click
 * listeners that recompute the entry index as row × 3 + column. Those listeners read arrays and
 * hostContext from this adapter and write the chosen entry into static fields of HistoryOpusView.
 * getItem and getOpus take a flat entry index, while getItemId returns the row position.
 */
package com.melvenia.android.view.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvenia.api.ChannelCategory;
import com.melvenia.android.model.bean.table.HistoryOpusInfoTableDto;
import com.melvenia.app.view.CustomerImageView;
import com.melvenia.app.view.adapter.BaseListViewAdapter;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.util.AppUtil;
import com.brinevik.tibet.R;

import java.util.ArrayList;

/**
 * list_view cell adapter for history list, three items per row<br/>
 * 
 */
public final class HistoryGridAdapter extends BaseListViewAdapter
{

	/**
	 * Context on which the cell click listeners show their progress dialog.
	 */
	Context hostContext = null;

	ActionCallBack sizeHelper = null;

	private int largeWidth = 0;

	private int largeHeight = 0;

	private int smallHeight = 0;

	private int smallWidth = 0;

	private DisplayMetrics metrics = null;

	String[] labels = null;

	private View.OnCreateContextMenuListener contextMenuListener = null;

	Handler handler = new ViewActionHandler(this);

	/**
	 * Indexes the flat entry list directly, so the argument is an entry index rather than a row
	 * position.
	 */
	@Override
	public Object getItem(int position)
	{
		return (HistoryOpusInfoTableDto) arrays.get(position);
	}

	public HistoryGridAdapter(Context context,
			ArrayList<HistoryOpusInfoTableDto> arrays,
			ActionCallBack sizeHelper,
			View.OnCreateContextMenuListener contextMenuListener)
	{
		super(context, arrays);
		this.hostContext = context;
		this.sizeHelper = sizeHelper;
		this.contextMenuListener = contextMenuListener;

		// Sizes come from the screen width: at 1080 px, largeWidth = 1080 / 3.5 = 308 after
		// truncation, smallWidth = 270, largeHeight = 308 * 120 / 90 = 410 and smallHeight = 270 *
		// 108 / 90 = 324.
		metrics = AppUtil.getDisplayMetrics();
		largeWidth = (int) (metrics.widthPixels / 3.5);
		smallWidth = metrics.widthPixels / 4;
		largeHeight = largeWidth * 120 / 90;
		smallHeight = smallWidth * 108 / 90;
		
		defaultImageDrawable = context.getResources().getDrawable(
				R.drawable.favorite_simple);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		GridRowViewHolder holder;
		if (convertView == null)
		{
			holder = new GridRowViewHolder(this);
			convertView = View.inflate(context,
					R.layout.local_grid_list_withempty_item, null);
			holder.footerText = (TextView) convertView
					.findViewById(R.id.tvEmpty);

			holder.footerLayout = (LinearLayout) convertView
					.findViewById(R.id.llItem);

			holder.rootLayout1 = (RelativeLayout) convertView
					.findViewById(R.id.rlHistoryBookOne);
			holder.infoLayout1 = (RelativeLayout) convertView
					.findViewById(R.id.rlHistoryRecordOne);

			holder.cover1 = (CustomerImageView) convertView
					.findViewById(R.id.ivHistoryImage);
			holder.badge1 = (ImageView) convertView
					.findViewById(R.id.ivUpdateStatus);

			holder.title1 = (TextView) convertView
					.findViewById(R.id.tvHistoryName);

			holder.subtitle1 = (TextView) convertView
					.findViewById(R.id.tvTip);

			holder.rootLayout2 = (RelativeLayout) convertView
					.findViewById(R.id.rlHistoryBookTwo);
			holder.infoLayout2 = (RelativeLayout) convertView
					.findViewById(R.id.rlHistoryRecordTwo);

			holder.cover2 = (CustomerImageView) convertView
					.findViewById(R.id.ivHistoryImageTwo);
			holder.badge2 = (ImageView) convertView
					.findViewById(R.id.ivUpdateStatusTwo);

			holder.title2 = (TextView) convertView
					.findViewById(R.id.tvHistoryNameTwo);

			holder.subtitle2 = (TextView) convertView
					.findViewById(R.id.tvTipTwo);

			holder.rootLayout3 = (RelativeLayout) convertView
					.findViewById(R.id.rlHistoryBookThree);
			holder.infoLayout3 = (RelativeLayout) convertView
					.findViewById(R.id.rlHistoryRecordThree);

			holder.cover3 = (CustomerImageView) convertView
					.findViewById(R.id.ivHistoryImageThree);
			holder.badge3 = (ImageView) convertView
					.findViewById(R.id.ivUpdateStatusThree);
			
			holder.title3 = (TextView) convertView
					.findViewById(R.id.tvHistoryNameThree);
			holder.subtitle3 = (TextView) convertView
					.findViewById(R.id.tvTipThree);

			// Each slot's outer layout takes the small size and its cover the large size; this is
			// set once per inflated row view and kept when the view is recycled.
			holder.rootLayout1.setLayoutParams(new LinearLayout.LayoutParams(
					smallWidth, smallHeight));

			holder.cover1.setLayoutParams(new RelativeLayout.LayoutParams(
					largeWidth, largeHeight));

			holder.rootLayout2.setLayoutParams(new LinearLayout.LayoutParams(
					smallWidth, smallHeight));

			holder.cover2.setLayoutParams(new RelativeLayout.LayoutParams(
					largeWidth, largeHeight));

			holder.rootLayout3.setLayoutParams(new LinearLayout.LayoutParams(
					smallWidth, smallHeight));

			holder.cover3.setLayoutParams(new RelativeLayout.LayoutParams(
					largeWidth, largeHeight));

			convertView.setTag(holder);
		}
		else
		{
			holder = (GridRowViewHolder) convertView.getTag();
		}

		// Index of the row's first entry; the three slots bind entries viewPosition, viewPosition
		// + 1 and viewPosition + 2.
		int viewPosition = position * 3;

		if (arrays != null && arrays.size() > 0)
		{
			holder.footerText.setVisibility(View.GONE);
			// 第一格
			bindItem(position, viewPosition, holder.infoLayout1,
					holder.rootLayout1, holder.cover1, holder.title1,
					holder.badge1, holder.subtitle1);
			// 第二格
			bindItem(position, viewPosition + 1, holder.infoLayout2,
					holder.rootLayout2, holder.cover2, holder.title2,
					holder.badge2, holder.subtitle2);
			// 第三格
			bindItem(position, viewPosition + 2, holder.infoLayout3,
					holder.rootLayout3, holder.cover3, holder.title3,
					holder.badge3, holder.subtitle3);
		}
		else
		{
			// With no entries, only the second of the four fixed rows shows the empty-list footer
			// text.
			if (position == 1)
			{
				holder.footerText.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.footerText.setVisibility(View.GONE);
			}

		}

		// 事件
		holder.infoLayout1.setOnClickListener(new HistoryFirstClickListener(this, position));
		// Listeners are rebuilt on every bind because they capture the row position, which changes
		// when a row view is recycled. They are attached even to empty slots, so each listener
		// checks its index against the list size itself.
		holder.infoLayout2.setOnClickListener(new HistorySecondClickListener(this, position));
		holder.infoLayout3.setOnClickListener(new HistoryThirdClickListener(this, position));

		// Long-click listeners run before this shared context-menu listener. They return false
		// after recording the entry, which lets the menu open, or true on placeholder slots, which
		// suppresses it.
		holder.infoLayout1.setOnCreateContextMenuListener(this.contextMenuListener);
		holder.infoLayout1.setOnLongClickListener(new HistoryFirstLongClickListener(this, position));

		holder.infoLayout2.setOnCreateContextMenuListener(this.contextMenuListener);
		holder.infoLayout2.setOnLongClickListener(new HistorySecondLongClickListener(this, position));

		holder.infoLayout3.setOnCreateContextMenuListener(this.contextMenuListener);
		holder.infoLayout3.setOnLongClickListener(new HistoryThirdLongClickListener(this, position));

		return convertView;
	}

	/**
	 * Fills one slot from entry viewPosition, or hides it with INVISIBLE when the index is past
	 * the end or the entry is null; an invisible slot still takes its space, so the other slots
	 * keep their places in the row.
	 */
	private void bindItem(int position, int viewPosition,
			RelativeLayout infoLayout, RelativeLayout rootLayout,
			CustomerImageView cover, TextView title, ImageView badge, TextView subtitle)
	{
		if (viewPosition < arrays.size() && arrays.get(viewPosition) != null)
		{
			HistoryOpusInfoTableDto info = (HistoryOpusInfoTableDto) arrays
					.get(viewPosition);

			if (info.channelId == ChannelCategory.ANIMATION.getId())
			{
				infoLayout.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.cover_bg_selector));
			}

			rootLayout.setVisibility(View.VISIBLE);
			if (info.opusUrl != null && !info.opusUrl.equals(""))
			{
				setImgBackgroundDrawable(cover, info.opusUrl, 100000 * position);
			}
			else
			{
				cover
						.setImageDrawable(defaultImageDrawable);
			}

			if (info.opusName != null && !info.opusName.equals(""))
			{
				title.setText(info.opusName.toString());
			}
			
			if (info.isUpdate)
			{
				badge.setVisibility(View.VISIBLE);
			}
			else
			{
				badge.setVisibility(View.GONE);
			}
			
			// Counts above 99 show "99+" (e.g. 150), and 1 to 99 show the number; a negative count
			// leaves the subtitle's visibility and text unchanged.
			if (info.tipCount > 0)
			{
				subtitle.setVisibility(View.VISIBLE);
				
				if (info.tipCount > 99)
				{
					subtitle.setText("99+");
				}
				else
				{
					subtitle.setText(info.tipCount + "");
				}
				
			}
			else if (info.tipCount == 0)
			{
				subtitle.setVisibility(View.GONE);
			}

		}
		else
		{
			rootLayout.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public int getCount()
	{
		// Rows needed, rounding up: 14 entries give 14 / 3 = 4, plus one for the remainder, so 5
		// rows. Up to 12 entries, including none, the count stays at 4 rows (12 slots).
		if (arrays != null && arrays.size() > 12)
		{
			int count = arrays.size() / 3;
			if (arrays.size() % 3 != 0)
			{
				count++;
			}
			return count;
		}
		return 4;
	}

	/**
	 * record is a flat entry index, such as row × 3 + column.
	 */
	public HistoryOpusInfoTableDto getOpus(int record)
	{
		return (HistoryOpusInfoTableDto) arrays.get(record);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

}
