/*
 * Builds the request addresses and request parameter lists that a client uses to call one HTTP
 * server. Every address starts from a base. The base is read once, when the class loads, from the
 * system property tibet.server, with a built-in default. Static fields hold addresses with no
 * parameters. Methods either append a query string to an endpoint or return a fresh list of
 * name/value pairs for the caller to send with one of those fields. Nothing is sent here. The only
 * shared mutable state is the public static fields, chiefly actionUrl. Apart from the search key,
 * values are concatenated exactly as given.
 */
package com.melvenia.api;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Holds only static members. Each method builds its result from its arguments and the static
 * fields. No method keeps state between calls, apart from the writes to actionUrl noted where they
 * happen.
 */
public final class TibetUrls {

	/**
	 * Root of every address. It is read once during class initialization, so changing the
	 * tibet.server property later has no effect here. Action names are appended directly with no
	 * separator added, so the value must already end with the path separator. For example, a base
	 * ending in "/" plus "user_login" plus tibetEnd gives ".../user_login.hisun".
	 */
	private static final String tibetApiBasicUrl = System.getProperty("tibet.server", "http://portal.example/ClientTibet/");
	/**
	 * Suffix placed after each action name, so an endpoint has the form base + name + tibetEnd,
	 * for example base + "query_client" + ".hisun".
	 */
	private static final String tibetEnd = ".hisun";

	/**
	 * Base for endpoints that carry the action name as a query parameter instead of in the path.
	 * It is not final. The action fields below copy its value once, at class load. A later
	 * reassignment therefore reaches only code that reads actionUrl at call time, such as
	 * queryDataCountUrl.
	 */
	private static String actionUrl = tibetApiBasicUrl + "android.action";

	/**
	 * Fields from here on are fixed endpoints with no query string; any parameters come from the
	 * list-building methods below. The ones marked final can never be reassigned. The others are
	 * public and mutable, so an assignment anywhere changes the address for every later reader.
	 */
	public static final String localOpusUpdateUrl = tibetApiBasicUrl + "tibet_local_opus_upd" + tibetEnd;
	public static final String updateClientDataUrl = tibetApiBasicUrl + "update_client_data" + tibetEnd;
	public static final String activeListUrl = tibetApiBasicUrl + "query_active_list" + tibetEnd;
	public static final String loginPromptBoxUrl = tibetApiBasicUrl + "login_prompt_box" + tibetEnd;

	public static String contentIdIsOrderUrl = tibetApiBasicUrl + "query_content_id_isorder" + tibetEnd;
	public static final String qxsFavorSubmitUrl = tibetApiBasicUrl + "qxs_favor_submit" + tibetEnd;
	public static final String cancelQxsFavorUrl = tibetApiBasicUrl + "cancel_qxs_favor" + tibetEnd;
	public static String qxsSubscribeSubmitUrl = tibetApiBasicUrl + "qxs_subscribe_submit" + tibetEnd;
	public static String cancelQxsSubscribeUrl = tibetApiBasicUrl + "cancel_qxs_subscribe" + tibetEnd;
	public static String qxsEggSubmitUrl = tibetApiBasicUrl + "qxs_egg_submit" + tibetEnd;
	public static String qxsFlowerSubmitUrl = tibetApiBasicUrl + "qxs_flower_submit" + tibetEnd;
	public static String cancelQxsFavorsUrl = tibetApiBasicUrl + "cancel_qxs_favors" + tibetEnd;
	public static String cancelQxsSubscriptionsUrl = tibetApiBasicUrl + "cancel_qxs_subscriptions" + tibetEnd;
	public static String tibetAddMarkUrl = tibetApiBasicUrl + "tibet_add_mark" + tibetEnd;
	public static String cancelQxsMarksUrl = tibetApiBasicUrl + "cancel_qxs_marks" + tibetEnd;
	public static String authQxsOrderRelationUrl = tibetApiBasicUrl + "auth_qxs_order_relation" + tibetEnd;
	public static final String tibetFavorSubmitUrl = tibetApiBasicUrl + "tibet_favor_submit" + tibetEnd;
	public static final String tibetCancelOpusFavorUrl = tibetApiBasicUrl + "tibet_cancel_opus_favor" + tibetEnd;
	public static String cancelFavoUrl = tibetApiBasicUrl + "concel_favo" + tibetEnd;
	public static String tibetCancelFavorsUrl = tibetApiBasicUrl + "tibet_cancel_favors" + tibetEnd;
	public static String tibetCancelMarksUrl = tibetApiBasicUrl + "tibet_cancel_marks" + tibetEnd;

	public static String subscribeSubmitUrl = tibetApiBasicUrl + "subscribe_submit" + tibetEnd;
	public static String cancelSubscriptionsUrl = tibetApiBasicUrl + "cancel_subscriptions" + tibetEnd;
	public static String querySubscriptionStatusUrl = tibetApiBasicUrl + "query_subscription_status" + tibetEnd;
	public static String cancelOpusSubscribeUrl = tibetApiBasicUrl + "cancel_opus_subscribe" + tibetEnd;
	public static String cancelSubscribeUrl = tibetApiBasicUrl + "cancel_subscribe" + tibetEnd;

	/**
	 * Holds the same address as tibetAddMarkUrl, but as a separate non-final field. Reassigning
	 * one of the two leaves the other unchanged.
	 */
	public static String tibetAddMarkAltUrl = tibetApiBasicUrl + "tibet_add_mark" + tibetEnd;
	public static String cancelMarkUrl = tibetApiBasicUrl + "concel_mark" + tibetEnd;

	// jifen and hongbao
	public static String jifenExchangeStrategyUrl = tibetApiBasicUrl + "query_jifen_exchange_strategy" + tibetEnd;
	public static String jifenSubmitUrl = tibetApiBasicUrl + "jifen_submit" + tibetEnd;
	public static String hongbaoDetailUrl = tibetApiBasicUrl + "query_hongbao_detail" + tibetEnd;

	public static final String featureCommentSubmitUrl = tibetApiBasicUrl + "feature_comment_submit" + tibetEnd;
	public static final String tibetCommentSubmitUrl = tibetApiBasicUrl + "tibet_comment_submit" + tibetEnd;

	public static String tibetEggSubmitUrl = tibetApiBasicUrl + "tibet_egg_submit" + tibetEnd;
	public static String tibetFlowerSubmitUrl = tibetApiBasicUrl + "tibet_flower_submit" + tibetEnd;

	// user,search,download,order
	public static String userLoginUrl = tibetApiBasicUrl + "user_login" + tibetEnd;
	/**
	 * Same address as userLoginUrl, kept in its own field. Each of the two can be reassigned
	 * without affecting the other.
	 */
	public static String userLoginWithOptionsUrl = tibetApiBasicUrl + "user_login" + tibetEnd;
	public static String userLoginFromHuaweiUrl = tibetApiBasicUrl + "user_login_from_huawei" + tibetEnd;
	public static String autoLoginByOnlyFlagUrl = tibetApiBasicUrl + "auto_login_by_only_flag" + tibetEnd;
	/**
	 * Built once from actionUrl's initial value, giving the android.action endpoint with
	 * action=auto_login_by_only_flag. It differs from autoLoginByOnlyFlagUrl, which uses the
	 * name-plus-suffix form of the same action.
	 */
	public static String autoLoginByOnlyFlagActionUrl = actionUrl + "?action=auto_login_by_only_flag";
	public static String sendVerificationCodeUrl = tibetApiBasicUrl + "send_message_to_get_vertification_code" + tibetEnd;
	public static String checkVerificationCodeUrl = tibetApiBasicUrl + "check_vertification_code_and_send_password" + tibetEnd;
	public static String changePasswordUrl = tibetApiBasicUrl + "change_password" + tibetEnd;

	public static String anonymousIdUrl = tibetApiBasicUrl + "query_anonymous_id" + tibetEnd;
	public static String updateUserInfoUrl = tibetApiBasicUrl + "user_updateInfo" + tibetEnd;
	/**
	 * Action-parameter endpoints already contain "?action=...". Any further query parameters must
	 * therefore be joined with "&"; a second "?" would end up inside the action value.
	 */
	public static String deleteDownloadedOpusActionUrl = actionUrl + "?action=delete_downLoaded_opus";
	public static String downloadedContentDeleteActionUrl = actionUrl + "?action=downloaded_cont_del";
	public static String updateRecentWatchActionUrl = actionUrl + "?action=update_recentWatch";
	public static String cancelCommentActionUrl = actionUrl + "?action=cancel_comment";
	public static String commentSubmitActionUrl = actionUrl + "?action=comment_submit";
	public static String starSubmitActionUrl = actionUrl + "?action=star_submit";

	public static String tibetSearchHotKeyUrl = tibetApiBasicUrl + "tibet_search_hotKey" + tibetEnd;
	/**
	 * Same action-parameter form as the fields above. It is fixed at class load from the initial
	 * actionUrl, so it does not follow later changes to that field.
	 */
	public static String downloadListActionUrl = actionUrl + "?action=query_downLoad_list";
	public static String tibetAuthOrderRelationUrl = tibetApiBasicUrl + "tibet_auth_order_relation" + tibetEnd;
	public static String subscribeProductUrl = tibetApiBasicUrl + "subscribe_product" + tibetEnd;
	public static String unsubscribeProductUrl = tibetApiBasicUrl + "unSubscribe_product" + tibetEnd;
	public static String queryPackageStatusUrl = tibetApiBasicUrl + "query_package_status" + tibetEnd;

	// settings
	public static String pushSettingSubmitUrl = tibetApiBasicUrl + "push_setting_submit" + tibetEnd;
	public static String queryPushSettingUrl = tibetApiBasicUrl + "query_push_setting" + tibetEnd;
	public static String queryNotifyTimeUrl = tibetApiBasicUrl + "query_notify_time" + tibetEnd;
	public static String queryPictureShowTimeUrl = tibetApiBasicUrl + "query_picture_show_time" + tibetEnd;
	public static String queryClientUrl = tibetApiBasicUrl + "query_client" + tibetEnd;
	public static String feedbackSubmitUrl = tibetApiBasicUrl + "feedback_submit" + tibetEnd;
	public static final String shareSubmitUrl = tibetApiBasicUrl + "share_submit" + tibetEnd;
	public static final String sendMagicUrl = tibetApiBasicUrl + "send_magic" + tibetEnd;
	public static final String tibetQueryCaimanPreviewUrl = tibetApiBasicUrl + "tibet_query_caiman_preview" + tibetEnd;
	public static final String tibetSendCaimanUrl = tibetApiBasicUrl + "tibet_send_caiman" + tibetEnd;
	public static final String queryTourmapListUrl = tibetApiBasicUrl + "query_tourmap_list" + tibetEnd;
	public static String softDownloadSubmitUrl = tibetApiBasicUrl + "soft_download_submit" + tibetEnd;

	/**
	 * Builds an endpoint for any action name the caller supplies. For example, "query_client"
	 * becomes base + "query_client.hisun". The name is neither checked nor encoded, and a null
	 * name produces the literal text "null" in the path through Java string concatenation.
	 */
	public static String buildTibetUrl(String url) {
		String currentUrl = tibetApiBasicUrl + url + tibetEnd;
		return currentUrl;
	}
	
	/**
	 * Appends chann_id and opus_id to the query_opus_detail endpoint without encoding. For
	 * example, chann_id 8 and opus_id "A1" give
	 * "...query_opus_detail.hisun?chann_id=8&opus_id=A1". A null opus_id becomes "opus_id=null".
	 * Ids containing "&", "=" or spaces must be made query-safe before calling.
	 */
	public static String queryOpusDetailUrl(final int chann_id, final String opus_id) {
		String currentAction = "query_opus_detail";

		String currentUrl = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?chann_id=" + chann_id;
		String b = "&opus_id=" + opus_id;

		return currentUrl + a + b;
	}
	
	/**
	 * Writes the six parameters in argument order: chann_id, opus_id, order_by, cur_page,
	 * page_size, tibet_chann_id. The ints are rendered in decimal, including negatives such as
	 * "cur_page=-1", since nothing range-checks them.
	 */
	public static String tibetQueryOpusDetailWithMenuUrl(final int chann_id, final String opus_id, final int order_by, final int cur_page, final int page_size, final String tibet_chann_id) {

		String currentAction = "tibet_query_opus_detail_with_menu";

		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?chann_id=" + chann_id;
		String b = "&opus_id=" + opus_id;
		String c = "&order_by=" + order_by;
		String d = "&cur_page=" + cur_page;
		String e = "&page_size=" + page_size;
		String f = "&tibet_chann_id=" + tibet_chann_id;

		return url + a + b + c + d + e + f;

	}
	
	/**
	 * Theme detail variant taking the same three identifiers as the opus-extend query. chann_id is
	 * an int rendered in decimal; the two string ids are appended raw.
	 */
	public static String tibetQueryThemeDetailUrl(final int chann_id, final String opus_id, final String tibet_chann_id) {

		String currentAction = "tibet_query_theme_detail";
		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?chann_id=" + chann_id;
		String b = "&opus_id=" + opus_id;
		String c = "&tibet_chann_id=" + tibet_chann_id;

		return url + a + b + c;
	}
	
	/**
	 * Returns a new three-entry list on every call, so the caller owns it and may add to it or
	 * reorder it. chann_id is converted with String.valueOf; opus_id and content_id go in as
	 * given.
	 */
	public static ArrayList<NameValuePair> opusContentParams(final int chann_id, final String opus_id, final String content_id) {
		ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("chann_id", String.valueOf(chann_id)));
		mNameValuePairs.add(new BasicNameValuePair("opus_id", opus_id));
		mNameValuePairs.add(new BasicNameValuePair("content_id", content_id));

		return mNameValuePairs;
	}
	
	/**
	 * The arguments come in the order cur_page, page_size, order_by, unlike
	 * tibetQueryOpusDetailWithMenuUrl, which takes order_by first. All three are ints, so a
	 * swapped argument compiles silently and simply sends the wrong value under the wrong name.
	 */
	public static String tibetQueryOpusMenuListUrl(final int chann_id, final String opus_id, final int cur_page, final int page_size, final int order_by, final String tibet_chann_id) {
		String currentAction = "tibet_query_opus_menu_list";

		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?chann_id=" + chann_id;
		String b = "&opus_id=" + opus_id;
		String c = "&cur_page=" + cur_page;
		String d = "&page_size=" + page_size;
		String e = "&order_by=" + order_by;
		String f = "&tibet_chann_id=" + tibet_chann_id;

		return url + a + b + c + d + e + f;
	}
	
	/**
	 * Two-parameter query with the same chann_id/opus_id pair and raw concatenation as
	 * queryOpusDetailUrl.
	 */
	public static String queryOpusRecomListUrl(final int chann_id, final String opus_id) {
		String currentAction = "query_opus_recom_list";
		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?chann_id=" + chann_id;
		String b = "&opus_id=" + opus_id;
		return url + a + b;
	}
	
	/**
	 * Always appends user_id, even when it is empty or null ("user_id=" or "user_id=null").
	 * tibetQueryPushMsgListUrl, by contrast, leaves an empty user_id out.
	 */
	public static String queryTopicListUrl(final String user_id) {
		String currentAction = "query_topic_list";
		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?user_id=" + user_id;
		return url + a;
	}
	
	/**
	 * Single-parameter query; client_id is appended as given, with no encoding.
	 */
	public static String queryPushConfigUrl(final String client_id) {
		String currentAction = "query_push_config";
		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?client_id=" + client_id;
		return url + a;
	}
	
	/**
	 * Five parameters in argument order. tibet_chann_id is the last string and is appended without
	 * encoding.
	 */
	public static String tibetQueryCommOpusListUrl(final int chann_id, final String opus_id, final int cur_page, final int page_size, final String tibet_chann_id) {
		String currentAction = "tibet_query_comm_opus_list";
		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?chann_id=" + chann_id;
		String b = "&opus_id=" + opus_id;
		String c = "&cur_page=" + cur_page;
		String d = "&page_size=" + page_size;
		String e = "&tibet_chann_id=" + tibet_chann_id;
		return url + a + b + c + d + e;
	}
	
	/**
	 * Here chann_id is a String rather than an int, so it is appended verbatim; a null becomes
	 * "chann_id=null".
	 */
	public static String tibetQueryOpusExtendSelUrl(final String chann_id, final String opus_id, final String tibet_chann_id) {
		String currentAction = "tibet_query_opus_extend_sel";
		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?chann_id=" + chann_id;
		String b = "&opus_id=" + opus_id;
		String c = "&tibet_chann_id=" + tibet_chann_id;
		return url + a + b + c;
	}
	
	/**
	 * The hwcontentid argument is sent under the parameter name hw_content. product_money is
	 * passed through as text, so its formatting is left entirely to the caller.
	 */
	public static String queryOpusWholeSubscriptionUrl(final String chann_id, final String hwcontentid, final String product_money) {
		String currentAction = "query_opus_whole_subscription";
		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?chann_id=" + chann_id;
		String b = "&hw_content=" + hwcontentid;
		String c = "&product_money=" + product_money;
		return url + a + b + c;
	}
	
	/**
	 * Only opus_id is sent; there is no channel or paging information in this query.
	 */
	public static String tibetQueryOpusExtraListUrl(final String opus_id) {
		String currentAction = "tibet_query_opus_extra_list";
		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?opus_id=" + opus_id;
		return url + a;
	}
	
	
	/**
	 * quality is an int rendered in decimal, while index_id is a string passed through unchanged.
	 * The parameter order matches the argument order.
	 */
	public static String tibetQueryLocalNextContentIdUrl(final int chann_id, final String opus_id, final String index_id, final int quality) {
		String currentAction = "tibet_query_local_next_content_id";
		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?chann_id=" + chann_id;
		String b = "&opus_id=" + opus_id;
		String c = "&index_id=" + index_id;
		String d = "&quality=" + quality;
		return url + a + b + c + d;
	}
	
	/**
	 * chann_id is a String here, unlike most list builders, and page_size is the only paging
	 * value; no cur_page is sent.
	 */
	public static String tibetQueryRandomListUrl(final String chann_id, final int page_size, final String tibet_chann_id) {
		String currentAction = "tibet_query_random_list";
		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?chann_id=" + chann_id;
		String b = "&page_size=" + page_size;
		String c = "&tibet_chann_id=" + tibet_chann_id;
		return url + a + b + c;
	}
	
	/**
	 * Plain paging pair. The values are written exactly as passed, so 0 or negative numbers reach
	 * the server unchanged; for example, cur_page 2 and page_size 20 give
	 * "?cur_page=2&page_size=20".
	 */
	public static String queryFeatureListUrl(final int cur_page, final int page_size) {

		String currentAction = "query_feature_list";

		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?cur_page=" + cur_page;
		String b = "&page_size=" + page_size;

		return url + a + b;
	}
	
	/**
	 * feature_id is the only parameter and is appended raw.
	 */
	public static String queryFeatureSimpleUrl(final String feature_id) {

		String currentAction = "query_feature_simple";

		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?feature_id=" + feature_id;

		return url + a;
	}
	
	/**
	 * Feature detail with paging; the order in the string is feature_id, cur_page, page_size.
	 */
	public static String queryFeatureDetailUrl(final String feature_id, final int cur_page, final int page_size) {

		String currentAction = "query_feature_detail";

		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?feature_id=" + feature_id;
		String b = "&cur_page=" + cur_page;
		String c = "&page_size=" + page_size;

		return url + a + b + c;
	}
	
	/**
	 * Starts the query string with tibet_chann_id rather than chann_id and sends no paging values.
	 */
	public static String tibetQueryOpusListUrl(final String tibet_chann_id, final String node_id, final int order_by) {

		String currentAction = "tibet_query_opus_list";

		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?tibet_chann_id=" + tibet_chann_id;
		String b = "&node_id=" + node_id;
		String c = "&order_by=" + order_by;

		return url + a + b + c;
	}
	
	/**
	 * Paged form of tibetQueryOpusListUrl. The order is tibet_chann_id, node_id, cur_page,
	 * page_size, order_by; note that order_by comes last here, not first.
	 */
	public static String tibetQueryOpusMoreListUrl(final String tibet_chann_id, final String node_id, final int cur_page, final int page_size, final int order_by) {
		String currentAction = "tibet_query_opus_more_list";
		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?tibet_chann_id=" + tibet_chann_id;
		String b = "&node_id=" + node_id;
		String c = "&cur_page=" + cur_page;
		String d = "&page_size=" + page_size;
		String e = "&order_by=" + order_by;

		return url + a + b + c + d + e;
	}
	
	/**
	 * Uses a StringBuilder so the user_id part can be left out. With client_id "c1", user_id ""
	 * and page_size 20, the result ends "?client_id=c1&page_size=20". A null user_id is treated
	 * the same as an empty one, while a null client_id still appears as "client_id=null".
	 */
	public static String tibetQueryPushMsgListUrl(final String client_id, final String user_id, final int page_size) {
		StringBuilder builder = new StringBuilder();
		String currentAction = "tibet_query_push_msg_list";
		builder.append(tibetApiBasicUrl + currentAction + tibetEnd);
		builder.append("?client_id=" + client_id);
		if (user_id != null && !"".equals(user_id)) {
			builder.append("&user_id=" + user_id);
		}
		builder.append("&page_size=" + page_size);

		return builder.toString();
	}
	
	/**
	 * Same three-parameter layout as queryFeatureDetailUrl, but aimed at the feature comment list.
	 */
	public static String queryFeatureCommListUrl(final String feature_id, final int cur_page, final int page_size) {

		String currentAction = "query_feature_comm_list";

		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?feature_id=" + feature_id;
		String b = "&cur_page=" + cur_page;
		String c = "&page_size=" + page_size;

		return url + a + b + c;
	}
	
	/**
	 * Same three-parameter layout as queryFeatureCommListUrl, aimed at the feature opus list.
	 */
	public static String queryFeatureOpusListUrl(final String feature_id, final int cur_page, final int page_size) {

		String currentAction = "query_feature_opus_list";

		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?feature_id=" + feature_id;
		String b = "&cur_page=" + cur_page;
		String c = "&page_size=" + page_size;

		return url + a + b + c;
	}
	
	/**
	 * The top_feature_id argument is sent under the name feature_id, the same name
	 * queryFeatureOpusListUrl uses; only the endpoint differs.
	 */
	public static String queryChilFeatureOpusListUrl(final String top_feature_id, final int cur_page, final int page_size) {

		String currentAction = "query_chil_feature_opus_list";

		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?feature_id=" + top_feature_id;
		String b = "&cur_page=" + cur_page;
		String c = "&page_size=" + page_size;

		return url + a + b + c;
	}
	
	/**
	 * chann_id, cur_page and page_size are always present, in that order. minor_class_id is added
	 * last, and only when it is non-null and non-empty.
	 */
	public static String queryClassOpusListUrl(final int chann_id, final int cur_page, final int page_size, final String minor_class_id) {
		StringBuilder builder = new StringBuilder();

		String currentAction = "query_class_opus_list";

		builder.append(tibetApiBasicUrl + currentAction + tibetEnd);
		builder.append("?chann_id=" + chann_id);
		builder.append("&cur_page=" + cur_page);
		builder.append("&page_size=" + page_size);
		// the extra filter is appended as a ready-made query fragment
		if (minor_class_id != null && !"".equals(minor_class_id)) {
			// The "&" is supplied here, and the fragment must carry its own name and value. With
			// chann_id 1, cur_page 1, page_size 20 and minor_class_id "tag=3", the result ends
			// "?chann_id=1&cur_page=1&page_size=20&tag=3". A fragment that already starts with "&"
			// would produce "&&".
			builder.append("&" + minor_class_id);
		}

		return builder.toString();
	}
	
	/**
	 * Paged list for a single channel; the three ints are rendered in decimal in argument order.
	 */
	public static String queryNewOpusListUrl(final int chann_id, final int cur_page, final int page_size) {

		String currentAction = "query_new_opus_list";

		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?chann_id=" + chann_id;
		String b = "&cur_page=" + cur_page;
		String c = "&page_size=" + page_size;

		return url + a + b + c;
	}
	
	/**
	 * Chooses the endpoint by channel. When chann_id equals ChannelCategory.ANIMATION's id, it
	 * targets query_node_opus_list with chann_id and node_id. Otherwise it targets
	 * query_qxs_home_more with node_id only, and chann_id is not sent. Each branch opens the query
	 * string with "?", which the shared paging lines below rely on.
	 */
	public static String queryNodeOpusOrMoreUrl(final int chann_id, final String node_id, final int cur_page, final int page_size) {
		StringBuilder builder = new StringBuilder();

		if (chann_id == ChannelCategory.ANIMATION.getId()) {
			String currentAction = "query_node_opus_list";
			builder.append(tibetApiBasicUrl + currentAction + tibetEnd);
			builder.append("?chann_id=" + chann_id);
			builder.append("&node_id=" + node_id);
		} else {
			String currentAction = "query_qxs_home_more";
			builder.append(tibetApiBasicUrl + currentAction + tibetEnd);
			builder.append("?node_id=" + node_id);
		}

		// Common tail for both branches. Joining with "&" is correct only because each branch has
		// already written exactly one "?" parameter.
		builder.append("&cur_page=" + cur_page);
		builder.append("&page_size=" + page_size);

		return builder.toString();
	}
	
	/**
	 * Only chann_id is sent, rendered in decimal.
	 */
	public static String queryClassListUrl(final int chann_id) {
		String currentAction = "query_class_list";
		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?chann_id=" + chann_id;
		return url + a;
	}
	
	/**
	 * Same two-parameter form as queryOpusDetailUrl, aimed at the quick-watch endpoint.
	 */
	public static String queryQuickWatchInfoUrl(final int chann_id, final String opus_id) {
		String currentAction = "query_quick_watch_info";
		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?chann_id=" + chann_id;
		String b = "&opus_id=" + opus_id;
		return url + a + b;
	}
	
	/**
	 * The order is chann_id, rank_id, cur_page, page_size, order_by. All five are ints, so callers
	 * must keep the argument positions straight.
	 */
	public static String queryRankOpusListUrl(final int chann_id, final int rank_id, final int cur_page, final int page_size, final int order_by) {
		String currentAction = "query_rank_opus_list";

		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?chann_id=" + chann_id;
		String b = "&rank_id=" + rank_id;
		String c = "&cur_page=" + cur_page;
		String d = "&page_size=" + page_size;
		String e = "&order_by=" + order_by;

		return url + a + b + c + d + e;
	}
	
	/**
	 * Produces the same string as the ANIMATION branch of queryNodeOpusOrMoreUrl, but always uses
	 * query_node_opus_list whatever chann_id is passed.
	 */
	public static String queryNodeOpusListUrl(final int chann_id, final String node_id, final int cur_page, final int page_size) {
		String currentAction = "query_node_opus_list";

		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?chann_id=" + chann_id;
		String b = "&node_id=" + node_id;
		String c = "&cur_page=" + cur_page;
		String d = "&page_size=" + page_size;

		return url + a + b + c + d;
	}
	
	/**
	 * Single chann_id parameter on the new-index list endpoint.
	 */
	public static String queryNewIndexOpusListUrl(final int chann_id) {
		String currentAction = "query_new_index_opus_list";

		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?chann_id=" + chann_id;

		return url + a;
	}
	
	/**
	 * Returns the bare endpoint with no query string at all, so no "?" is present.
	 */
	public static String queryNewQxsHomeUrl() {
		String currentAction = "query_new_qxs_home";

		String url = tibetApiBasicUrl + currentAction + tibetEnd;

		return url;
	}
	
	/**
	 * Given the same node_id and paging, this yields exactly the address queryNodeOpusOrMoreUrl
	 * builds for a channel other than ANIMATION.
	 */
	public static String queryQxsHomeMoreUrl(final String node_id, final int cur_page, final int page_size) {
		String currentAction = "query_qxs_home_more";

		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?node_id=" + node_id;
		String b = "&cur_page=" + cur_page;
		String c = "&page_size=" + page_size;

		return url + a + b + c;
	}
	
	/**
	 * Paging pair only, with no channel or node parameter.
	 */
	public static String queryQxsNewestUrl(final int cur_page, final int page_size) {
		String currentAction = "query_qxs_newest";

		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?cur_page=" + cur_page;
		String b = "&page_size=" + page_size;

		return url + a + b;
	}
	
	/**
	 * Bare endpoint with no "?"; unlike queryMagicClassListUrl, it has no trailing question mark.
	 */
	public static String queryQxsClassListUrl() {
		String currentAction = "query_qxs_class_list";

		String url = tibetApiBasicUrl + currentAction + tibetEnd;

		return url;
	}
	
	/**
	 * Same optional trailing fragment rule as queryClassOpusListUrl, without the leading chann_id.
	 * For example, cur_page 1, page_size 10 and "k=v" give "?cur_page=1&page_size=10&k=v".
	 */
	public static String queryQxsClassOpusListUrl(final int cur_page, final int page_size, final String minor_tag_name) {
		StringBuilder builder = new StringBuilder();

		String currentAction = "query_qxs_class_opus_list";

		builder.append(tibetApiBasicUrl + currentAction + tibetEnd);
		builder.append("?cur_page=" + cur_page);
		builder.append("&page_size=" + page_size);
		if (minor_tag_name != null && !"".equals(minor_tag_name)) {
			builder.append("&" + minor_tag_name);
		}

		return builder.toString();
	}
	
	/**
	 * Four ints in the order rank_id, cur_page, page_size, order_by, each rendered in decimal.
	 */
	public static String queryQxsRankUrl(final int rank_id, final int cur_page, final int page_size, final int order_by) {
		String currentAction = "query_qxs_rank";

		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?rank_id=" + rank_id;
		String b = "&cur_page=" + cur_page;
		String c = "&page_size=" + page_size;
		String d = "&order_by=" + order_by;

		return url + a + b + c + d;
	}
	
	/**
	 * Unlike tibetQueryOpusDetailWithMenuUrl, this sends no chann_id or tibet_chann_id; opus_id
	 * opens the query and order_by precedes the paging pair.
	 */
	public static String queryQxsDetailWithMenuUrl(final String opus_id, final int order_by, final int cur_page, final int page_size) {
		String currentAction = "query_qxs_detail_with_menu";

		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?opus_id=" + opus_id;
		String b = "&order_by=" + order_by;
		String c = "&cur_page=" + cur_page;
		String d = "&page_size=" + page_size;

		return url + a + b + c + d;
	}
	
	/**
	 * Returns a new single-entry list holding opus_id as given. opusIdParamsTwo through
	 * opusIdParamsSix build identical lists.
	 */
	public static ArrayList<NameValuePair> opusIdParamsOne(final String opus_id) {
		ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("opus_id", opus_id));
		return mNameValuePairs;
	}
	
	/**
	 * Same output as opusIdParamsOne; every call still allocates a separate list the caller may
	 * modify.
	 */
	public static ArrayList<NameValuePair> opusIdParamsTwo(final String opus_id) {
		ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("opus_id", opus_id));
		return mNameValuePairs;
	}
	
	public static ArrayList<NameValuePair> opusIdParamsThree(final String opus_id) {
		ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("opus_id", opus_id));
		return mNameValuePairs;
	}
	
	public static ArrayList<NameValuePair> opusIdParamsFour(final String opus_id) {
		ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("opus_id", opus_id));
		return mNameValuePairs;
	}
	
	public static ArrayList<NameValuePair> opusIdParamsFive(final String opus_id) {
		ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("opus_id", opus_id));
		return mNameValuePairs;
	}
	
	public static ArrayList<NameValuePair> opusIdParamsSix(final String opus_id) {
		ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("opus_id", opus_id));
		return mNameValuePairs;
	}
	
	/**
	 * Paging is fixed and no argument changes it, so the result is always base +
	 * "?cur_page=1&page_size=50". Entries beyond the fiftieth need a different builder.
	 */
	public static String queryQxsFavorUrl() {
		String baseUrl = tibetApiBasicUrl + "query_qxs_favor" + tibetEnd;
		int currentPage = 1;
		int size = 50;
		String url = "?cur_page=" + currentPage + "&page_size=" + size;
		return baseUrl + url;
	}
	
	/**
	 * Same fixed paging as queryQxsFavorUrl: page 1, fifty entries, inlined as literals.
	 */
	public static String queryQxsSubscriptionUrl() {
		String currentAction = "query_qxs_subscription";
		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?cur_page=" + 1;
		String b = "&page_size=" + 50;
		return url + a + b;
	}
	
	/**
	 * Single opus_id parameter on the qxs extend-selection endpoint.
	 */
	public static String queryQxsExtendSelUrl(final String opus_id) {
		String currentAction = "query_qxs_extend_sel";
		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?opus_id=" + opus_id;
		return url + a;
	}
	
	/**
	 * The argument named pages is sent under the key "page". All four values are strings placed in
	 * the list exactly as given.
	 */
	public static ArrayList<NameValuePair> contentPlayParams(final String opus_id, final String content_id, final String pages, final String tibet_chann_id) {
		ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("opus_id", opus_id));
		mNameValuePairs.add(new BasicNameValuePair("content_id", content_id));
		mNameValuePairs.add(new BasicNameValuePair("page", pages));
		mNameValuePairs.add(new BasicNameValuePair("tibet_chann_id", tibet_chann_id));
		return mNameValuePairs;
	}
	
	/**
	 * Returns the query_qxs_mark endpoint with no query string.
	 */
	public static String queryQxsMarkUrl() {
		String currentAction = "query_qxs_mark";
		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		return url;
	}
	
	/**
	 * Three entries in the order chann_id, opus_id, tibet_chann_id, with chann_id converted by
	 * String.valueOf. channOpusTibetParamsD, E and F build identical lists.
	 */
	public static ArrayList<NameValuePair> channOpusTibetParamsC(final int chann_id, final String opus_id, final String tibet_chann_id) {
		ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("chann_id", String.valueOf(chann_id)));
		mNameValuePairs.add(new BasicNameValuePair("opus_id", opus_id));
		mNameValuePairs.add(new BasicNameValuePair("tibet_chann_id", tibet_chann_id));
		return mNameValuePairs;
	}
	
	public static ArrayList<NameValuePair> channOpusTibetParamsD(final int chann_id, final String opus_id, final String tibet_chann_id) {
		ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("chann_id", String.valueOf(chann_id)));
		mNameValuePairs.add(new BasicNameValuePair("opus_id", opus_id));
		mNameValuePairs.add(new BasicNameValuePair("tibet_chann_id", tibet_chann_id));
		return mNameValuePairs;
	}
	
	/**
	 * The int favor_id is converted with String.valueOf, so 42 becomes "42" and negatives keep
	 * their minus sign.
	 */
	public static ArrayList<NameValuePair> favorIdParams(final int favor_id) {
		ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("favor_id", String.valueOf(favor_id)));
		return mNameValuePairs;
	}
	
	/**
	 * Single "id" entry passed through unchanged. idParamsTwo and idParamsThree produce the same
	 * list.
	 */
	public static ArrayList<NameValuePair> idParamsOne(final String id) {
		ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("id", id));
		return mNameValuePairs;
	}
	
	public static ArrayList<NameValuePair> idParamsTwo(final String id) {
		ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("id", id));
		return mNameValuePairs;
	}
	
	/**
	 * Two entries, chann_id as a decimal string followed by opus_id. channOpusParamsE is
	 * identical.
	 */
	public static ArrayList<NameValuePair> channOpusParamsD(final int chann_id, final String opus_id) {
		ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("chann_id", String.valueOf(chann_id)));
		mNameValuePairs.add(new BasicNameValuePair("opus_id", opus_id));
		return mNameValuePairs;
	}
	
	public static ArrayList<NameValuePair> channOpusParamsE(final int chann_id, final String opus_id) {
		ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("chann_id", String.valueOf(chann_id)));
		mNameValuePairs.add(new BasicNameValuePair("opus_id", opus_id));
		return mNameValuePairs;
	}
	
	public static ArrayList<NameValuePair> idParamsThree(final String id) {
		ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("id", id));
		return mNameValuePairs;
	}
	
	/**
	 * Single subscribe_id entry, converted from int with String.valueOf.
	 */
	public static ArrayList<NameValuePair> subscribeIdParams(final int subscribe_id) {
		ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("subscribe_id", String.valueOf(subscribe_id)));
		return mNameValuePairs;
	}
	
	/**
	 * Six entries in a fixed order: chann_id, opus_id, content_id, page, quality, tibet_chann_id.
	 * The three ints are stringified; the strings go in unchanged.
	 */
	public static ArrayList<NameValuePair> contentPageQualityParams(final int chann_id, final String opus_id, final String content_id, final int page, final int quality, final String tibet_chann_id) {
		ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("chann_id", String.valueOf(chann_id)));
		mNameValuePairs.add(new BasicNameValuePair("opus_id", opus_id));
		mNameValuePairs.add(new BasicNameValuePair("content_id", content_id));
		mNameValuePairs.add(new BasicNameValuePair("page", String.valueOf(page)));
		mNameValuePairs.add(new BasicNameValuePair("quality", String.valueOf(quality)));
		mNameValuePairs.add(new BasicNameValuePair("tibet_chann_id", tibet_chann_id));
		return mNameValuePairs;
	}
	
	/**
	 * Single mark_id entry, converted from int.
	 */
	public static ArrayList<NameValuePair> markIdParams(final int mark_id) {
		ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("mark_id", String.valueOf(mark_id)));
		return mNameValuePairs;
	}

	/**
	 * Takes a long, so values beyond the int range survive; for example, 3000000000 is sent as
	 * "3000000000".
	 */
	public static ArrayList<NameValuePair> mbParams(final long mb) {
		ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("mb", String.valueOf(mb)));
		return mNameValuePairs;
	}
	
	/**
	 * The arguments current_page and limit are sent under the names cur_page and page_size.
	 */
	public static String queryMbRechargeRecordUrl(final int current_page, final int limit) {
		String url = tibetApiBasicUrl + "query_mb_recharge_record" + tibetEnd;
		String a = "?cur_page=" + current_page;
		String b = "&page_size=" + limit;
		return url + a + b;
	}
	
	/**
	 * Same paging mapping as queryMbRechargeRecordUrl, aimed at the cost-record endpoint.
	 */
	public static String queryMbCostRecordUrl(final int current_page, final int limit) {
		String url = tibetApiBasicUrl + "query_mb_cost_record" + tibetEnd;
		String a = "?cur_page=" + current_page;
		String b = "&page_size=" + limit;
		return url + a + b;
	}
	
	/**
	 * The remarkid argument goes out under the parameter name type.
	 */
	public static final String querySystemRemarkUrl(final String remarkid) {
		String url = tibetApiBasicUrl + "query_system_remark" + tibetEnd;
		String a = "?type=" + remarkid;
		return url + a;
	}
	
	/**
	 * active_id is placed in the query string rather than in a parameter list, even though the
	 * endpoint name suggests a submission.
	 */
	public static final String receiveActiveSubmitUrl(final String active_id) {
		String url = tibetApiBasicUrl + "receive_active_submit" + tibetEnd;
		String a = "?active_id=" + active_id;
		return url + a;
	}
	
	/**
	 * The comment text is stored under the key comment_content, unchanged and unencoded by this
	 * method.
	 */
	public static ArrayList<NameValuePair> featureCommentParams(final String feature_id, final String comment) {
		ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("feature_id", feature_id));
		mNameValuePairs.add(new BasicNameValuePair("comment_content", comment));
		return mNameValuePairs;
	}
	
	/**
	 * Five entries. is_checked is an int converted with String.valueOf, and the comment again uses
	 * the key comment_content.
	 */
	public static ArrayList<NameValuePair> commentParams(final int chann_id, final String opus_id, final String comment, final int is_checked, final String tibet_chann_id) {
		ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("chann_id", String.valueOf(chann_id)));
		mNameValuePairs.add(new BasicNameValuePair("opus_id", opus_id));
		mNameValuePairs.add(new BasicNameValuePair("comment_content", comment));
		mNameValuePairs.add(new BasicNameValuePair("is_checked", String.valueOf(is_checked)));
		mNameValuePairs.add(new BasicNameValuePair("tibet_chann_id", tibet_chann_id));
		return mNameValuePairs;
	}
	
	public static ArrayList<NameValuePair> channOpusTibetParamsE(final int chann_id, final String opus_id, final String tibet_chann_id) {
		ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("chann_id", String.valueOf(chann_id)));
		mNameValuePairs.add(new BasicNameValuePair("opus_id", opus_id));
		mNameValuePairs.add(new BasicNameValuePair("tibet_chann_id", tibet_chann_id));
		return mNameValuePairs;
	}
	
	public static ArrayList<NameValuePair> channOpusTibetParamsF(final int chann_id, final String opus_id, final String tibet_chann_id) {
		ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("chann_id", String.valueOf(chann_id)));
		mNameValuePairs.add(new BasicNameValuePair("opus_id", opus_id));
		mNameValuePairs.add(new BasicNameValuePair("tibet_chann_id", tibet_chann_id));
		return mNameValuePairs;
	}
	
	/**
	 * Delegates to channOpusTibetParamsE, so its entries and their order are exactly those of that
	 * method.
	 */
	public static ArrayList<NameValuePair> channOpusTibetEggParams(final int chann_id, final String opus_id, final String tibet_chann_id) {
		return channOpusTibetParamsE(chann_id, opus_id, tibet_chann_id);
	}
	
	/**
	 * Delegates to channOpusTibetParamsF, giving the same three entries as the egg variant.
	 */
	public static ArrayList<NameValuePair> channOpusTibetFlowerParams(final int chann_id, final String opus_id, final String tibet_chann_id) {
		return channOpusTibetParamsF(chann_id, opus_id, tibet_chann_id);
	}
	
	/**
	 * Two entries, height then width, both rendered as decimal strings.
	 */
	public static ArrayList<NameValuePair> heightWidthParams(final int height, final int width) {
		ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("height", String.valueOf(height)));
		mNameValuePairs.add(new BasicNameValuePair("width", String.valueOf(width)));
		return mNameValuePairs;
	}
	
	/**
	 * Builds five entries. mobile_num and password pass through String.valueOf, which turns a null
	 * String into the four-character text "null" rather than a null value. is_encrypted is always
	 * the literal "need".
	 */
	public static ArrayList<NameValuePair> loginParams(final int height, final int width, final String mobile_num, final String password) {
		ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("height", String.valueOf(height)));
		mNameValuePairs.add(new BasicNameValuePair("width", String.valueOf(width)));
		mNameValuePairs.add(new BasicNameValuePair("mobile_num", String.valueOf(mobile_num)));
		mNameValuePairs.add(new BasicNameValuePair("password", String.valueOf(password)));
		mNameValuePairs.add(new BasicNameValuePair("is_encrypted", "need"));
		return mNameValuePairs;
	}
	
	/**
	 * Single mobile_num entry, passed through unchanged; a null stays null here, unlike in
	 * loginParams.
	 */
	public static ArrayList<NameValuePair> mobileNumParams(final String mobileNum) {
		ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("mobile_num", mobileNum));
		return mNameValuePairs;
	}
	
	/**
	 * The code is sent under the key vertification_code, spelled as written, next to mobile_num.
	 */
	public static ArrayList<NameValuePair> verificationCodeParams(final String mobile_num, final String vertification_code) {
		ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("mobile_num", mobile_num));
		mNameValuePairs.add(new BasicNameValuePair("vertification_code", vertification_code));
		return mNameValuePairs;
	}
	
	/**
	 * Two entries, old_password then new_password, passed as given.
	 */
	public static ArrayList<NameValuePair> changePasswordParams(final String old_password, final String new_password) {
		ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("old_password", old_password));
		mNameValuePairs.add(new BasicNameValuePair("new_password", new_password));
		return mNameValuePairs;
	}
	
	/**
	 * Paging pair for the thumbnail list, in argument order.
	 */
	public static String queryUserThumListUrl(final int cur_page, final int page_size) {
		String currentAction = "query_user_thum_list";
		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?cur_page=" + cur_page;
		String b = "&page_size=" + page_size;
		return url + a + b;
	}
	
	/**
	 * Four profile fields in a fixed order, all strings placed in the list unchanged.
	 */
	public static ArrayList<NameValuePair> userInfoParams(final String nick_name, final String sex, final String signature, final String user_thum_url) {
		ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("nick_name", nick_name));
		mNameValuePairs.add(new BasicNameValuePair("sex", sex));
		mNameValuePairs.add(new BasicNameValuePair("signature", signature));
		mNameValuePairs.add(new BasicNameValuePair("user_thum_url", user_thum_url));
		return mNameValuePairs;
	}
	
	/**
	 * tibet_chann_id is appended raw, followed by fixed paging. For example, "t1" gives
	 * "?tibet_chann_id=t1&cur_page=1&page_size=50".
	 */
	public static String tibetUserQueryFavorUrl(final String tibet_chann_id) {
		String baseUrl = tibetApiBasicUrl + "tibet_user_queryFavor" + tibetEnd;
		int curPage = 1;
		int page_size = 50;
		String url = "?tibet_chann_id=" + tibet_chann_id + "&cur_page=" + curPage + "&page_size=" + page_size;
		return baseUrl + url;
	}
	
	public static String tibetUserQueryCommentUrl(final int cur_page, final int page_size) {
		// Writes actionUrl back to base + "android.action", the value its initializer gives. If
		// other code had reassigned that public field, later calls to queryDataCountUrl use this
		// value again. The address returned below does not read actionUrl.
		actionUrl = tibetApiBasicUrl + "android.action";
		
		String baseUrl = tibetApiBasicUrl + "tibet_user_queryComment" + tibetEnd;
		String a = "?cur_page=" + cur_page;
		String b = "&page_size=" + page_size;

		return baseUrl + a + b;
	}
	
	/**
	 * Single tibet_chann_id parameter with no paging.
	 */
	public static String tibetQueryMyMarkUrl(final String tibet_chann_id) {
		String currentAction = "tibet_query_my_mark";
		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?tibet_chann_id=" + tibet_chann_id;
		return url + a;
	}
	
	/**
	 * Bare endpoint with no query string.
	 */
	public static String tibetUserQueryMyZoneUrl() {
		String currentAction = "tibet_user_queryMyZone";

		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		return url;
	}
	
	/**
	 * chann_id comes from the argument, while paging is fixed inline at page 1 with fifty entries.
	 */
	public static String userQuerySubscriptionUrl(final int chann_id) {
		String currentAction = "user_querySubscription";
		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?chann_id=" + chann_id + "&cur_page=" + 1 + "&page_size=" + 50;
		return url + a;
	}
	
	/**
	 * Always returns the empty string; emptyStringTwo and emptyStringThree behave the same.
	 */
	public static String emptyStringOne() {
		return "";
	}
	
	/**
	 * Three entries, hid first; type is converted from int.
	 */
	public static ArrayList<NameValuePair> hidTypeOpusParams(final String hid, final int type, final String opus_id) {
		ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("hid", hid));
		mNameValuePairs.add(new BasicNameValuePair("type", String.valueOf(type)));
		mNameValuePairs.add(new BasicNameValuePair("opus_id", opus_id));
		return mNameValuePairs;
	}
	
	/**
	 * Four entries in the order hid, chann_id, opus_id, content_id, with only chann_id converted.
	 */
	public static ArrayList<NameValuePair> hidChannOpusContentParams(final String hid, final int chann_id, final String opus_id, final String content_id) {
		ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("hid", hid));
		mNameValuePairs.add(new BasicNameValuePair("chann_id", String.valueOf(chann_id)));
		mNameValuePairs.add(new BasicNameValuePair("opus_id", opus_id));
		mNameValuePairs.add(new BasicNameValuePair("content_id", content_id));

		return mNameValuePairs;
	}
	
	public static String emptyStringTwo() {
		return "";
	}
	
	public static String emptyStringThree() {
		return "";
	}
	
	/**
	 * Serializes a download record as seven key=value fields joined by "##", always starting with
	 * chann_id=8. For example, opus "A1", content "C2", status 1, path "/d/x", quality 2 and
	 * thumbnail "/d/t" give
	 * "chann_id=8##opus_id=A1##content_id=C2##status=1##save_path=/d/x##quality=2##thumbnail_save_path=/d/t".
	 * No value may contain "##" if the fields are to be split apart again.
	 */
	public static String downloadTaskString(final String opus_id, final String content_id, final int status, final String save_path, final int quality, final String thumbnail_save_path) {
		String a = "chann_id=8";
		String b = "opus_id=" + opus_id;
		String c = "content_id=" + content_id;
		String d = "status=" + status;
		String e = "save_path=" + save_path;
		String f = "quality=" + quality;
		String g = "thumbnail_save_path=" + thumbnail_save_path;
		return a + "##" + b + "##" + c + "##" + d + "##" + e + "##" + f + "##" + g;
	}
	
	/**
	 * Same "##" layout as downloadTaskString, with the fixed chann_id=8 first. Here mark_value and
	 * total_page are strings passed through, while watch_type and quality are ints.
	 */
	public static String watchRecordString(final String opus_id, final String content_id, final String mark_value, final String total_page, final int watch_type, final int quality) {
		String a = "chann_id=8";
		String b = "opus_id=" + opus_id;
		String c = "content_id=" + content_id;
		String d = "mark_value=" + mark_value;
		String e = "total_page=" + total_page;
		String f = "watch_type=" + watch_type;
		String g = "quality=" + quality;
		return a + "##" + b + "##" + c + "##" + d + "##" + e + "##" + f + "##" + g;
	}
	
	/**
	 * Builds the android.action form directly from the base rather than from actionUrl, so
	 * reassigning that field does not affect it. The action name goes in the action parameter and
	 * the rest follow with "&".
	 */
	public static String queryDownloadedUrl(final String hid, final int type, final int cur_page, final int page_size) {
		String currentAction = "query_downLoaded";

		String url = tibetApiBasicUrl + "android.action" + "?action=" + currentAction;
		String a = "&hid=" + hid;
		String b = "&type=" + type;
		String c = "&cur_page=" + cur_page;
		String d = "&page_size=" + page_size;
		return url + a + b + c + d;
	}
	
	/**
	 * Same direct action form as queryDownloadedUrl, with opus_id inserted between type and the
	 * paging pair.
	 */
	public static String queryDownloadDetailUrl(final String hid, final int type, final String opus_id, final int cur_page, final int page_size) {
		String currentAction = "query_downLoad_detail";

		String url = tibetApiBasicUrl + "android.action" + "?action=" + currentAction;
		String a = "&hid=" + hid;
		String b = "&type=" + type;
		String c = "&opus_id=" + opus_id;
		String d = "&cur_page=" + cur_page;
		String e = "&page_size=" + page_size;
		return url + a + b + c + d + e;
	}
	
	public static String tibetContentSearchUrl(final String tibet_chann_id, final String key, final int cur_page, final int page_size) {
		// Starts as the raw key so that, if encoding fails in the catch path below, a usable value
		// still reaches the URL.
		String key2 = key;
		try {
			// The only value this class URL-encodes. It uses UTF-8 form encoding, so "a b&c"
			// becomes "a+b%26c". tibet_chann_id and the paging ints are appended unencoded.
			key2 = URLEncoder.encode(key, "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		String currentAction = "tibet_content_search";

		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?tibet_chann_id=" + tibet_chann_id;
		String b = "&key=" + key2;
		String c = "&cur_page=" + cur_page;
		String d = "&page_size=" + page_size;

		return url + a + b + c + d;
	}
	
	/**
	 * Single plat_form parameter appended as given.
	 */
	public static String pluginUpdateListUrl(final String plat_form) {

		String currentAction = "plugin_update_list";

		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?plat_form=" + plat_form;

		return url + a;
	}
	

	/**
	 * Reads actionUrl at call time, unlike the action fields fixed at class load, so it follows
	 * any reassignment of that public field. hid is copied into tmp and appended unencoded after
	 * "&", because the action part already opened the query.
	 */
	public static String queryDataCountUrl(final String hid, final int type) {
		String url = actionUrl + "?action=query_data_count";
		String tmp = hid;
		String a = "&hid=" + tmp;
		String b = "&type=" + type;

		return url + a + b;
	}
	
	/**
	 * watch_type is already a String here. The list order is watch_type, content_id, opus_id,
	 * chann_id, quality, tibet_chann_id, which differs from the argument order.
	 */
	public static ArrayList<NameValuePair> watchParams(final String watch_type, final int chann_id, final String opus_id, final String content_id, final int quality, final String tibet_chann_id) {

		ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("watch_type", watch_type));
		mNameValuePairs.add(new BasicNameValuePair("content_id", content_id));
		mNameValuePairs.add(new BasicNameValuePair("opus_id", opus_id));
		mNameValuePairs.add(new BasicNameValuePair("chann_id", String.valueOf(chann_id)));
		mNameValuePairs.add(new BasicNameValuePair("quality", String.valueOf(quality)));
		mNameValuePairs.add(new BasicNameValuePair("tibet_chann_id", tibet_chann_id));

		return mNameValuePairs;
	}
	
	/**
	 * Single order_msg entry placed in a new list.
	 */
	public static ArrayList<NameValuePair> orderMsgParams(final String order_msg) {
		ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("order_msg", order_msg));
		return mNameValuePairs;
	}
	
	/**
	 * All three values, including isPoint, are strings appended raw in the order product_money,
	 * product_type, isPoint.
	 */
	public static String querySpendTipUrl(final String product_money, final String product_type, final String isPoint) {

		String currentAction = "query_spend_tip";

		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?product_money=" + product_money;
		String b = "&product_type=" + product_type;
		String c = "&isPoint=" + isPoint;

		return url + a + b + c;
	}
	
	/**
	 * Three entries with product_id first; order_msg is placed last, as in orderMsgParams.
	 */
	public static ArrayList<NameValuePair> productOrderParams(final String product_id, final String product_type, final String order_msg) {
		ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("product_id", product_id));
		mNameValuePairs.add(new BasicNameValuePair("product_type", product_type));
		mNameValuePairs.add(new BasicNameValuePair("order_msg", order_msg));
		return mNameValuePairs;
	}
	
	public static String queryInformationListUrl(final String theme_id, final int cur_page, final int page_size) {
		// Same restoring write to actionUrl as in tibetUserQueryCommentUrl; the returned address
		// uses the suffix form and ignores actionUrl.
		actionUrl = tibetApiBasicUrl + "android.action";

		String baseUrl = tibetApiBasicUrl + "query_information_list" + tibetEnd;
		String a = "?theme_id=" + theme_id;
		String b = "&cur_page=" + cur_page;
		String c = "&page_size=" + page_size;

		return baseUrl + a + b + c;
	}

	
	public static String queryInformationDetailUrl(final String theme_id, final String opus_id) {
		// Rewrites actionUrl to its initial value; the detail address is built from the base and
		// suffix only.
		actionUrl = tibetApiBasicUrl + "android.action";

		String baseUrl = tibetApiBasicUrl + "query_information_detail" + tibetEnd;
		String a = "?theme_id=" + theme_id;
		String b = "&opus_id=" + opus_id;

		return baseUrl + a + b;

	}
	
	/**
	 * Single entry whose key is id_statues, spelled as written, holding the caller's string
	 * unchanged.
	 */
	public static ArrayList<NameValuePair> idStatusParams(final String id_statues) {
		ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("id_statues", id_statues));
		return mNameValuePairs;
	}
	
	/**
	 * user_id is always appended, with no empty-value check.
	 */
	public static String querySubscribeNotifyListUrl(final String user_id) {
		String currentAction = "query_subscribe_notify_list";

		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?user_id=" + user_id;
		return url + a;
	}
	
	/**
	 * id opens the query string and user_id follows, both raw.
	 */
	public static String querySystemNotifyUrl(final String id, final String user_id) {
		String currentAction = "query_system_notify";

		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?id=" + id;
		String b = "&user_id=" + user_id;
		return url + a + b;
	}
	
	public static String queryBrandListUrl(final int cur_page, final int page_size) {
		// Restores actionUrl as above; the returned brand list address does not depend on it.
		actionUrl = tibetApiBasicUrl + "android.action";

		String baseUrl = tibetApiBasicUrl + "query_brand_list" + tibetEnd;
		String a = "?cur_page=" + cur_page;
		String b = "&page_size=" + page_size;

		return baseUrl + a + b;

	}
	
	/**
	 * Single brand_id parameter on the brand summary endpoint.
	 */
	public static String queryBrandSimpleUrl(final String brand_id) {

		String currentAction = "query_brand_simple";

		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?brand_id=" + brand_id;

		return url + a;
	}

	
	public static String queryBrandTagListUrl(final String brand_id) {
		// Restores actionUrl; the tag list address is built from the base and suffix only.
		actionUrl = tibetApiBasicUrl + "android.action";

		String baseUrl = tibetApiBasicUrl + "query_brand_tag_list" + tibetEnd;
		String a = "?brand_id=" + brand_id;

		return baseUrl + a;

	}
	
	public static String queryOpusFromBrandUrl(final String brand_id, final String tag_id, final int cur_page, final int page_size) {
		actionUrl = tibetApiBasicUrl + "android.action";

		String baseUrl = tibetApiBasicUrl + "query_opus_from_brand" + tibetEnd;
		String a = "?brand_id=" + brand_id;
		// The tag_id argument is sent under the parameter name chann_id.
		String b = "&chann_id=" + tag_id;
		String c = "&cur_page=" + cur_page;
		String d = "&page_size=" + page_size;

		return baseUrl + a + b + c + d;

	}
	
	/**
	 * Four entries. share_to and share_type are ints converted with String.valueOf.
	 */
	public static ArrayList<NameValuePair> shareParams(final int chann_id, final String opus_id, final int share_to, final int share_type) {
		ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("chann_id", String.valueOf(chann_id)));
		mNameValuePairs.add(new BasicNameValuePair("opus_id", opus_id));
		mNameValuePairs.add(new BasicNameValuePair("share_to", String.valueOf(share_to)));
		mNameValuePairs.add(new BasicNameValuePair("share_type", String.valueOf(share_type)));
		return mNameValuePairs;
	}

	/**
	 * Five feedback fields, all strings, placed in the list unchanged and in argument order.
	 */
	public static ArrayList<NameValuePair> feedbackParams(final String cellphone_type, final String feed_des, final String question_type, final String age, final String sex) {
		ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("cellphone_type", cellphone_type));
		mNameValuePairs.add(new BasicNameValuePair("feed_des", feed_des));
		mNameValuePairs.add(new BasicNameValuePair("question_type", question_type));
		mNameValuePairs.add(new BasicNameValuePair("age", age));
		mNameValuePairs.add(new BasicNameValuePair("sex", sex));

		return mNameValuePairs;
	}

	public static String queryMagicHomeUrl(final int cur_page, final int page_size) {
		// Writes actionUrl back to its initial value; the magic home address below does not read
		// it.
		actionUrl = tibetApiBasicUrl + "android.action";

		String baseUrl = tibetApiBasicUrl + "query_magic_home" + tibetEnd;
		String a = "?cur_page=" + cur_page;
		String b = "&page_size=" + page_size;

		return baseUrl + a + b;

	}
	
	public static String queryMagicHomeMoreUrl(final int cur_page, final int page_size) {
		// Same actionUrl write as queryMagicHomeUrl, followed by the home-more endpoint with
		// paging.
		actionUrl = tibetApiBasicUrl + "android.action";

		String baseUrl = tibetApiBasicUrl + "query_magic_home_more" + tibetEnd;
		String a = "?cur_page=" + cur_page;
		String b = "&page_size=" + page_size;

		return baseUrl + a + b;

	}
	
	public static String queryMagicNewestUrl(final int cur_page, final int page_size) {
		// Same actionUrl write; the newest list uses the plain paging pair.
		actionUrl = tibetApiBasicUrl + "android.action";

		String baseUrl = tibetApiBasicUrl + "query_magic_newest" + tibetEnd;
		String a = "?cur_page=" + cur_page;
		String b = "&page_size=" + page_size;

		return baseUrl + a + b;

	}
	
	public static String queryMagicRankUrl(final int cur_page, final int page_size) {
		// Same actionUrl write; the rank list sends paging only, with no rank id.
		actionUrl = tibetApiBasicUrl + "android.action";

		String baseUrl = tibetApiBasicUrl + "query_magic_rank" + tibetEnd;
		String a = "?cur_page=" + cur_page;
		String b = "&page_size=" + page_size;

		return baseUrl + a + b;

	}
	
	public static String queryMagicClassListUrl() {
		String currentAction = "query_magic_class_list";

		String url = tibetApiBasicUrl + currentAction + tibetEnd;

		// Ends with a bare "?" and no parameters, so text a caller appends lands directly in the
		// query string. For example, "cur_page=1" gives
		// "...query_magic_class_list.hisun?cur_page=1".
		return url + "?";
	}
	
	/**
	 * Opens with chann_id, then paging, then the optional raw fragment. The fragment rule is the
	 * same as in queryClassOpusListUrl: it is added after "&" only when non-null and non-empty.
	 */
	public static String queryMagicClassOpusListUrl(final int chann_id, final int cur_page, final int page_size, final String minor_tag_name) {
		StringBuilder builder = new StringBuilder();

		String currentAction = "query_magic_class_opus_list";

		builder.append(tibetApiBasicUrl + currentAction + tibetEnd);
		builder.append("?chann_id=" + chann_id);
		builder.append("&cur_page=" + cur_page);
		builder.append("&page_size=" + page_size);
		if (minor_tag_name != null && !"".equals(minor_tag_name)) {
			builder.append("&" + minor_tag_name);
		}

		return builder.toString();
	}
	
	/**
	 * Single opus_id parameter on the magic detail endpoint.
	 */
	public static String queryMagicDetailUrl(final String opus_id) {

		String currentAction = "query_magic_detail";

		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?opus_id=" + opus_id;

		return url + a;
	}
	
	/**
	 * phone_nums is a single string passed through unchanged, so any separator between numbers is
	 * the caller's choice.
	 */
	public static ArrayList<NameValuePair> phoneOpusParams(final String phone_nums, final String opus_id) {
		ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("phone_nums", phone_nums));
		mNameValuePairs.add(new BasicNameValuePair("opus_id", opus_id));
		return mNameValuePairs;
	}
	
	public static String queryCaimanHomeUrl(final int cur_page, final int page_size) {
		// Writes actionUrl back to its initial value; the caiman home address ignores it.
		actionUrl = tibetApiBasicUrl + "android.action";

		String baseUrl = tibetApiBasicUrl + "query_caiman_home" + tibetEnd;
		String a = "?cur_page=" + cur_page;
		String b = "&page_size=" + page_size;

		return baseUrl + a + b;

	}
	
	public static String queryCaimanHomeMoreUrl(final int cur_page, final int page_size) {
		// Same actionUrl write, then the home-more endpoint with paging.
		actionUrl = tibetApiBasicUrl + "android.action";

		String baseUrl = tibetApiBasicUrl + "query_caiman_home_more" + tibetEnd;
		String a = "?cur_page=" + cur_page;
		String b = "&page_size=" + page_size;

		return baseUrl + a + b;

	}
	
	public static String queryCaimanNewestUrl(final int cur_page, final int page_size) {
		// Same actionUrl write, then the newest list with paging.
		actionUrl = tibetApiBasicUrl + "android.action";
		
		String baseUrl = tibetApiBasicUrl + "query_caiman_newest" + tibetEnd;
		String a = "?cur_page=" + cur_page;
		String b = "&page_size=" + page_size;

		return baseUrl + a + b;

	}
	
	public static String queryCaimanRankUrl(final int cur_page, final int page_size) {
		// Same actionUrl write, then the rank list with paging only.
		actionUrl = tibetApiBasicUrl + "android.action";
		
		String baseUrl = tibetApiBasicUrl + "query_caiman_rank" + tibetEnd;
		String a = "?cur_page=" + cur_page;
		String b = "&page_size=" + page_size;

		return baseUrl + a + b;

	}
	
	public static String queryCaimanLayeredClassListUrl() {
		String currentAction = "query_caiman_layered_class_list";

		String url = tibetApiBasicUrl + currentAction + tibetEnd;

		// Like queryMagicClassListUrl, it returns the endpoint followed by a lone "?" and no
		// parameters.
		return url + "?";
	}

	
	/**
	 * Paging, then an optional raw fragment added after "&" only when non-null and non-empty; no
	 * chann_id is sent.
	 */
	public static String queryCaimanClassOpusListUrl(final int cur_page, final int page_size, final String minor_tag_name) {
		StringBuilder builder = new StringBuilder();

		String currentAction = "query_caiman_class_opus_list";

		builder.append(tibetApiBasicUrl + currentAction + tibetEnd);
		builder.append("?cur_page=" + cur_page);
		builder.append("&page_size=" + page_size);
		if (minor_tag_name != null && !"".equals(minor_tag_name)) {
			builder.append("&" + minor_tag_name);
		}

		return builder.toString();
	}
	
	/**
	 * Single opus_id parameter on the caiman detail endpoint.
	 */
	public static String tibetQueryCaimanDetailUrl(final String opus_id) {

		String currentAction = "tibet_query_caiman_detail";

		String url = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?opus_id=" + opus_id;

		return url + a;
	}
	
	/**
	 * Two entries, opus_id then user_input, both unchanged.
	 */
	public static ArrayList<NameValuePair> userInputParams(final String opus_id, final String user_input) {
		ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("opus_id", opus_id));
		mNameValuePairs.add(new BasicNameValuePair("user_input", user_input));
		return mNameValuePairs;
	}
	
	/**
	 * Extends userInputParams with phone_nums placed first, giving three entries.
	 */
	public static ArrayList<NameValuePair> phoneOpusUserInputParams(final String phone_nums, final String opus_id, final String user_input) {
		ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("phone_nums", phone_nums));
		mNameValuePairs.add(new BasicNameValuePair("opus_id", opus_id));
		mNameValuePairs.add(new BasicNameValuePair("user_input", user_input));
		return mNameValuePairs;
	}

	/**
	 * Plain paging pair on the soft list endpoint.
	 */
	public static String querySoftListUrl(final int cur_page, final int page_size) {
		String currentAction = "query_soft_list";
		String baseUrl = tibetApiBasicUrl + currentAction + tibetEnd;
		String a = "?cur_page=" + cur_page;
		String b = "&page_size=" + page_size;
		return baseUrl + a + b;
	}

	/**
	 * Single soft_name entry placed in a new list the caller owns.
	 */
	public static ArrayList<NameValuePair> softNameParams(final String soft_name) {
		ArrayList<NameValuePair> mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("soft_name", soft_name));
		return mNameValuePairs;
	}
}
