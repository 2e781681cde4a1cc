/*
 * Stand-in replacement of the app's JSON API server, for development and tests only.
 * It answers the app's HTTP GET calls from an in-memory state that starts as the class path
 * resource /apiserver/seed.json; every reply is computed from that state, and changes made by
 * requests (applications, password resets, evaluations, ...) are kept until the server stops.
 * Replies are HTTP 200 JSON objects: {"fail": reason}, {"list": [...]}, {"data": ...} and, for
 * the verification code and account look-up paths, {"yzm": "已发送"} and {"mobile", "email"}.
 * A code goes only to the phone or mailbox (state.codes here), never in a reply; a password reset
 * must bring it back as yzm.
 * A list path with nothing to list, such as a page past the last, answers {"fail": "暂无数据"}.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final int HOT_COUNT = 8;
	private static final JsonObject ICON = new JsonObject(); // route() answer meaning "send the icon"

	// JSON keys of the app's beans (Gson maps by field name)
	private static final String[] USER = {"userId", "usertype", "name", "phone", "icon"};
	private static final String[] POSITION = {"wid", "eid", "name", "ename", "areaName", "addtime"};
	private static final String[] DETAILS = {"wid", "name", "ename", "area", "addtime", "contactWay",
			"Dutyman", "mobile", "email", "workAddress", "startTime", "endTime", "reportTime", "salary",
			"major", "putUp", "meal", "mealType", "reward", "insurance", "workduty", "Needs", "notice"};
	private static final String[] COMPANY = {"name", "address", "type", "email", "scale", "industry", "info"};
	private static final String[] EXERCIATION = {"numIndex", "wid", "eid", "wName", "eName", "address",
			"phone", "startTime", "status", "workstatus", "appraise", "sappraise"};
	private static final String[] WORK = {"numIndex", "wid", "eid", "wName", "eName", "address",
			"areaName", "startTime", "endTime", "addtime", "verifyTime", "status", "estatus"};
	private static final String[] MESSAGE = {"id", "wid", "numIndex", "isLook", "userType", "addtime", "info"};
	private static final String[] RESUME = {"name", "sex", "borndate", "nation", "mobile", "email",
			"universities", "workname", "professional", "grade", "StudentId", "selfdiscribe", "Skills",
			"time1", "content1", "time2", "content2", "time3", "content3", "time4", "content4", "time5", "content5"};
	private static final String[] COLLEGE = {"tid", "depCode", "name", "area", "isSchool", "isTop"};
	// updateWorkerInfo parameter -> resume field
	private static final String[][] RESUME_PARAMS = {{"grade", "grade"}, {"skills", "Skills"},
			{"selfdiscribe", "selfdiscribe"}, {"StudentId", "StudentId"}, {"professional", "professional"},
			{"universities", "universities"}, {"workname", "workname"}, {"depCode", "depCode"}};

	/** A refusal, answered as {"fail": message}. */
	private static class Fail extends RuntimeException {
		private static final long serialVersionUID = 1L;

		Fail(String message) {
			super(message, null, false, false);
		}
	}

	private final JsonObject state;
	private final byte[] icon;
	private final Random random = new Random();
	private final ExecutorService pool;
	private final HttpServer server;

	private ApiServer(int port) throws IOException {
		try (InputStream in = resource("seed.json")) {
			state = JsonParser.parseReader(new InputStreamReader(in, UTF_8)).getAsJsonObject();
		}
		try (InputStream in = resource("icon.png")) {
			icon = in.readAllBytes();
		}
		pool = Executors.newFixedThreadPool(4, r -> {
			Thread t = new Thread(r, "apiserver");
			t.setDaemon(true);
			return t;
		});
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		server.createContext("/", this::handle);
		server.setExecutor(pool);
		server.start();
	}

	private static InputStream resource(String name) throws IOException {
		InputStream in = ApiServer.class.getResourceAsStream("/apiserver/" + name);
		if (in == null) {
			throw new IOException("/apiserver/" + name + " is not on the class path");
		}
		return in;
	}

	/** Starts a server on 127.0.0.1; port 0 picks a free one. */
	public static ApiServer start(int port) {
		try {
			return new ApiServer(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		pool.shutdownNow();
	}

	/** The live in-memory state (synchronize on it when changing it while requests run). */
	public JsonObject data() {
		return state;
	}

	public static void main(String[] args) {
		ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println(s.url());
	}

	// ---------------------------------------------------------------- HTTP

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			int code = 200;
			JsonObject reply;
			try {
				synchronized (state) {
					reply = route(path, query(ex.getRequestURI().getRawQuery()));
				}
				if (reply == ICON) {
					send(ex, 200, "image/png", icon);
					return;
				} else if (reply == null) {
					code = 404;
					reply = fail("接口不存在：" + path);
				}
			} catch (Fail f) {
				reply = fail(f.getMessage());
			} catch (RuntimeException e) {
				reply = fail("服务器内部错误：" + e);
			}
			send(ex, code, "application/json; charset=UTF-8", GSON.toJson(reply).getBytes(UTF_8));
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** Decodes a query string as UTF-8; a parameter without a value, or with an empty one, is left out. */
	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw != null) {
			for (String part : raw.split("&")) {
				int eq = part.indexOf('=');
				if (eq > 0 && eq < part.length() - 1) {
					try {
						q.putIfAbsent(URLDecoder.decode(part.substring(0, eq), UTF_8),
								URLDecoder.decode(part.substring(eq + 1), UTF_8));
					} catch (IllegalArgumentException e) {
						throw new Fail("参数编码错误：" + part);
					}
				}
			}
		}
		return q;
	}

	private JsonObject route(String path, Map<String, String> q) {
		switch (path) {
			case "/appZalriDex/getArea": return getArea(q);
			case "/appZalriDex/login": return login(q);
			case "/appInfoMg/getEmailMobile": return getEmailMobile(q);
			case "/appInfoMg/appPhoneYZM": return sendCode(str(q, "mobile"), "phone", "该手机号未绑定账号");
			case "/appVol/getEmailYZMapp": return sendCode(str(q, "email"), "email", "该邮箱未绑定账号");
			case "/appInfoMg/findPassWord": return findPassWord(q);
			case "/appZalriDex/hotPosition": return hotPosition();
			case "/appZalriDex/searchPosition": return searchPosition(q);
			case "/appZalriDex/getPositionDetails": return data(pick(view(position(num(q, "wid"))), DETAILS));
			case "/appZalriDex/getEnterpriseDetails": return data(pick(company(num(q, "eid")), COMPANY));
			case "/appZalriDex/applyWork": return applyWork(q);
			case "/appZalriDex/applyPosition": return applyPosition(q);
			case "/appZalriDex/myWorkVerify": return myWorkVerify(q);
			case "/appZalriDex/myPractice": return myPractice(q);
			case "/appZalriDex/giveUpWork": return giveUpWork(q);
			case "/appZalriDex/queryText": return queryText(q);
			case "/appZalriDex/studentAppraise": return studentAppraise(q);
			case "/appZalriDex/queryAppraise": return queryAppraise(q);
			case "/appZalriDex/getStuMess": return getStuMess(q);
			case "/appZalriDex/lookMess": return lookMess(q);
			case "/appZalriDex/getAllMess": return getAllMess(q);
			case "/appZalriDex/getVolPosDetails": return data(pick(resume(num(q, "id")), RESUME));
			case "/appZalriDex/updateWorkerInfo": return updateWorkerInfo(q);
			case "/appZalriDex/updatePosContent": return updatePosContent(q);
			case "/appZalriDex/findSchoolOneZMbyId": return findSchoolOne(q);
			case "/appZalriDex/findSchoolTwoZM": return findSchoolTwo(q);
			case "/appZalriDex/appUpdate": return appUpdate(q);
			default: return isIcon(path) ? ICON : null;
		}
	}

	// ---------------------------------------------------------------- paths

	private JsonObject getArea(Map<String, String> q) {
		String code = str(q, "areaCode");
		JsonObject city = first("cities", c -> code.equals(s(c, "code")), "没有该城市：" + code);
		JsonArray list = new JsonArray();
		for (Map.Entry<String, JsonElement> d : city.getAsJsonObject("districts").entrySet()) {
			JsonObject a = new JsonObject();
			a.addProperty("areacode", d.getKey());
			a.addProperty("areaname", d.getValue().getAsString());
			a.addProperty("sortcode", code);
			a.addProperty("fullName", "四川省" + s(city, "name") + d.getValue().getAsString());
			list.add(a);
		}
		return list(list);
	}

	private JsonObject login(Map<String, String> q) {
		String account = str(q, "acount");
		String password = str(q, "password");
		return data(pick(first("users", u -> account.equals(s(u, "account"))
				&& password.equals(s(u, "password")), "用户名或密码错误"), USER));
	}

	private JsonObject getEmailMobile(Map<String, String> q) {
		JsonObject u = account(str(q, "account"));
		JsonObject r = new JsonObject();
		r.addProperty("mobile", s(u, "phone"));
		r.addProperty("email", s(u, "email"));
		return r;
	}

	/**
	 * Sends a new 6-digit code to a known mobile or e-mail: it is kept in state.codes, as that inbox,
	 * and printed on the server's console in place of the text message or mail.
	 */
	private JsonObject sendCode(String to, String field, String unknown) {
		first("users", u -> to.equalsIgnoreCase(s(u, field)), unknown);
		String code = String.format("%06d", random.nextInt(1000000));
		state.getAsJsonObject("codes").addProperty(to.toLowerCase(Locale.ROOT), code);
		System.out.println("验证码 " + code + " -> " + to);
		return wrap("yzm", "已发送");
	}

	private JsonObject findPassWord(Map<String, String> q) {
		JsonObject u = account(str(q, "account"));
		if (q.containsKey("mobile")) {
			if (!q.get("mobile").equals(s(u, "phone"))) {
				throw new Fail("手机号与账号不符");
			}
		} else if (q.containsKey("email")) {
			if (!q.get("email").equalsIgnoreCase(s(u, "email"))) {
				throw new Fail("邮箱与账号不符");
			}
		} else {
			throw new Fail("缺少参数：mobile 或 email");
		}
		String to = q.containsKey("mobile") ? q.get("mobile") : q.get("email");
		JsonElement code = state.getAsJsonObject("codes").get(to.toLowerCase(Locale.ROOT));
		if (code == null || !code.getAsString().equals(q.get("yzm"))) {
			throw new Fail("验证码错误");
		}
		String idcard = str(q, "idcard").toUpperCase(Locale.ROOT);
		if (!validIdCard(idcard)) {
			throw new Fail("身份证号格式错误");
		}
		if (!idcard.equalsIgnoreCase(s(u, "idcard"))) {
			throw new Fail("身份证号与账号不符");
		}
		u.addProperty("password", idcard.substring(12));
		return data("密码已重置为身份证后六位");
	}

	/** PRC resident ID number: 17 digits with a real birth date, then the ISO 7064 MOD 11-2 check character. */
	static boolean validIdCard(String id) {
		if (id == null || !id.matches("\\d{17}[\\dX]")) {
			return false;
		}
		try {
			LocalDate born = LocalDate.parse(id.substring(6, 14),
					DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT));
			if (born.getYear() < 1900 || born.isAfter(LocalDate.now())) {
				return false;
			}
		} catch (RuntimeException e) {
			return false;
		}
		int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * weights[i];
		}
		return "10X98765432".charAt(sum % 11) == id.charAt(17);
	}

	private JsonObject hotPosition() {
		List<JsonObject> all = sorted(items("positions", p -> true), "addtime", "wid");
		JsonArray list = new JsonArray();
		for (JsonObject p : all.subList(0, Math.min(HOT_COUNT, all.size()))) {
			list.add(pick(view(p), POSITION));
		}
		return list(list);
	}

	private JsonObject searchPosition(Map<String, String> q) {
		String keywords = q.getOrDefault("keywords", "").trim().toLowerCase(Locale.ROOT);
		String area = q.get("area");
		int room = num(q, "roomAndFood", 0);
		if (room < 0 || room > 4) {
			throw new Fail("食宿条件只能是0到4");
		}
		String salary = "不限".equals(q.get("salary")) ? null : q.get("salary");
		String major = "不限".equals(q.get("major")) ? null : q.get("major");
		List<JsonObject> hits = new ArrayList<>();
		for (JsonObject p : items("positions", p -> true)) {
			JsonObject v = view(p);
			boolean putUp = i(p, "putUp") == 1;
			boolean meal = i(p, "meal") == 1;
			boolean ok = (s(v, "name") + "\n" + s(v, "ename")).toLowerCase(Locale.ROOT).contains(keywords)
					&& (area == null || area.equals(s(p, "areacode")))
					&& (salary == null || salary.equals(s(p, "salary")))
					&& (major == null || major.equals(s(p, "major")))
					&& (room == 0 || room == 1 && putUp || room == 2 && meal
							|| room == 3 && !putUp && !meal || room == 4 && putUp && meal);
			if (ok) {
				hits.add(v);
			}
		}
		return page(sorted(hits, "addtime", "wid"), POSITION, q);
	}

	private JsonObject applyWork(Map<String, String> q) {
		int sid = num(q, "sid");
		user(sid);
		if (!items("internships", e -> i(e, "sid") == sid && (i(e, "status") == 1 || i(e, "status") == 3)).isEmpty()) {
			throw new Fail("你已有正在进行的实习，不能申请");
		}
		return data("可以申请");
	}

	private JsonObject applyPosition(Map<String, String> q) {
		if (!"1".equals(q.get("agreed"))) {
			throw new Fail("请先同意实习协议");
		}
		int wid = num(q, "wid");
		int sid = num(q, "sid");
		JsonObject p = view(position(wid));
		if (i(user(sid), "usertype") != 2) {
			throw new Fail("只有学生可以申请实习岗位");
		}
		if (!items("applications", a -> i(a, "sid") == sid && i(a, "wid") == wid).isEmpty()) {
			throw new Fail("已经申请过该职位");
		}
		String now = LocalDateTime.now().format(TIME);
		JsonObject a = new JsonObject();
		a.addProperty("sid", sid);
		a.addProperty("numIndex", nextId("applications", "numIndex"));
		a.addProperty("wid", wid);
		a.addProperty("eid", i(p, "eid"));
		a.addProperty("wName", s(p, "name"));
		a.addProperty("eName", s(p, "ename"));
		a.addProperty("address", s(p, "workAddress"));
		a.addProperty("areaName", s(p, "areaName"));
		a.addProperty("startTime", s(p, "startTime"));
		a.addProperty("endTime", s(p, "endTime"));
		a.addProperty("addtime", now);
		a.addProperty("verifyTime", now);
		a.addProperty("status", 1);
		a.addProperty("estatus", 0);
		state.getAsJsonArray("applications").add(a);
		return data("申请成功");
	}

	private JsonObject myWorkVerify(Map<String, String> q) {
		int sid = num(q, "id");
		user(sid);
		return page(sorted(items("applications", a -> i(a, "sid") == sid), "addtime", "numIndex"), WORK, q);
	}

	private JsonObject myPractice(Map<String, String> q) {
		int sid = num(q, "id");
		int status = num(q, "status", 0);
		if (status < 0 || status > 2) {
			throw new Fail("状态只能是0、1或2");
		}
		user(sid);
		return page(sorted(items("internships", e -> i(e, "sid") == sid
				&& (status == 0 || (status == 1) == (i(e, "status") == 4))), "startTime", "numIndex"), EXERCIATION, q);
	}

	private JsonObject giveUpWork(Map<String, String> q) {
		JsonObject e = internship(q);
		String text = str(q, "text");
		if (i(e, "status") != 1 && i(e, "status") != 3) {
			throw new Fail("该实习当前状态不能放弃");
		}
		e.addProperty("describe", text);
		e.addProperty("status", 8);
		return data("提交成功");
	}

	private JsonObject queryText(Map<String, String> q) {
		JsonObject e = internship(q);
		if (s(e, "describe") == null) {
			throw new Fail("暂无放弃原因");
		}
		JsonObject r = new JsonObject();
		r.addProperty("describe", s(e, "describe"));
		return data(r);
	}

	private JsonObject studentAppraise(Map<String, String> q) {
		int myd = num(q, "myd");
		if (myd < 1 || myd > 4) {
			throw new Fail("满意度只能是1到4");
		}
		JsonObject e = internship(q);
		String text = str(q, "text");
		if (i(e, "sappraise") != 0) {
			throw new Fail("已经评价过该实习");
		}
		e.addProperty("sappraise", myd);
		e.addProperty("sdescribe", text);
		return data("评价成功");
	}

	private JsonObject queryAppraise(Map<String, String> q) {
		JsonObject e = internship(q);
		if (i(e, "sappraise") == 0) {
			throw new Fail("该实习尚未评价");
		}
		JsonObject r = new JsonObject();
		r.addProperty("sappraise", i(e, "sappraise"));
		r.addProperty("sdescribe", s(e, "sdescribe"));
		return data(r);
	}

	private JsonObject getStuMess(Map<String, String> q) {
		int sid = num(q, "sid");
		user(sid);
		return page(sorted(items("messages", m -> i(m, "sid") == sid), "addtime", "id"), MESSAGE, q);
	}

	private JsonObject lookMess(Map<String, String> q) {
		int id = num(q, "id");
		first("messages", m -> i(m, "id") == id, "消息不存在").addProperty("isLook", 1);
		return data("已读");
	}

	private JsonObject getAllMess(Map<String, String> q) {
		int sid = num(q, "sid");
		user(sid);
		List<JsonObject> unread = items("messages", m -> i(m, "sid") == sid && i(m, "isLook") == 0);
		unread.forEach(m -> m.addProperty("isLook", 1));
		return data("已将" + unread.size() + "条消息设为已读");
	}

	private JsonObject updateWorkerInfo(Map<String, String> q) {
		JsonObject r = resume(num(q, "id"));
		for (String[] pf : RESUME_PARAMS) {
			if (q.containsKey(pf[0])) {
				r.addProperty(pf[1], q.get(pf[0]));
			}
		}
		return data("修改成功");
	}

	private JsonObject updatePosContent(Map<String, String> q) {
		JsonObject r = resume(num(q, "id"));
		int index = num(q, "index");
		if (index < 1 || index > 5) {
			throw new Fail("实践经历序号只能是1到5");
		}
		for (String f : new String[] {"time", "content"}) {
			if (q.containsKey(f)) {
				r.addProperty(f + index, q.get(f));
			} else {
				r.remove(f + index);
			}
		}
		return data("保存成功");
	}

	private JsonObject findSchoolOne(Map<String, String> q) {
		String school = s(user(num(q, "sid")), "school");
		JsonObject c = first("colleges", x -> i(x, "isSchool") == 1 && s(x, "depCode").equals(school), "未找到所在大学");
		JsonObject r = new JsonObject();
		r.addProperty("name", s(c, "name"));
		r.addProperty("depcode", s(c, "depCode"));
		return data(r);
	}

	private JsonObject findSchoolTwo(Map<String, String> q) {
		String code = str(q, "depCode");
		first("colleges", x -> i(x, "isSchool") == 1 && code.equals(s(x, "depCode")), "没有该学校：" + code);
		JsonArray list = new JsonArray();
		for (JsonObject c : items("colleges", x -> i(x, "isSchool") == 0
				&& s(x, "depCode").startsWith(code) && s(x, "depCode").length() > code.length())) {
			list.add(pick(c, COLLEGE));
		}
		return list(list);
	}

	private JsonObject appUpdate(Map<String, String> q) {
		String name = str(q, "name");
		JsonElement onRecord = state.getAsJsonObject("versions").get(name);
		if (onRecord == null) {
			throw new Fail("没有该应用的版本记录：" + name);
		}
		String latest = onRecord.getAsString();
		if (compareVersions(latest, str(q, "version")) <= 0) {
			throw new Fail("已经是最新版本");
		}
		return data(url() + "/download/" + name + "-" + latest + ".apk");
	}

	/** Compares dotted numbers ("1.10" > "1.9", "1.0" = "1"); an optional leading v is ignored. */
	private static int compareVersions(String a, String b) {
		String[] x = a.replaceFirst("^[vV]", "").split("\\.");
		String[] y = b.replaceFirst("^[vV]", "").split("\\.");
		for (int k = 0; k < Math.max(x.length, y.length); k++) {
			int c = Long.compare(part(x, k), part(y, k));
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}

	private static long part(String[] parts, int k) {
		if (k >= parts.length) {
			return 0;
		}
		if (!parts[k].matches("\\d{1,9}")) {
			throw new Fail("版本号格式错误");
		}
		return Long.parseLong(parts[k]);
	}

	// ---------------------------------------------------------------- state helpers

	private JsonObject user(int id) {
		return first("users", u -> String.valueOf(id).equals(s(u, "userId")), "用户不存在");
	}

	private JsonObject account(String account) {
		return first("users", u -> account.equals(s(u, "account")), "账号不存在");
	}

	private JsonObject position(int wid) {
		return first("positions", p -> i(p, "wid") == wid, "职位不存在");
	}

	private JsonObject company(int eid) {
		return first("companies", c -> i(c, "eid") == eid, "企业不存在");
	}

	private JsonObject internship(Map<String, String> q) {
		int wid = num(q, "wid");
		int sid = num(q, "sid");
		user(sid);
		return first("internships", e -> i(e, "sid") == sid && i(e, "wid") == wid, "没有该实习记录");
	}

	private JsonObject resume(int id) {
		JsonElement r = state.getAsJsonObject("resumes").get(String.valueOf(id));
		if (r == null) {
			throw new Fail("暂无简历");
		}
		return r.getAsJsonObject();
	}

	/** A copy of a position with ename, area and areaName filled from its company and district. */
	private JsonObject view(JsonObject p) {
		JsonObject v = p.deepCopy();
		String code = s(p, "areacode");
		String area = code;
		for (JsonObject c : items("cities", c -> true)) {
			JsonElement d = c.getAsJsonObject("districts").get(code);
			if (d != null) {
				area = "四川省" + s(c, "name") + d.getAsString();
			}
		}
		v.addProperty("area", area);
		v.addProperty("areaName", area);
		v.addProperty("ename", s(company(i(p, "eid")), "name"));
		return v;
	}

	private List<JsonObject> items(String name, Predicate<JsonObject> test) {
		List<JsonObject> r = new ArrayList<>();
		for (JsonElement e : state.getAsJsonArray(name)) {
			if (test.test(e.getAsJsonObject())) {
				r.add(e.getAsJsonObject());
			}
		}
		return r;
	}

	private JsonObject first(String name, Predicate<JsonObject> test, String refusal) {
		List<JsonObject> r = items(name, test);
		if (r.isEmpty()) {
			throw new Fail(refusal);
		}
		return r.get(0);
	}

	private int nextId(String name, String key) {
		int max = 0;
		for (JsonObject o : items(name, o -> true)) {
			max = Math.max(max, i(o, key));
		}
		return max + 1;
	}

	/** Newest first: by the text key descending, then by the number key descending. */
	private static List<JsonObject> sorted(List<JsonObject> list, String key, String tie) {
		Comparator<JsonObject> c = Comparator.comparing(o -> String.valueOf(s(o, key)));
		list.sort(c.thenComparingInt(o -> i(o, tie)).reversed());
		return list;
	}

	private static JsonObject page(List<JsonObject> all, String[] fields, Map<String, String> q) {
		int number = num(q, "pageNumber", 1);
		int size = num(q, "pageSize", 10);
		if (number < 1 || size < 1) {
			throw new Fail("分页参数错误");
		}
		JsonArray list = new JsonArray();
		long from = (long) (number - 1) * size;
		for (long k = from; k < Math.min(all.size(), from + size); k++) {
			list.add(pick(all.get((int) k), fields));
		}
		return list(list);
	}

	private static JsonObject pick(JsonObject src, String[] fields) {
		JsonObject r = new JsonObject();
		for (String f : fields) {
			if (src.has(f) && !src.get(f).isJsonNull()) {
				r.add(f, src.get(f).deepCopy());
			}
		}
		return r;
	}

	private static String s(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	private static int i(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? 0 : e.getAsInt();
	}

	private static String str(Map<String, String> q, String key) {
		String v = q.get(key);
		if (v == null) {
			throw new Fail("缺少参数：" + key);
		}
		return v;
	}

	private static int num(Map<String, String> q, String key) {
		return toInt(key, str(q, key));
	}

	private static int num(Map<String, String> q, String key, int absent) {
		return q.containsKey(key) ? toInt(key, q.get(key)) : absent;
	}

	private static int toInt(String key, String v) {
		try {
			return Integer.parseInt(v.trim());
		} catch (NumberFormatException e) {
			throw new Fail("参数格式错误：" + key + "=" + v);
		}
	}

	private static JsonObject wrap(String key, JsonElement value) {
		JsonObject r = new JsonObject();
		r.add(key, value);
		return r;
	}

	private static JsonObject wrap(String key, String value) {
		JsonObject r = new JsonObject();
		r.addProperty(key, value);
		return r;
	}

	private static JsonObject data(JsonElement value) {
		return wrap("data", value);
	}

	private static JsonObject data(String value) {
		return wrap("data", value);
	}

	private static JsonObject list(JsonArray list) {
		return list.size() == 0 ? fail("暂无数据") : wrap("list", list);
	}

	private static JsonObject fail(String reason) {
		return wrap("fail", reason);
	}

	private boolean isIcon(String path) {
		return path.startsWith("/upload/") && !items("users", u -> path.equals(s(u, "icon"))).isEmpty();
	}
}
