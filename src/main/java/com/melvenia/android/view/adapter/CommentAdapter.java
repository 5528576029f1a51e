/*
 * Binds comment entries to rows showing avatar, user name, comment text and time. Each new row
 * caches its four views in an ImageTextHolder stored as the view's tag, and recycled rows reuse
 * that holder. The avatar loads by URL through the inherited setImageByURL, with the avatar
 * drawable set in the constructor as default.
 */
package com.melvenia.android.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvenia.android.model.bean.cartoon.CartoonCommentItem;
import com.melvenia.app.view.CustomerImageView;
import com.melvenia.app.view.adapter.BaseListViewAdapter;
import com.brinevik.tibet.R;

import java.util.ArrayList;

/**
 * 评论ListView 适配器
 */
public final class CommentAdapter extends BaseListViewAdapter<CartoonCommentItem>{
	
	/**
	 * 适配器标记
	 */
	private String tag = "";

	public CommentAdapter(final Context context,
			final ArrayList<CartoonCommentItem> list) {
		
		super(context, list);
		defaultImageDrawable = context.getResources().getDrawable(
				R.drawable.avatar_150_00);
		// The class is final, so this always holds "CommentAdapter".
		tag = getClass().getSimpleName();
	}
	
	/* (non-Javadoc)
	 * @see android.widget.BaseAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public final View getView(final int position, final View convertView,
			final ViewGroup parent) {
		
		View view = convertView;
		ImageTextHolder m = null;
		if (view == null) {
			// ViewHolder对象缓存
			m = new ImageTextHolder(this);
			//匹配布局文件、控件
			view = LinearLayout.inflate(context, R.layout.comment_item,
					null);
			//用户头像
			m.imageView = (CustomerImageView) view
					.findViewById(R.id.head_image);
			//用户名
			m.titleView = (TextView) view.findViewById(R.id.user_name);
			//评论内容
			m.detailView = (TextView) view.findViewById(R.id.user_comment);
			//评论时间
			m.extraView = (TextView) view
					.findViewById(R.id.time);
			//关键：视图缓存，在convertView中保存ViewHolder对象，可减少多次反复findViewById()过程
			view.setTag(m);
		} else {
			// A recycled view must carry the ImageTextHolder set when it was inflated, because the
			// cast relies on it.
			m = (ImageTextHolder) view.getTag();
		}
		
		// With a null or empty list the row is returned unbound.
		if (arrays != null && arrays.size() > 0) {
            final CartoonCommentItem item = arrays.get(position);
            if (item != null) {
                // Name, content and time are set first. Then the avatar is requested with the
                // toString of userUrl, which must be non-null, together with the position.
                m.titleView.setText(item.userName);
                m.detailView.setText(item.commentContent);
                m.extraView.setText(item.commentTime);
                //加载用户头像
                setImageByURL(m.imageView, item.userUrl.toString(),position);
            }
        }
		// 返回解析好的布局文件view
		return view;
	}

}
