// Stand-in for the app's own REST server (the app-server host MiniRest names) and for the WeChat
// sign-in service's token and user-info answers. Not part of the app: ./run and the tests start it
// on a free localhost port and point MiniRest at getBaseUrl(). Users, codes, points, bookmarks,
// comments and counted events live in memory; the content comes from the JSON files in data/.
// It is the SMS service too (each code sent is printed to standard error), and the download host:
// any .apk path is a file of its own making.
package com.yn.mini.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MiniServer {
    /** Folder of the data files when they are not on the class path (relative to the project). */
    public static final String DATA_DIR = "stubs/host/com/yn/mini/server/data";
    /** News per page, as the app's Constant.PAGE_SIZE expects; hot news per answer. */
    private static final int PAGE_SIZE = 20;
    private static final int HOT_SIZE = 5;
    /** Bytes of the file that answers any .apk path, and how they are paced (a chunk every 50 ms). */
    private static final int APK_SIZE = 1024 * 1024;
    private static final int APK_CHUNK = 16 * 1024;

    private HttpServer mServer;
    private ExecutorService mExecutor;
    private Clock mClock = Clock.systemDefaultZone();
    private final long mStartSeconds = System.currentTimeMillis() / 1000;
    private final SecureRandom mRandom = new SecureRandom();

    // ---- state ----
    private final Map<Long, User> mUsers = new LinkedHashMap<>();
    private long mNextUserId = 10001;
    private final Map<String, String> mCodes = new HashMap<>();            // mobile -> last code issued
    private final Map<String, String> mWeChatTokens = new HashMap<>();     // access token -> appid
    private final Map<String, List<Map<String, String>>> mEvents = new HashMap<>(); // path -> fields
    private final Map<String, Integer> mNewsClicks = new HashMap<>();      // messageid -> clicks
    private final Map<String, Integer> mSearches = new HashMap<>();        // keyword -> searches
    private final Map<String, Boolean> mWeatherPush = new HashMap<>();     // userid or "" -> on
    private final List<JSONObject> mComments = new ArrayList<>();
    private String mWeatherCity;                                            // place of the last weather/now

    private static class User {
        long id;
        String phone;
        String password;
        String unionid;
        String nickname;
        String avatar;
        boolean loggedIn;
        String bookmarks = "[]";
        int totalPoints;
        LocalDate lastSign;
        int continueDays;
        final Map<LocalDate, Integer> dayPoints = new HashMap<>();
        final Map<String, Integer> taskTimes = new HashMap<>();    // "taskid" or "date|taskid" -> times

        JSONObject info() {
            JSONObject o = new JSONObject(true);
            o.put("userid", id);
            o.put("username", phone != null ? phone : nickname);
            o.put("nickname", nickname);
            o.put("avatar", avatar);
            o.put("phone", phone);
            return o;
        }
    }

    // ---------------- life cycle ----------------

    public synchronized void start(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mExecutor = Executors.newCachedThreadPool();
        mServer.setExecutor(mExecutor);
        mServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        mServer.start();
    }

    public synchronized void stop() {
        if (mServer != null) {
            mServer.stop(0);
            mExecutor.shutdownNow();
            mServer = null;
        }
    }

    /** e.g. "http://127.0.0.1:40123/" */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    /** Usage: MiniServer [port]   (0 or none: a free port). Prints the base URL. */
    public static void main(String[] args) throws IOException {
        final MiniServer server = new MiniServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                server.stop();
            }
        });
        System.out.println(server.getBaseUrl());
    }

    // ---------------- what tests and ./run read ----------------

    /** The last message code issued for that phone, or null. (Also GET debug/code?mobile=.) */
    public synchronized String lastCode(String mobile) {
        return mCodes.get(mobile);
    }

    /** How often a path was called, e.g. count("statistics/click"). (Also GET debug/count?path=.) */
    public synchronized int count(String path) {
        List<Map<String, String>> list = mEvents.get(path);
        return list == null ? 0 : list.size();
    }

    /** The fields of each call of a path, oldest first. */
    public synchronized List<Map<String, String>> events(String path) {
        List<Map<String, String>> list = mEvents.get(path);
        return list == null ? new ArrayList<Map<String, String>>() : new ArrayList<>(list);
    }

    /** The comments stored for a news item, oldest first. */
    public synchronized List<JSONObject> comments(String newsId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : mComments) {
            if (c.getString("newsid").equals(newsId)) list.add(c);
        }
        return list;
    }

    /** The id of the user registered with that phone, or -1. */
    public synchronized long userId(String mobile) {
        User user = userByPhone(mobile);
        return user == null ? -1 : user.id;
    }

    /** The clock that decides "today" for sign-in and daily tasks (tests move it). */
    public synchronized void setClock(Clock clock) {
        mClock = clock;
    }

    // ---------------- dispatch ----------------

    private static class Reply {
        final int status;
        final String type;
        final byte[] body;
        final String location;

        Reply(int status, String type, String body, String location) {
            this.status = status;
            this.type = type;
            this.body = body.getBytes(StandardCharsets.UTF_8);
            this.location = location;
        }
    }

    private static class BadRequest extends RuntimeException {
        BadRequest(String message) {
            super(message);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().endsWith(".apk")) {
            apk(exchange);
            return;
        }
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Map<String, String> p = parseQuery(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            p.putAll(parseBody(body, contentType));
            String uid = exchange.getRequestHeaders().getFirst("userid");
            synchronized (this) {
                reply = route(path, p, uid == null ? "" : uid, body, contentType);
            }
        } catch (BadRequest | NumberFormatException | JSONException e) {
            reply = new Reply(400, "text/plain; charset=utf-8", "bad request: " + e.getMessage(), null);
        } catch (RuntimeException e) {
            reply = new Reply(500, "text/plain; charset=utf-8", "server error: " + e, null);
        }
        if (reply.location != null) exchange.getResponseHeaders().set("Location", reply.location);
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply.body);
        out.close();
    }

    /** APK_SIZE bytes from the Range asked on (206), or all of them (200), at a mobile network's pace. */
    private static void apk(HttpExchange exchange) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        // Only the start of a Range header is read, so for "bytes=1000-1999" the answer still runs
        // from byte 1000 to the end of the file, where an HTTP server that honours ranges would
        // send just the 1000 bytes asked for.
        long from = range == null ? 0 : Long.parseLong(range.replaceAll("bytes=(\\d+)-.*", "$1"));
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        if (from >= APK_SIZE) {
            exchange.sendResponseHeaders(416, -1);
            exchange.close();
            return;
        }
        if (range != null) exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (APK_SIZE - 1) + "/" + APK_SIZE);
        exchange.sendResponseHeaders(range == null ? 200 : 206, APK_SIZE - from);
        try (OutputStream out = exchange.getResponseBody()) {
            byte[] chunk = new byte[APK_CHUNK];
            for (long at = from; at < APK_SIZE; at += APK_CHUNK) {
                int n = (int) Math.min(APK_CHUNK, APK_SIZE - at);
                // The content is not an APK at all: each byte is the low 8 bits of its offset, so
                // byte 300 holds 44, and a package installer would fail to parse it.
                for (int i = 0; i < n; i++) chunk[i] = (byte) (at + i);
                out.write(chunk, 0, n);
                out.flush();
                // Sends about 320 KB per second (16 KB every 50 ms), so the whole 1 MiB takes 64
                // chunks, a little over 3.2 s, however fast the link is.
                Thread.sleep(50);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private Reply route(String path, Map<String, String> p, String uid, byte[] body, String contentType) {
        if (path.startsWith("statistics/")) return statistics(path, p);
        switch (path) {
            case "user/code": return sendCode(p);
            case "user/register": return register(p);
            case "user/login": return login(p);
            case "user/password": return changePassword(p);
            case "user/bindphone": return bindPhone(p);
            case "user/wxlogin": return loginWX(p);
            case "user/logout": return logout(uid);
            case "user/profile": return updateProfile(p, uid, body, contentType);
            case "wechat/token": return weChatToken(p);
            case "wechat/userinfo": return weChatInfo(p);
            case "point/tasks": return pointTasks(p);
            case "point/status": return pointStatus(p);
            case "point/sign": return signIn(p);
            case "point/add": return addPoint(p);
            case "survey/questions": return ok(statusData(1, data("survey.json")));
            case "survey/answer": return surveyAnswer(p);
            case "home/info": return homeInfo();
            case "home/websites": return ok(statusData(1, data("websites.json")));
            case "home/more": return ok(statusData(1, data("more.json")));
            case "home/injectjs": return new Reply(200, "application/javascript", text("inject.js"), null);
            case "home/hotsite": return hotSite(p);
            case "weather/now": return weatherNow(p);
            case "weather/detail": return weatherDetail();
            case "news/channels": return ok(statusData(1, data("channels.json")));
            case "news/list": return newsList(p);
            case "news/hot": return hotNews(p);
            case "comment/send": return sendComment(p);
            case "search/ads": return searchAds(p);
            case "search/association": return association(p);
            case "bookmark/list": return bookmarks(uid);
            case "bookmark/update": return updateBookmarks(uid, p);
            case "push/record": return record(path, p);
            case "push/weather/open": return weatherPush(path, uid, true);
            case "push/weather/close": return weatherPush(path, uid, false);
            case "ddz/systemconfig": return version(p);
            case "debug/code": return ok(new JSONObject().fluentPut("code", mCodes.get(p.get("mobile"))));
            case "debug/count": return ok(new JSONObject().fluentPut("count", count(p.get("path"))));
            default:
                return new Reply(404, "text/plain; charset=utf-8", "no such path: " + path, null);
        }
    }

    // ---------------- user ----------------

    private Reply sendCode(Map<String, String> p) {
        String mobile = p.get("mobile");
        record("user/code", p);
        if (mobile == null || !mobile.matches("1\\d{10}")) return ok(codeMessage(null, "手机号格式不正确"));
        // type 5 resets a password, so the phone must belong to an account
        if ("5".equals(p.get("type")) && userByPhone(mobile) == null) {
            return ok(codeMessage(null, "该手机号未注册"));
        }
        // No message reaches the phone: the code, six random digits padded with zeros (42 gives
        // "000042"), is only kept and printed, and each new code replaces the previous one for
        // that phone.
        String code = String.format("%06d", mRandom.nextInt(1000000));
        mCodes.put(mobile, code);
        System.err.println("SMS " + mobile + ": " + code);
        return ok(codeMessage(code, "验证码已发送"));
    }

    private Reply register(Map<String, String> p) {
        String mobile = p.get("mobile");
        if (!codeMatches(mobile, p.get("code"))) return ok(codeData("400", "验证码错误", null));
        if (userByPhone(mobile) != null) return ok(codeData("400", "该手机号已注册", null));
        if (isEmpty(p.get("password"))) return ok(codeData("400", "请设置密码", null));
        mCodes.remove(mobile);
        User user = newUser();
        user.phone = mobile;
        user.password = p.get("password");
        user.nickname = "用户" + mobile.substring(mobile.length() - 4);
        return ok(codeData("200", "注册成功", new JSONObject().fluentPut("userid", user.id)));
    }

    /** By password when one is given, else by message code (which registers a new phone). */
    private Reply login(Map<String, String> p) {
        String mobile = p.get("mobile");
        User user = userByPhone(mobile);
        if (!isEmpty(p.get("password"))) {
            if (user == null || !p.get("password").equals(user.password)) {
                return ok(codeData("400", "手机号或密码错误", null));
            }
        } else {
            if (!codeMatches(mobile, p.get("code"))) return ok(codeData("400", "验证码错误", null));
            mCodes.remove(mobile);
            if (user == null) {
                user = newUser();
                user.phone = mobile;
                user.nickname = "用户" + mobile.substring(mobile.length() - 4);
            }
        }
        user.loggedIn = true;
        return ok(codeData("200", "登录成功", user.info()));
    }

    private Reply changePassword(Map<String, String> p) {
        if (!codeMatches(p.get("mobile"), p.get("code"))) return ok(codeData("400", "验证码错误", null));
        User user = userByPhone(p.get("mobile"));
        if (user == null) return ok(codeData("400", "该手机号未注册", null));
        if (isEmpty(p.get("password"))) return ok(codeData("400", "请设置新的密码", null));
        mCodes.remove(p.get("mobile"));
        user.password = p.get("password");
        return ok(codeData("200", "密码已修改", new JSONObject().fluentPut("userid", user.id)));
    }

    private Reply bindPhone(Map<String, String> p) {
        User user = userById(p.get("userid"));
        String mobile = p.get("mobile");
        if (user == null) return ok(codeData("400", "用户不存在", null));
        if (mobile == null || !mobile.matches("1\\d{10}")) return ok(codeData("400", "手机号格式不正确", null));
        if (!codeMatches(mobile, p.get("code"))) return ok(codeData("400", "验证码错误", null));
        User owner = userByPhone(mobile);
        if (owner != null && owner != user) return ok(codeData("400", "该手机号已绑定其他账号", null));
        mCodes.remove(mobile);
        user.phone = mobile;
        user.password = p.get("password");
        return ok(codeData("200", "绑定成功", new JSONObject().fluentPut("userid", user.id)));
    }

    private Reply loginWX(Map<String, String> p) {
        String unionid = p.get("unionid");
        if (isEmpty(unionid)) return ok(statusData(0, null));
        User user = null;
        for (User u : mUsers.values()) {
            if (unionid.equals(u.unionid)) user = u;
        }
        if (user == null) {
            user = newUser();
            user.unionid = unionid;
        }
        // the app sends the nickname URL-encoded (ComUtils.getEncodeString)
        if (!isEmpty(p.get("nickname"))) user.nickname = decode(p.get("nickname"));
        if (!isEmpty(p.get("headimgurl"))) user.avatar = p.get("headimgurl");
        user.loggedIn = true;
        return ok(statusData(1, user.info()));
    }

    private Reply logout(String uid) {
        User user = userById(uid);
        if (user == null || !user.loggedIn) return ok(statusData(0, null));
        user.loggedIn = false;
        return ok(statusData(1, null));
    }

    /** Takes nickname and avatar (a value, or an uploaded file) as form, multipart or JSON fields. */
    private Reply updateProfile(Map<String, String> p, String uid, byte[] body, String contentType) {
        if (contentType != null && contentType.startsWith("application/json") && body.length > 0) {
            for (Map.Entry<String, Object> e : JSON.parseObject(new String(body, StandardCharsets.UTF_8)).entrySet()) {
                p.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        User user = userById(isEmpty(uid) ? p.get("userid") : uid);
        if (user == null || !user.loggedIn) return ok(statusData(0, null));
        if (!isEmpty(p.get("nickname"))) user.nickname = p.get("nickname");
        if (p.containsKey("avatar#file")) {
            user.avatar = "avatar/" + user.id + "_" + mClock.millis() + ".jpg";
        } else if (!isEmpty(p.get("avatar"))) {
            user.avatar = p.get("avatar");
        }
        return ok(statusData(1, user.info()));
    }

    // The sign-in service's plain stand-in: one WeChat account per app id.
    private Reply weChatToken(Map<String, String> p) {
        String appid = p.get("appid");
        if (isEmpty(appid)) return ok(new JSONObject().fluentPut("errcode", 41002).fluentPut("errmsg", "no appid"));
        String token = Long.toHexString(mRandom.nextLong()) + Long.toHexString(mRandom.nextLong());
        // Tokens never expire here, despite expires_in 7200, whereas WeChat rejects a token once
        // that many seconds have passed.
        mWeChatTokens.put(token, appid);
        // Only the appid is checked; the code and secret that WeChat's token endpoint requires are
        // ignored, and no refresh_token is returned. Every token for one appid carries the same
        // openid, so every WeChat sign-in through that app id becomes the same account, whereas
        // WeChat gives each user an openid of their own.
        return ok(new JSONObject(true).fluentPut("access_token", token).fluentPut("expires_in", 7200)
                .fluentPut("openid", openid(appid)).fluentPut("scope", "snsapi_userinfo"));
    }

    private Reply weChatInfo(Map<String, String> p) {
        String appid = mWeChatTokens.get(p.get("access_token"));
        if (appid == null || !openid(appid).equals(p.get("openid"))) {
            return ok(new JSONObject().fluentPut("errcode", 40001).fluentPut("errmsg", "invalid credential"));
        }
        // The user info holds only openid, unionid, nickname and headimgurl, all derived from the
        // appid's hash, where WeChat also sends fields such as sex, province, city, country and
        // privilege.
        String id = Integer.toHexString(appid.hashCode());
        return ok(new JSONObject(true).fluentPut("openid", openid(appid)).fluentPut("unionid", "u" + id)
                .fluentPut("nickname", "微信用户" + id.substring(0, Math.min(4, id.length())))
                .fluentPut("headimgurl", "http://img.example/wechat/" + id + ".png"));
    }

    private static String openid(String appid) {
        return "o" + Integer.toHexString(appid.hashCode());
    }

    // ---------------- points ----------------

    private Reply pointTasks(Map<String, String> p) {
        User user = userById(p.get("userid"));
        JSONObject tasks = (JSONObject) data("tasks.json");
        tasks.remove("sign_points");
        for (String list : new String[]{"novice_task", "every_day_task"}) {
            for (Object o : tasks.getJSONArray(list)) {
                JSONObject task = (JSONObject) o;
                task.put("do_times", String.valueOf(user == null ? 0 : doneTimes(user, task)));
            }
        }
        return ok(statusData(1, tasks));
    }

    private Reply pointStatus(Map<String, String> p) {
        User user = userById(p.get("userid"));
        if (user == null) return ok(statusData(0, null));
        LocalDate today = today();
        boolean signedToday = today.equals(user.lastSign);
        int streak = signedToday || today.minusDays(1).equals(user.lastSign) ? user.continueDays : 0;
        int streakWithToday = signedToday ? streak : streak + 1;
        JSONObject o = new JSONObject(true);
        o.put("sign_well_get_point", String.valueOf(signPoints(streakWithToday + 1)));
        o.put("continue_sign_days", streak);
        o.put("signin_status", signedToday ? "1" : "0");
        o.put("today_total", String.valueOf(pointsOn(user, today)));
        o.put("total_point", String.valueOf(user.totalPoints));
        return ok(statusData(1, o));
    }

    private Reply signIn(Map<String, String> p) {
        User user = userById(p.get("userid"));
        LocalDate today = today();
        if (user == null || today.equals(user.lastSign)) return ok(statusData(0, null));
        user.continueDays = today.minusDays(1).equals(user.lastSign) ? user.continueDays + 1 : 1;
        user.lastSign = today;
        int points = signPoints(user.continueDays);
        addPoints(user, points);
        JSONObject o = new JSONObject(true);
        o.put("userid", String.valueOf(user.id));
        o.put("continue_days", String.valueOf(user.continueDays));
        o.put("get_point", String.valueOf(points));
        o.put("signin_status", "1");
        return ok(statusData(1, o));
    }

    /** Points for a finished task, within the task's times and the day's maximum; data "0" when none are left. */
    private Reply addPoint(Map<String, String> p) {
        User user = userById(p.get("userid"));
        if (user == null) return ok(codeData("400", "用户不存在", null));
        JSONObject tasks = (JSONObject) data("tasks.json");
        JSONObject task = null;
        for (String list : new String[]{"novice_task", "every_day_task"}) {
            for (Object o : tasks.getJSONArray(list)) {
                if (((JSONObject) o).getString("point_type_id").equals(p.get("taskid"))) task = (JSONObject) o;
            }
        }
        if (task == null || "10".equals(p.get("taskid"))) return ok(codeData("400", "没有这个任务", null));
        int points = 0;
        if (doneTimes(user, task) < task.getIntValue("need_how_many_times")) {
            int left = tasks.getIntValue("oneday_max_point") - pointsOn(user, today());
            points = Math.max(0, Math.min(task.getIntValue("point"), left));
            user.taskTimes.merge(taskKey(task), 1, Integer::sum);
            addPoints(user, points);
        }
        return ok(codeData("200", points > 0 ? "任务完成" : "该任务积分已领完", String.valueOf(points)));
    }

    private int doneTimes(User user, JSONObject task) {
        if ("10".equals(task.getString("point_type_id"))) return today().equals(user.lastSign) ? 1 : 0;
        Integer times = user.taskTimes.get(taskKey(task));
        return times == null ? 0 : times;
    }

    /** Once-only tasks count for ever, the others per day. */
    private String taskKey(JSONObject task) {
        String id = task.getString("point_type_id");
        return "1".equals(task.getString("is_only_once")) ? id : today() + "|" + id;
    }

    private int signPoints(int day) {
        JSONArray points = ((JSONObject) data("tasks.json")).getJSONArray("sign_points");
        return points.getIntValue(Math.min(Math.max(day, 1), points.size()) - 1);
    }

    private void addPoints(User user, int points) {
        user.totalPoints += points;
        user.dayPoints.merge(today(), points, Integer::sum);
    }

    private int pointsOn(User user, LocalDate day) {
        Integer points = user.dayPoints.get(day);
        return points == null ? 0 : points;
    }

    private Reply surveyAnswer(Map<String, String> p) {
        if (isEmpty(p.get("sex")) && isEmpty(p.get("age")) && isEmpty(p.get("like"))) return ok(statusData(0, null));
        return record("survey/answer", p);
    }

    // ---------------- home ----------------

    /** The home data, its hot keywords ordered by how often they were searched. */
    private Reply homeInfo() {
        JSONObject home = (JSONObject) data("home.json");
        List<Object> keywords = new ArrayList<>(home.getJSONArray("hotkeyword"));
        keywords.sort(Comparator.comparingInt(k -> -searches(((JSONObject) k).getString("title"))));
        home.put("hotkeyword", keywords);
        return ok(statusData(1, home));
    }

    private int searches(String keyword) {
        Integer n = mSearches.get(keyword);
        return n == null ? 0 : n;
    }

    /** Redirects to the link of the navigation entry of that name and counts the visit. */
    private Reply hotSite(Map<String, String> p) {
        String name = p.get("name");
        String link = findLink(data("home.json"), name);
        if (link == null) link = findLink(data("more.json"), name);
        if (isEmpty(link)) return new Reply(404, "text/plain; charset=utf-8", "no site " + name, null);
        record("home/hotsite", p);
        return new Reply(302, "text/plain; charset=utf-8", link, link);
    }

    private static String findLink(Object node, String name) {
        if (node instanceof JSONObject) {
            JSONObject o = (JSONObject) node;
            if (name != null && name.equals(o.getString("name")) && o.containsKey("link")) return o.getString("link");
            for (Object v : o.values()) {
                String link = findLink(v, name);
                if (link != null) return link;
            }
        } else if (node instanceof JSONArray) {
            for (Object v : (JSONArray) node) {
                String link = findLink(v, name);
                if (link != null) return link;
            }
        }
        return null;
    }

    // ---------------- weather ----------------

    /** Weather of the city named, else of the data's city nearest to "lat:lng", else the first. */
    private Reply weatherNow(Map<String, String> p) {
        JSONObject city = findCity(p.get("city"), p.get("location"));
        mWeatherCity = city.getString("name");
        JSONObject now = city.getJSONObject("now");
        JSONObject results = new JSONObject(true);
        results.put("location", new JSONObject().fluentPut("name", city.getString("name")));
        results.put("now", new JSONObject(true).fluentPut("text", now.getString("text"))
                .fluentPut("code", now.getString("code")).fluentPut("temperature", now.getString("temperature"))
                .fluentPut("humidity", now.getString("humidity")));
        return ok(new JSONObject(true).fluentPut("status", 1).fluentPut("results", results));
    }

    /** The forecast for the place of the last weather/now; the days are dated from today. */
    private Reply weatherDetail() {
        JSONObject city = findCity(mWeatherCity, null);
        JSONArray daily = city.getJSONArray("daily");
        for (int i = 0; i < daily.size(); i++) {
            daily.getJSONObject(i).put("date", today().plusDays(i).toString());
        }
        JSONObject o = new JSONObject(true);
        o.put("status", 1);
        o.put("now", city.getJSONObject("now"));
        o.put("daily", daily);
        o.put("suggestion", city.getJSONObject("suggestion"));
        return ok(o);
    }

    private JSONObject findCity(String name, String location) {
        JSONArray cities = (JSONArray) data("weather.json");
        if (!isEmpty(name)) {
            for (Object o : cities) {
                String cityName = ((JSONObject) o).getString("name");
                if (name.equals(cityName) || name.startsWith(cityName)) return (JSONObject) o;
            }
        }
        JSONObject best = cities.getJSONObject(0);
        if (!isEmpty(location) && location.contains(":")) {
            double lat = Double.parseDouble(location.split(":")[0]);
            double lng = Double.parseDouble(location.split(":")[1]);
            double bestDistance = Double.MAX_VALUE;
            for (Object o : cities) {
                JSONObject c = (JSONObject) o;
                double d = Math.pow(c.getDoubleValue("lat") - lat, 2) + Math.pow(c.getDoubleValue("lng") - lng, 2);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = c;
                }
            }
        }
        return best;
    }

    // ---------------- news and comments ----------------

    /**
     * A page of a channel, newest first. type 2 (refresh): with the createtime of an item as
     * dateline, the items newer than it; with any other time (e.g. now), the newest page up to it.
     * type 1 (more): the page after the item whose createtime is dateline and rowkey lastmodified.
     */
    private Reply newsList(Map<String, String> p) {
        List<JSONObject> items = channelNews(p.get("channelid"));
        if (items == null) return ok(statusData(0, new JSONArray()));
        long dateline = Long.parseLong(p.get("dateline"));
        String rowkey = p.get("lastmodified") == null ? "" : p.get("lastmodified");
        List<JSONObject> page = new ArrayList<>();
        boolean known = false;
        for (JSONObject item : items) {
            if (item.getLongValue("createtime") == dateline) known = true;
        }
        for (JSONObject item : items) {
            long time = item.getLongValue("createtime");
            boolean take;
            if ("2".equals(p.get("type"))) {
                take = known ? time > dateline : time <= dateline;
            } else {
                take = rowkey.isEmpty() ? time <= dateline
                        : time < dateline || (time == dateline && item.getString("rowkey").compareTo(rowkey) < 0);
            }
            if (take && page.size() < PAGE_SIZE) page.add(item);
        }
        return ok(statusData(1, page));
    }

    /** The channel's most clicked items up to dateline (ties: newest first). */
    private Reply hotNews(Map<String, String> p) {
        List<JSONObject> items = channelNews(p.get("channelid"));
        if (items == null) return ok(statusData(0, new JSONArray()));
        long dateline = Long.parseLong(p.get("dateline"));
        List<JSONObject> hot = new ArrayList<>();
        for (JSONObject item : items) {
            if (item.getLongValue("createtime") <= dateline) hot.add(item);
        }
        hot.sort(Comparator.comparingInt(item -> -clicks(item.getString("messageid"))));
        return ok(statusData(1, hot.subList(0, Math.min(HOT_SIZE, hot.size()))));
    }

    private int clicks(String messageId) {
        Integer n = mNewsClicks.get(messageId);
        return n == null ? 0 : n;
    }

    /** A channel's items with createtime (seconds) from their age in minutes, newest first; null if unknown. */
    private List<JSONObject> channelNews(String channelId) {
        JSONArray items = ((JSONObject) data("news.json")).getJSONArray(channelId);
        if (items == null) return null;
        List<JSONObject> list = new ArrayList<>();
        for (Object o : items) {
            JSONObject item = (JSONObject) o;
            item.put("createtime", String.valueOf(mStartSeconds - 60L * item.getIntValue("age")));
            item.remove("age");
            list.add(item);
        }
        list.sort(Comparator.comparingLong((JSONObject item) -> -item.getLongValue("createtime"))
                .thenComparing(item -> item.getString("rowkey"), Comparator.reverseOrder()));
        return list;
    }

    private Reply sendComment(Map<String, String> p) {
        User user = userById(p.get("userid"));
        if (user == null || isEmpty(p.get("newsid")) || isEmpty(p.get("content"))) return ok(statusData(0, null));
        JSONObject comment = new JSONObject(true);
        comment.put("id", String.valueOf(mComments.size() + 1));
        comment.put("newsid", p.get("newsid"));
        comment.put("content", p.get("content"));
        comment.put("userid", String.valueOf(user.id));
        comment.put("nickname", isEmpty(p.get("nickname")) ? user.nickname : p.get("nickname"));
        comment.put("avatar", p.get("avatar"));
        comment.put("createtime", String.valueOf(mClock.millis() / 1000));
        mComments.add(comment);
        return ok(statusData(1, comment));
    }

    // ---------------- search ----------------

    private Reply searchAds(Map<String, String> p) {
        String keyword = lower(p.get("keyword"));
        JSONArray ads = new JSONArray();
        if (!keyword.isEmpty()) {
            for (Object o : ((JSONObject) data("search.json")).getJSONArray("ads")) {
                JSONObject ad = (JSONObject) o;
                for (Object k : ad.getJSONArray("keywords")) {
                    String word = lower((String) k);
                    if (keyword.contains(word) || word.contains(keyword)) {
                        ad.remove("keywords");
                        ad.put("position", ads.size());
                        ads.add(ad);
                        break;
                    }
                }
            }
        }
        return ok(statusData(1, ads));
    }

    /** ["keyword", [suggestions]]: those starting with the keyword first, then those containing it. */
    private Reply association(Map<String, String> p) {
        String keyword = p.get("keyword") == null ? "" : p.get("keyword");
        List<String> first = new ArrayList<>();
        List<String> then = new ArrayList<>();
        for (Object o : ((JSONObject) data("search.json")).getJSONArray("suggestions")) {
            String s = (String) o;
            if (keyword.isEmpty()) continue;
            if (lower(s).startsWith(lower(keyword))) first.add(s);
            else if (lower(s).contains(lower(keyword))) then.add(s);
        }
        first.addAll(then);
        JSONArray answer = new JSONArray();
        answer.add(keyword);
        answer.add(first.subList(0, Math.min(8, first.size())));
        return ok(answer);
    }

    // ---------------- bookmarks ----------------

    private Reply bookmarks(String uid) {
        User user = userById(uid);
        if (user == null || !user.loggedIn) return ok(statusData(0, null));
        return ok(statusData(1, user.bookmarks));
    }

    /** Keeps the user's bookmarks (a JSON array, as the app sends it). */
    private Reply updateBookmarks(String uid, Map<String, String> p) {
        User user = userById(uid);
        String bookmarks = p.get("data");
        if (user == null || !user.loggedIn || bookmarks == null || !(JSON.parse(bookmarks) instanceof JSONArray)) {
            return ok(statusData(0, null));
        }
        user.bookmarks = bookmarks;
        return ok(statusData(1, null));
    }

    // ---------------- statistics, push, version ----------------

    private Reply statistics(String path, Map<String, String> p) {
        if (path.equals("statistics/newsclick") && p.get("newsid") != null) {
            mNewsClicks.merge(p.get("newsid"), 1, Integer::sum);
        }
        if (path.equals("statistics/searchrecord") && p.get("keyword") != null) {
            mSearches.merge(p.get("keyword"), 1, Integer::sum);
        }
        return record(path, p);
    }

    private Reply record(String path, Map<String, String> p) {
        if (!mEvents.containsKey(path)) mEvents.put(path, new ArrayList<Map<String, String>>());
        mEvents.get(path).add(new HashMap<>(p));
        return ok(statusData(1, null));
    }

    private Reply weatherPush(String path, String uid, boolean on) {
        mWeatherPush.put(uid, on);
        return record(path, new HashMap<String, String>());
    }

    /** Whether weather pushes are on for that user id ("" for a device with nobody signed in). */
    public synchronized boolean weatherPushOn(String uid) {
        return Boolean.TRUE.equals(mWeatherPush.get(uid));
    }

    /** The newest version; update tells whether it is newer than the version asked about. */
    private Reply version(Map<String, String> p) {
        JSONObject latest = (JSONObject) data("version.json");
        if (!latest.getString("package").equals(p.get("package")) || isEmpty(p.get("version"))) {
            return ok(statusData(0, null));
        }
        latest.put("update", compareVersions(latest.getString("version"), p.get("version")) > 0);
        return ok(statusData(1, latest));
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (diff != 0) return diff;
        }
        return 0;
    }

    // ---------------- helpers ----------------

    private User newUser() {
        User user = new User();
        user.id = mNextUserId++;
        mUsers.put(user.id, user);
        return user;
    }

    private User userByPhone(String mobile) {
        for (User u : mUsers.values()) {
            if (mobile != null && mobile.equals(u.phone)) return u;
        }
        return null;
    }

    private User userById(String id) {
        if (isEmpty(id) || !id.matches("\\d+")) return null;
        return mUsers.get(Long.parseLong(id));
    }

    private boolean codeMatches(String mobile, String code) {
        return mobile != null && code != null && code.equals(mCodes.get(mobile));
    }

    private LocalDate today() {
        return LocalDate.now(mClock);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String lower(String s) {
        return s == null ? "" : s.trim().toLowerCase();
    }

    private static JSONObject statusData(int status, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("status", status);
        if (data != null) o.put("data", data);
        return o;
    }

    private static JSONObject codeData(String code, String message, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("message", message);
        if (data != null) o.put("data", data);
        return o;
    }

    private static JSONObject codeMessage(String code, String message) {
        return new JSONObject(true).fluentPut("code", code).fluentPut("message", message);
    }

    private static Reply ok(Object json) {
        return new Reply(200, "application/json; charset=utf-8", JSON.toJSONString(json), null);
    }

    /** A data file, parsed afresh for each request (so answers can be changed freely). */
    private static Object data(String name) {
        return JSON.parse(text(name));
    }

    /** From the class path if stubs/host is a resource root, else from DATA_DIR (or -Dmini.server.data). */
    private static String text(String name) {
        try (InputStream in = MiniServer.class.getResourceAsStream("data/" + name)) {
            if (in != null) return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        File file = new File(System.getProperty("mini.server.data", DATA_DIR), name);
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("data file missing: " + file.getAbsolutePath(), e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            map.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Form or multipart fields; an uploaded file's field is "name#file" with the byte count. */
    private static Map<String, String> parseBody(byte[] body, String contentType) {
        Map<String, String> map = new HashMap<>();
        if (body.length == 0 || contentType == null) return map;
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            return parseQuery(new String(body, StandardCharsets.UTF_8));
        }
        if (contentType.startsWith("multipart/")) {
            int at = contentType.indexOf("boundary=");
            if (at < 0) throw new BadRequest("multipart without boundary");
            String boundary = "--" + contentType.substring(at + 9).replace("\"", "");
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) continue;
                String headers = part.substring(0, headerEnd);
                String value = part.substring(headerEnd + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                if (!name.find()) continue;
                if (headers.contains("filename=")) {
                    map.put(name.group(1) + "#file", String.valueOf(value.length()));
                } else {
                    byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
                    map.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }
}
