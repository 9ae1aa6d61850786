// Server replacement (stands in for the app's backend): the products of the boutique (美妆精品,
// style "0") and the points mall (积分商城, style "1") with their banner pictures (seed keys
// "products", "productPics"); redeeming with points (each client's points history); the cart; and
// product orders, bought at once or from the cart, unpaid ("0") until the payment provider's
// notice marks them paid ("1", awaiting shipment).
package makeupserver;

import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ProductsArea extends Area {

    public static class Product {
        public int id;
        /** "0" boutique, "1" points mall. */
        public String style;
        public String product_name, product_show_img, real_price, inventory;
        /** The price in points, a whole number as text. */
        public String integrate;
        public double sale_price;
    }

    public static class CartLine {
        public int id, myuser_id, product_id, product_num;
    }

    public static class ProductOrder {
        public int myuser_id;
        public String order_no, create_date;
        /** "0" awaiting payment, "1" awaiting shipment .. "5" finished, as the app labels them. */
        public String order_state = "0";
        public double order_price;
        /** Lines: product_name, product_show_img, product_price, product_num. */
        public List<Map<String, Object>> lines = new ArrayList<>();
        /** The fields a purchase carried besides its own (e.g. the delivery address), as they arrived. */
        public Map<String, String> delivery = new LinkedHashMap<>();
    }

    public final List<Product> products = new ArrayList<>();
    public final List<CartLine> cart = new ArrayList<>();
    public final List<ProductOrder> orders = new ArrayList<>();
    /** Each client's points history by client id, newest first: create_date, type "+"/"-", num. */
    public final Map<Integer, List<Map<String, Object>>> points = new HashMap<>();
    private int nextLine = 1;
    private MakeupServer server;

    @Override
    public void register(MakeupServer s) {
        server = s;
        JsonElement seed = s.seed("products");
        if (seed != null) products.addAll(Arrays.asList(s.gson().fromJson(seed, Product[].class)));
        s.route("appProduct/appGetProductList", this::list);
        s.route("appProduct/appJFEP", this::redeem);
        s.route("appProduct/appNowBuy", this::buyNow);
        s.route("appProduct/addBuycar", this::addToCart);
        s.route("appBuycar/getAppbuycar", this::cart);
        s.route("appBuycar/plus", req -> changeCount(req, 1));
        s.route("appBuycar/minus", req -> changeCount(req, -1));
        s.route("appBuycar/delete", this::deleteLines);
        s.route("appBuycar/appGoSettle", this::settle);
        s.route("appOrder/appGetMyOrder", this::myOrders);
        s.route("appMyuser/getIntegral", this::integral);
    }

    public synchronized Product product(int id) {
        for (Product p : products) if (p.id == id) return p;
        return null;
    }

    /** The payment provider's notice: an unpaid order awaits shipment. False when orderNo is no product order. */
    public synchronized boolean paid(String orderNo, double amount) {
        for (ProductOrder o : orders) {
            if (!o.order_no.equals(orderNo)) continue;
            if ("0".equals(o.order_state)) o.order_state = "1";
            return true;
        }
        return false;
    }

    /** style "0"/"1" (every product when missing) -> productList and the banner's productPic. */
    private synchronized Object list(Req req) {
        String style = req.param("style");
        List<Product> list = new ArrayList<>();
        for (Product p : products) if (style == null || style.equals(p.style)) list.add(p);
        JsonElement pics = server.seed("productPics");
        LinkedHashMap<String, Object> answer = ok();
        answer.put("productList", list);
        answer.put("productPic", pics != null ? pics : new ArrayList<>());
        return answer;
    }

    /** myuser_id, product_id: "02" when the client's points are fewer than the product's. */
    private synchronized Object redeem(Req req) {
        AccountsArea.Client c = server.area(AccountsArea.class).client(req.intParam("myuser_id", -1));
        Product p = product(req.intParam("product_id", -1));
        if (c == null || p == null || c.integral < Integer.parseInt(p.integrate)) return code("02");
        c.integral -= Integer.parseInt(p.integrate);
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("create_date", now());
        entry.put("type", "-");
        entry.put("num", p.integrate);
        points.computeIfAbsent(c.id, k -> new ArrayList<>()).add(0, entry);
        return ok();
    }

    /** myuser_id, product_id, product_num, product_price, and whatever else arrives (the chosen address_id; kept as the delivery) -> order_no. */
    private synchronized Object buyNow(Req req) {
        Product p = product(req.intParam("product_id", -1));
        int userId = req.intParam("myuser_id", -1);
        if (p == null || server.area(AccountsArea.class).client(userId) == null) return code("02");
        ProductOrder o = newOrder(userId);
        addLine(o, p, Math.max(1, req.intParam("product_num", 1)));
        o.delivery.putAll(req.params);
        o.delivery.keySet().removeAll(Arrays.asList("myuser_id", "product_id", "product_num", "product_price"));
        LinkedHashMap<String, Object> answer = ok();
        answer.put("order_no", o.order_no);
        return answer;
    }

    /** myuser_id, product_id: a new cart line, or one more of a product already there. */
    private synchronized Object addToCart(Req req) {
        Product p = product(req.intParam("product_id", -1));
        int userId = req.intParam("myuser_id", -1);
        if (p == null || server.area(AccountsArea.class).client(userId) == null) return code("02");
        for (CartLine l : cart) {
            if (l.myuser_id == userId && l.product_id == p.id) {
                l.product_num++;
                return ok();
            }
        }
        CartLine l = new CartLine();
        l.id = nextLine++;
        l.myuser_id = userId;
        l.product_id = p.id;
        l.product_num = 1;
        cart.add(l);
        return ok();
    }

    /** myuser_id -> varList (cart line id, product and count). */
    private synchronized Object cart(Req req) {
        int userId = req.intParam("myuser_id", -1);
        List<Object> list = new ArrayList<>();
        for (CartLine l : cart) {
            if (l.myuser_id != userId) continue;
            Product p = product(l.product_id);
            LinkedHashMap<String, Object> row = new LinkedHashMap<>();
            row.put("id", l.id);
            row.put("product_name", p.product_name);
            row.put("product_show_img", p.product_show_img);
            row.put("sale_price", p.sale_price);
            row.put("product_num", l.product_num);
            list.add(row);
        }
        LinkedHashMap<String, Object> answer = ok();
        answer.put("varList", list);
        return answer;
    }

    /** id (cart line): one more, or one fewer down to 1. */
    private synchronized Object changeCount(Req req, int by) {
        CartLine l = line(req.intParam("id", -1));
        if (l == null || l.product_num + by < 1) return code("02");
        l.product_num += by;
        return ok();
    }

    /** id: cart line ids joined by commas. */
    private synchronized Object deleteLines(Req req) {
        boolean removed = false;
        for (String id : req.param("id", "").split(",")) {
            if (!id.trim().isEmpty()) removed |= cart.remove(line(Integer.parseInt(id.trim())));
        }
        return removed ? ok() : code("02");
    }

    /** myuser_id, totalPrice, settle_ids (cart line ids joined by commas) -> order_no; the lines leave the cart. */
    private synchronized Object settle(Req req) {
        int userId = req.intParam("myuser_id", -1);
        List<CartLine> lines = new ArrayList<>();
        for (String id : req.param("settle_ids", "").split(",")) {
            CartLine l = id.trim().isEmpty() ? null : line(Integer.parseInt(id.trim()));
            if (l != null && l.myuser_id == userId) lines.add(l);
        }
        if (lines.isEmpty()) return code("02");
        ProductOrder o = newOrder(userId);
        for (CartLine l : lines) addLine(o, product(l.product_id), l.product_num);
        cart.removeAll(lines);
        LinkedHashMap<String, Object> answer = ok();
        answer.put("order_no", o.order_no);
        return answer;
    }

    /** myuser_id, showcount, pageNo (from 1) -> totalPage and resultList, newest first. */
    private synchronized Object myOrders(Req req) {
        int userId = req.intParam("myuser_id", -1);
        int size = Math.max(1, req.intParam("showcount", 10)), page = Math.max(1, req.intParam("pageNo", 1));
        List<Object> mine = new ArrayList<>();
        for (ProductOrder o : orders) {
            if (o.myuser_id != userId) continue;
            int count = 0;
            for (Map<String, Object> line : o.lines) count += Integer.parseInt((String) line.get("product_num"));
            LinkedHashMap<String, Object> row = new LinkedHashMap<>();
            row.put("order_no", o.order_no);
            row.put("create_date", o.create_date);
            row.put("order_count", "" + count);
            row.put("order_price", money(o.order_price));
            row.put("order_state", o.order_state);
            row.put("orderProductList", o.lines);
            mine.add(0, row);
        }
        LinkedHashMap<String, Object> answer = ok();
        answer.put("totalPage", (mine.size() + size - 1) / size);
        answer.put("resultList", mine.subList(Math.min(mine.size(), (page - 1) * size), Math.min(mine.size(), page * size)));
        return answer;
    }

    /** myuser_id -> integral (the client's points) and irList (the history). */
    private synchronized Object integral(Req req) {
        AccountsArea.Client c = server.area(AccountsArea.class).client(req.intParam("myuser_id", -1));
        if (c == null) return code("02");
        LinkedHashMap<String, Object> answer = ok();
        answer.put("integral", c.integral);
        answer.put("irList", points.getOrDefault(c.id, new ArrayList<>()));
        return answer;
    }

    private CartLine line(int id) {
        for (CartLine l : cart) if (l.id == id) return l;
        return null;
    }

    private ProductOrder newOrder(int userId) {
        ProductOrder o = new ProductOrder();
        o.order_no = String.format("PO%08d", orders.size() + 1);
        o.myuser_id = userId;
        o.create_date = now();
        orders.add(o);
        return o;
    }

    private static void addLine(ProductOrder o, Product p, int num) {
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("product_name", p.product_name);
        line.put("product_show_img", p.product_show_img);
        line.put("product_price", money(p.sale_price));
        line.put("product_num", "" + num);
        o.lines.add(line);
        o.order_price += p.sale_price * num;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }
}
