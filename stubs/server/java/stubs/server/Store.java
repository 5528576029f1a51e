package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.codehaus.jackson.JsonNode;

/** The stand-in server's data (from works.json) and its in-memory state; {@link #api} answers one request. */
final class Store {

	static final class Work {
		String id, tibet, node, name, author, desc, tag, time, pic;
		int chann, clicks, flowers, eggs, favor, status;
		final List<String[]> chapters = new ArrayList<String[]>();
	}

	static final class User {
		String id, phone, pwd = "", nick, sex = "0", signature = "", thum = "";
		int points, coins;
		final Map<String, Integer> favors = new LinkedHashMap<String, Integer>();
		final Map<String, Integer> subs = new LinkedHashMap<String, Integer>();
		final List<Map<String, Object>> marks = new ArrayList<Map<String, Object>>();
		final List<Map<String, Object>> recharges = new ArrayList<Map<String, Object>>();
		final List<Map<String, Object>> costs = new ArrayList<Map<String, Object>>();
		final Set<String> flowered = new HashSet<String>(), egged = new HashSet<String>(), actives = new HashSet<String>();
		final Map<Integer, Integer> push = new HashMap<Integer, Integer>();
	}

	final File dir;
	final JsonNode data;
	final List<Work> works = new ArrayList<Work>();
	final Map<String, Work> byId = new HashMap<String, Work>();
	/** content id -> {work, chapter index} */
	final Map<String, Object[]> contents = new HashMap<String, Object[]>();
	final Map<String, User> users = new HashMap<String, User>();
	/** device (hid header) -> logged-in or anonymous user */
	final Map<String, User> sessions = new HashMap<String, User>();
	final Set<String> ordered = new HashSet<String>();
	final Map<String, String> sms = new HashMap<String, String>(), codes = new HashMap<String, String>(),
			onlyFlags = new HashMap<String, String>();
	final List<Map<String, Object>> feedback = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
	final List<Map<String, Object>> comments = new ArrayList<Map<String, Object>>();
	/** Every request the client's command queue replayed (its fields, "action" and the raw "body") */
	final List<Map<String, Object>> replays = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
	/** "hid|type" -> download records replayed by the client's command queue */
	final Map<String, List<Map<String, Object>>> downloads = new HashMap<String, List<Map<String, Object>>>();
	/** The client version the update check offers (null: the one in works.json). */
	String latestVersion;
	private final Random random = new Random();
	private int seq = 1;

	Store(File dir) throws IOException {
		this.dir = dir;
		data = TibetServer.MAPPER.readTree(new File(dir, "works.json"));
		for (JsonNode n : data.get("works")) {
			Work w = new Work();
			w.id = n.get("id").asText();
			w.tibet = n.get("tibet").asText();
			w.node = n.get("node").asText();
			w.name = n.get("name").asText();
			w.author = n.get("author").asText();
			w.desc = n.get("desc").asText();
			w.tag = n.get("tag").asText();
			w.time = n.get("time").asText();
			w.pic = n.get("pic").asText();
			w.chann = n.get("chann").asInt();
			w.clicks = n.get("clicks").asInt();
			w.flowers = n.get("flowers").asInt();
			w.eggs = n.get("eggs").asInt();
			w.favor = n.get("favor").asInt();
			w.status = n.get("status").asInt();
			for (JsonNode c : n.get("chapters")) {
				contents.put(c.get("id").asText(), new Object[] { w, w.chapters.size() });
				w.chapters.add(new String[] { c.get("id").asText(), c.get("name").asText() });
			}
			// A long work gives only its chapter count: chapters "Part n", ids opus id + 3 digits.
			for (int i = w.chapters.size(); i < n.path("chapter_count").asInt(); i++) {
				contents.put(w.id + String.format("%03d", i + 1), new Object[] { w, i });
				w.chapters.add(new String[] { w.id + String.format("%03d", i + 1), "Part " + (i + 1) });
			}
			works.add(w);
			byId.put(w.id, w);
		}
		for (JsonNode n : data.get("users")) {
			User u = newUser(n.get("phone").asText());
			u.pwd = sha256(n.get("password").asText());
			u.nick = n.get("nick_name").asText();
			u.sex = n.get("sex").asText();
			u.signature = n.get("signature").asText();
			u.points = n.get("points").asInt();
			u.coins = n.get("coins").asInt();
			if (u.coins > 0) {
				u.recharges.add(record("recharge", u.coins));
			}
		}
	}

	/** A JSON object from alternating keys and values, in order. */
	static Map<String, Object> m(Object... kv) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) {
			map.put((String) kv[i], kv[i + 1]);
		}
		return map;
	}

	static Map<String, Object> ok(Object... kv) {
		Map<String, Object> map = m("code", 0, "msg", "ok");
		map.putAll(m(kv));
		return map;
	}

	static Map<String, Object> fail(String msg) {
		return m("code", 1, "msg", msg);
	}

	static String sha256(String s) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	User newUser(String phone) {
		User u = new User();
		u.id = String.valueOf(100000 + users.size() + sessions.size());
		u.phone = phone;
		u.nick = phone == null ? "Visitor " + u.id : phone;
		if (phone != null) {
			users.put(phone, u);
		}
		return u;
	}

	/** The device's user: the one logged in on it, else an anonymous one made on first use. */
	User user(TibetServer.Req r) {
		User u = sessions.get(r.hid);
		if (u == null) {
			u = newUser(null);
			sessions.put(r.hid, u);
		}
		return u;
	}

	/** Answers the paged-list wrapper for one page of all (cur_page from 1). */
	static Map<String, Object> page(List<?> all, int curPage, int pageSize) {
		if (pageSize <= 0) {
			pageSize = 15;
		}
		int from = Math.max(0, (Math.max(curPage, 1) - 1) * pageSize);
		List<?> part = from >= all.size() ? new ArrayList<Object>() : all.subList(from, Math.min(all.size(), from + pageSize));
		return ok("sum_page", (all.size() + pageSize - 1) / pageSize, "sum_line", all.size(), "list", new ArrayList<Object>(part));
	}

	Map<String, Object> page(List<?> all, TibetServer.Req r, int defSize) {
		return page(all, r.i("cur_page", 1), r.i("page_size", defSize));
	}

	String pic(TibetServer.Req r, String name) {
		return r.base + "pic/" + name + ".png";
	}

	/** One work as every opus list shows it (names of all the list beans that carry it). */
	Map<String, Object> item(TibetServer.Req r, Work w) {
		String url = pic(r, w.pic);
		String wap = r.base + "wap/" + w.id;
		String last = w.chapters.get(w.chapters.size() - 1)[1];
		return m("chann_id", w.chann, "opus_id", w.id, "opus_name", w.name, "opus_url", url, "wap_url", wap,
				"opus_wap_url", wap, "opus_des", w.desc, "opus_desc", w.desc, "author", w.author, "author_name", w.author,
				"tibet_chann_id", w.tibet, "node_id", w.node, "sum_count", w.chapters.size(), "opus_star", 3 + w.clicks % 3,
				"status_value", w.status == 1 ? "Finished" : "Updating", "tag_value", w.tag, "opus_attention", w.clicks,
				"attention", w.clicks, "last_content_name", last, "opus_status", 1, "update_time", w.time);
	}

	List<Map<String, Object>> items(TibetServer.Req r, List<Work> list) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Work w : list) {
			out.add(item(r, w));
		}
		return out;
	}

	/** Works of a column (tibet channel and node), newest first (orderBy 0) or most clicked first (1). */
	List<Work> column(String tibet, String node, int orderBy) {
		List<Work> list = new ArrayList<Work>();
		for (Work w : works) {
			if ((tibet.length() == 0 || "0".equals(tibet) || w.tibet.equals(tibet))
					&& (node.length() == 0 || node.equals(w.tibet) || node.equals(w.node))) {
				list.add(w);
			}
		}
		sort(list, orderBy);
		return list;
	}

	static void sort(List<Work> list, final int orderBy) {
		Collections.sort(list, new Comparator<Work>() {
			public int compare(Work a, Work b) {
				return orderBy == 1 ? b.clicks - a.clicks : b.time.compareTo(a.time);
			}
		});
	}

	Map<String, Object> columnPage(TibetServer.Req r, List<Work> list, int orderBy) {
		Map<String, Object> page = page(items(r, list), r.i("cur_page", 1), r.i("page_size", 15));
		List<Work> top = new ArrayList<Work>(list);
		sort(top, 1);
		page.put("order_by", orderBy);
		page.put("recom_list", items(r, top.subList(0, Math.min(3, top.size()))));
		return page;
	}

	Work work(TibetServer.Req r) {
		return byId.get(r.s("opus_id"));
	}

	int commentCount(String opusId) {
		int n = 0;
		for (Map<String, Object> c : comments) {
			n += opusId.equals(c.get("opus_id")) ? 1 : 0;
		}
		return n;
	}

	int subscribers(String opusId) {
		Set<User> all = new HashSet<User>(users.values());
		all.addAll(sessions.values());
		int n = 0;
		for (User u : all) {
			n += u.subs.containsKey(opusId) ? 1 : 0;
		}
		return n;
	}

	/** The detail header of a work, with this user's flags. */
	Map<String, Object> info(TibetServer.Req r, Work w, User u) {
		Map<String, Object> info = item(r, w);
		info.putAll(m("mes_share", "Have a look at " + w.name + ": " + info.get("wap_url"), "share_text", w.name,
				"weibo_share", w.name, "cp_name", "Tibet Portal", "opus_notice", "", "status", w.status, "flowers", w.flowers,
				"eggs", w.eggs, "is_flower", u.flowered.contains(w.id) ? 1 : 0, "is_egg", u.egged.contains(w.id) ? 1 : 0,
				"favor", w.favor, "share", 0, "download", 0, "comment_num", commentCount(w.id), "subscribe_num",
				subscribers(w.id), "subscribe", subscribers(w.id), "is_favor", u.favors.containsKey(w.id) ? 1 : 0, "is_subscribe",
				u.subs.containsKey(w.id) ? 1 : 0, "is_support_whole_order", 1, "is_whole_ordered", 0, "whole_order_id", "W" + w.id,
				"hw_content", w.id, "product_money", "10", "product_price_desc", "10 coins for the whole work", "price", "2",
				"is_free", 1, "layout_type", "0", "view_type", 1, "is_support_manbi_order", "0"));
		return info;
	}

	/**
	 * The plugin a channel's works play in (PluginService's types): the live channel (35) in the video player (4),
	 * the picture channels (thangka 30, temple 31, travel 33, customs 34) in the picture reader (32); other channels'
	 * numbers are their plugin types.
	 */
	static int pluginType(int chann) {
		return chann == 35 ? 4 : chann >= 30 && chann <= 34 ? 32 : chann;
	}

	Map<String, Object> chapter(Work w, int i) {
		String[] c = w.chapters.get(i);
		return m("content_id", c[0], "content_name", c[1], "quality", 1, "index_id", i + 1, "is_flow", 1, "is_clear", 1,
				"is_hdmi", 0, "previous_content_id", i > 0 ? w.chapters.get(i - 1)[0] : "", "next_content_id",
				i + 1 < w.chapters.size() ? w.chapters.get(i + 1)[0] : "", "plugin_type", pluginType(w.chann), "status", "1",
				"is_free", i == 0 ? 0 : 1, "is_can_download", true, "flow_size", 40960L + i * 512, "clear_size", 81920L + i * 512, "hdmi_size", 0L);
	}

	Map<String, Object> catalogue(TibetServer.Req r, Work w) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < w.chapters.size(); i++) {
			list.add(chapter(w, i));
		}
		if (r.i("order_by", 0) == 1) {
			Collections.reverse(list);
		}
		return page(list, r, 100);
	}

	List<Map<String, Object>> classes(Work w) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		list.add(m("class_name", w.tag, "class_id", w.tag));
		return list;
	}

	Map<String, Object> loginAnswer(TibetServer.Req r, User u) {
		sessions.put(r.hid, u);
		String userTime = "";
		TibetServer.Encoder enc = TibetServer.userTimeEncoder;
		if (enc != null) {
			try {
				userTime = enc.encode(System.currentTimeMillis() + "##s" + u.id + "##k" + u.id);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return ok("user_info", m("user_id", u.id, "userId", u.id, "jfCount", (long) u.points, "mbCount", (float) u.coins,
				"integrationRate", 100L, "nick_name", u.nick, "sex", u.sex, "constellation", "", "signature",
				u.signature, "email", "", "city", "Lhasa", "user_thum_url", u.thum, "birthday", "", "user_time", userTime,
				"mobile_num", u.phone == null ? "" : u.phone), "system_setting", m("drm_url", r.base + "drm/"),
				"bracket_info", update(r));
	}

	Map<String, Object> update(TibetServer.Req r) {
		JsonNode c = data.get("client");
		String latest = latestVersion != null ? latestVersion : c.get("version").asText();
		boolean newer = compareVersions(latest, r.version) > 0;
		return m("version", latest, "update_type", newer ? 1 : 0, "load_url", r.base + c.get("load_url").asText(),
				"version_upgrade", newer ? "Version " + latest + " is out." : "You have the latest version.", "upd_des",
				c.get("upd_des").asText(), "upd_size", c.get("upd_size").asText());
	}

	static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = num(i < x.length ? x[i] : "0") - num(i < y.length ? y[i] : "0");
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private static int num(String s) {
		try {
			return Integer.parseInt(s.replaceAll("\\D", ""));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	Map<String, Object> record(String type, int num) {
		return m("id", seq++, "type", type, "num", String.valueOf(num), "recharge_date", now(), "effective_date", now(),
				"deadline", "2099-12-31");
	}

	Map<String, Object> notice(JsonNode n) {
		Work w = n.has("opus_id") ? byId.get(n.get("opus_id").asText()) : null;
		return m("id", n.get("id").asInt(), "enter_page", n.get("enter_page").asInt(), "title", n.get("title").asText(),
				"info", n.get("info").asText(), "chann_id", w == null ? 0 : w.chann, "opus_id", w == null ? "" : w.id,
				"opus_name", w == null ? "" : w.name, "tibet_chann_id", w == null ? "" : w.tibet, "node_id",
				w == null ? "" : w.node, "push_type", w == null ? 0 : 1, "opus_url", "", "opus_desc",
				w == null ? "" : w.desc, "wap_url", "");
	}

	List<String> ids(TibetServer.Req r, String name) {
		List<String> out = new ArrayList<String>();
		for (String s : r.s(name).split("[,#;]")) {
			if (s.trim().length() > 0) {
				out.add(s.trim());
			}
		}
		return out;
	}

	/** Order/auth answer for one content: never usable unless a test marked it ordered. */
	Map<String, Object> orderInfo(TibetServer.Req r, Work w, String contentId, User u) {
		if (w != null && w.chann == 6 && !contents.containsKey(contentId)) {
			contentId = w.chapters.get(0)[0]; // a theme is one package: the whole work ("" or "0") is its first content
		}
		Object[] c = contents.get(contentId);
		int idx = c == null ? 0 : (Integer) c[1];
		boolean can = ordered.contains(contentId);
		Map<String, Object> ch = w == null ? m() : chapter(w, Math.min(idx, w.chapters.size() - 1));
		List<Map<String, Object>> products = new ArrayList<Map<String, Object>>();
		for (JsonNode p : data.get("products")) {
			products.add(m("productId", p.get("productId").asText(), "name", p.get("name").asText(), "product_type",
					p.get("product_type").asText(), "isCombo", "2".equals(p.get("product_type").asText()) ? 1 : 0,
					"isSubscribe", 0, "button_text", "Order", "spending_type", "1", "submit_tip",
					p.get("money").asText() + " coins: " + p.get("name").asText()));
		}
		Map<String, Object> info = ok("isCanUse", can ? 1 : 0, "url", can ? r.base + "content/" + contentId : "",
				"package_desc", "Order to read this content.", "packaged", 0, "list", products, "content_name",
				ch.get("content_name"), "plugin_type", w == null ? 0 : pluginType(w.chann), "next_content_id", ch.get("next_content_id"),
				"previous_content_id", ch.get("previous_content_id"), "next_content_quality", 1, "sum_count",
				w == null ? 0 : w.chapters.size(), "index_id", idx + 1, "quality", 1, "is_flow", 1, "is_clear", 1, "is_hdmi",
				0, "next_is_flow", 1, "next_is_clear", 1, "next_is_hdmi", 0);
		if (w != null) {
			Map<String, Object> head = info(r, w, u);
			for (String k : new String[] { "flowers", "eggs", "is_flower", "is_egg", "is_favor", "favor", "opus_url",
					"opus_wap_url", "last_content_name" }) {
				info.put(k, head.get(k));
			}
		}
		return info;
	}

	byte[] picture(String name) throws IOException {
		File f = new File(new File(dir, "pic"), name);
		return f.isFile() && name.endsWith(".png") ? TibetServer.readAll(new FileInputStream(f)) : null;
	}

	boolean isTheme(String contentId) {
		Object[] c = contents.get(contentId);
		return c != null && ((Work) c[0]).chann == 6;
	}

	/** A downloadable package (a plugin, the client, a theme): a zip whose manifest names it. */
	static byte[] apk(String packageName) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
		zip.write(("<manifest package=\"" + packageName + "\"/>").getBytes("UTF-8"));
		zip.close();
		return bytes.toByteArray();
	}

	/** The file of an ordered content: a packed book for type 7, a package for a theme, else a picture of the work. */
	byte[] contentFile(String contentId) throws IOException {
		Object[] c = contents.get(contentId);
		if (c == null || !ordered.contains(contentId)) {
			return null;
		}
		Work w = (Work) c[0];
		byte[] png = picture(w.pic + ".png");
		if (w.chann == 6) {
			return apk("com.tibet.theme.t" + w.id);
		}
		if (w.chann != 7) {
			return png;
		}
		String text = "<ver>x:1</ver>\n" + w.chapters.get((Integer) c[1])[1] + " of " + w.name + "\n" + w.desc
				+ "\n<image>img_small_url:p1.png*img_big_url:p1.png*img_animation:1*width:16*height:16*pos:center</image>\n"
				+ "By " + w.author + ".\n";
		return packBook(new String[] { "c1.txt", "p1.png" }, new byte[][] { text.getBytes("UTF-8"), png });
	}

	/** The reader's packed book: "QBOOK", LE index, LE count, BE size, entries {LE name length, name, BE offset, BE size}, data. */
	static byte[] packBook(String[] names, byte[][] files) throws IOException {
		int head = 5 + 4 + 4 + 8;
		for (String n : names) {
			head += 4 + n.getBytes("UTF-8").length + 16;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.write("QBOOK".getBytes("UTF-8"));
		out.write(new byte[] { 0, 0, 0, 0, (byte) names.length, (byte) (names.length >> 8), 0, 0 });
		long total = head;
		for (byte[] f : files) {
			total += f.length;
		}
		out.writeLong(total);
		long offset = head;
		for (int i = 0; i < names.length; i++) {
			byte[] n = names[i].getBytes("UTF-8");
			out.write(new byte[] { (byte) n.length, (byte) (n.length >> 8), 0, 0 });
			out.write(n);
			out.writeLong(offset);
			out.writeLong(files[i].length);
			offset += files[i].length;
		}
		for (byte[] f : files) {
			out.write(f);
		}
		return bytes.toByteArray();
	}

	/** Answers one API request (a JSON tree, or a String sent as is). */
	Object api(TibetServer.Req r) {
		return Api.answer(this, r, user(r));
	}

	int nextId() {
		return seq++;
	}

	String code() {
		return String.valueOf(100000 + random.nextInt(900000));
	}
}
