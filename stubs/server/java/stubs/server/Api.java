/*
 * Maps each request's action name to an answer built from the in-memory Store: column lists,
 * search, details, favourites, subscriptions, bookmarks, comments, login and verification codes,
 * push settings and download sync, with an unknown action answered by fail. Most handlers that
 * need a work get it from s.work(r) and fail when it is null, while per-user state such as favors,
 * subs and marks lives on the User passed in. Payment requests fail, and SMS texts are only stored
 * in s.sms. Download, history and log commands are recorded by replay in s.replays and, when they
 * carry data, in a per-device download list.
 */
package stubs.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonNode;

import stubs.server.Store.User;
import stubs.server.Store.Work;
import stubs.server.TibetServer.Req;

import static stubs.server.Store.fail;
import static stubs.server.Store.m;
import static stubs.server.Store.now;
import static stubs.server.Store.ok;
import static stubs.server.Store.page;

/** The endpoints of the stand-in server, by action name, as the client's DAOs call and parse them. */
final class Api {

	private Api() {
	}

	static Object answer(Store s, Req r, User u) {
		Work w = s.work(r);
		String a = r.action;
		switch (a) {
		// ---- channel columns, search, details ----
		case "tibet_query_opus_list":
		case "tibet_query_opus_more_list":
			return s.columnPage(r, s.column(r.s("tibet_chann_id"), r.s("node_id"), r.i("order_by", 0)), r.i("order_by", 0));
		case "query_node_opus_list":
		case "query_qxs_home_more":
			return s.columnPage(r, s.column("", r.s("node_id"), 0), 0);
		case "tibet_query_random_list": {
			List<Work> list = new ArrayList<Work>();
			for (Work x : s.works) {
				if (String.valueOf(x.chann).equals(r.s("chann_id")) || r.s("chann_id").length() == 0) {
					list.add(x);
				}
			}
			Collections.shuffle(list);
			return ok("list", s.items(r, list.subList(0, Math.min(list.size(), r.i("page_size", 10)))));
		}
		case "tibet_search_hotKey": {
			Map<String, Object> answer = ok();
			List<Object> all = new ArrayList<Object>();
			JsonNode keys = s.data.get("hot_keys");
			for (java.util.Iterator<String> it = keys.getFieldNames(); it.hasNext();) {
				String chann = it.next();
				List<Object> list = new ArrayList<Object>();
				int rank = 1;
				for (JsonNode k : keys.get(chann)) {
					Map<String, Object> key = m("key", k.asText(), "tibet_chann_id", chann, "rank_id", rank++);
					list.add(key);
					all.add(key);
				}
				answer.put(chann, list);
			}
			answer.put("all", all);
			return answer;
		}
		case "tibet_content_search": {
			String key = r.s("key").toLowerCase();
			List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
			for (Work x : s.column(r.s("tibet_chann_id"), "", 1)) {
				if (key.length() > 0 && (x.name.toLowerCase().contains(key) || x.author.toLowerCase().contains(key)
						|| x.tag.toLowerCase().contains(key))) {
					found.add(s.item(r, x));
				}
			}
			return page(found, r.i("cur_page", 1), r.i("page_size", 15));
		}
		case "tibet_query_opus_detail_with_menu":
		case "query_qxs_detail_with_menu":
		case "query_opus_detail":
		case "tibet_query_theme_detail": {
			if (w == null) {
				return fail("No such work.");
			}
			w.clicks++;
			Map<String, Object> answer = a.equals("query_opus_detail") ? ok() : s.catalogue(r, w);
			answer.put("info", s.info(r, w, u));
			answer.put("class_list", s.classes(w));
			if (a.equals("tibet_query_theme_detail")) {
				answer.put("list", s.classes(w));
				answer.put("list_des", Collections.singletonList(m("opus_url", s.pic(r, w.pic))));
			}
			return answer;
		}
		case "tibet_query_opus_menu_list": {
			if (w == null) {
				return fail("No such work.");
			}
			Map<String, Object> answer = s.catalogue(r, w);
			answer.put("view_type", m("layout_type", "0"));
			return answer;
		}
		case "tibet_query_opus_extend_sel":
		case "query_qxs_extend_sel":
			return w == null ? fail("No such work.") : ok("info", s.info(r, w, u));
		case "query_opus_whole_subscription":
			return ok("is_whole_ordered", 0, "product_price_desc", r.s("product_money") + " coins for the whole work");
		case "tibet_query_opus_extra_list": {
			List<Object> list = new ArrayList<Object>();
			for (Work x : s.works) {
				if (w != null && x != w && x.tag.equals(w.tag) && (x.chann == 6 || x.chann == 13)) {
					list.add(m("chann_id", x.chann, "opus_id", x.id, "opus_name", x.name));
				}
			}
			return ok("list", list);
		}
		case "query_opus_recom_list": {
			List<Work> list = w == null ? new ArrayList<Work>() : s.column(w.tibet, "", 1);
			list.remove(w);
			return page(s.items(r, list), 1, 6);
		}
		case "tibet_query_local_next_content_id": {
			// The plugin service sends the current content's id as index_id.
			Object[] cur = s.contents.get(r.s("index_id"));
			int next = cur == null ? r.i("index_id", 0) : (Integer) cur[1] + 1;
			return w == null || next < 0 || next >= w.chapters.size() ? fail("No next content.")
					: ok("info", m("content_id", w.chapters.get(next)[0]));
		}
		case "tibet_query_caiman_detail":
			return w == null ? fail("No such work.") : ok("info", m("opus_detail_url", s.pic(r, w.pic), "opus_des", w.desc));
		case "tibet_query_caiman_preview":
			return w == null ? fail("No such work.") : ok("info", m("opus_id", w.id, "opus_name", r.s("user_input").length() > 0
					? w.name + " - " + r.s("user_input") : w.name, "opus_url", s.pic(r, w.pic)));
		case "tibet_send_caiman":
			return w == null || r.s("phone_nums").length() == 0 ? fail("Nothing to send.") : sent(s, r.s("phone_nums"),
					w.name + ": " + r.s("user_input"));

		// ---- interactions ----
		case "tibet_favor_submit":
		case "qxs_favor_submit":
			if (w == null) {
				return fail("No such work.");
			}
			if (!u.favors.containsKey(w.id)) {
				u.favors.put(w.id, s.nextId());
				w.favor++;
			}
			return ok();
		case "tibet_cancel_opus_favor":
		case "cancel_qxs_favor":
			if (w != null && u.favors.remove(w.id) != null) {
				w.favor--;
			}
			return ok();
		case "tibet_cancel_favors":
		case "cancel_qxs_favors":
		case "concel_favo":
			removeIds(u.favors, s.ids(r, a.equals("concel_favo") ? "favor_id" : "id"), s, true);
			return ok();
		case "subscribe_submit":
		case "qxs_subscribe_submit":
			if (w == null) {
				return fail("No such work.");
			}
			if (!u.subs.containsKey(w.id)) {
				u.subs.put(w.id, s.nextId());
			}
			return ok();
		case "cancel_opus_subscribe":
		case "cancel_qxs_subscribe":
			if (w != null) {
				u.subs.remove(w.id);
			}
			return ok();
		case "cancel_subscriptions":
		case "cancel_subscribe":
		case "cancel_qxs_subscriptions":
			removeIds(u.subs, s.ids(r, a.equals("cancel_subscribe") ? "subscribe_id" : "id"), s, false);
			return ok();
		case "tibet_egg_submit":
		case "qxs_egg_submit":
			if (w == null || !u.egged.add(w.id)) {
				return fail("You have already done that.");
			}
			w.eggs++;
			return ok();
		case "tibet_flower_submit":
		case "qxs_flower_submit":
			if (w == null || !u.flowered.add(w.id)) {
				return fail("You have already done that.");
			}
			w.flowers++;
			return ok();
		case "tibet_comment_submit":
		case "feature_comment_submit": {
			String text = r.s("comment_content").trim();
			if (text.length() == 0 || (w == null && r.s("feature_id").length() == 0)) {
				return fail("Nothing to publish.");
			}
			s.comments.add(0, m("comment_id", String.valueOf(s.nextId()), "opus_id", w == null ? "" : w.id, "feature_id",
					r.s("feature_id"), "chann_id", w == null ? "" : String.valueOf(w.chann), "opus_name",
					w == null ? "" : w.name, "tibet_chann_id", w == null ? "" : w.tibet, "user", u, "comment_content", text,
					"comment_time", now()));
			return ok("info", m("is_checked", 1));
		}
		case "tibet_query_comm_opus_list":
		case "query_feature_comm_list": {
			String key = a.equals("query_feature_comm_list") ? "feature_id" : "opus_id";
			List<Object> list = new ArrayList<Object>();
			for (Map<String, Object> c : s.comments) {
				if (r.s(key).equals(c.get(key))) {
					User by = (User) c.get("user");
					list.add(m("user_name", by.nick, "nick_name", by.nick, "user_url", by.thum, "user_thum_url", by.thum,
							"comment_content", c.get("comment_content"), "comment_time", c.get("comment_time")));
				}
			}
			return page(list, r.i("cur_page", 1), r.i("page_size", 10));
		}
		case "tibet_add_mark":
			if (r.s("content_id").length() == 0 || !s.contents.containsKey(r.s("content_id"))) {
				return fail("No such content.");
			}
			w = (Work) s.contents.get(r.s("content_id"))[0];
			for (java.util.Iterator<Map<String, Object>> it = u.marks.iterator(); it.hasNext();) {
				if (r.s("content_id").equals(it.next().get("content_id"))) {
					it.remove();
				}
			}
			u.marks.add(0, m("bookmark_id", String.valueOf(s.nextId()), "chann_id", w.chann, "opus_id", w.id, "opus_url",
					s.pic(r, w.pic), "opus_name", w.name, "mark_value", r.s("page"), "content_id", r.s("content_id"),
					"content_name", w.chapters.get((Integer) s.contents.get(r.s("content_id"))[1])[1], "quality",
					r.i("quality", 1), "create_time", now(), "content_status", 1, "last_content_name",
					w.chapters.get(w.chapters.size() - 1)[1], "last_index", w.chapters.size(), "wap_url", "",
					"tibet_chann_id", w.tibet));
			return ok();
		case "tibet_cancel_marks":
		case "cancel_qxs_marks":
		case "concel_mark": {
			List<String> ids = s.ids(r, a.equals("concel_mark") ? "mark_id" : "id");
			for (java.util.Iterator<Map<String, Object>> it = u.marks.iterator(); it.hasNext();) {
				Map<String, Object> mark = it.next();
				if (ids.contains(mark.get("bookmark_id")) || ids.contains(mark.get("content_id"))) {
					it.remove();
				}
			}
			return ok();
		}

		// ---- my space ----
		case "tibet_user_queryFavor":
		case "query_qxs_favor":
		case "user_querySubscription":
		case "query_qxs_subscription": {
			boolean favor = a.contains("avor");
			List<Object> list = new ArrayList<Object>();
			for (Map.Entry<String, Integer> e : (favor ? u.favors : u.subs).entrySet()) {
				Work x = s.byId.get(e.getKey());
				String chann = r.s("tibet_chann_id");
				if (x != null && (chann.length() == 0 || "0".equals(chann) || chann.equals(x.tibet))
						&& (r.s("chann_id").length() == 0 || r.s("chann_id").equals(String.valueOf(x.chann)))) {
					Map<String, Object> item = s.item(r, x);
					item.put(favor ? "favor_id" : "subscribe_id", e.getValue());
					item.put("id", e.getValue());
					list.add(item);
				}
			}
			Collections.reverse(list);
			return page(list, r.i("cur_page", 1), r.i("page_size", 50));
		}
		case "tibet_query_my_mark":
		case "query_qxs_mark": {
			Map<String, Map<String, Object>> byOpus = new LinkedHashMap<String, Map<String, Object>>();
			for (Map<String, Object> mark : u.marks) {
				String chann = r.s("tibet_chann_id");
				if (chann.length() > 0 && !"0".equals(chann) && !chann.equals(mark.get("tibet_chann_id"))) {
					continue;
				}
				Map<String, Object> opus = byOpus.get(mark.get("opus_id"));
				if (opus == null) {
					opus = m("opus_id", mark.get("opus_id"), "opus_name", mark.get("opus_name"), "opus_url",
							mark.get("opus_url"), "opus_status", 1, "list", new ArrayList<Object>());
					byOpus.put((String) mark.get("opus_id"), opus);
				}
				((List<Object>) opus.get("list")).add(mark);
			}
			return ok("list", new ArrayList<Object>(byOpus.values()));
		}
		case "tibet_user_queryComment": {
			List<Object> list = new ArrayList<Object>();
			for (Map<String, Object> c : s.comments) {
				if (c.get("user") == u) {
					Map<String, Object> mine = new LinkedHashMap<String, Object>(c);
					mine.remove("user");
					list.add(mine);
				}
			}
			return page(list, r.i("cur_page", 1), r.i("page_size", 10));
		}
		case "tibet_user_queryMyZone": {
			int mine = 0;
			for (Map<String, Object> c : s.comments) {
				mine += c.get("user") == u ? 1 : 0;
			}
			List<Object> list = new ArrayList<Object>();
			Object[][] rows = { { 1, "My favourites", u.favors.size() }, { 2, "My bookmarks", u.marks.size() },
					{ 3, "My comments", mine }, { 4, "My subscriptions", u.subs.size() }, { 5, "My consumption", "" },
					{ 6, "Change password", "" }, { 7, "My points", u.points }, { 8, "My coins", u.coins } };
			for (Object[] row : rows) {
				list.add(m("type", row[0], "name", row[1], "num", String.valueOf(row[2]), "is_show", row[2] == "" ? 0 : 1));
			}
			return ok("list", list);
		}
		case "query_subscription_status": {
			List<Object> packages = new ArrayList<Object>();
			for (JsonNode p : s.data.get("products")) {
				packages.add(m("productId", p.get("productId").asText(), "name", p.get("name").asText(), "isCombo", "2".equals(p.get("product_type").asText()) ? 1 : 0, "isSubscribe", 0,
						"isUnsubscribe", 0, "product_desc", p.get("name").asText(), "product_money", p.get("money").asText(),
						"product_type", p.get("product_type").asInt(), "button_text", "Order", "show_text", "Not ordered"));
			}
			return ok("list", new ArrayList<Object>(), "package_list", packages, "product_html", "", "hongbao_info", "");
		}
		case "query_jifen_exchange_strategy":
			return ok("rate", 100L);
		case "jifen_submit": {
			int mb = r.i("mb", 0);
			if (mb <= 0 || u.points < mb * 100) {
				return fail("Not enough points.");
			}
			u.points -= mb * 100;
			u.coins += mb;
			u.recharges.add(0, s.record("points exchange", mb));
			return ok();
		}
		case "query_mb_recharge_record":
			return page(u.recharges, r.i("cur_page", 1), r.i("page_size", 10));
		case "query_mb_cost_record":
			return page(u.costs, r.i("cur_page", 1), r.i("page_size", 10));
		case "query_system_remark": {
			JsonNode v = s.data.get("remarks").get(r.s("type"));
			return ok("info", m("value", v == null ? "" : v.asText()));
		}
		case "query_hongbao_detail": {
			JsonNode h = s.data.get("hongbao");
			return ok("info", m("button_flag", u.actives.contains("hongbao") ? 1 : 0, "content",
					h.get("content").asText(), "html", h.get("html").asText()));
		}
		case "query_active_list": {
			List<Object> list = new ArrayList<Object>();
			for (JsonNode active : s.data.get("actives")) {
				list.add(TibetServer.MAPPER.convertValue(active, LinkedHashMap.class));
			}
			return page(list, 1, Math.max(1, list.size()));
		}
		case "receive_active_submit":
			if (!u.actives.add(r.s("active_id").length() == 0 ? "hongbao" : r.s("active_id"))) {
				return fail("Already received.");
			}
			u.points += 50;
			return ok();
		case "login_prompt_box":
			return ok("info", m("active_id", "hongbao", "index", "1", "title", "Welcome", "content",
					"Log in to receive a red envelope.", "button_flag", 1));

		// ---- users ----
		case "user_login":
		case "user_login_from_huawei": {
			if (r.s("mobile_num").length() > 0) {
				User known = s.users.get(r.s("mobile_num"));
				if (known == null || !known.pwd.equalsIgnoreCase(r.s("password"))) {
					return fail("Wrong phone number or password.");
				}
				return s.loginAnswer(r, known);
			}
			// No carrier identity reaches this machine: only a device that logged in before is known.
			return u.phone != null ? s.loginAnswer(r, u) : fail("Your phone number could not be identified.");
		}
		case "auto_login_by_only_flag": {
			String phone = r.onlyFlag == null ? null : s.onlyFlags.get(r.onlyFlag);
			return phone == null ? fail("Not identified yet.") : s.loginAnswer(r, s.users.containsKey(phone)
					? s.users.get(phone) : s.newUser(phone));
		}
		case "query_anonymous_id": {
			if (u.phone != null) {
				u = s.newUser(null);
			}
			return s.loginAnswer(r, u);
		}
		case "send_message_to_get_vertification_code": {
			String phone = r.s("mobile_num");
			if (!phone.matches("1\\d{10}")) {
				return fail("Please enter a valid phone number.");
			}
			String code = s.code().substring(0, 4); // the client's code box takes four digits
			s.codes.put(phone, code);
			return sent(s, phone, "Your verification code is " + code);
		}
		case "check_vertification_code_and_send_password": {
			String phone = r.s("mobile_num"), code = r.s("vertification_code");
			if (!code.equals(s.codes.get(phone))) {
				String swap = phone;
				phone = code;
				code = swap;
			}
			if (!code.equals(s.codes.get(phone))) {
				return fail("Wrong verification code.");
			}
			s.codes.remove(phone);
			User known = s.users.containsKey(phone) ? s.users.get(phone) : s.newUser(phone);
			String pwd = s.code();
			known.pwd = Store.sha256(pwd);
			sent(s, phone, "Your password is " + pwd);
			return ok("msg", "Your password has been sent to you by SMS.");
		}
		case "change_password":
			if (u.phone == null) {
				return fail("Please log in first.");
			}
			if (!u.pwd.equalsIgnoreCase(r.s("old_password")) || r.s("new_password").length() == 0) {
				return fail("The old password is wrong.");
			}
			u.pwd = r.s("new_password");
			return ok();
		case "query_user_thum_list": {
			List<Object> list = new ArrayList<Object>();
			for (JsonNode icon : s.data.get("icons")) {
				String url = s.pic(r, icon.asText());
				list.add(m("thum_url", url));
			}
			return page(list, r.i("cur_page", 1), r.i("page_size", 1000));
		}
		case "user_updateInfo":
			if (r.s("nick_name").trim().length() == 0) {
				return fail("Please enter a nickname.");
			}
			u.nick = r.s("nick_name").trim();
			u.sex = r.s("sex");
			u.signature = r.s("signature");
			u.thum = r.s("user_thum_url");
			return ok();

		// ---- billing: always unpaid ----
		case "query_content_id_isorder": {
			int ordered = s.ordered.contains(r.s("content_id")) ? 1 : 0;
			return ok("info", m("is_order", ordered, "isorder", ordered, "content_id", r.s("content_id")));
		}
		case "tibet_auth_order_relation":
		case "auth_qxs_order_relation":
			return s.orderInfo(r, w, r.s("content_id"), u);
		case "subscribe_product":
			return fail("Payment is not available.");
		case "unSubscribe_product":
			return ok();
		case "query_package_status":
			return ok("status", 0);
		case "query_spend_tip":
			return ok("info", m("spending_tip", "This costs " + r.s("product_money") + " coins.", "spending_type",
					"1".equals(r.s("isPoint")) ? "2" : "1"));

		// ---- settings, push, notices, misc ----
		case "query_client":
			return ok("bracket_info", s.update(r));
		case "feedback_submit":
			if (r.s("feed_des").trim().length() == 0) {
				return fail("Please describe the problem.");
			}
			s.feedback.add(m("cellphone_type", r.s("cellphone_type"), "feed_des", r.s("feed_des"), "question_type",
					r.s("question_type"), "age", r.s("age"), "sex", r.s("sex"), "time", now()));
			return ok();
		case "query_system_notify":
			for (JsonNode n : s.data.get("notices")) {
				if (r.s("id").equals(n.get("id").asText())) {
					return ok("info", s.notice(n));
				}
			}
			return fail("No such notice.");
		case "query_subscribe_notify_list": {
			List<Object> list = new ArrayList<Object>();
			for (JsonNode n : s.data.get("notices")) {
				if (n.has("opus_id") && u.subs.containsKey(n.get("opus_id").asText())) {
					list.add(s.notice(n));
				}
			}
			return ok("list", list);
		}
		case "tibet_query_push_msg_list": {
			List<Object> list = new ArrayList<Object>();
			for (JsonNode n : s.data.get("notices")) {
				list.add(s.notice(n));
			}
			return ok("poll_time", "3600", "list", list.subList(0, Math.min(list.size(), r.i("page_size", 2))));
		}
		case "query_push_config":
			return ok("push_address", "127.0.0.1:1883", "username", "", "password", "", "connect_able", 1, "keep_alive", 60,
					"push_qos", 1);
		case "query_push_setting": {
			List<Object> list = new ArrayList<Object>();
			String[] names = { "Work updates", "System notices", "Activities" };
			for (int i = 0; i < names.length; i++) {
				Integer status = u.push.get(i + 1);
				list.add(m("type_id", i + 1, "type_value", names[i], "status", status == null ? 1 : status));
			}
			return ok("list", list, "list1", list);
		}
		case "push_setting_submit":
			for (String pair : r.s("id_statues").split("[,;#]")) {
				String[] kv = pair.split("[:_=]");
				if (kv.length == 2 && kv[0].trim().matches("\\d+") && kv[1].trim().matches("\\d+")) {
					u.push.put(Integer.valueOf(kv[0].trim()), Integer.valueOf(kv[1].trim()));
				}
			}
			return ok();
		case "query_topic_list":
			return ok("list", Collections.singletonList(m("topic_name", "tibet/all", "topic_id", "all", "topic_type", 0)));
		case "query_picture_show_time":
			// The home ad and the day it expires (a month on).
			return ok("url", s.pic(r, "gold"), "time",
					new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 30L * 86400000L)));
		case "plugin_update_list": {
			List<Object> list = new ArrayList<Object>();
			for (JsonNode p : s.data.get("plugins")) {
				Map<String, Object> plugin = TibetServer.MAPPER.convertValue(p, LinkedHashMap.class);
				plugin.put("create_time", "2013-01-01");
				plugin.put("downl_url", r.base + "file/" + p.get("pak_name").asText() + ".apk");
				list.add(plugin);
			}
			return ok("list", list);
		}

		// ---- sync (gzip) and command replay ----
		case "tibet_local_opus_upd": {
			List<Object> list = new ArrayList<Object>();
			for (String id : summaryIds(r.body)) {
				Work x = s.byId.get(id);
				if (x != null) {
					list.add(m("chann_id", x.chann, "opus_id", x.id, "last_index", x.chapters.size(), "last_content_name",
							x.chapters.get(x.chapters.size() - 1)[1]));
				}
			}
			return page(list, 1, Math.max(1, list.size()));
		}
		case "update_client_data": {
			List<Object> list = new ArrayList<Object>();
			for (String id : summaryIds(r.body)) {
				Object[] c = s.contents.get(id);
				if (c != null) {
					list.add(m("chann_id", ((Work) c[0]).chann, "content_id", id, "index_id", (Integer) c[1] + 1));
				}
			}
			return page(list, 1, Math.max(1, list.size()));
		}
		case "query_data_count":
		case "query_downLoad_list": {
			List<Map<String, Object>> list = s.downloads.get(r.s("hid") + "|" + r.s("type"));
			list = list == null ? new ArrayList<Map<String, Object>>() : list;
			return a.equals("query_data_count") ? ok("info", m("count", list.size())) : page(list, r.i("cur_page", 1),
					r.i("page_size", 20));
		}
		case "down_load_submit":
		case "down_load_update":
		case "downloaded_cont_del":
		case "delete_downLoaded_opus":
		case "update_recent_record":
		case "all_maintain_log_submit":
		case "quality_maintain_log_submit":
		case "soft_download_submit":
		case "share_submit":
			return replay(s, r);
		default:
			return fail("Unknown action " + a);
		}
	}

	private static Map<String, Object> sent(Store s, String phones, String text) {
		for (String phone : phones.split("[,;]")) {
			s.sms.put(phone.trim(), text);
		}
		return ok();
	}

	private static void removeIds(Map<String, Integer> from, List<String> ids, Store s, boolean favor) {
		for (java.util.Iterator<Map.Entry<String, Integer>> it = from.entrySet().iterator(); it.hasNext();) {
			Map.Entry<String, Integer> e = it.next();
			if (ids.contains(String.valueOf(e.getValue())) || ids.contains(e.getKey())) {
				it.remove();
				Work w = s.byId.get(e.getKey());
				if (w != null && favor) {
					w.favor--;
				}
			}
		}
	}

	/** Ids of a sync summary: "TIBET_FG@@7,9##TIBET_TK@@3" or "2@@c1,c2##4@@c3". */
	private static List<String> summaryIds(String body) {
		List<String> ids = new ArrayList<String>();
		for (String part : body.split("##")) {
			String list = part.contains("@@") ? part.substring(part.indexOf("@@") + 2) : part;
			for (String id : list.split(",")) {
				if (id.trim().length() > 0) {
					ids.add(id.trim());
				}
			}
		}
		return ids;
	}

	/** A replayed download/history/log command: kept per device so the download list can give it back. */
	private static Map<String, Object> replay(Store s, Req r) {
		Map<String, Object> rec = new LinkedHashMap<String, Object>(r.p);
		rec.put("action", r.action);
		rec.put("time", now());
		Map<String, Object> replayed = new LinkedHashMap<String, Object>(rec);
		replayed.put("body", r.body);
		s.replays.add(replayed);
		if (!r.p.isEmpty() || r.body.length() > 0) {
			String type = r.s("type").length() > 0 ? r.s("type") : "0";
			List<Map<String, Object>> list = s.downloads.get(r.hid + "|" + type);
			if (list == null) {
				list = new ArrayList<Map<String, Object>>();
				s.downloads.put(r.hid + "|" + type, list);
			}
			if (r.action.startsWith("down_load")) {
				list.add(rec);
			} else if (r.action.startsWith("delete") || r.action.startsWith("downloaded")) {
				for (java.util.Iterator<Map<String, Object>> it = list.iterator(); it.hasNext();) {
					Map<String, Object> old = it.next();
					if (r.s("content_id").equals(old.get("content_id"))
							|| (r.s("content_id").length() == 0 && r.s("opus_id").equals(old.get("opus_id")))) {
						it.remove();
					}
				}
			}
		}
		return ok();
	}
}
