/*
 * Binds download entries to list rows and reuses one DownloadingViewHolder per row view, so child
 * views are looked up only once, when the row is inflated. On each bind, getView sets the name,
 * quality badge, check or status icon, size text and progress bar from the entry. It also attaches
 * a fresh DownloadItemClickListener carrying that row's position. The public editMode flag is read
 * on every bind, so changing it shows only once rows are bound again.
 */
package com.melvenia.android.view.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvenia.android.model.bean.download.DownloadingListTableDto;
import com.melvenia.app.iface.IViewCallBack;
import com.melvenia.app.view.adapter.BaseListViewAdapter;
import com.brinevik.tibet.R;

import java.util.ArrayList;

public final class DownloadingListAdapter extends
		BaseListViewAdapter<DownloadingListTableDto>
{

	public boolean editMode = false;
	
	/**
	 * Must be a LocalDownloadView, because DownloadItemClickListener casts it to that type; any
	 * other implementation fails with ClassCastException on the first tap.
	 */
	public final IViewCallBack callback;

	public DownloadingListAdapter(Context context,
			ArrayList<DownloadingListTableDto> arrays, IViewCallBack callback)
	{
		super(context, arrays);
		this.callback = callback;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		DownloadingViewHolder holder;
		if (convertView == null)
		{
			holder = new DownloadingViewHolder();

			convertView = View.inflate(context,
					R.layout.opus_detail_mydownload_grid_item, null);

			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progressbar);

			holder.nameView = (TextView) convertView
					.findViewById(R.id.txt_content_name);

			holder.sizeView = (TextView) convertView
					.findViewById(R.id.txt_content_size_and_status);

			holder.checkIcon = (ImageView) convertView
					.findViewById(R.id.is_check);

			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.download_status);

			holder.hdIcon = (ImageView) convertView.findViewById(R.id.is_hd);

			holder.normalIcon = (ImageView) convertView
					.findViewById(R.id.is_normal);

			convertView.setTag(holder);

		}
		else
		{
			holder = (DownloadingViewHolder) convertView.getTag();
		}
		
		final DownloadingListTableDto dto = arrays.get(position);
		
		holder.nameView.setText(dto.contentName);
		
		// 只有频道 4、5 显示画质标识，quality 2 为高清
		if (dto.channelId == 4 || dto.channelId == 5)
		{
			if (dto.quality == 2)
			{
				holder.hdIcon.setVisibility(View.VISIBLE);
				holder.normalIcon.setVisibility(View.GONE);
			}
			else
			{
				holder.hdIcon.setVisibility(View.GONE);
				holder.normalIcon.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			holder.hdIcon.setVisibility(View.GONE);
			holder.normalIcon.setVisibility(View.GONE);
		}

		if (editMode)
		{
			if (dto.isChecked)
			{
				holder.checkIcon.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.checkIcon.setVisibility(View.GONE);
			}
			
			holder.statusIcon.setVisibility(View.GONE);
		}
		else
		{
			
			// Statuses 1, 3 and 4 each get their own icon; any other status clears the image but
			// leaves the icon view's visibility as it was.
			if (dto.status == 1)
			{
				holder.statusIcon.setImageResource(R.drawable.queue_ico);
				holder.statusIcon.setVisibility(View.VISIBLE);
			}
			else if (dto.status == 3)
			{
				holder.statusIcon.setImageResource(R.drawable.pause_ico);
				holder.statusIcon.setVisibility(View.VISIBLE);
			}
			else if (dto.status == 4)
			{
				holder.statusIcon.setImageResource(R.drawable.statu_error);
				holder.statusIcon.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.statusIcon.setImageDrawable(null);
			}
			holder.checkIcon.setVisibility(View.GONE);
		}

		// Statuses 2 and 3 append the percentage to the size, e.g. size text X with progress 45
		// gives "X/45%"; other statuses show the size alone.
		if (dto.status == 2 || dto.status == 3) {
			holder.sizeView.setText(dto.getResourceSize() + "/" + dto.progress
					+ "%");
		} else {
			holder.sizeView.setText(dto.getResourceSize() + "");
		}
		// Each bind installs a new progress drawable that copies the current drawable's bounds so
		// it paints at the bar's size; progress goes to 0 before the swap and to the entry's value
		// after it, so the value lands on the new drawable.
		Drawable drawable = context.getResources().getDrawable(R.drawable.download_item_normal_style);
		holder.progressBar.setProgress(0);
		drawable.setBounds(holder.progressBar.getProgressDrawable().getBounds());
		holder.progressBar.setProgressDrawable(drawable);
		holder.progressBar.setProgress(dto.progress);
		// A new listener per bind, because a recycled row view now stands for a different
		// position.
		convertView.setOnClickListener(new DownloadItemClickListener(this, position));
		return convertView;
	}

	@Override
	public void setImageByIndex(int index, int order)
	{
		
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer)
	{
		super.registerDataSetObserver(observer);
	}
}
