/*
 * Reads and posts comments through a CartoonModelImpl created on each call. For type -10000,
 * params[1] equal to "true" selects the topic comment list, and anything else selects the cartoon
 * comment page. For type 1, params[4] chooses between topic and cartoon posting. Other types
 * return null.
 */
package com.melvenia.android.model.request;

import com.melvenia.android.model.contract.CartoonService;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;

/**
 * 评论请求
 */
public final class TopicCommentRequest extends ActionRequester {

	public TopicCommentRequest(ActionCallBack callBack) {
		super(callBack);
	}

	@Override
	protected final ActionResult fetchData(int type, String[] params) {
		ActionResult result = null;
		CartoonService cartoonService = new com.melvenia.android.model.service.CartoonModelImpl();
		switch (type) {
		case -10000:
			// The topic list uses params[0], params[2] and params[3]. The cartoon page passes
			// params[0] through params[4], including the flag in params[1], so that path needs
			// five entries.
			if (params[1].equals("true")) {
				result = cartoonService.getCartoonComments(params[0],
						params[2], params[3]);
				System.out.println("专题评论列表" + params[0] + "--" + params[2]
						+ "--" + params[3]);
			} else {
				result = cartoonService.getCommentPage(params[0], params[1],
						params[2], params[3], params[4]);
				// 漫画评论
			}
			break;
		case 1:
			// params[4] is "true" for a topic comment, which goes to the topic (params[1]) with the
			// text (params[2]).
			if (params[4].equals("true")) {
				// 专题评论
				result = cartoonService.postTopicComment(params[1], params[2]);
				System.out.println("专题评论--" + params[1] + "--" + params[2] + "--"
						+ params[0]);
			} else {
				// The cartoon post passes params[0] through params[3] with a fixed 1 as the fourth
				// argument, and params[4] must still exist for the check above.
				result = cartoonService.postComment(params[0], params[1],
						params[2], 1, params[3]);// 漫画评论
			}
			break;
		}
		return result;
	}
}
