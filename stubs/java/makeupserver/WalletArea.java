// Server replacement (stands in for the app's backend): wallets. A client's balance rises when a
// recharge order (appmoney/rechargeOrder) is paid (paid(...), called on the payment provider's
// notice); a merchant's balance rises with paid orders (credit(...), called by the order areas) and
// falls with withdrawals (appWithdrawals/addWith). Each change is an entry of the wallet's list.
package makeupserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WalletArea extends Area {

    public static class Wallet {
        public double balance;
        public List<Map<String, Object>> entries = new ArrayList<>();
    }

    public static class Recharge {
        public String order_no, account_type;
        public int user_id;
        public double money;
        public boolean paid;
    }

    /** Client wallets by client id; entries {create_date, name, type "+"/"-", money}. */
    public final Map<Integer, Wallet> clients = new HashMap<>();
    /** Merchant wallets by merchant id; entries {createdate, name, type: "0" income, "2" withdrawal, money}. */
    public final Map<Integer, Wallet> merchants = new HashMap<>();
    public final List<Recharge> recharges = new ArrayList<>();

    @Override
    public void register(MakeupServer s) {
        s.route("appMyuser/getUB", this::clientWallet);
        s.route("appmoney/rechargeOrder", this::rechargeOrder);
        s.route("appMyBusiness/getBusQB", this::merchantWallet);
        s.route("appWithdrawals/addWith", this::withdraw);
    }

    /**
     * The payment provider's notice that orderNo was paid: a recharge of this area raises the
     * client's balance once. False when orderNo is no recharge of this area or amount is not its amount.
     */
    public synchronized boolean paid(String orderNo, double amount) {
        for (Recharge r : recharges) {
            if (!r.order_no.equals(orderNo)) continue;
            if (Math.abs(r.money - amount) > 0.005) return false;
            if (!r.paid) {
                r.paid = true;
                Wallet w = wallet(clients, r.user_id);
                w.balance += r.money;
                Map<String, Object> e = entry("create_date", "余额充值");
                e.put("type", "+");
                e.put("money", money(r.money));
                w.entries.add(0, e);
            }
            return true;
        }
        return false;
    }

    /** A merchant's income, e.g. from a paid order: raises the balance, adds a "+" entry. */
    public synchronized void credit(int busId, double amount, String name) {
        Wallet w = wallet(merchants, busId);
        w.balance += amount;
        Map<String, Object> e = entry("createdate", name);
        e.put("type", "0");
        e.put("money", money(amount));
        w.entries.add(0, e);
    }

    /** myuser_id -> "01" with balance and dataList. */
    private synchronized Object clientWallet(Req req) {
        Wallet w = wallet(clients, req.intParam("myuser_id", -1));
        LinkedHashMap<String, Object> answer = ok();
        answer.put("balance", money(w.balance));
        answer.put("dataList", w.entries);
        return answer;
    }

    /** user_id, account_type ("1" 支付宝, "2" 微信), money -> "01" with order_no; unpaid until paid(...). */
    private synchronized Object rechargeOrder(Req req) {
        double money = amount(req.param("money"));
        if (req.server.area(AccountsArea.class).client(req.intParam("user_id", -1)) == null || money <= 0) return code("02");
        Recharge r = new Recharge();
        r.order_no = String.format("RC%08d", recharges.size() + 1);
        r.user_id = req.intParam("user_id", -1);
        r.account_type = req.param("account_type");
        r.money = money;
        recharges.add(r);
        LinkedHashMap<String, Object> answer = ok();
        answer.put("order_no", r.order_no);
        return answer;
    }

    /** bus_id -> "01" with balance (a number as text) and busORList. */
    private synchronized Object merchantWallet(Req req) {
        Wallet w = wallet(merchants, req.intParam("bus_id", -1));
        LinkedHashMap<String, Object> answer = ok();
        answer.put("balance", money(w.balance));
        answer.put("busORList", w.entries);
        return answer;
    }

    /** money, status, userid (the merchant): "02" when money is not above 0 or above the balance. */
    private synchronized Object withdraw(Req req) {
        double money = amount(req.param("money"));
        if (req.server.area(AccountsArea.class).merchant(req.intParam("userid", -1)) == null) return code("02");
        Wallet w = wallet(merchants, req.intParam("userid", -1));
        if (money <= 0 || money > w.balance + 0.005) return code("02");
        w.balance -= money;
        Map<String, Object> e = entry("createdate", "提现");
        e.put("type", "2");
        e.put("money", money(money));
        w.entries.add(0, e);
        return ok();
    }

    private static Wallet wallet(Map<Integer, Wallet> wallets, int id) {
        return wallets.computeIfAbsent(id, k -> new Wallet());
    }

    private static Map<String, Object> entry(String dateKey, String name) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put(dateKey, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        e.put("name", name);
        return e;
    }

    private static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    /** The amount in a money field, or 0 when it is missing or not a number. */
    private static double amount(String value) {
        try {
            return value == null ? 0 : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
