// Stand-in for a user record of the app's server (which can't be had), part of the server stand-in StubServer.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A user record of the server stand-in. Public so that a test can read it or change it
 * (StubServer.user(phone)); the first block is what userinfo/info answers.
 */
public class User {
    public int user_id;
    public String phone;
    public String headimg = "";
    public int gold;
    public String money = "0.00";
    public int is_vip;
    public String is_wechat = "0";
    public int is_idcard;
    public String qianga_id;

    public String password;
    public String addtime;
    /** user_id of the user whose invite code this user entered; 0 when none. */
    public int inviter;
    public String weixin = "";
    public String alipay = "";
    public String name = "";
    public String bank_type = "";
    public String bank_no = "";
    public String bank_phone = "";
    public String id_num = "";

    /** article_id -> 0 not shared, 1 shared (reward claimable), 2 share reward paid. */
    public Map<Integer, Integer> articleShare = new HashMap<>();
    /** article_id of each article whose reading reward was paid. */
    public Set<Integer> articlesRead = new HashSet<>();
    /** try_id -> accepted task (unfinished, submitted or paid). */
    public Map<Integer, Accept> accepts = new HashMap<>();
    /** id of each exclusive task that was paid. */
    public Set<Integer> exclusivePaid = new HashSet<>();
    /** goods_id -> rebate mission state. */
    public Map<Integer, Rebate> rebates = new HashMap<>();
    public Set<Integer> readNotices = new HashSet<>();
    /** Newest first, like every list below. */
    public List<Income> incomes = new ArrayList<>();
    public List<Withdrawal> withdrawals = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<CardApply> cardApplies = new ArrayList<>();
    /** WeChat pay orders made by fun/buyMember; none is ever paid here, only a test may mark one paid. */
    public List<VipOrder> vipOrders = new ArrayList<>();

    /** A trial or sign-up task taken by the user. */
    public static class Accept {
        public int try_id;
        public long accept_millis;
        /** "0" accepted, "1" submitted for audit, "2" approved, "3" rejected; paid marks a paid trial. */
        public String status = "0";
        public boolean paid;
        public String images = "";
        public String name = "";
        public String phone = "";
    }

    /** An income (or spending) row; type 1 trial, 2 read, 3 gold, 4 withdrawal, 5 disciple. */
    public static class Income {
        public int type;
        public long millis;
        public String num;
        public String remark;
        public String app_logo = "";
    }

    public static class Withdrawal {
        public String t_money;
        public String t_type;
        public String t_status = "审核中";
        public String addtime;
    }

    public static class Order {
        public String order_num;
        public int goods_id;
        public String goods_name;
        public int price;
        public int cate_id;
        public String contact;
        public String create_time;
        /** 0 shipping, 1 done, else refused. */
        public int status;
    }

    public static class Rebate {
        /** "0" accepted, "1" proof submitted. */
        public String status = "0";
        public String image = "";
    }

    public static class VipOrder {
        public String name;
        public String price;
        public String addtime;
        public boolean paid;
    }

    public static class CardApply {
        public int card_id;
        public String apply_name;
        public String apply_phone;
        public String addtime;
        public String status = "审核中";
    }
}
