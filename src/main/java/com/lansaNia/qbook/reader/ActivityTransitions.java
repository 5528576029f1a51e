/*
 * Starts an activity, or acts on the current one, with an enter and exit animation pair chosen by
 * a PageAnimation code. startWithTransition calls overridePendingTransition right after
 * startActivity, which is when Android applies the pair to that launch. The code is compared with
 * the toString() of each PageAnimation constant. A code that matches none keeps the default
 * transition, and a null code throws NullPointerException.
 */
package com.lansaNia.qbook.reader;

import android.app.Activity;
import android.content.Intent;

import com.brinevik.tibet.R;
import com.lansaNia.qbook.enums.PageAnimation;

public final class ActivityTransitions {
	
	public static void startWithTransition(Activity activity, Intent intent, String animCode) {
		
		activity.startActivity(intent);
		overrideTransition(activity, animCode);
	}
	
	public static void applyTransition(Activity activity, String animCode) {
		
		overrideTransition(activity, animCode);
	}
	
	private static void overrideTransition(Activity activity, String animCode) {
		
		if (animCode.equals(PageAnimation.ANI_ONE.toString())) {
			// 染色动画
			activity.overridePendingTransition(R.anim.dyeing, R.anim.fade);
		} else if (animCode.equals(PageAnimation.ANI_TWO.toString())) {
			// 放大染色动画
			activity.overridePendingTransition(R.anim.zoom_dyeing, R.anim.fade);
		} else if (animCode.equals(PageAnimation.ANI_THREE.toString())) {
			// 放大挤出动画
			activity.overridePendingTransition(R.anim.zoom_extrude, R.anim.fade);
		} else if (animCode.equals(PageAnimation.ANI_FORE.toString())) {
			// ANI_FORE uses the same pair as ANI_ONE.
			activity.overridePendingTransition(R.anim.dyeing, R.anim.fade);
		} else if (animCode.equals(PageAnimation.ANI_FIVE
				.toString())) {
			// ANI_FIVE keeps the dyeing enter animation but exits with center_point_narrow instead
			// of fade.
			activity.overridePendingTransition(R.anim.dyeing, R.anim.center_point_narrow);
		} else if (animCode.equals(PageAnimation.ANI_SIX
				.toString())) {
			// 缩小淡出动画
			activity.overridePendingTransition(R.anim.dyeing, R.anim.narrow_fade);
		}
	}
	
}
