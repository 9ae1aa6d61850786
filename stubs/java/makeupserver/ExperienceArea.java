// Server replacement (stands in for the app's backend): the free offline experience (线下免费体验).
// Experience stores are the listed shops with services of kind 12: the merchants' (ShopArea) and the
// seed key "experienceStores", whose stores are added to BrowseArea at start and whose services are
// kept here;
// customers book a service once ("04" when they already hold a booking of it that is not
// cancelled), and the shop marks a booking experienced ("1") or cancelled ("2").
package makeupserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ExperienceArea extends Area {

    public static class Booking {
        public int serviceid, userid;
        public String offline_order_no, create_date;
        /** "0" booked, "1" experienced, "2" cancelled. */
        public String status = "0";
    }

    static final String KIND = "12";

    public final List<Booking> bookings = new ArrayList<>();
    /** The seed stores' experiences, with the seed's ids; set once at start. */
    final List<ShopArea.Service> seedServices = new ArrayList<>();

    @Override
    public void register(MakeupServer s) {
        s.route("appOfflineExperience/getOfflineBusinessList", this::stores);
        s.route("appOfflineExperience/getOfflineServiceList", this::storeServices);
        s.route("appOfflineExperience/addOfflineOrder", this::book);
        s.route("appOfflineExperience/getOfflineOrderByUserid", this::clientBookings);
        s.route("appOfflineExperience/getOfflineOrderByBusinessId", this::shopBookings);
        s.route("appOfflineExperience/updateOfflineOrderStatus", this::updateStatus);
        JsonElement seed = s.seed("experienceStores");
        if (seed == null) return;
        for (JsonElement e : seed.getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            BrowseArea.Shop shop = new BrowseArea.Shop();
            shop.id = o.get("id").getAsInt();
            shop.name = BrowseArea.string(o, "name");
            shop.address = BrowseArea.string(o, "address");
            shop.city = BrowseArea.string(o, "city");
            shop.latitude = BrowseArea.string(o, "latitude");
            shop.longitude = BrowseArea.string(o, "longitude");
            shop.bus_img_url = BrowseArea.string(o, "bus_img_url");
            shop.star = 5;
            s.area(BrowseArea.class).addSeedShop(shop);
            for (JsonElement se : o.getAsJsonArray("services")) {
                JsonObject so = se.getAsJsonObject();
                ShopArea.Service service = new ShopArea.Service();
                service.id = so.get("id").getAsInt();
                service.bus_id = shop.id;
                service.cateid = KIND;
                service.name = BrowseArea.string(so, "name");
                service.money = "0";
                service.shortname = BrowseArea.string(so, "shortname");
                service.content = BrowseArea.string(so, "content");
                service.label_money = "0";
                service.deposit = "0";
                service.cover = BrowseArea.string(so, "pic");
                seedServices.add(service);
            }
        }
    }

    /** A merchant's service, or a seed store's experience. */
    public ShopArea.Service service(Req req, int id) {
        ShopArea.Service s = req.server.area(ShopArea.class).service(id);
        if (s != null) return s;
        for (ShopArea.Service seed : seedServices) if (seed.id == id) return seed;
        return null;
    }

    private static List<ShopArea.Service> experiences(Req req, int shopId) {
        List<ShopArea.Service> list = new ArrayList<>();
        for (ShopArea.Service s : BrowseArea.allServices(req)) {
            if (s.bus_id == shopId && KIND.equals(s.cateid)) list.add(s);
        }
        return list;
    }

    /** cate_name_er "眉毛" / "眼睛" / "唇", or absent or "" for all -> stores with such an experience. */
    private Object stores(Req req) {
        String word = req.param("cate_name_er"), part = word == null ? null : BrowseArea.part(word);
        List<Object> list = new ArrayList<>();
        for (BrowseArea.Shop shop : req.server.area(BrowseArea.class).listedShops()) {
            boolean offers = false;
            for (ShopArea.Service s : experiences(req, shop.id)) {
                offers |= word == null || part != null && part.equals(BrowseArea.part(s));
            }
            if (!offers) continue;
            LinkedHashMap<String, Object> row = new LinkedHashMap<>();
            row.put("id", shop.id);
            row.put("name", shop.name);
            row.put("address", shop.address);
            row.put("bus_img_url", shop.bus_img_url);
            list.add(row);
        }
        LinkedHashMap<String, Object> answer = ok();
        answer.put("list", list);
        return answer;
    }

    /** bus_id -> offline.serviceList, the store's experiences with how often each was booked. */
    private synchronized Object storeServices(Req req) {
        List<Object> list = new ArrayList<>();
        for (ShopArea.Service s : experiences(req, req.intParam("bus_id", -1))) {
            int count = 0;
            for (Booking b : bookings) if (b.serviceid == s.id) count++;
            LinkedHashMap<String, Object> row = new LinkedHashMap<>();
            row.put("id", s.id);
            row.put("name", s.name);
            row.put("money", s.money);
            row.put("deposit", s.deposit);
            row.put("count", "" + count);
            row.put("content", s.content);
            list.add(row);
        }
        LinkedHashMap<String, Object> offline = new LinkedHashMap<>();
        offline.put("serviceList", list);
        LinkedHashMap<String, Object> answer = ok();
        answer.put("offline", offline);
        return answer;
    }

    /** service_id, user_id. */
    private synchronized Object book(Req req) {
        ShopArea.Service s = service(req, req.intParam("service_id", -1));
        AccountsArea.Client c = req.server.area(AccountsArea.class).client(req.intParam("user_id", -1));
        if (s == null || c == null) return code("02");
        for (Booking b : bookings) {
            if (b.serviceid == s.id && b.userid == c.id && !"2".equals(b.status)) return code("04");
        }
        Booking b = new Booking();
        b.offline_order_no = String.format("EX%08d", bookings.size() + 1);
        b.serviceid = s.id;
        b.userid = c.id;
        b.create_date = ArticleArea.now();
        bookings.add(b);
        return ok();
    }

    /** user_id, type ("" all, else that status); id is the service's, which the rows open. */
    private synchronized Object clientBookings(Req req) {
        List<Object> list = new ArrayList<>();
        for (Booking b : bookings) {
            if (b.userid != req.intParam("user_id", -1) || req.has("type") && !req.param("type").equals(b.status)) continue;
            LinkedHashMap<String, Object> row = row(req, b);
            row.put("id", b.serviceid);
            list.add(row);
        }
        LinkedHashMap<String, Object> answer = ok();
        answer.put("list", list);
        return answer;
    }

    /** bus_id -> the bookings of the shop's services. */
    private synchronized Object shopBookings(Req req) {
        List<Object> list = new ArrayList<>();
        for (Booking b : bookings) {
            ShopArea.Service s = service(req, b.serviceid);
            if (s == null || s.bus_id != req.intParam("bus_id", -1)) continue;
            LinkedHashMap<String, Object> row = row(req, b);
            row.put("offline_order_no", b.offline_order_no);
            list.add(row);
        }
        LinkedHashMap<String, Object> answer = ok();
        answer.put("list", list);
        return answer;
    }

    /** status "1" experienced / "2" cancelled, offline_order_no. */
    private synchronized Object updateStatus(Req req) {
        String status = req.param("status", "");
        for (Booking b : bookings) {
            if (b.offline_order_no.equals(req.param("offline_order_no")) && status.matches("[012]")) {
                b.status = status;
                return ok();
            }
        }
        return code("02");
    }

    private LinkedHashMap<String, Object> row(Req req, Booking b) {
        ShopArea.Service s = service(req, b.serviceid);
        LinkedHashMap<String, Object> row = new LinkedHashMap<>();
        row.put("pic_url", s == null ? null : BrowseArea.pic(s));
        row.put("name", s == null ? null : s.name);
        row.put("money", s == null ? null : s.money);
        row.put("create_date", b.create_date);
        row.put("status", b.status);
        return row;
    }
}
