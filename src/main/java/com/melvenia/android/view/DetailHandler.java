/*
 * Runs on the looper of the thread that creates it. Code 20001 shows the progress dialog and 20002
 * dismisses it. Code 20003 writes a comma-separated name string into the contact field and
 * rebuilds the owner's checked names and contact map from it.
 */
package com.melvenia.android.view;

import android.os.Handler;
import android.os.Message;

import com.melvenia.app.util.ProgressDialogHelp;

import java.util.HashMap;

final class DetailHandler extends Handler {
	final SendComicView owner;

	DetailHandler(SendComicView owner) {
		this.owner=owner;
	}

	@Override
	public void handleMessage(Message msg) {
		
		super.handleMessage(msg);
		
		switch (msg.what) {
		case 20002:
			ProgressDialogHelp.dismissProgressDialog();
			break;
		case 20001:
			if(owner.mContext!=null)
			ProgressDialogHelp.showProgressDialog(owner.mContext);
			break;
		case 20003:
			// msg.obj must be non-null, since toString runs before any check.
			String checkName = msg.obj.toString().replace(" ","");
		
			if(checkName!=null && owner.contactEditor!=null){
				checkName = checkName.replace("未知|","");
				owner.contactEditor.setText(checkName);
			}
		
			owner.checkedNames.clear(); // 先清空
			owner.checkedContactMap.clear();
			
			// For example, "Ann, Bob" becomes "Ann,Bob" and then checkedNames [Ann, Bob]. Names
			// missing from the old contactMap end up mapped to null.
			String[] names = checkName.split(",");
			if(names.length>0){
				for(int i=0;i<names.length;i++){
					owner.checkedNames.add(names[i]); // 重新保存checkedNames
					owner.checkedContactMap.put(names[i], owner.contactMap.get(names[i]));// 重新保存checkedNames 和contactMap
				}
			}
			owner.contactMap.clear();// 清空contactMap
			owner.contactMap = new HashMap<String, String>(owner.checkedContactMap);
			break;
		}


	}
}
