// Server replacement (stands in for the app's backend): the 9.9 sale. Its items are the shops'
// services of kind 13 (9.9元特价, ShopArea), or the seed key "saleItems" (with their reviews) while
// no shop has one. A client buys an item (appMyBusSer/addSerOrder: an unpaid order "0"); the
// payment provider's notice marks it paid ("3") and credits the shop; the shop then completes
// ("7") or refunds ("12") it.
package makeupserver;

import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class SaleArea extends Area {

    public static class Item {
        /** bus_id 0: a seed item of no shop. */
        public int id, bus_id;
        /** money: the old price; price: the sale price. */
        public String name, content, money, price, pic_url;
        public List<String> pics = new ArrayList<>();
        public List<Review> reviews = new ArrayList<>();
    }

    public static class Review {
        public String nick_name, content, app_pic_url;
    }

    public static class SaleOrder {
        public int id, serviceid, userid, bus_id;
        public String service_order_no, serName, money, pic_url, createdate;
        /** "0" unpaid, "3" paid, "7" completed by the shop, "12" refunded. */
        public String status = "0";
    }

    public final List<SaleOrder> orders = new ArrayList<>();
    private MakeupServer server;

    @Override
    public void register(MakeupServer s) {
        server = s;
        s.route("appMyBusSer/getSP", this::items);
        s.route("appMyBusSer/getPL", this::reviews);
        s.route("appMyBusSer/addSerOrder", this::buy);
        s.route("appMyuser/getUserSO", this::clientOrders);
        s.route("appMyBusiness/getBusSO", this::shopOrders);
        s.route("appMyBusiness/updSO", this::updateStatus);
    }

    /** The shops' 9.9 services, or the seed items while there is none. */
    private List<Item> items() {
        List<Item> items = new ArrayList<>();
        for (ShopArea.Service s : server.area(ShopArea.class).services) {
            if (!"13".equals(s.cateid)) continue;
            Item i = new Item();
            i.id = s.id;
            i.bus_id = s.bus_id;
            i.name = s.name;
            i.content = s.content;
            i.money = s.label_money;
            i.price = s.money;
            i.pics.addAll(s.photos.values());
            i.pic_url = s.cover != null ? s.cover : i.pics.isEmpty() ? null : i.pics.get(0);
            items.add(i);
        }
        JsonElement seed = server.seed("saleItems");
        if (items.isEmpty() && seed != null) items.addAll(Arrays.asList(server.gson().fromJson(seed, Item[].class)));
        return items;
    }

    /** A seed item as a service of kind 13 (for its details screen), or null. */
    ShopArea.Service seedService(int id) {
        JsonElement seed = server.seed("saleItems");
        for (Item i : seed == null ? new Item[0] : server.gson().fromJson(seed, Item[].class)) {
            if (i.id != id) continue;
            ShopArea.Service s = new ShopArea.Service();
            s.id = i.id;
            s.cateid = "13";
            s.name = i.name;
            s.content = i.content;
            s.label_money = i.money;
            s.money = i.price;
            for (String pic : i.pics) s.photos.put("myFile" + (s.photos.size() + 1), pic);
            s.cover = i.pic_url;
            return s;
        }
        return null;
    }

    /**
     * The payment provider's notice: an unpaid order is paid ("3") and its shop credited. False
     * when orderNo is no 9.9 order.
     */
    public synchronized boolean paid(String orderNo, double amount) {
        SaleOrder o = order(orderNo);
        if (o == null) return false;
        if ("0".equals(o.status)) {
            o.status = "3";
            if (o.bus_id > 0) server.area(WalletArea.class).credit(o.bus_id, amount, o.serName + " 9.9特卖");
        }
        return true;
    }

    private SaleOrder order(String orderNo) {
        for (SaleOrder o : orders) if (o.service_order_no.equals(orderNo)) return o;
        return null;
    }

    private Item item(int id) {
        for (Item i : items()) if (i.id == id) return i;
        return null;
    }

    /** How many of an item were paid for. */
    private int sold(int itemId) {
        int n = 0;
        for (SaleOrder o : orders) if (o.serviceid == itemId && !"0".equals(o.status)) n++;
        return n;
    }

    /**
     * type (the opener's kind; the only opener sends 0, all items), and at most one sort key: hp
     * (reviews), rd (sold), mm (price), each "0" ascending or "1" descending.
     */
    private synchronized Object items(Req req) {
        List<Item> items = items();
        Comparator<Item> order = null;
        String key = req.has("hp") ? "hp" : req.has("rd") ? "rd" : req.has("mm") ? "mm" : null;
        if ("hp".equals(key)) order = Comparator.comparingInt(i -> i.reviews.size());
        if ("rd".equals(key)) order = Comparator.comparingInt(i -> sold(i.id));
        if ("mm".equals(key)) order = Comparator.comparingDouble(i -> i.price == null ? 0 : Double.parseDouble(i.price));
        if (order != null) items.sort("1".equals(req.param(key)) ? order.reversed() : order);
        List<Object> list = new ArrayList<>();
        for (Item i : items) {
            LinkedHashMap<String, Object> row = new LinkedHashMap<>();
            row.put("id", i.id);
            row.put("cateid", 13);
            row.put("bus_id", i.bus_id);
            row.put("name", i.name);
            row.put("content", i.content);
            row.put("money", i.money);
            row.put("price", i.price);
            row.put("pic_url", i.pic_url);
            row.put("buy_count", sold(i.id));
            List<Object> pics = new ArrayList<>();
            for (String url : i.pics) {
                LinkedHashMap<String, Object> pic = new LinkedHashMap<>();
                pic.put("service_id", i.id);
                pic.put("pic_url", url);
                pics.add(pic);
            }
            row.put("serImg", pics);
            list.add(row);
        }
        LinkedHashMap<String, Object> answer = ok();
        answer.put("totalResult", list.size());
        answer.put("currentPage", 1);
        answer.put("spList", list);
        return answer;
    }

    /** service_id -> plList (empty for an unknown item). */
    private synchronized Object reviews(Req req) {
        Item i = item(req.intParam("service_id", -1));
        LinkedHashMap<String, Object> answer = ok();
        answer.put("plList", i == null ? new ArrayList<>() : i.reviews);
        return answer;
    }

    /** serviceid, userid -> "01" with service_order_no: an unpaid order. */
    private synchronized Object buy(Req req) {
        Item i = item(req.intParam("serviceid", -1));
        AccountsArea.Client c = server.area(AccountsArea.class).client(req.intParam("userid", -1));
        if (i == null || c == null) return code("02");
        SaleOrder o = new SaleOrder();
        o.id = orders.size() + 1;
        o.service_order_no = String.format("SP%08d", o.id);
        o.serviceid = i.id;
        o.userid = c.id;
        o.bus_id = i.bus_id;
        o.serName = i.name;
        o.money = i.price;
        o.pic_url = i.pic_url;
        o.createdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        orders.add(o);
        LinkedHashMap<String, Object> answer = ok();
        answer.put("service_order_no", o.service_order_no);
        return answer;
    }

    /**
     * userid, type: the appointment tab sends its state "0" (the orders not yet completed or
     * refunded) or "1" (the completed or refunded ones); the orders screen sends none (every
     * order). Newest first, in one page.
     */
    private synchronized Object clientOrders(Req req) {
        int userId = req.intParam("userid", -1);
        String type = req.param("type", "");
        List<SaleOrder> mine = new ArrayList<>();
        for (SaleOrder o : orders) {
            boolean finished = o.status.equals("7") || o.status.equals("12");
            if (o.userid != userId || (type.equals("0") && finished) || (type.equals("1") && !finished)) continue;
            mine.add(0, o);
        }
        LinkedHashMap<String, Object> answer = ok();
        answer.put("totalPage", 1);
        answer.put("soList", mine);
        return answer;
    }

    /** bus_id, currentPage 1, 2, ... -> the orders of the shop's items, newest first, 10 a page. */
    private synchronized Object shopOrders(Req req) {
        int busId = req.intParam("bus_id", -1);
        int page = req.intParam("currentPage", 1);
        List<SaleOrder> list = new ArrayList<>();
        for (SaleOrder o : orders) if (o.bus_id == busId) list.add(0, o);
        LinkedHashMap<String, Object> answer = ok();
        answer.put("totalPage", (list.size() + 9) / 10);
        answer.put("busSOList", list.subList(Math.min(list.size(), (page - 1) * 10), Math.min(list.size(), page * 10)));
        return answer;
    }

    /** service_order_no, status "7" (completed) or "12" (refunded), for a paid order only. */
    private synchronized Object updateStatus(Req req) {
        SaleOrder o = order(req.param("service_order_no", ""));
        String status = req.param("status", "");
        if (o == null || !"3".equals(o.status) || !Arrays.asList("7", "12").contains(status)) return code("02");
        o.status = status;
        server.area(MessagesArea.class).add(o.userid, "9.9特卖", o.serName + ("7".equals(status) ? " 订单已完成" : " 订单已退款"));
        return ok();
    }
}
