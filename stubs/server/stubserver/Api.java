// Stand-in for the endpoints of the app's server (which can't be had), part of the server stand-in StubServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The endpoints of the server stand-in and its state: the seed of data.json (articles, tasks,
 * goods, ...) plus the users, SMS codes, tokens and uploads made while the app calls. StubServer
 * calls call() one request at a time (synchronized on this object).
 */
class Api {

    /**
     * A reply; thrown to refuse (code 1) or to ask for a login (code -1). Those carry no data, as the
     * app reads none then and an empty string would not parse as the object or list it expects.
     */
    static class Reply extends RuntimeException {
        final int code;
        final String msg;
        final Object data;

        Reply(int code, String msg, Object data) {
            super(msg, null, false, false);
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    private static final int PAGE_SIZE = 10;

    final Map<String, String> sms = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final StubServer server;
    final JsonObject data;
    private final Random random = new Random();
    private int orderSeq;

    Api(JsonObject data, StubServer server) {
        this.data = data;
        this.server = server;
        for (JsonObject task : list("exclusive_tasks")) {
            task.addProperty("start_time", LocalDate.now().plusDays(task.get("start_offset_days").getAsInt()).toString());
        }
        for (JsonObject task : list("notice_tasks")) {
            task.addProperty("date", LocalDate.now().plusDays(task.get("start_offset_days").getAsInt()).toString());
        }
    }

    User userByPhone(String phone) {
        for (User u : users) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** The reply to one call, or null when no endpoint has that path. */
    Reply call(String path, Map<String, Object> p) {
        switch (path) {
            // ---- account
            case "fun/send": {
                String phone = str(p, "phone");
                if (phone.isEmpty()) {
                    return refuse("请输入手机号");
                }
                int digits = 4 + random.nextInt(3);
                String code = String.valueOf((int) Math.pow(10, digits - 1) + random.nextInt(9 * (int) Math.pow(10, digits - 1)));
                sms.put(phone, code);
                // No SMS is sent, although the reply says the code was sent: the code is only
                // printed on this server's console, so a tester copies it from there.
                System.out.println("[stub SMS] " + phone + " 验证码 " + code);
                return ok("", "验证码已发送");
            }
            case "fun/register": {
                String phone = str(p, "phone");
                String password = str(p, "password");
                String invite = str(p, "invite_code");
                if (phone.isEmpty() || password.isEmpty()) {
                    return refuse("请输入手机号和密码");
                }
                if (!str(p, "code").equals(sms.get(phone))) {
                    return refuse("验证码错误");
                }
                if (userByPhone(phone) != null) {
                    return refuse("该手机号已注册");
                }
                User inviter = invite.isEmpty() ? null : byInviteCode(invite);
                if (!invite.isEmpty() && inviter == null) {
                    return refuse("邀请码不存在");
                }
                User u = new User();
                u.user_id = users.size() + 1;
                u.phone = phone;
                u.password = password;
                u.qianga_id = String.valueOf(100000 + u.user_id);
                u.addtime = now();
                users.add(u);
                if (inviter != null) {
                    bindInviter(u, inviter);
                }
                return ok("", "注册成功");
            }
            case "fun/login": {
                User u = userByPhone(str(p, "phone"));
                if (u == null || !u.password.equals(str(p, "password"))) {
                    return refuse("手机号或密码错误");
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, u);
                return ok(token, "登录成功");
            }
            case "userinfo/info": {
                User u = user(p);
                return ok(map("user_id", u.user_id, "phone", u.phone, "headimg", u.headimg, "gold", u.gold,
                        "money", u.money, "is_vip", u.is_vip, "is_wechat", u.is_wechat, "is_idcard", u.is_idcard,
                        "qianga_id", u.qianga_id));
            }
            case "fun/upload": {
                Object file = p.get("file:file");
                if (!(file instanceof byte[])) {
                    return refuse("请选择图片");
                }
                String name = "uploads/" + (uploads.size() + 1) + ".png";
                uploads.put(name, (byte[]) file);
                return ok(server.baseUrl() + name, "上传成功");
            }
            case "userinfo/weixin_bind": {
                User u = user(p);
                u.weixin = need(p, "weixin", "请输入微信号");
                u.is_wechat = "1";
                return ok("", "绑定成功");
            }
            case "userinfo/alipay_bind": {
                User u = user(p);
                u.alipay = need(p, "alipay", "请输入支付宝账号");
                return ok("", "绑定成功");
            }
            case "userinfo/bank_bind": {
                User u = user(p);
                String name = need(p, "name", "请输入姓名");
                String type = need(p, "bank_type", "请选择银行");
                u.bank_no = need(p, "bank_no", "请输入银行卡号");
                u.name = name;
                u.bank_type = type;
                u.bank_phone = str(p, "phone");
                return ok("", "绑定成功");
            }
            case "bind/binding_id":
            case "bind/binding_back": {
                User u = user(p);
                String name = need(p, "name", "请输入姓名");
                if (path.equals("bind/binding_id")) {
                    u.id_num = need(p, "id_num", "请输入身份证号");
                } else {
                    u.bank_no = need(p, "bank_no", "请输入银行卡号");
                }
                u.name = name;
                u.is_idcard = 1;
                return ok("", "认证成功");
            }
            case "userinfo/tixian_info": {
                User u = user(p);
                return ok(map("weixin", u.weixin, "alipay", u.alipay, "name", u.name, "bank_type", u.bank_type,
                        "bank_no", u.bank_no));
            }
            // ---- documents and settings
            case "help/index":
                return ok(data.get("help"));
            case "document/crown_content":
                return ok(map("content", data.get("about").getAsString()));
            case "document/user_agreement":
                return ok(map("content", data.get("agreement").getAsString()));
            case "shoutu/get_apk_link":
                return ok(data.get("app"));
            case "fun/proportion":
                return ok(data.get("proportion"));
            case "vip/vipList":
                return ok(data.get("vip"));
            case "Notice/is_new_notice": {
                User u = tokens.get(str(p, "token"));
                boolean unread = false;
                for (JsonObject n : list("notices")) {
                    unread |= u != null && !u.readNotices.contains(n.get("id").getAsInt());
                }
                return ok(unread ? "1" : "0");
            }
            case "notice/notice_list": {
                User u = user(p);
                List<JsonObject> page = page(list("notices"), p, "current");
                for (JsonObject n : page) {
                    u.readNotices.add(n.get("id").getAsInt());
                }
                return ok(map("list", page));
            }
            // ---- articles
            case "fun/article_cate":
                return ok(data.get("article_cates"));
            case "fun/article_list": {
                User u = tokens.get(str(p, "token"));
                int userId = num(p, "user_id");
                if (u == null && userId > 0 && userId <= users.size()) {
                    u = users.get(userId - 1);
                }
                List<Object> rows = new ArrayList<>();
                for (JsonObject a : list("articles")) {
                    if (a.get("cate_id").getAsInt() == num(p, "cate_id")) {
                        JsonObject row = a.deepCopy();
                        Integer share = u == null ? null : u.articleShare.get(a.get("article_id").getAsInt());
                        row.addProperty("share", share == null ? 0 : share);
                        rows.add(row);
                    }
                }
                return ok(map("list", page(rows, p, "current")));
            }
            case "article/get_gold_by_look": {
                User u = user(p);
                JsonObject a = find("articles", "article_id", num(p, "article_id"), "文章不存在");
                if (!u.articlesRead.add(a.get("article_id").getAsInt())) {
                    return refuse("该文章的阅读奖励已领取");
                }
                String gold = a.get("gold").getAsString();
                if (!gold.equals("0")) {
                    u.gold += Integer.parseInt(gold);
                    income(u, 3, "+" + gold + "金币", "阅读文章：" + a.get("title").getAsString(), "");
                    return ok(gold, "阅读奖励" + gold + "金币");
                }
                String money = a.get("money").getAsString();
                u.money = add(u.money, money);
                income(u, 2, "+" + money, "阅读文章：" + a.get("title").getAsString(), "");
                return ok(money, "阅读奖励" + money + "元");
            }
            case "article/article_share": {
                User u = user(p);
                int id = find("articles", "article_id", num(p, "article_id"), "文章不存在").get("article_id").getAsInt();
                if (!u.articleShare.containsKey(id)) {
                    u.articleShare.put(id, 1);
                }
                return ok("", "分享成功");
            }
            case "article/reward": {
                User u = user(p);
                JsonObject a = find("articles", "article_id", num(p, "article_id"), "文章不存在");
                Integer share = u.articleShare.get(a.get("article_id").getAsInt());
                if (share == null) {
                    return refuse("请先分享文章");
                }
                if (share == 2) {
                    return refuse("该文章的分享奖励已领取");
                }
                u.articleShare.put(a.get("article_id").getAsInt(), 2);
                String money = a.get("share_money").getAsString();
                u.money = add(u.money, money);
                income(u, 2, "+" + money, "分享文章：" + a.get("title").getAsString(), "");
                return ok(money, "领取成功");
            }
            // ---- trial and sign-up tasks
            case "trygame/index":
                return ok(taskLists(-1));
            case "trygame/mission_list":
                return ok(taskLists(num(p, "type")));
            case "trygame/accept_trygame_redis": {
                User u = user(p);
                JsonObject t = find("tasks", "try_id", num(p, "try_id"), "任务不存在");
                int id = t.get("try_id").getAsInt();
                if (u.accepts.containsKey(id)) {
                    return refuse("您已领取过该任务");
                }
                if (t.get("stock").getAsInt() <= 0) {
                    return refuse("该任务已被领完");
                }
                t.addProperty("stock", t.get("stock").getAsInt() - 1);
                User.Accept a = new User.Accept();
                a.try_id = id;
                a.accept_millis = System.currentTimeMillis();
                u.accepts.put(id, a);
                return ok("", "领取成功");
            }
            case "trygame/trygame_info": {
                User u = user(p);
                JsonObject t = find("tasks", "try_id", num(p, "try_id"), "任务不存在");
                User.Accept a = accepted(u, t);
                return ok(map("try_id", a.try_id, "exp_time", t.get("exp_time").getAsInt(),
                        "money", t.get("money").getAsString(), "app_link", t.get("app_link").getAsString(),
                        "app_name", t.get("app_name").getAsString(), "accept_time", format(a.accept_millis),
                        // the time to finish: the trial time and half an hour more (the app gives the task up after it)
                        "countdown", String.valueOf(t.get("exp_time").getAsInt() * 60 + 1800),
                        "exclusive_money", t.get("exclusive_money").getAsString(),
                        "app_baoming", t.get("app_baoming").getAsString()));
            }
            case "trygame/reward": {
                User u = user(p);
                JsonObject t = find("tasks", "try_id", num(p, "try_id"), "任务不存在");
                User.Accept a = accepted(u, t);
                if (a.paid) {
                    return refuse("该任务奖励已领取");
                }
                long due = a.accept_millis + t.get("exp_time").getAsInt() * 60000L;
                if (System.currentTimeMillis() < due) {
                    return refuse("试玩时间未到，请继续试玩" + ((due - System.currentTimeMillis()) / 60000 + 1) + "分钟");
                }
                a.paid = true;
                // the task's money alone: its exclusive part is paid by the exclusive task of the same app
                String money = t.get("money").getAsString();
                u.money = add(u.money, money);
                income(u, 1, "+" + money, "试玩任务：" + t.get("app_name").getAsString(), t.get("app_logo").getAsString());
                return ok(money, "领取成功");
            }
            case "trygame/give_up": {
                User u = user(p);
                JsonObject t = find("tasks", "try_id", num(p, "try_id"), "任务不存在");
                User.Accept a = accepted(u, t);
                if (a.paid || !a.status.equals("0")) {
                    return refuse("该任务已完成，不能放弃");
                }
                u.accepts.remove(a.try_id);
                t.addProperty("stock", t.get("stock").getAsInt() + 1);
                return ok("", "已放弃该任务");
            }
            case "trygame/user_trygame": {
                User u = user(p);
                List<Object> rows = new ArrayList<>();
                for (User.Accept a : u.accepts.values()) {
                    JsonObject t = find("tasks", "try_id", a.try_id, "任务不存在");
                    if (!a.paid && a.status.equals("0") && t.get("type").getAsInt() == num(p, "type")) {
                        rows.add(map("is_register", t.get("type").getAsInt(), "app_id", a.try_id,
                                "stock", t.get("stock").getAsInt(), "money", t.get("money").getAsString(),
                                "exp_time", t.get("exp_time").getAsInt(), "app_name", t.get("app_name").getAsString(),
                                "app_logo", t.get("app_logo").getAsString(), "app_link", t.get("app_link").getAsString(),
                                "try_id", a.try_id));
                    }
                }
                return ok(rows);
            }
            case "trygame/details": {
                JsonObject t = find("tasks", "try_id", num(p, "try_id"), "任务不存在");
                return ok(map("images", t.get("images"), "money", t.get("money").getAsString(),
                        "app_logo", t.get("app_logo").getAsString(), "app_name", t.get("app_name").getAsString(),
                        "remake", t.get("remake").getAsString(), "app_link", t.get("app_link").getAsString()));
            }
            case "trygame/submitTask": {
                User u = user(p);
                JsonObject t = find("tasks", "try_id", num(p, "try_id"), "任务不存在");
                User.Accept a = accepted(u, t);
                if (!a.status.equals("0")) {
                    return refuse("该任务已提交审核");
                }
                String phone = need(p, "phone", "请填写手机号");
                if (!str(p, "code").equals(sms.get(phone))) {
                    return refuse("验证码错误");
                }
                a.name = need(p, "name", "请填写姓名");
                a.phone = phone;
                a.images = str(p, "images");
                a.status = "1";
                return ok("", "提交成功，请等待审核");
            }
            case "trygame/register_list": {
                User u = user(p);
                List<Object> rows = new ArrayList<>();
                for (User.Accept a : u.accepts.values()) {
                    if (!a.status.equals("0")) {
                        JsonObject t = find("tasks", "try_id", a.try_id, "任务不存在");
                        rows.add(map("app_logo", t.get("app_logo").getAsString(), "app_name", t.get("app_name").getAsString(),
                                "accept_time", format(a.accept_millis), "money", t.get("money").getAsString(), "status", a.status));
                    }
                }
                return ok(page(rows, p, "page"));
            }
            // ---- exclusive tasks
            case "trygame/Exclusive_tasks": {
                User u = user(p);
                List<Object> today = new ArrayList<>();
                List<Object> later = new ArrayList<>();
                for (JsonObject t : list("exclusive_tasks")) {
                    if (!u.exclusivePaid.contains(t.get("id").getAsInt())) {
                        JsonObject row = t.deepCopy();
                        row.remove("start_offset_days");
                        (started(t) ? today : later).add(row);
                    }
                }
                return ok(map("tomorrow", today, "next", later));
            }
            case "trygame/rewarded": {
                User u = user(p);
                JsonObject t = find("exclusive_tasks", "id", num(p, "id"), "任务不存在");
                if (u.exclusivePaid.contains(t.get("id").getAsInt())) {
                    return refuse("该任务奖励已领取");
                }
                if (!started(t)) {
                    return refuse("还没到任务开始的日子，请在" + t.get("start_time").getAsString() + "当天领取");
                }
                u.exclusivePaid.add(t.get("id").getAsInt());
                String money = new BigDecimal(t.get("money").getAsString()).setScale(2, RoundingMode.HALF_UP).toString();
                u.money = add(u.money, money);
                income(u, 1, "+" + money, "专属任务：" + t.get("app_name").getAsString(), t.get("app_logo").getAsString());
                return ok(money, "领取成功");
            }
            // ---- cards
            case "card/card_list":
                return ok(map("list", page(list("cards"), p, "current")));
            case "card/card_info": {
                JsonObject c = find("cards", "card_id", num(p, "card_id"), "该卡不存在").deepCopy();
                StringBuilder tips = new StringBuilder();
                for (JsonElement tip : c.getAsJsonArray("card_tip")) {
                    tips.append(tips.length() == 0 ? "" : " ").append(tip.getAsString());
                }
                c.addProperty("card_tip", tips.toString());
                return ok(c);
            }
            case "card/apply_card": {
                User u = user(p);
                JsonObject c = find("cards", "card_id", num(p, "card_id"), "该卡不存在");
                User.CardApply apply = new User.CardApply();
                apply.card_id = c.get("card_id").getAsInt();
                apply.apply_name = need(p, "apply_name", "请填写姓名");
                apply.apply_phone = need(p, "apply_phone", "请填写手机号");
                for (User.CardApply old : u.cardApplies) {
                    if (old.card_id == apply.card_id) {
                        return refuse("您已申请过该卡");
                    }
                }
                apply.addtime = now();
                u.cardApplies.add(0, apply);
                c.addProperty("people_num", c.get("people_num").getAsInt() + 1);
                return ok("", "申请成功");
            }
            case "card/my_card": {
                User u = user(p);
                List<Object> rows = new ArrayList<>();
                for (User.CardApply a : u.cardApplies) {
                    JsonObject c = find("cards", "card_id", a.card_id, "该卡不存在");
                    rows.add(map("card_id", a.card_id, "card_name", c.get("card_name").getAsString(),
                            "img", c.get("img").getAsString(), "apply_name", a.apply_name, "apply_phone", a.apply_phone,
                            "addtime", a.addtime, "status", a.status));
                }
                return ok(map("list", page(rows, p, "current")));
            }
            // ---- rebate goods
            case "goods/goods_cate":
                return ok(map("list", data.get("goods_cates")));
            case "goods/goods_list": {
                User u = tokens.get(str(p, "token"));
                List<Object> rows = new ArrayList<>();
                for (JsonObject g : list("goods")) {
                    if (g.get("cate_id").getAsInt() == num(p, "cate_id")) {
                        rows.add(g);
                    }
                }
                return ok(map("mission", u != null && !u.rebates.isEmpty() ? "1" : "0", "list", page(rows, p, "page_id")));
            }
            case "goods/goods_detail": {
                User u = tokens.get(str(p, "token"));
                JsonObject g = find("goods", "goods_id", num(p, "goods_id"), "商品不存在").deepCopy();
                g.addProperty("mission", u != null && u.rebates.containsKey(g.get("goods_id").getAsInt()) ? 1 : 0);
                return ok(g);
            }
            case "goods/accept_shopping_mission": {
                User u = user(p);
                int id = find("goods", "goods_id", num(p, "goods_id"), "商品不存在").get("goods_id").getAsInt();
                if (u.rebates.containsKey(id)) {
                    return refuse("您已领取过该任务");
                }
                u.rebates.put(id, new User.Rebate());
                return ok("", "领取成功");
            }
            case "goods/give_up_mission": {
                User u = user(p);
                User.Rebate r = u.rebates.get(num(p, "goods_id"));
                if (r == null || !r.status.equals("0")) {
                    return refuse(r == null ? "未领取该任务" : "该任务已提交审核");
                }
                u.rebates.remove(num(p, "goods_id"));
                return ok("", "已放弃该任务");
            }
            case "goods/submit_mission": {
                User u = user(p);
                User.Rebate r = u.rebates.get(num(p, "goods_id"));
                if (r == null) {
                    return refuse("请先领取该任务");
                }
                if (!r.status.equals("0")) {
                    return refuse("该任务已提交审核");
                }
                r.image = need(p, "image", "请上传截图");
                r.status = "1";
                return ok("", "提交成功，请等待审核");
            }
            // ---- gold shop
            case "goods/gold_goods_list": {
                List<Object> rows = new ArrayList<>();
                for (JsonObject g : list("gold_goods")) {
                    if (g.get("cate_id").getAsInt() == num(p, "cate_id")) {
                        rows.add(g);
                    }
                }
                return ok(page(rows, p, "page_id"));
            }
            case "goods/place_order": {
                User u = user(p);
                JsonObject g = find("gold_goods", "goods_id", num(p, "goods_id"), "商品不存在");
                String contact = need(p, "contact", "请填写联系方式");
                int price = g.get("price").getAsInt();
                if (u.gold < price) {
                    return refuse("金币不足");
                }
                u.gold -= price;
                User.Order o = new User.Order();
                o.order_num = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++orderSeq);
                o.goods_id = g.get("goods_id").getAsInt();
                o.goods_name = g.get("goods_name").getAsString();
                o.price = price;
                o.cate_id = g.get("cate_id").getAsInt();
                o.contact = contact;
                o.create_time = now();
                u.orders.add(0, o);
                income(u, 3, "-" + price + "金币", "兑换：" + o.goods_name, "");
                return ok(o.order_num, "兑换成功");
            }
            case "goods/order_list": {
                User u = user(p);
                List<Object> rows = new ArrayList<>();
                for (User.Order o : u.orders) {
                    rows.add(map("goods_name", o.goods_name, "price", o.price, "create_time", o.create_time,
                            "order_num", o.order_num, "cate_id", o.cate_id, "status", o.status));
                }
                return ok(page(rows, p, "page_id"));
            }
            // ---- money
            case "withdraw/withdraw_money": {
                User u = user(p);
                BigDecimal money;
                try {
                    money = new BigDecimal(str(p, "money")).setScale(2, RoundingMode.HALF_UP);
                } catch (NumberFormatException e) {
                    return refuse("请输入提现金额");
                }
                if (money.signum() <= 0) {
                    return refuse("请输入提现金额");
                }
                // The fee: extract_gold gold per yuan, or extract_money of the amount from the balance
                // when the gold is short.
                JsonObject proportion = data.getAsJsonObject("proportion");
                int feeGold = money.multiply(proportion.get("extract_gold").getAsBigDecimal()).setScale(0, RoundingMode.HALF_UP).intValue();
                BigDecimal spent = u.gold >= feeGold ? money
                        : money.add(money.multiply(proportion.get("extract_money").getAsBigDecimal())).setScale(2, RoundingMode.HALF_UP);
                if (spent.compareTo(new BigDecimal(u.money)) > 0) {
                    return refuse("余额不足");
                }
                if (u.gold >= feeGold) {
                    u.gold -= feeGold;
                }
                u.money = new BigDecimal(u.money).subtract(spent).toString();
                User.Withdrawal w = new User.Withdrawal();
                w.t_money = money.toString();
                // the app sends t_type 1, WeChat, its one open channel
                w.t_type = "微信";
                w.addtime = now();
                u.withdrawals.add(0, w);
                income(u, 4, "-" + w.t_money, w.t_type + "提现", "");
                return ok("", "提现申请已提交");
            }
            case "userinfo/tixian_list": {
                User u = user(p);
                List<Object> rows = new ArrayList<>();
                for (User.Withdrawal w : u.withdrawals) {
                    rows.add(map("t_money", w.t_money, "addtime", w.addtime, "t_status", w.t_status, "t_type", w.t_type));
                }
                return ok(map("list", page(rows, p, "current")));
            }
            case "userinfo/income_list": {
                User u = user(p);
                List<Object> rows = new ArrayList<>();
                for (User.Income i : u.incomes) {
                    if (num(p, "trygame_type") == 0 || num(p, "trygame_type") == i.type) {
                        String[] when = format(i.millis).split(" ");
                        rows.add(map("date", when[0], "time", when[1], "num", i.num, "remark", i.remark, "app_logo", i.app_logo));
                    }
                }
                return ok(map("list", page(rows, p, "current")));
            }
            case "fun/buyMember": {
                User u = user(p);
                JsonObject vip = null;
                for (JsonElement v : data.getAsJsonObject("vip").getAsJsonArray("vip")) {
                    vip = v.getAsJsonObject().get("id").getAsString().equals(str(p, "vipId")) ? v.getAsJsonObject() : vip;
                }
                if (vip == null) {
                    return refuse("请选择会员类型");
                }
                // WeChat Pay's app payment requires paySign to be a signature over the other
                // fields, but noncestr and paySign are random hex here, so WeChat cannot accept
                // this order.
                Map<String, Object> order = map("partnerid", "1900000109",
                        "prepayid", "wx" + System.currentTimeMillis() + (++orderSeq), "noncestr", hex(),
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay",
                        "paySign", hex());
                User.VipOrder o = new User.VipOrder();
                o.name = vip.get("name").getAsString();
                o.price = vip.get("price").getAsString();
                o.addtime = now();
                u.vipOrders.add(0, o);
                return ok(order);
            }
            case "vip/details": {
                User u = user(p);
                List<Object> rows = new ArrayList<>();
                // the VIP bought, in yuan: paid orders only
                for (User.VipOrder o : u.vipOrders) {
                    if (o.paid) {
                        rows.add(map("remark", o.name, "num", o.price, "addtime", o.addtime));
                    }
                }
                return ok(page(rows, p, "page"));
            }
            // ---- invitations
            case "shoutu/be_invited": {
                User u = user(p);
                User inviter = byInviteCode(need(p, "code", "请输入邀请码"));
                if (u.inviter != 0) {
                    return refuse("您已填写过邀请码");
                }
                if (inviter == null) {
                    return refuse("邀请码不存在");
                }
                if (inviter == u) {
                    return refuse("不能填写自己的邀请码");
                }
                bindInviter(u, inviter);
                return ok("", "填写成功");
            }
            case "shoutu/my_tudi":
            case "shoutu/my_disciple": {
                User u = user(p);
                List<Object> rows = new ArrayList<>();
                for (User d : path.equals("shoutu/my_tudi") ? disciples(u) : grandDisciples(u)) {
                    rows.add(map("phone", d.phone, "headimg", d.headimg, "addtime", d.addtime));
                }
                return ok(rows);
            }
            case "shoutu/my_chengji": {
                User u = user(p);
                int total = 0;
                int today = 0;
                for (User.Income i : u.incomes) {
                    if (i.type == 5) {
                        int gold = Integer.parseInt(i.num.replaceAll("[^0-9]", ""));
                        total += gold;
                        today += format(i.millis).startsWith(LocalDate.now().toString()) ? gold : 0;
                    }
                }
                Map<String, Object> grade = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("grade").entrySet()) {
                    grade.put(e.getKey(), e.getValue().getAsString());
                }
                grade.put("tudi_num", disciples(u).size());
                grade.put("total_gold", String.valueOf(total));
                grade.put("disciple", grandDisciples(u).size());
                grade.put("today_gold", String.valueOf(today));
                return ok(grade);
            }
            default:
                return null;
        }
    }

    // ---- helpers

    private User user(Map<String, Object> p) {
        User u = tokens.get(str(p, "token"));
        if (u == null) {
            throw new Reply(-1, "请先登录", null);
        }
        return u;
    }

    private User byInviteCode(String code) {
        for (User u : users) {
            if (u.qianga_id.equals(code)) {
                return u;
            }
        }
        return null;
    }

    /** Binds the inviter and pays it the invite reward (app.master_gold) as disciple income. */
    private void bindInviter(User u, User inviter) {
        u.inviter = inviter.user_id;
        int gold = data.getAsJsonObject("app").get("master_gold").getAsInt();
        inviter.gold += gold;
        income(inviter, 5, "+" + gold + "金币", "邀请好友：" + u.phone, "");
    }

    private List<User> disciples(User u) {
        List<User> found = new ArrayList<>();
        for (User d : users) {
            if (d.inviter == u.user_id) {
                found.add(d);
            }
        }
        return found;
    }

    private List<User> grandDisciples(User u) {
        List<User> found = new ArrayList<>();
        for (User d : disciples(u)) {
            found.addAll(disciples(d));
        }
        return found;
    }

    private User.Accept accepted(User u, JsonObject task) {
        User.Accept a = u.accepts.get(task.get("try_id").getAsInt());
        if (a == null) {
            throw new Reply(1, "请先领取该任务", null);
        }
        return a;
    }

    private JsonObject taskLists(int type) {
        JsonArray begin = new JsonArray();
        for (JsonObject t : list("tasks")) {
            if (type < 0 || t.get("type").getAsInt() == type) {
                JsonObject row = new JsonObject();
                row.addProperty("try_id", t.get("try_id").getAsInt());
                row.addProperty("is_over", t.get("stock").getAsInt() > 0 ? 0 : 1);
                row.addProperty("is_exclusive", t.get("is_exclusive").getAsInt());
                row.addProperty("is_register", t.get("type").getAsInt());
                row.addProperty("is_vip", t.get("is_vip").getAsInt());
                row.addProperty("stock", t.get("stock").getAsInt());
                row.addProperty("app_logo", t.get("app_logo").getAsString());
                row.addProperty("app_name", t.get("app_name").getAsString());
                row.addProperty("total", add(t.get("money").getAsString(), t.get("exclusive_money").getAsString()));
                begin.add(row);
            }
        }
        JsonArray notice = new JsonArray();
        for (JsonObject t : list("notice_tasks")) {
            if (type < 0 || t.get("type").getAsInt() == type) {
                JsonObject row = t.deepCopy();
                row.remove("start_offset_days");
                notice.add(row);
            }
        }
        JsonObject lists = new JsonObject();
        lists.add("begin_game", begin);
        lists.add("notice_game", notice);
        return lists;
    }

    private static boolean started(JsonObject exclusiveTask) {
        return !LocalDate.parse(exclusiveTask.get("start_time").getAsString()).isAfter(LocalDate.now());
    }

    private void income(User u, int type, String num, String remark, String logo) {
        User.Income i = new User.Income();
        i.type = type;
        i.millis = System.currentTimeMillis();
        i.num = num;
        i.remark = remark;
        i.app_logo = logo;
        u.incomes.add(0, i);
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    private JsonObject find(String key, String idKey, int id, String missing) {
        for (JsonObject row : list(key)) {
            if (row.get(idKey).getAsInt() == id) {
                return row;
            }
        }
        throw new Reply(1, missing, null);
    }

    /** Page n (from 1) of 10 rows, n read from the param pageKey. */
    private static <T> List<T> page(List<T> rows, Map<String, Object> p, String pageKey) {
        int from = Math.max(0, (num(p, pageKey) - 1) * PAGE_SIZE);
        return from >= rows.size() ? new ArrayList<T>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)));
    }

    private static String str(Map<String, Object> p, String key) {
        Object v = p.get(key);
        return v instanceof String ? ((String) v).trim() : "";
    }

    private static String need(Map<String, Object> p, String key, String missing) {
        String v = str(p, key);
        if (v.isEmpty()) {
            throw new Reply(1, missing, null);
        }
        return v;
    }

    private static int num(Map<String, Object> p, String key) {
        try {
            return Integer.parseInt(str(p, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String add(String a, String b) {
        return new BigDecimal(a).add(new BigDecimal(b)).setScale(2, RoundingMode.HALF_UP).toString();
    }

    private static String now() {
        return format(System.currentTimeMillis());
    }

    private static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private String hex() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static Reply ok(Object data) {
        return new Reply(0, "success", data);
    }

    private static Reply ok(Object data, String msg) {
        return new Reply(0, msg, data);
    }

    private static Reply refuse(String msg) {
        return new Reply(1, msg, null);
    }
}
