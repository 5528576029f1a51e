/*
 * Shows a flat list of CartoonItem entries as rows of up to three covers each, so a ListView looks
 * like a grid. The constructor sizes every cover from the screen width and the per-row count
 * gridItemNum. getCount turns the list length into a row count. getView maps a row position to
 * list indices gridItemNum*position plus 0, 1 and 2, then fills or hides the row layout's three
 * frames. A click on a frame calls the abstract dispatchAction with the flat list index, and
 * subclasses decide what that action does.
 */
package com.melvenia.android.view.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvenia.api.ChannelCategory;
import com.melvenia.android.model.bean.cartoon.CartoonItem;
import com.melvenia.app.view.CustomerImageView;
import com.melvenia.app.view.adapter.BaseListViewAdapter;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.util.AppUtil;
import com.brinevik.tibet.R;

import java.util.ArrayList;

/**
 * GridView适配器
 */
public abstract class CartoonGridAdapter extends BaseListViewAdapter<CartoonItem>
{
    /**
     * Action code passed unchanged to dispatchAction on every cover click.
     */
    int actionType=52;
	/**
	 * Callback set once in the constructor and passed through to dispatchAction.
	 */
	ActionCallBack actionHandler;
	

	/**
	 * Called from a cover's click listener with actionType, the callback and the clicked item's
	 * flat list index; with three per row, position 2 and the third column give 2*3+2 = 8.
	 */
	protected abstract void dispatchAction(int action, ActionCallBack actionHandler, int index); 
	//封面宽度与高度
	private int itemWidth=0, itemHeight=0;
	//当前行第一、第二、第三列数据
	private CartoonItem firstItem=null, secondItem=null, thirdItem=null;	
	
	/**
	 * Stores the callback and sets the inherited default drawable before the cover sizes are
	 * worked out.
	 */
	public CartoonGridAdapter(Context context, ArrayList<CartoonItem> list, ActionCallBack actionHandler) {
		super(context, list, 3);
		this.actionHandler=actionHandler;
		defaultImageDrawable=context.getResources().getDrawable(R.drawable.favorite_simple);
		int gridNum=gridItemNum;
		DisplayMetrics dm= AppUtil.getDisplayMetrics();
		// Cover size follows gridItemNum. On a 1080-pixel wide screen, three per row gives
		// 1080/3.6 = 300 by 300*4/3 = 400, and two per row gives 514 by 257. One per row gives
		// 1062 by 1062*150/480 = 331 after integer truncation. Any other count leaves both sizes
		// at 0.
		switch(gridNum){
		case 3:
			itemWidth=(int) (dm.widthPixels/3.6);
			itemHeight=(int) (itemWidth*4/3);
			break;
		case 2:
			itemWidth=(int) (dm.widthPixels/2.1);
			itemHeight=(int) (itemWidth/2);
			break;
		case 1:
			itemWidth=dm.widthPixels-18;
			itemHeight=(int) (itemWidth*150/480);
			break;
		}
	}

	/**
	 * These view fields are reassigned on every getView call, so they only point at the row bound
	 * last.
	 */
	private FrameLayout firstFrame;
	private FrameLayout secondFrame;
	private FrameLayout thirdFrame;
	
	private CustomerImageView firstCover;
	private CustomerImageView secondCover;
	private CustomerImageView thirdCover;
	
	private TextView firstName;
	private TextView secondName;
	private TextView thirdName;
	
	private TextView firstRank;
	private TextView secondRank;
	private TextView thirdRank;
	
	/**
	 * Flat list indices of the row's three slots, worked out again on each getView.
	 */
	private int firstIndex;
	private int secondIndex;
	private int thirdIndex;
	
	
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// The layout is inflated only when there is no recycled view, but the child lookups below
		// run for recycled rows too.
		View view=convertView;
		if (view==null)
		{
			//附加视图,listview_for_gridview_item.xml布局每行包含3个数据
			view=LayoutInflater.from(context).inflate(R.layout.listview_for_gridview_item, parent,false);
		}
		
		firstFrame=(FrameLayout)view.findViewById(R.id.flHomePageItem);
		secondFrame=(FrameLayout)view.findViewById(R.id.flHomePageItem1);
		thirdFrame=(FrameLayout)view.findViewById(R.id.flHomePageItem2);

		// In one-per-row mode the first frame stretches to full width with zero margins, and the
		// row gets a small top padding.
		if(gridItemNum==1){//每行只显示一个主题,隐藏第二、第三主题
			view.setPadding(0, 5, 0, 0);
			android.widget.LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, 0, 0);
			firstFrame.setLayoutParams(params);
			secondFrame.setVisibility(View.GONE);
			thirdFrame.setVisibility(View.GONE);
		}else if(gridItemNum==2){//每行只显示两个主题，隐藏第二主题
			secondFrame.setVisibility(View.GONE);
		}
		
		firstCover=(CustomerImageView)view.findViewById(R.id.ivOpusImg);
		secondCover=(CustomerImageView)view.findViewById(R.id.ivOpusImg1);
		thirdCover=(CustomerImageView)view.findViewById(R.id.ivOpusImg2);
		
		firstName=(TextView)view.findViewById(R.id.tvOpusName);
		secondName=(TextView)view.findViewById(R.id.tvOpusName1);
		thirdName=(TextView)view.findViewById(R.id.tvOpusName2);
		
		firstRank=(TextView)view.findViewById(R.id.tvRank);
		secondRank=(TextView)view.findViewById(R.id.tvRank1);
		thirdRank=(TextView)view.findViewById(R.id.tvRank2);
		
		//封面宽度与高度
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemWidth, itemHeight);
		// One shared params object sizes all three covers to itemWidth by itemHeight, centred in
		// their frames.
		params.gravity=Gravity.CENTER;
		// Name and rank labels get the cover's width, so their text lines up under each cover.
		android.widget.LinearLayout.LayoutParams params_name = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		params_name.gravity=Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		
		
		firstCover.setLayoutParams(params);
		secondCover.setLayoutParams(params);
		thirdCover.setLayoutParams(params);		

		firstName.setLayoutParams(params_name);
		secondName.setLayoutParams(params_name);
		thirdName.setLayoutParams(params_name);
		
		firstRank.setLayoutParams(params_name);
		secondRank.setLayoutParams(params_name);
		thirdRank.setLayoutParams(params_name);
		
	
		// Row position maps to list indices; with three per row, position 2 covers items 6, 7 and
		// 8.
		firstIndex=gridItemNum*position+0;
		// With a null or empty list the row is returned without binding any item.
		if(arrays!=null&&arrays.size()>0)
		{
			// In a last row that runs past the list end, the missing slots are skipped.
			if(firstIndex<arrays.size()){
				firstItem=arrays.get(firstIndex);
				//显示主题图片
				if(firstItem!=null){
					
					//下载图片
					setImgBackgroundDrawable(firstCover,firstItem.opusUrl,firstIndex);
					firstName.setTag(firstItem.channelId);
					// The title is hidden when the item's channel id equals COLOREDCOMIC's id and
					// shown otherwise. Setting VISIBLE explicitly matters because a recycled row
					// may still carry GONE from an earlier item.
					if(((Integer) firstName.getTag())==ChannelCategory.COLOREDCOMIC.getId()){
						firstName.setVisibility(View.GONE);
					}else{
					    firstName.setVisibility(View.VISIBLE);
					}
					firstName.setText(firstItem.opusName);
					//附加点击事件
					firstFrame.setOnClickListener(new View.OnClickListener() {
						public void onClick(View view) {
							// The listener captures the final position, not the shared fields, so
							// later getView calls for other rows cannot change the index it
							// dispatches.
							dispatchAction(actionType, actionHandler, position*gridItemNum+0);
						}
					});
				}				
			}

			// The second slot is filled only when more than two items fit in a row.
			if(gridItemNum >2){
				secondIndex=gridItemNum*position+1;
				//显示主题图片
				if(secondIndex<arrays.size()){
					secondItem=arrays.get(secondIndex);
					if(secondItem!=null){
						// Made visible again because a recycled row may have been hidden for a
						// short last row.
						secondFrame.setVisibility(View.VISIBLE);
						//下载图片
						setImgBackgroundDrawable(secondCover,secondItem.opusUrl,secondIndex);
						secondName.setTag(secondItem.channelId);
						if(((Integer) secondName.getTag())==ChannelCategory.COLOREDCOMIC.getId()){
							secondName.setVisibility(View.GONE);
						}else{
							secondName.setVisibility(View.VISIBLE);
						}
						secondName.setText(secondItem.opusName);
						//附加点击事件
						secondFrame.setOnClickListener(new View.OnClickListener() {
							public void onClick(View view) {	
								dispatchAction(actionType, actionHandler, position*gridItemNum+1);
							}
						});
					}else{
						// INVISIBLE rather than GONE keeps the empty slot's space, so the
						// remaining covers stay in their columns.
						secondFrame.setVisibility(View.INVISIBLE);
					}
				}else{
					secondFrame.setVisibility(View.INVISIBLE);
				}	
			}
			
			// The third slot is filled whenever more than one item fits in a row.
			if(gridItemNum >1){
				thirdIndex=gridItemNum*position+2;
				//显示主题图片
				if(thirdIndex<arrays.size()){
					thirdItem=arrays.get(thirdIndex);
					if(thirdItem!=null){
						thirdFrame.setVisibility(View.VISIBLE);
						//下载图片
						setImgBackgroundDrawable(thirdCover,thirdItem.opusUrl,thirdIndex);
						thirdName.setTag(thirdItem.channelId);
						if(((Integer) thirdName.getTag())==ChannelCategory.COLOREDCOMIC.getId()){
							thirdName.setVisibility(View.GONE);
						}else{
							thirdName.setVisibility(View.VISIBLE);
						}
						thirdName.setText(thirdItem.opusName);
						//附加点击事件
						thirdFrame.setOnClickListener(new View.OnClickListener() {
							public void onClick(View view) {
								dispatchAction(actionType, actionHandler, position*gridItemNum+2);
							}
						});
					}
				}else{
					thirdFrame.setVisibility(View.INVISIBLE);
				}	
			}else{
				thirdFrame.setVisibility(View.INVISIBLE);
			}
		}	
		return view;
	}
	

	@Override
	public int getCount()
	{
		// Row count is the list size divided by items per row, rounded up. For 7 items at three
		// per row, 7/3 = 2 plus 1 for the remainder gives 3 rows. gridItemNum must not be 0 here.
		if(arrays.size()%gridItemNum==0){
		    return arrays.size()/gridItemNum;
		}else{
			return arrays.size()/gridItemNum+1;
		}
	}

	
}
