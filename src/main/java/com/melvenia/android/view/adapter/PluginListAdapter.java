/*
 * Lists plugins with a name, an intro line and one button whose background, label and intro text
 * reflect the plugin's state. The three states are not installed, installed with an update, and
 * installed. The button click goes to an ItemClickListener built with this adapter and the row
 * position, and the callback given to the constructor is kept in a package-visible field.
 */
package com.melvenia.android.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvenia.android.model.bean.plugin.PluginInfo;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.tibet.R;

import java.util.List;

public final class PluginListAdapter extends  BaseAdapter {
	private Context context;

	/**
	 * Overwritten on every bind, so it holds the last row drawn, not a clicked one.
	 */
	private PluginInfo current;
	ActionCallBack callback;
	
	List<PluginInfo> plugins = null;

	public PluginListAdapter(List<PluginInfo> arg, Context context,ActionCallBack callback) {
		this.plugins = arg;
		this.context=context;
		this.callback = callback;
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public View getView(final int position, View convertView, ViewGroup parent) {

		if(convertView==null)
		{
			convertView = RelativeLayout.inflate(context,R.layout.plugin_manager_item, null);		
					
		}
		TextView name = (TextView)convertView.findViewById(R.id.tvPluginName);
		TextView intro = (TextView)convertView.findViewById(R.id.tvPluginIntro);	
		
		Button btnInstall = (Button)convertView.findViewById(R.id.btnInstall);
	
		if (plugins != null) {
			
			// The new instance is replaced at once by the list element.
			current = new PluginInfo();
			current = plugins.get(position);       
            name.setText(current.name);     
			// An update takes priority over the installed state; only installed plugins without an
			// update get the uninstall label.
			if(current.isInstalled){
				if(current.isNeedUpdate){
					// 可升级
					btnInstall.setBackgroundResource(R.drawable.rectangle_btn_blue_selector);
					btnInstall.setText(context.getResources().getString(R.string.txt_plugin_update));
					intro.setText(context.getResources().getString(R.string.txt_plugin_have_update));
				}else {
					// 已安装
					btnInstall.setText(context.getResources().getString(R.string.dialog_plugin_uninstall));
					btnInstall.setBackgroundResource(R.drawable.rectangle_btn_red_selector);
					// The colour is never reset, so recycled rows keep it.
					intro.setTextColor(context.getResources().getColor(R.color.alltext_color));
					intro.setText(context.getResources().getString(R.string.txt_plugin_setuped));
				}				
			}else {
				//未安装
				btnInstall.setBackgroundResource(R.drawable.rectangle_btn_selector);
				btnInstall.setText(context.getResources().getString(R.string.txt_plugin_setup));
				intro.setText(context.getResources().getString(R.string.txt_plugin_not_setuped));
			}
			// A new listener per bind captures this row's position, so recycled rows act on their
			// current plugin.
			btnInstall.setOnClickListener(new ItemClickListener(this, position));		

		}
		return convertView;
	}
	
	
	
	
	@Override
	public int getCount() {
		// A null list gives zero rows.
		return plugins!=null?plugins.size():0;
	}

	@Override
	public Object getItem(int position) {
		// This and getItemId return fixed values, so callers cannot get the PluginInfo from the
		// adapter.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}	
}
