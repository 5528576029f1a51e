/*
 * Checks the feedback form in order (age, sex, question type, then non-empty text) and toasts the
 * first missing item. When everything is present it sends action 1. Each picked option is read
 * from its text view's tag as a String array whose element 0 is the code.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.api.util.ToastUtils;
import com.melvenia.log.ViewActionParam;
import com.brinevik.tibet.R;

final class FeedbackSubmitClick implements View.OnClickListener {
	final FeedbackView feedback;

	FeedbackSubmitClick(FeedbackView feedback) {
		this.feedback = feedback;
	}

	@Override
	public final void onClick(View v) {
		// Stored on the view so response can put the text back into the box after a failed submit.
		feedback.contentText = feedback.contentEdit.getText().toString();
		if(feedback.ageView.getTag() == null){
			ToastUtils.showShort(feedback.mContext, "请选择年龄");
		}else if(feedback.sexView.getTag()==null){
			ToastUtils.showShort(feedback.mContext, "请选择性别");
		}else if(feedback.questionView.getTag()==null){
			ToastUtils.showShort(feedback.mContext, "请选择问题类型");
		}else if(feedback.contentText==null || feedback.contentText.equals("")){
			ToastUtils.showShort(feedback.mContext, feedback.mContext.getResources().getString(R.string.txt_menu_feedback_null));
		}else{
			
			String ageType = ((String[])feedback.ageView.getTag())[0];
			String sexType = ((String[])feedback.sexView.getTag())[0];
			String questionType = ((String[])feedback.questionView.getTag())[0];
			
			// The callback receives the parameters in this array order: model, text, question
			// code, age code, sex code.
			if (feedback.phoneModel != null && feedback.contentText != null && !"".equals(questionType)) {
				feedback.iCallBack
						.viewAction(
								1,
								ViewActionParam.getInstance(new String[] {
										feedback.phoneModel,
										feedback.contentText,
										questionType,
										ageType,
										sexType
								}, false));
			}
		}
	}
}
