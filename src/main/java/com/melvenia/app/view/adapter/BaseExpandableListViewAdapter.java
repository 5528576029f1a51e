/*
 * Adapts a list of groups and a map from group position to child lists for an expandable list,
 * leaving group and child views to subclasses. Child counts come from the map, plus one extra row
 * when getChildrenCountHaveAddOne says so. Images are tracked per position in two maps: one holds
 * loaded drawables and one flags requests in progress. setImgBackgroundDrawable shows a cached
 * drawable or the default and starts a request through ImageCache, passing the adapter itself as
 * the ImageCallback. clearAdapter sets the data, context and both image maps to null.
 */
package com.melvenia.app.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.melvenia.app.view.CustomerImageView;
import com.melvenia.service.ImageCache;
import com.brinevik.framwork.imagecache.ImageCallback;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class BaseExpandableListViewAdapter<T,W> extends BaseExpandableListAdapter implements ImageCallback{
    protected ArrayList<T> groupList;
    protected HashMap<Integer,ArrayList<W>> childList;
    protected Context context;
    protected HashMap<Integer,Drawable> hash_Image = null;
    protected HashMap<Integer,Boolean> hash_isGettingImage = null;
    protected Drawable defaultImageDrawable = null;
    private Object lock = new Object();
    protected int mHideGroupPos = -1;//默认不隐藏
    
    /**
     * 构造函数
     * @param context
     * @param groupList
     * @param childList
     */
    public BaseExpandableListViewAdapter(Context context,ArrayList<T> groupList,HashMap<Integer, ArrayList<W>> childList, String imageType) {
        this.context = context;
        this.groupList = groupList;
        this.childList = childList;
        this.hash_Image = new HashMap<Integer, Drawable>(); 
        this.hash_isGettingImage = new HashMap<Integer,Boolean>();
    }
    
    /**追加groupList的数据（空实现，可由子类重写）
     * @param groupList
     */
    public void addDatas(ArrayList<T> groupList){
        
    }
    
    /**
     * @param groupPosition
     * @param childDatas
     */
    public void addChildDatas(int groupPosition,ArrayList<W> childDatas){
        // A group with no child list in the map is skipped, so childDatas is dropped rather than
        // stored under a new entry.
        if(this.childList.get(groupPosition) == null){
            return;
        }
        this.childList.get(groupPosition).addAll(childDatas);
    }
    
	@Override
	public abstract View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) ;
	
	/** 看需要要不要+1
	 * @param groupPosition
	 * @return
	 */
	public abstract boolean getChildrenCountHaveAddOne(int groupPosition);
	
	@Override
    public Object getChild(int groupPosition, int childPosition) {
        // Children are looked up with the group position as the map key, not as an index into
        // groupList.
        return childList == null ? null :childList.get(groupPosition).get(childPosition);
    }
    
	@Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }
    
	@Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<W> list = childList.get(groupPosition);
        // Example: 4 children with getChildrenCountHaveAddOne true gives 5, so getChildView may be
        // asked for childPosition 4, which has no entry in the list.
        return list == null ? 0 : ( getChildrenCountHaveAddOne(groupPosition) ? list.size()+1 : list.size()) ;
    }
    
	@Override
	public abstract View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent);
	
	@Override
	public Object getGroup(int groupPosition) {
		return groupList == null ? null : groupList.get(groupPosition);
	}
	
	@Override
	public int getGroupCount() {
		return groupList == null ? 0 : groupList.size();
	}
	
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}
	
	/**
	 * 清空分组和子项数据
	 */
	public void clearDatas(){
		// Empties the existing collections in place, so any caller holding the same list or map
		// sees them emptied too.
		if(groupList != null ){
		    groupList.clear();
		}
		if(childList != null ){
		    childList.clear();
		}
	}
	
    public void clearAdapter(){
    	groupList = null;
    	childList = null;
    	context = null;
    	if(hash_isGettingImage != null){
    	    hash_isGettingImage = null;
    	}
    	lock = null;
    	if(hash_Image != null){
    	    hash_Image = null;
    	}
    }
    
    /**
     *规定隐藏的position 
     */
    public void hideGroup(int position){
        // Only stores the position; no method in this class reads mHideGroupPos, so acting on it
        // is left to subclasses.
        mHideGroupPos = position;
    }

    protected void setImgBackgroundDrawable(CustomerImageView imgView,String url,int position){
        if(hash_isGettingImage.get(position) == null){
            hash_isGettingImage.put(position, false);
        }
        // When no drawable is cached for this position, the default is shown. Because the flag has
        // just been set to false, setImageByURL is reached each time this branch runs.
        if(hash_Image.get(position) == null){
            hash_isGettingImage.put(position, false);
            imgView.setImageDrawable(defaultImageDrawable);
            if(!hash_isGettingImage.get(position)){
                setImageByURL(position,url);
            }
        }else{
            imgView.setImageDrawable(hash_Image.get(position));
        }
    }
    
    protected void setImageByURL(int position,String imageurl){
        // This needs both a missing cache entry and a non-null url. The position is flagged as in
        // progress after the ImageCache call.
        if(hash_Image.get(position) == null&& imageurl != null){
            ImageCache imageCache = new ImageCache(this.context, position, this);    
            imageCache.evict(imageurl);
            hash_isGettingImage.put(position, true);
        }
    }
}
