/*
 * Handles the egg button. If OpusDetailView.allowClick permits, it shows a toast, disables the egg
 * button so it cannot be tapped again, and sends action -1048580 with opus params built from "2".
 */
package com.melvenia.android.view;

import android.view.View;
import android.widget.Toast;

final class SubmitClickListener implements View.OnClickListener{

	/** 外部类 **/
	final OpusDetailView owner;
	
	SubmitClickListener(OpusDetailView opusDetailView) {
		this.owner = opusDetailView;
	}

	public final void onClick(View v) {
		if(OpusDetailView.allowClick(owner)){
			
			Toast.makeText(owner.mContext, "提交鸡蛋中...", Toast.LENGTH_SHORT).show();
			owner.eggButton.setEnabled(false);
			owner.iCallBack.viewAction(
					-1048580,
					owner.buildOpusParams("2")
					);
		}
	}

}
