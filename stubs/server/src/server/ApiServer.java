// Stand-in for the app's API server: answers every action from data.json and its in-memory state.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class ApiServer {
    static class User {
        String account, password, phone = "", nickname, token, inviteCode;
        int points;
        boolean member;
        final TreeSet<LocalDate> signs = new TreeSet<>();
        final Map<String, Integer> reissues = new HashMap<>();
        final Set<String> coupons = new LinkedHashSet<>(), yuyue = new LinkedHashSet<>(), read = new HashSet<>();
        final Map<String, String> giftCodes = new LinkedHashMap<>();
        final List<String[]> invites = new ArrayList<>();
    }

    private final HttpServer http;
    private final JSONObject data;
    private final int pageSize;
    private final LocalDate started = LocalDate.now();
    private final Random random = new Random();
    private final Map<String, User> byToken = new HashMap<>(), byAccount = new LinkedHashMap<>();
    private final Map<String, String[]> sessions = new HashMap<>();
    private final Map<String, Deque<String>> codesLeft = new HashMap<>();
    private final Map<String, Integer> stock = new HashMap<>(), asked = new HashMap<>();

    private ApiServer(int port) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(System.getProperty("apiserver.data", "stubs/server/data.json"))), StandardCharsets.UTF_8));
        pageSize = data.getIntValue("pageSize");
        for (JSONObject g : list("gifts", x -> true)) codesLeft.put(g.getString("id"), new ArrayDeque<>(g.getJSONArray("codes").toJavaList(String.class)));
        for (JSONObject g : list("goods", x -> true)) stock.put(g.getString("id"), g.getIntValue("stock"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // Packages go out on their own threads, at a network's pace, while the API keeps answering.
        http.createContext("/", ex -> { if (ex.getRequestURI().getPath().startsWith("/files/")) sendFile(ex); else handle(ex); });
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    public static ApiServer start(int port) throws IOException { return new ApiServer(port); }

    public void stop() { http.stop(0); }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    /** Membership answers "not a member" unless a test sets it for a user (uid = the user's token). */
    public synchronized void setMember(String uid, boolean member) { byToken.get(uid).member = member; }

    /** The last code texted to a phone (also printed to stdout). */
    public synchronized String sentCode(String phone) {
        String code = null;
        for (String[] s : sessions.values()) if (s[0].equals(phone)) code = s[1];
        return code;
    }


    /** How many requests of action [ac] arrived. */
    public synchronized int asked(String ac) { return asked.getOrDefault(ac, 0); }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/img/")) send(ex, 200, "image/png", png(path));
            else {
                Map<String, String> q = query(ex.getRequestURI().getRawQuery());
                Object r = "coin".equals(q.get("ct")) ? html("平台币充值", "平台币余额：0。支付服务暂不可用。") : answer(q.getOrDefault("ac", ""), q);
                if (r instanceof String) send(ex, 200, "text/html; charset=utf-8", ((String) r).getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(absolute(r)).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object answer(String ac, Map<String, String> q) {
        User me = byToken.get(q.getOrDefault("uid", q.getOrDefault("token", "")));
        String id = q.getOrDefault("id", "");
        int page = Math.max(1, parseInt(q.get("page")));
        asked.merge(ac, 1, Integer::sum);
        switch (ac) {
            case "config": return ok(obj("index", data.get("homeTabs"), "language", data.get("languages"), "qqLogin", data.get("qqLogin"), "wxLogin", data.get("wxLogin")));
            case "version": return ok(obj("code", data.getJSONObject("version").get("code"), "name", data.getJSONObject("version").get("name"), "url", "/files/app/update.apk", "content", data.getJSONObject("version").get("content")));
            case "about": return ok(data.get("contacts"));
            case "phoneCodes": return ok(data.get("phoneCodes"));
            case "page": {
                JSONArray p = data.getJSONObject("pages").getJSONArray(q.getOrDefault("name", ""));
                return p == null ? html("页面不存在", "") : html(p.getString(0), p.getString(1));
            }
            case "detail": {
                JSONObject n = find("news", id);
                if (n == null) n = find("huodong", id);
                return n == null ? html("页面不存在", "") : html(n.getString("title"), n.getString("title") + "，详情请关注平台公告。");
            }
            case "huiyuan": return html("超级会员", (me != null && me.member ? "您已是超级会员。" : "您还不是会员。") + data.getJSONObject("pages").getJSONArray("huiyuan").getString(1));
            case "invite": return html("邀请注册", "邀请码：" + q.getOrDefault("code", ""));
            case "phoneCode": {
                String phone = q.getOrDefault("phone", "");
                if (!phone.matches("\\d{5,15}")) return fail("请输入正确的手机号");
                String code = String.format("%06d", random.nextInt(1000000)), session = token();
                sessions.put(session, new String[]{phone, code});
                System.out.println("[SMS] " + q.getOrDefault("phoneCode", "") + " " + phone + " 验证码：" + code);
                return ok(obj("reg", byPhone(phone) == null ? 0 : 1, "sessionid", session), "验证码已发送");
            }
            case "phoneLogin": {
                String[] s = sessions.get(q.getOrDefault("sessionid", ""));
                if (s == null || !s[0].equals(q.get("phone"))) return fail("请先获取验证码");
                if (!s[1].equals(q.get("code"))) return fail("验证码错误");
                sessions.remove(q.get("sessionid"));
                User u = byPhone(s[0]);
                if (u == null) {
                    u = newUser(s[0], q.getOrDefault("passwd", ""), q.get("invite"));
                    u.phone = s[0];
                }
                return signIn(u);
            }
            case "login": {
                User u = byAccount.get(q.getOrDefault("account", ""));
                if (u == null) u = byPhone(q.getOrDefault("account", ""));
                if (u == null || !u.password.equals(q.get("passwd"))) return fail("账号或密码错误");
                return signIn(u);
            }
            case "register": {
                String account = q.getOrDefault("account", "").trim();
                if (account.isEmpty()) return fail("请输入账号");
                if (q.getOrDefault("passwd", "").length() < 6) return fail("密码不能小于六位");
                if (byAccount.containsKey(account)) return fail("账号已存在");
                return signIn(newUser(account, q.get("passwd"), q.get("invite")));
            }
            case "thirdLogin": {
                String t = q.getOrDefault("token", "");
                if (t.isEmpty()) return fail("授权失败");
                String account = ("1".equals(q.get("type")) ? "qq_" : "wx_") + t;
                User u = byAccount.get(account);
                return signIn(u != null ? u : newUser(account, "", null));
            }
            case "logout":
                if (me != null) byToken.remove(me.token);
                return ok("", "已退出登录");
            case "userCenter": return ok(userCenter(me));
            case "checkNotice": return ok(me != null && list("notices", n -> !me.read.contains(n.getString("id"))).size() > 0);
            case "notices": {
                JSONObject r = page(list("notices", n -> true).stream().map(n -> obj("id", n.get("id"), "title", n.get("title"), "content", n.get("content"), "time", day(-n.getIntValue("days")))).collect(Collectors.toList()), page);
                if (me != null) for (Object n : r.getJSONArray("list")) me.read.add(((JSONObject) n).getString("id"));
                return ok(r);
            }
            case "signRule": return ok(data.get("signRule"));
            case "recom": return ok(recom());
            case "others": return ok(others(parseInt(q.get("type")), page));
            case "sorts": {
                JSONArray a = new JSONArray();
                a.add(obj("id", "0", "name", "全部"));
                a.addAll(data.getJSONArray("categories"));
                return ok(a);
            }
            case "sortGames": return ok(page(games(g -> g.getString("cat").equals(q.get("type"))), page));
            case "rank": {
                String sort = q.getOrDefault("sort", "0");
                List<JSONObject> l = list("games", g -> !g.getBooleanValue("yuyue") && (sort.isEmpty() || "0".equals(sort) || sort.equals(g.getString("cat"))));
                l.sort(Comparator.comparingInt(g -> "0".equals(q.get("rank")) ? -g.getIntValue("hot") : g.getIntValue("days")));
                return ok(page(l.stream().map(this::homeGame).collect(Collectors.toList()), page));
            }
            case "search": {
                String k = q.getOrDefault("keyword", "").trim();
                return ok(page(games(g -> !k.isEmpty() && g.getString("name").contains(k)), page));
            }
            case "gameDetail": {
                JSONObject g = find("games", q.getOrDefault("gid", ""));
                if (g == null) return fail("游戏不存在");
                JSONObject r = homeGame(g);
                for (String k : new String[]{"version", "packageName", "content"}) r.put(k, g.get(k));
                r.put("gifts", list("gifts", x -> x.getString("gid").equals(g.getString("gid"))).size());
                r.put("images", Arrays.asList(1, 2, 3).stream().map(n -> "/img/shot/" + g.getString("gid") + "_" + n + ".png").collect(Collectors.toList()));
                return ok(r);
            }
            case "servers": {
                boolean coming = parseInt(q.get("type")) == 0;
                List<JSONObject> l = list("servers", s -> (s.getIntValue("hours") > 0) == coming);
                l.sort(Comparator.comparingInt(s -> coming ? s.getIntValue("hours") : -s.getIntValue("hours")));
                LocalDateTime hour = LocalDateTime.now().withMinute(0).withSecond(0).withNano(0);
                return ok(page(l.stream().map(s -> {
                    JSONObject g = find("games", s.getString("gid"));
                    return obj("game_id", s.get("gid"), "name", g.get("name"), "image", icon(g), "state", coming ? "即将开服" : "已开服",
                            "time", hour.plusHours(s.getIntValue("hours")).format(DateTimeFormatter.ofPattern("MM-dd HH:mm")), "type", g.get("type"), "type2", s.get("name"));
                }).collect(Collectors.toList()), page));
            }
            case "yuyueList": return ok(list("games", g -> g.getBooleanValue("yuyue")).stream().map(g -> obj("id", g.get("gid"), "name", g.get("name"), "icon", icon(g),
                    "time", day(g.getIntValue("days") + 3) + " 上线", "biaoqian", g.get("biaoqian"), "is_yuyue", me != null && me.yuyue.contains(g.getString("gid")))).collect(Collectors.toList()));
            case "groupSorts": return ok(data.get("groupSorts"));
            case "groupChats": {
                int type = parseInt(q.get("type"));
                return ok(page(chats(c -> type == 0 || c.getString("sort").equals(String.valueOf(type))), page)
                        .fluentPut("tuijian", chats(c -> c.getBooleanValue("tuijian"))));
            }
            case "news": return ok(page(list("news", n -> n.getString("classid").equals(q.get("classid"))).stream()
                    .map(n -> obj("id", n.get("id"), "title", n.get("title"), "image", "/img/news/" + n.get("id") + ".png", "time", day(-n.getIntValue("days")))).collect(Collectors.toList()), page));
            case "wealFunction": return ok(navs("wealFunction"));
            case "wealHuodong": return ok(list("huodong", h -> true).stream().map(h -> obj("itemType", 3, "id", h.get("id"), "title", h.get("title"),
                    "time", day(-h.getIntValue("days")), "image", "/img/huodong/" + h.get("id") + ".png")).collect(Collectors.toList()));
            case "giftGames": {
                boolean vip = parseInt(q.get("type")) == 1;
                String k = q.getOrDefault("keyword", "").trim();
                Set<String> gids = list("gifts", g -> g.getBooleanValue("vip") == vip && find("games", g.getString("gid")).getString("name").contains(k)).stream().map(g -> g.getString("gid")).collect(Collectors.toCollection(LinkedHashSet::new));
                return ok(page(gids.stream().map(gid -> {
                    JSONObject g = find("games", gid);
                    return obj("gameId", gid, "name", g.get("name"), "icon", icon(g), "num", String.valueOf(list("gifts", x -> x.getString("gid").equals(gid)).size()));
                }).collect(Collectors.toList()), page, data.getIntValue("giftPageSize")));
            }
            case "gameGift": {
                JSONObject g = find("games", q.getOrDefault("gid", ""));
                if (g == null) return fail("游戏不存在");
                return ok(obj("gid", g.get("gid"), "name", g.get("name"), "icon", icon(g), "point", g.get("point"), "type", g.get("type"), "list",
                        list("gifts", x -> x.getString("gid").equals(g.getString("gid"))).stream().map(x -> obj("id", x.get("id"), "name", x.get("name"),
                                "content", x.get("content"), "bfb", String.valueOf(codesLeft.get(x.getString("id")).size() * 100 / x.getJSONArray("codes").size()),
                                "code", me == null ? "" : me.giftCodes.getOrDefault(x.getString("id"), ""))).collect(Collectors.toList())));
            }
            case "coupons": {
                Set<String> gids = list("coupons", c -> true).stream().map(c -> c.getString("gid")).collect(Collectors.toCollection(LinkedHashSet::new));
                return ok(page(gids.stream().map(gid -> {
                    JSONObject g = find("games", gid);
                    return obj("gid", gid, "name", g.get("name"), "icon", icon(g), "list", list("coupons", c -> c.getString("gid").equals(gid)).stream()
                            .map(c -> coupon(c, me != null && me.coupons.contains(c.getString("id")) ? "已领取" : "领取")).collect(Collectors.toList()));
                }).collect(Collectors.toList()), page));
            }
            case "pointGoods": return ok(page(list("goods", g -> true).stream().map(g -> obj("id", g.get("id"), "name", g.get("name"),
                    "image", "/img/goods/" + g.get("id") + ".png", "point", g.get("point"), "stock", stock.get(g.getString("id")))).collect(Collectors.toList()), page));
            case "deals": return ok(page(list("deals", x -> true).stream().map(x -> {
                JSONObject g = find("games", x.getString("gid"));
                return obj("id", x.get("id"), "gid", x.get("gid"), "title", x.get("title"), "name", g.get("name"), "icon", icon(g), "price", x.get("price"), "time", day(-x.getIntValue("days")));
            }).collect(Collectors.toList()), page));
        }
        if (me == null) return fail("请先登录");
        switch (ac) {
            case "userInfo": return ok(user(me));
            case "signInfo": return ok(signInfo(me));
            case "sign": {
                LocalDate today = LocalDate.now();
                if (me.signs.contains(today)) return fail("今天已经签到过了");
                return ok("", "签到成功，获得" + signIn(me, today) + "积分");
            }
            case "reissue": {
                LocalDate day;
                try { day = LocalDate.parse(q.getOrDefault("time", "")); } catch (Exception e) { return fail("日期错误"); }
                LocalDate today = LocalDate.now();
                if (!me.member) return fail("开通会员后才能补签");
                if (!day.isBefore(today) || day.getMonthValue() != today.getMonthValue() || me.signs.contains(day)) return fail("该日期不能补签");
                if (reissuesLeft(me) <= 0) return fail("本月补签次数已用完");
                me.reissues.merge(today.toString().substring(0, 7), 1, Integer::sum);
                return ok("", "补签成功，获得" + signIn(me, day) + "积分");
            }
            case "giftCode": {
                JSONObject g = find("gifts", id);
                if (g == null) return fail("礼包不存在");
                if (me.giftCodes.containsKey(id)) return ok(me.giftCodes.get(id), "您已领取过该礼包");
                if (g.getBooleanValue("vip") && !me.member) return fail("该礼包为会员专属");
                String code = codesLeft.get(id).poll();
                if (code == null) return fail("礼包已领完");
                me.giftCodes.put(id, code);
                return ok(code, "领取成功");
            }
            case "claimCoupon": {
                if (find("coupons", id) == null) return fail("优惠券不存在");
                if (!me.coupons.add(id)) return fail("您已领取过该优惠券");
                return ok("", "领取成功");
            }
            case "myCoupons": return ok(page(me.coupons.stream().map(c -> {
                JSONObject r = coupon(find("coupons", c), "");
                r.put("status", LocalDate.parse(r.getString("end_time")).isBefore(LocalDate.now()) ? "已过期" : "未使用");
                return r;
            }).collect(Collectors.toList()), page));
            case "share": return ok(obj("note", data.get("shareNote"), "invite_code", me.inviteCode, "link", url() + "/?ct=app&ac=invite&code=" + me.inviteCode));
            case "shareHistory": return ok(page(me.invites.stream().map(i -> obj("name", parseInt(q.get("type")) == 0 ? i[0] : "邀请 " + i[0] + " 注册",
                    "time", i[1], "reward", "+" + data.get("invitePoints") + "积分")).collect(Collectors.toList()), page));
            case "yuyue": {
                if (find("games", id) == null) return fail("游戏不存在");
                me.yuyue.add(id);
                return ok("", "预约成功");
            }
            case "tasks": return ok(Arrays.asList(
                    task("sign", "每日签到", "每天签到一次", data.getIntValue("signPoints"), me.signs.contains(LocalDate.now())),
                    task("share", "邀请好友", "邀请一位好友注册", data.getIntValue("invitePoints"), !me.invites.isEmpty()),
                    task("coupon", "领取优惠券", "在领券中心领取一张优惠券", 0, !me.coupons.isEmpty()),
                    task("gift", "领取礼包", "领取任意一个游戏礼包", 0, !me.giftCodes.isEmpty()),
                    task("yuyue", "预约新游", "预约一款即将上线的游戏", 0, !me.yuyue.isEmpty())));
        }
        return fail("未知请求：" + ac);
    }

    // ---- users ----
    private User newUser(String account, String password, String invite) {
        User u = new User();
        u.account = account;
        u.password = password;
        u.nickname = "玩家" + (1000 + byAccount.size());
        u.inviteCode = String.format("%06X", 0x100000 + byAccount.size() * 7919);
        byAccount.put(account, u);
        for (User inviter : byAccount.values())
            if (invite != null && !invite.isEmpty() && inviter.inviteCode.equalsIgnoreCase(invite) && inviter != u) {
                inviter.points += data.getIntValue("invitePoints");
                inviter.invites.add(new String[]{account.length() > 4 ? account.substring(0, 3) + "****" : account, LocalDate.now().toString()});
            }
        return u;
    }

    private User byPhone(String phone) {
        for (User u : byAccount.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    private JSONObject signIn(User u) {
        if (u.token != null) byToken.remove(u.token);
        u.token = token();
        byToken.put(u.token, u);
        return ok(u.token, "登录成功");
    }

    private int signIn(User me, LocalDate day) {
        me.signs.add(day);
        int p = data.getIntValue("signPoints") * (me.member ? 2 : 1);
        me.points += p;
        return p;
    }

    private int reissuesLeft(User me) { return me.member ? 3 - me.reissues.getOrDefault(LocalDate.now().toString().substring(0, 7), 0) : 0; }

    private JSONObject user(User u) {
        return obj("uid", u.token, "username", u.account, "phone", u.phone, "nickname", u.nickname, "avatar", "/img/avatar/" + u.account.hashCode() + ".png",
                "coupon", String.valueOf(u.coupons.size()), "point", String.valueOf(u.points), "yuyue", String.valueOf(u.yuyue.size()), "coin", "0");
    }

    private JSONObject userCenter(User me) {
        JSONObject user = me != null ? user(me) : obj("nickname", "未登录", "coupon", "0", "point", "0", "yuyue", "0", "coin", "0");
        List<JSONObject> lists = new ArrayList<>();
        if (me != null) {
            lists.add(obj("name", "我的预约", "list", me.yuyue.stream().map(g -> homeGame(find("games", g))).collect(Collectors.toList())));
            lists.add(obj("name", "我的礼包", "list", me.giftCodes.keySet().stream().map(g -> find("gifts", g).getString("gid")).distinct()
                    .map(g -> homeGame(find("games", g))).collect(Collectors.toList())));
        }
        return obj("user", user,
                "config", obj("huiyuan", me == null ? "" : "/img/huiyuan.png", "huiyuan_url", url() + "/?ct=app&ac=huiyuan&uid=" + (me == null ? "" : me.token)),
                "quanzi", obj("icon", "/img/quanzi.png", "lists", list("groupChats", c -> c.getBooleanValue("tuijian")).stream().flatMap(c -> list("games",
                        g -> c.getString("name").startsWith(g.getString("name"))).stream().map(g -> obj("id", g.get("gid"), "name", c.get("name"), "icon", icon(g)))).collect(Collectors.toList())),
                "mygame", obj("icon", "/img/mygame.png", "lists", lists),
                "nav", navs("meNav"));
    }

    private JSONObject signInfo(User me) {
        LocalDate today = LocalDate.now();
        int serial = 0;
        for (LocalDate x = me.signs.contains(today) ? today : today.minusDays(1); me.signs.contains(x); x = x.minusDays(1)) serial++;
        List<JSONObject> days = new ArrayList<>();
        for (int i = 1; i <= today.lengthOfMonth(); i++) {
            LocalDate x = today.withDayOfMonth(i);
            days.add(obj("t", i, "sign", me.signs.contains(x) ? "1" : "0", "time", x.toString()));
        }
        return obj("my", obj("charge_points", String.valueOf(me.points), "serial", serial, "huiyuan", me.member ? 1 : 0, "bu_num", reissuesLeft(me)),
                "top", obj("money", me.member ? "0" : "6", "title1", "开通超级会员，签到积分翻倍", "title2", "立即开通"),
                "month", today.getMonthValue(), "year", today.getYear(), "list", days);
    }

    // ---- lists ----
    private JSONObject recom() {
        JSONArray cats = data.getJSONArray("categories");
        List<JSONObject> groups = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            String cat = cats.getJSONObject(i).getString("id");
            groups.add(obj("list", games(g -> g.getString("cat").equals(cat))));
        }
        return obj("fenlei", cats.stream().map(c -> new JSONObject((JSONObject) c).fluentPut("icon", "/img/cat/" + ((JSONObject) c).get("id") + ".png")).collect(Collectors.toList()),
                "slide", list("slides", s -> true).stream().map(s -> obj("gid", s.get("gid"), "image", "/img/slide/" + s.get("gid") + ".png")).collect(Collectors.toList()),
                "tuijian", homeGame(find("games", data.getString("tuijian"))), "groups", groups);
    }

    private JSONObject others(int type, int page) {
        List<JSONObject> l = list("games", g -> !g.getBooleanValue("yuyue") && (type != 3 || !g.getString("zhekou").isEmpty()));
        if (type == 1) l.sort(Comparator.comparingInt(g -> -g.getIntValue("hot")));
        if (type == 2) l.sort(Comparator.comparingInt(g -> g.getIntValue("days")));
        List<JSONObject> all = l.stream().map(this::homeGame).collect(Collectors.toList());
        int top = Math.min(4, all.size());
        return page(all.subList(top, all.size()), page).fluentPut("top", all.subList(0, top));
    }

    private List<JSONObject> games(Predicate<JSONObject> f) {
        return list("games", g -> !g.getBooleanValue("yuyue") && f.test(g)).stream().map(this::homeGame).collect(Collectors.toList());
    }

    private JSONObject homeGame(JSONObject g) {
        return obj("gid", g.get("gid"), "name", g.get("name"), "icon", icon(g), "image", "/img/game/" + g.get("gid") + ".png", "point", g.get("point"),
                "type", g.get("type"), "zhekou", g.get("zhekou"), "size", g.get("size"), "down_url", "/files/game/" + g.get("gid") + ".apk", "biaoqian", g.get("biaoqian"));
    }

    private String icon(JSONObject g) { return "/img/icon/" + g.get("gid") + ".png"; }

    private List<JSONObject> chats(Predicate<JSONObject> f) {
        return list("groupChats", f).stream().map(c -> obj("id", c.get("id"), "name", c.get("name"), "icon", "/img/chat/" + c.get("id") + ".png", "num", c.get("num"))).collect(Collectors.toList());
    }

    private List<JSONObject> navs(String key) {
        return list(key, n -> true).stream().map(n -> obj("id", n.get("id"), "name", n.get("name"), "icon", "/img/nav/" + n.get("id") + ".png", "url", "")).collect(Collectors.toList());
    }

    private JSONObject coupon(JSONObject c, String status) {
        return obj("id", c.get("id"), "name", c.get("name"), "jian", c.get("jian"), "limit", c.get("limit"), "end_time", started.plusDays(c.getIntValue("days")).toString(), "status", status);
    }

    private JSONObject task(String id, String title, String desc, int point, boolean done) {
        return obj("id", id, "title", title, "desc", desc, "point", point, "done", done);
    }

    /** One page of a list: the page to ask for next, the page count and the items. */
    private JSONObject page(List<?> all, int page) {
        return page(all, page, pageSize);
    }

    private JSONObject page(List<?> all, int page, int size) {
        int max = Math.max(1, (all.size() + size - 1) / size);
        int from = Math.min(all.size(), (page - 1) * size);
        return obj("p", page + 1, "max_p", max, "list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
    }

    private List<JSONObject> list(String key, Predicate<JSONObject> f) {
        List<JSONObject> r = new ArrayList<>();
        for (Object o : data.getJSONArray(key)) if (f.test((JSONObject) o)) r.add((JSONObject) o);
        return r;
    }

    private JSONObject find(String key, String id) {
        for (JSONObject o : list(key, x -> true)) if (id.equals(o.getString("id")) || id.equals(o.getString("gid")) && !o.containsKey("id")) return o;
        return null;
    }

    // ---- answers ----
    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static JSONObject ok(Object data) { return ok(data, "成功"); }

    private static JSONObject ok(Object data, String message) { return obj("code", 1, "message", message, "data", data); }

    private static JSONObject fail(String message) { return obj("code", 0, "message", message, "data", null); }

    private static String html(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3><p>" + body + "</p></body></html>";
    }

    private String day(int offset) { return LocalDate.now().plusDays(offset).toString(); }

    private String token() { return Long.toHexString(random.nextLong() | Long.MIN_VALUE); }

    /** Image and package paths in the data are relative; the answer carries this server's address. */
    private Object absolute(Object o) {
        if (o instanceof String && (((String) o).startsWith("/img/") || ((String) o).startsWith("/files/"))) return url() + o;
        if (o instanceof Map) ((Map<String, Object>) o).replaceAll((k, v) -> absolute(v));
        if (o instanceof List) ((List<Object>) o).replaceAll(this::absolute);
        return o;
    }

    private static int parseInt(String s) {
        try { return Integer.parseInt(s); } catch (Exception e) { return 0; }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.putIfAbsent(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return q;
    }

    // ---- images and packages ----
    private static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((path.hashCode() & 0xffff) / 65536f, 0.55f, 0.85f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A package the system installer can read: aapt builds it from a manifest naming the game's package, and a data file. */
    private byte[] pkg(String path) throws Exception {
        String gid = path.substring(path.lastIndexOf('/') + 1).replace(".apk", "");
        String name = list("games", g -> g.getString("gid").equals(gid)).stream().map(g -> g.getString("packageName")).findFirst().orElse("com.tellerel.core");
        Path dir = Files.createDirectories(Paths.get("target", "packages", gid, "assets")).getParent();
        Files.write(dir.resolve("AndroidManifest.xml"), ("<manifest package=\"" + name + "\"/>").getBytes(StandardCharsets.UTF_8));
        byte[] b = new byte[256 * 1024];
        new Random(path.hashCode()).nextBytes(b);
        Files.write(dir.resolve("assets/data.bin"), b);
        new ProcessBuilder("aapt", "package", "-f", "-M", dir + "/AndroidManifest.xml", "-A", dir + "/assets", "-F", dir + "/a.apk").inheritIO().start().waitFor();
        return Files.readAllBytes(dir.resolve("a.apk"));
    }

    private void sendFile(HttpExchange ex) {
        String path = ex.getRequestURI().getPath();
        try {
            byte[] b = pkg(path);
            String range = ex.getRequestHeaders().getFirst("Range");
            int from = range != null && range.matches("bytes=\\d+-") ? Math.min(b.length, Integer.parseInt(range.substring(6, range.length() - 1))) : 0;
            if (from > 0) ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (b.length - 1) + "/" + b.length);
            ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + path.substring(path.lastIndexOf('/') + 1) + "\"");
            ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            ex.sendResponseHeaders(from > 0 ? 206 : 200, b.length - from);
            try (OutputStream out = ex.getResponseBody()) {
                for (int i = from; i < b.length; i += 16384) {
                    out.write(b, i, Math.min(16384, b.length - i));
                    out.flush();
                    Thread.sleep(100);
                }
            }
        } catch (Exception e) {
            ex.close(); // the client stopped reading (a paused or removed download)
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }
}
