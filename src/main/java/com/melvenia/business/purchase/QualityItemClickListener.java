/*
 * Accepts one quality pick per showing and sets selectionMade so later taps are ignored. When the
 * auto box is checked, it saves the pick as the default through QualityLabels. It closes the
 * dialog and only then passes the quality and the auto flag to the callback.
 */
package com.melvenia.business.purchase;

import android.view.View;
import android.widget.AdapterView;

import com.melvenia.android.model.bean.purchase.QualityInfo;
import com.melvenia.api.QualityLabels;

final class QualityItemClickListener implements AdapterView.OnItemClickListener {
	
	final QualityDialog owner;
	QualityItemClickListener(QualityDialog owner) {
		this.owner = owner;
	}
	
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(!owner.selectionMade){
			owner.selectionMade = true;
			QualityInfo qi = owner.qualities.get(position);
			boolean auto = this.owner.autoSelectCheck.isChecked();
			if(auto){
				QualityLabels.setQuality(qi.quality);
			}
			owner.dismiss();
			owner.callback.submitQuality(qi.quality, auto);
		}
	}
}
