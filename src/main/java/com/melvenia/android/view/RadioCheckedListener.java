/*
 * Turns a radio being checked into a tab request. It maps the radio's id to its tab tag, writes
 * the tag into the owner's currentTag, and calls the owner's callback with the tag and an action
 * id from 70001 to 70011 in tab order. Unchecking is ignored, so when showTab unchecks the
 * previous radio only the newly checked one is reported.
 */
package com.melvenia.android.view;

import android.widget.CompoundButton;

import com.melvenia.log.ViewActionParam;
import com.brinevik.tibet.R;

final class RadioCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final MainTabView owner;

	RadioCheckedListener(MainTabView mainTabView) {
		super();
		this.owner = mainTabView;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// Each tab switch produces one checked event and one unchecked event; acting only on the
		// checked one gives a single report.
		if (isChecked) {
			switch (buttonView.getId()) {
				case R.id.radio_local: {
					this.owner.currentTag = "local";
					// The same string goes into currentTag and into the parameter sent to the
					// callback.
					this.owner.iCallBack.viewAction(70001, ViewActionParam.getInstance(this.owner.currentTag, true));
					break;
				}
				case R.id.radio_scene: {
					this.owner.currentTag = "scene";
					this.owner.iCallBack.viewAction(70002, ViewActionParam.getInstance(this.owner.currentTag, true));
					break;
				}
				case R.id.radio_thangka: {
					this.owner.currentTag = "thangka";
					this.owner.iCallBack.viewAction(70003, ViewActionParam.getInstance(this.owner.currentTag, true));
					break;
				}
				case R.id.radio_temple: {
					this.owner.currentTag = "temple";
					this.owner.iCallBack.viewAction(70004, ViewActionParam.getInstance(this.owner.currentTag, true));
					break;
				}
				case R.id.radio_path: {
					this.owner.currentTag = "path";
					this.owner.iCallBack.viewAction(70005, ViewActionParam.getInstance(this.owner.currentTag, true));
					break;
				}
				case R.id.radio_live: {
					this.owner.currentTag = "live";
					this.owner.iCallBack.viewAction(70006, ViewActionParam.getInstance(this.owner.currentTag, true));
					break;
				}
				case R.id.radio_folk: {
					this.owner.currentTag = "folk";
					this.owner.iCallBack.viewAction(70007, ViewActionParam.getInstance(this.owner.currentTag, true));
					break;
				}
				case R.id.radio_mms: {
					this.owner.currentTag = "mms";
					this.owner.iCallBack.viewAction(70008, ViewActionParam.getInstance(this.owner.currentTag, true));
					break;
				}
				case R.id.radio_theme: {
					this.owner.currentTag = "theme";
					this.owner.iCallBack.viewAction(70009, ViewActionParam.getInstance(this.owner.currentTag, true));
					break;
				}
				case R.id.radio_music: {
					this.owner.currentTag = "music";
					this.owner.iCallBack.viewAction(70010, ViewActionParam.getInstance(this.owner.currentTag, true));
					break;
				}
				case R.id.radio_settings: {
					this.owner.currentTag = "settings";
					this.owner.iCallBack.viewAction(70011, ViewActionParam.getInstance(this.owner.currentTag, true));
					break;
				}
				// Ids other than the eleven radios leave currentTag unchanged and send nothing.
				default:
					break;
			}
		}		
	}
}
