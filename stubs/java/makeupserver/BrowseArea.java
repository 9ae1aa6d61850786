// Server replacement (stands in for the app's backend): what customers browse. Shops are the
// merchants' accounts (AccountsArea) and the seed's experience stores; each shop's place (address,
// coordinates, city) and rating are kept here by shop id, from the seed key "shopDefaults" until the
// shop's registration sets them, with the customers who follow it. The reads run over ShopArea's
// services and technicians and the seed stores' experiences: hot services, the semi-permanent rows and lists, technician search and
// ranking, nearby shops, shop and technician details (with the clients' reviews, DiscoverArea). Banners ("banners"), hot search words
// ("hotSearch"), promotions ("activities") and the service pages ("servicePages") come from the seed.
// The high-end custom services (kind 8 高端定制), which no merchant form makes, are the seed studio
// "customStudio": a listed shop whose services ShopArea keeps apart from the merchants' and finds
// by id, so they are shown and booked like any other.
//
// Customers filter semi-permanent services by body part, cateider 15 眉 / 16 眼 / 17 唇, while the
// merchant's form gives a service only its kind (cateid and cateider 7 半永久特卖, 12 线下免费体验,
// 13 9.9元特价). So a part matches the services of kind 7 whose name or short name has its word;
// "15,16,17" matches every service of kind 7, and a kind in the filter matches services of that kind.
package makeupserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class BrowseArea extends Area {

    public static class Shop {
        public int id;
        public String name, bus_img_url, address, latitude, longitude, city;
        public double star;
        /** Client ids. */
        public final Set<Integer> followers = new LinkedHashSet<>();
    }

    static final int PAGE = 10;
    static final List<String> PARTS = Arrays.asList("15", "16", "17");
    /** The words of each part: 眉; 眼, 瞳 (美瞳线), 睫; 唇. */
    private static final String[][] PART_WORDS = {{"眉"}, {"眼", "瞳", "睫"}, {"唇"}};

    /** Shops by id: merchants once asked for, and the seed's experience stores. */
    private final Map<Integer, Shop> shops = new LinkedHashMap<>();
    private final Set<Integer> seedShops = new LinkedHashSet<>();
    private MakeupServer server;
    private AccountsArea accounts;

    @Override
    public void register(MakeupServer s) {
        server = s;
        accounts = s.area(AccountsArea.class);
        s.route("appMakeupService/getTopLikedServiceList", this::hotServices);
        s.route("appMyBusTech/searchTech", this::searchTech);
        s.route("appMyBusTech/getSemiPermanentTech", this::technicianRanking);
        s.route("appMyBusiness/getBusList", this::nearbyShops);
        s.route("appMyBusiness/getBus", this::shopDetails);
        s.route("appMyBusiness/follow", this::follow);
        s.route("appMyBusTech/getTechId", this::technicianDetails);
        s.route("appMakeupService/getCommercialsByType", this::banners);
        s.route("appMyBusSer/getSerType2", this::hotSearch);
        s.route("appActivity/getActivity", this::activities);
        s.route("appMyBusSer/getCommId", this::activityServices);
        s.route("appActivity/goKindEdit", this::activityPage);
        s.route("appMyBusSer/getComm", this::activityPage);
        s.route("appMyBusSer/getSerPN", this::servicePage);
        JsonObject studio = seedObject("customStudio");
        if (!studio.has("id")) return;
        Shop shop = new Shop();
        shop.id = studio.get("id").getAsInt();
        shop.name = string(studio, "name");
        shop.address = string(studio, "address");
        shop.city = string(studio, "city");
        shop.latitude = string(studio, "latitude");
        shop.longitude = string(studio, "longitude");
        shop.bus_img_url = string(studio, "bus_img_url");
        shop.star = 5;
        addSeedShop(shop);
        for (JsonElement e : studio.getAsJsonArray("services")) {
            JsonObject o = e.getAsJsonObject();
            ShopArea.Service service = new ShopArea.Service();
            service.id = o.get("id").getAsInt();
            service.bus_id = shop.id;
            service.cateid = "8";
            service.name = string(o, "name");
            service.content = string(o, "content");
            service.money = string(o, "money");
            service.label_money = service.money;
            service.deposit = string(o, "deposit");
            service.cover = string(o, "pic");
            s.area(ShopArea.class).seedServices.add(service);
        }
    }

    // ---- shops ----

    /**
     * The shop with this id, or null: a merchant (name and picture as its account has them; place
     * and rating from "shopDefaults" until set here) or a seed store.
     */
    public synchronized Shop shop(int id) {
        AccountsArea.Merchant m = accounts.merchant(id);
        Shop s = shops.get(id);
        if (s == null && m == null) return null;
        if (s == null) {
            JsonObject d = seedObject("shopDefaults");
            s = new Shop();
            s.id = id;
            s.address = string(d, "address");
            s.latitude = string(d, "latitude");
            s.longitude = string(d, "longitude");
            s.city = string(d, "city");
            s.star = d.has("star") ? d.get("star").getAsDouble() : 0;
            shops.put(id, s);
        }
        if (m != null) {
            s.name = m.name;
            s.bus_img_url = m.bus_img_url;
            if (m.address != null) s.address = m.address;
            if (m.latitude != null) s.latitude = m.latitude;
            if (m.longitude != null) s.longitude = m.longitude;
        }
        return s;
    }

    /** Adds a shop that has no merchant account (a seed store). */
    public synchronized void addSeedShop(Shop s) {
        shops.put(s.id, s);
        seedShops.add(s.id);
    }

    /** Customers see approved merchants' shops and the seed stores. */
    public synchronized boolean listed(int shopId) {
        AccountsArea.Merchant m = accounts.merchant(shopId);
        return seedShops.contains(shopId) || m != null && "01".equals(m.state);
    }

    /** The listed shops: seed stores first, then approved merchants. */
    synchronized List<Shop> listedShops() {
        List<Shop> list = new ArrayList<>();
        for (int id : seedShops) list.add(shop(id));
        for (AccountsArea.Merchant m : accounts.merchants) {
            if (listed(m.id)) list.add(shop(m.id));
        }
        return list;
    }

    /** Without a city every shop is in; "上海" and "上海市" are the same city. */
    static boolean inCity(Shop s, String city) {
        if (city == null) return true;
        String c = city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
        return s.city != null && s.city.replace("市", "").equals(c) || s.address != null && s.address.contains(c);
    }

    // ---- kinds and parts ----

    /** "15" 眉, "16" 眼, "17" 唇 by the name or short name, else null. */
    static String part(ShopArea.Service s) {
        return part(s.name + " " + s.shortname);
    }

    static String part(String text) {
        for (int i = 0; i < PART_WORDS.length; i++) {
            for (String word : PART_WORDS[i]) if (text.contains(word)) return PARTS.get(i);
        }
        return null;
    }

    /** cateider: comma-joined parts (15/16/17) or kinds (7/12/13); null matches every service. */
    static boolean matches(ShopArea.Service s, String cateider) {
        if (cateider == null) return true;
        List<String> wanted = Arrays.asList(cateider.replace(" ", "").split(","));
        if (wanted.contains(s.cateid)) return true;
        if (!"7".equals(s.cateid)) return false;
        return wanted.containsAll(PARTS) || wanted.contains(part(s));
    }

    /** Services of listed shops in the city (city_name) that match cateider. */
    private List<ShopArea.Service> services(Req req, String cateider) {
        List<ShopArea.Service> list = new ArrayList<>();
        for (ShopArea.Service s : allServices(req)) {
            Shop shop = shop(s.bus_id);
            if (shop != null && listed(s.bus_id) && inCity(shop, req.param("city_name")) && matches(s, cateider)) list.add(s);
        }
        return list;
    }

    private Comparator<ShopArea.Service> byBookings(Req req) {
        return Comparator.comparingInt((ShopArea.Service s) -> bookings(req, s)).reversed();
    }

    // ---- services ----

    /** city_name, current_page, cateider -> the most booked services, a page of ServeList. */
    private Object hotServices(Req req) {
        List<ShopArea.Service> list = services(req, req.param("cateider"));
        list.sort(byBookings(req));
        List<Object> rows = new ArrayList<>();
        for (ShopArea.Service s : page(list, req.intParam("current_page", 1))) {
            LinkedHashMap<String, Object> row = serviceRow(req, s);
            row.put("serviceid", s.id);
            row.put("label_money", s.label_money);
            row.put("photoList", photos(s));
            rows.add(row);
        }
        return listAnswer("list", rows, req.intParam("current_page", 1));
    }

    /**
     * Three calls share this path: a keyword search of technicians (key, currentPage), the three
     * rows of the semi-permanent screen (city_name, cateider) and one part's services sorted
     * (city_name, currentPage, cateider, order, sort).
     */
    private Object searchTech(Req req) {
        if (req.params.containsKey("key")) return technicianSearch(req);
        if (req.has("order")) return sortedServices(req);
        return serviceRows(req);
    }

    /** list15/16/17: the top service as the row's banner, then the row's five; a row needs all six, so a part with fewer services gets none. */
    private Object serviceRows(Req req) {
        LinkedHashMap<String, Object> answer = ok();
        String cateider = req.param("cateider", String.join(",", PARTS));
        for (String part : PARTS) {
            List<Object> rows = new ArrayList<>();
            List<ShopArea.Service> list = services(req, part);
            list.sort(byBookings(req));
            if (cateider.contains(part) && list.size() >= 5) {
                list.add(0, list.get(0));
                for (ShopArea.Service s : list.subList(0, 6)) {
                    LinkedHashMap<String, Object> row = new LinkedHashMap<>();
                    row.put("id", s.id);
                    row.put("pic_url", pic(s));
                    row.put("shortname", s.shortname == null ? "" : s.shortname);
                    row.put("name", s.name == null ? "" : s.name);
                    row.put("money", s.money);
                    row.put("label_money", s.label_money);
                    rows.add(row);
                }
            }
            answer.put("list" + part, rows);
        }
        return answer;
    }

    /** order 1 price, 2 bookings, 3 the shop's rating; sort 1 high to low, 2 low to high. Page 1 starts with its top service again as the banner. */
    private Object sortedServices(Req req) {
        List<ShopArea.Service> list = services(req, req.param("cateider"));
        Comparator<ShopArea.Service> order;
        switch (req.param("order", "1")) {
            case "2":
                order = Comparator.comparingInt(s -> bookings(req, s));
                break;
            case "3":
                order = Comparator.comparingDouble(s -> shop(s.bus_id).star);
                break;
            default:
                order = Comparator.comparingDouble(s -> number(s.money));
        }
        list.sort("2".equals(req.param("sort")) ? order : order.reversed());
        int page = req.intParam("currentPage", 1);
        List<ShopArea.Service> services = page(list, page);
        if (page <= 1 && !services.isEmpty()) services.add(0, services.get(0));
        List<Object> rows = new ArrayList<>();
        for (ShopArea.Service s : services) {
            LinkedHashMap<String, Object> row = serviceRow(req, s);
            row.put("pic_url", pic(s));
            row.put("label_money", s.label_money);
            rows.add(row);
        }
        return listAnswer("list", rows, page);
    }

    // ---- technicians ----

    /** key ("" for all: the technician's, shop's or a service's name holds it), currentPage. */
    private Object technicianSearch(Req req) {
        String key = req.param("key", "");
        List<ShopArea.Technician> list = new ArrayList<>();
        for (ShopArea.Technician t : req.server.area(ShopArea.class).technicians) {
            if (!listed(t.bus_id)) continue;
            List<String> names = new ArrayList<>(Arrays.asList(t.name, shop(t.bus_id).name));
            for (ShopArea.Service s : servicesOf(req, t)) names.add(s.name);
            for (String name : names) {
                if (name != null && name.contains(key)) {
                    list.add(t);
                    break;
                }
            }
        }
        return technicianPage(req, list);
    }

    /**
     * cateider, order (1 好评榜 the shop's rating, 2 今日特价 the cheapest service, 3 预约榜 bookings,
     * 4 官方名师榜 certificates), currentPage: technicians of listed shops with a matching service.
     */
    private Object technicianRanking(Req req) {
        List<ShopArea.Technician> list = new ArrayList<>();
        for (ShopArea.Technician t : req.server.area(ShopArea.class).technicians) {
            if (!listed(t.bus_id)) continue;
            for (ShopArea.Service s : servicesOf(req, t)) {
                if (matches(s, req.param("cateider"))) {
                    list.add(t);
                    break;
                }
            }
        }
        Comparator<ShopArea.Technician> order;
        switch (req.param("order", "1")) {
            case "2":
                order = Comparator.comparingDouble(t -> {
                    double min = Double.MAX_VALUE;
                    for (ShopArea.Service s : servicesOf(req, t)) min = Math.min(min, number(s.money));
                    return min;
                });
                break;
            case "3":
                order = Comparator.comparingInt((ShopArea.Technician t) -> bookings(req, t)).reversed();
                break;
            case "4":
                order = Comparator.comparingLong((ShopArea.Technician t) ->
                        t.photos.keySet().stream().filter(k -> k.matches("myFile1\\d")).count()).reversed();
                break;
            default:
                order = Comparator.comparingDouble((ShopArea.Technician t) -> shop(t.bus_id).star).reversed();
        }
        list.sort(order);
        return technicianPage(req, list);
    }

    private Object technicianPage(Req req, List<ShopArea.Technician> list) {
        List<Object> rows = new ArrayList<>();
        for (ShopArea.Technician t : page(list, req.intParam("currentPage", 1))) {
            List<ShopArea.Service> services = servicesOf(req, t);
            LinkedHashMap<String, Object> row = new LinkedHashMap<>();
            row.put("id", t.id);
            row.put("tech_img_url", ShopArea.avatar(t));
            row.put("tech_name", t.name);
            row.put("busname", shop(t.bus_id).name);
            row.put("service_name", services.isEmpty() ? "" : services.get(0).name);
            row.put("fwgs", services.size());
            rows.add(row);
        }
        return listAnswer("list", rows, req.intParam("currentPage", 1));
    }

    /** id (form field) -> tech; markList: the clients' reviews of the technician's services, newest first. */
    private Object technicianDetails(Req req) {
        ShopArea.Technician t = req.server.area(ShopArea.class).technician(req.intParam("id", -1));
        LinkedHashMap<String, Object> tech = new LinkedHashMap<>();
        List<Object> services = new ArrayList<>(), marks = new ArrayList<>();
        if (t != null) {
            for (ShopArea.Service s : servicesOf(req, t)) {
                LinkedHashMap<String, Object> row = serviceRow(req, s);
                row.put("pic_url", pic(s));
                services.add(row);
            }
            for (DiscoverArea.Review r : req.server.area(DiscoverArea.class).reviewsOfTechnician(t.id)) {
                AccountsArea.Client c = accounts.client(r.userid);
                LinkedHashMap<String, Object> mark = new LinkedHashMap<>();
                mark.put("nick_name", c == null ? "" : c.nick_name);
                mark.put("star", r.star);
                mark.put("createdate", r.createdate);
                mark.put("content", r.content);
                mark.put("path", r.path);
                marks.add(mark);
            }
            Shop shop = shop(t.bus_id);
            tech.put("tech_img_url", ShopArea.avatar(t));
            tech.put("name", t.name);
            tech.put("busname", shop == null ? "" : shop.name);
            tech.put("service_count", "" + services.size());
            tech.put("count", "" + bookings(req, t));
            tech.put("content", t.content);
        }
        tech.put("serviceList", services);
        tech.put("markList", marks);
        LinkedHashMap<String, Object> answer = t == null ? code("03") : ok();
        answer.put("tech", tech);
        return answer;
    }

    // ---- shops ----

    /** lat, lon (the customer's place), currentPage -> listed shops, nearest first, with the distance in km and the review count. */
    private Object nearbyShops(Req req) {
        double lat = number(req.param("lat")), lon = number(req.param("lon"));
        List<Shop> list = listedShops();
        list.sort(Comparator.comparingDouble(s -> km(lat, lon, s)));
        List<Object> rows = new ArrayList<>();
        for (Shop s : page(list, req.intParam("currentPage", 1))) {
            List<Object> services = new ArrayList<>();
            for (ShopArea.Service service : allServices(req)) {
                if (service.bus_id != s.id) continue;
                LinkedHashMap<String, Object> row = new LinkedHashMap<>();
                row.put("name", service.name);
                row.put("money", service.money);
                services.add(row);
            }
            LinkedHashMap<String, Object> row = new LinkedHashMap<>();
            row.put("id", s.id);
            row.put("bus_img_url", s.bus_img_url);
            row.put("name", s.name);
            row.put("serviceList", services);
            row.put("star", "" + s.star);
            row.put("address", s.address);
            row.put("count", "" + reviews(req, s.id));
            row.put("distance", String.format(Locale.ROOT, "%.1f", km(lat, lon, s)));
            rows.add(row);
        }
        return listAnswer("dataList", rows, req.intParam("currentPage", 1));
    }

    /** id, userId ("" for a guest) -> bus; mark_count: the clients' reviews of the shop's services. */
    private Object shopDetails(Req req) {
        int id = req.intParam("id", -1);
        Shop s = shop(id);
        if (s == null) return code("03");
        List<Object> services = new ArrayList<>();
        int count = 0;
        for (ShopArea.Service service : allServices(req)) {
            if (service.bus_id != id) continue;
            LinkedHashMap<String, Object> row = serviceRow(req, service);
            row.put("pic_url", pic(service));
            services.add(row);
            count += bookings(req, service);
        }
        List<Object> technicians = new ArrayList<>();
        for (ShopArea.Technician t : req.server.area(ShopArea.class).technicians) {
            if (t.bus_id != id) continue;
            LinkedHashMap<String, Object> row = new LinkedHashMap<>();
            row.put("id", t.id);
            row.put("tech_img_url", ShopArea.avatar(t));
            row.put("name", t.name);
            row.put("content", t.content);
            technicians.add(row);
        }
        int done = 0;
        for (AppointmentsArea.Appointment a : req.server.area(AppointmentsArea.class).appointments) {
            ShopArea.Service service = req.server.area(ShopArea.class).service(a.serviceid);
            if (service != null && service.bus_id == id && "12".equals(a.status)) done++;
        }
        LinkedHashMap<String, Object> bus = new LinkedHashMap<>();
        bus.put("address", s.address);
        bus.put("latitude", s.latitude);
        bus.put("longitude", s.longitude);
        bus.put("name", s.name);
        bus.put("isfollow", s.followers.contains(req.intParam("userId", -1)) ? 1 : 0);
        bus.put("mark_count", "" + reviews(req, id));
        bus.put("count", "" + count);
        bus.put("case_num", "" + done);
        bus.put("follow", "" + s.followers.size());
        bus.put("star", s.star);
        bus.put("serviceList", services);
        bus.put("techList", technicians);
        LinkedHashMap<String, Object> answer = ok();
        answer.put("bus", bus);
        return answer;
    }

    /** id (shop), userId, follow "1" follow / "0" unfollow. */
    private synchronized Object follow(Req req) {
        Shop s = shop(req.intParam("id", -1));
        AccountsArea.Client c = req.server.area(AccountsArea.class).client(req.intParam("userId", -1));
        if (s == null || c == null) return code("02");
        if ("1".equals(req.param("follow"))) {
            s.followers.add(c.id);
        } else {
            s.followers.remove(c.id);
        }
        return ok();
    }

    // ---- seed catalogues and pages ----

    /** type -> the banners of that type. */
    private Object banners(Req req) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : seedArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("type").getAsInt() != req.intParam("type", 1)) continue;
            LinkedHashMap<String, Object> row = new LinkedHashMap<>();
            row.put("pic", string(b, "pic"));
            list.add(row);
        }
        LinkedHashMap<String, Object> answer = ok();
        answer.put("list", list);
        return answer;
    }

    private Object hotSearch(Req req) {
        LinkedHashMap<String, Object> answer = ok();
        answer.put("serType", seedArray("hotSearch"));
        return answer;
    }

    /** The home page's promotion banners. */
    private Object activities(Req req) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : seedArray("activities")) {
            JsonObject a = e.getAsJsonObject();
            LinkedHashMap<String, Object> row = new LinkedHashMap<>();
            row.put("id", a.get("id").getAsInt());
            row.put("pic", string(a, "pic"));
            list.add(row);
        }
        LinkedHashMap<String, Object> answer = ok();
        answer.put("dataList", list);
        return answer;
    }

    /** id (promotion) -> type and csList, the listed services of the promotion's kind; money is the old price, price the current one. */
    private Object activityServices(Req req) {
        JsonObject a = activity(req.param("id"));
        if (a == null) return code("03");
        List<Object> list = new ArrayList<>();
        for (ShopArea.Service s : allServices(req)) {
            if (!listed(s.bus_id) || !string(a, "cateid").equals(s.cateid)) continue;
            LinkedHashMap<String, Object> row = new LinkedHashMap<>();
            row.put("id", s.id);
            row.put("cateid", Integer.parseInt(s.cateid));
            row.put("buy_count", bookings(req, s));
            row.put("serImg", photos(s));
            row.put("money", s.label_money);
            row.put("price", s.money);
            row.put("name", s.name);
            row.put("content", s.content);
            list.add(row);
        }
        LinkedHashMap<String, Object> answer = ok();
        answer.put("type", string(a, "type"));
        answer.put("csList", list);
        return answer;
    }

    /** id -> the promotion's page. */
    private Object activityPage(Req req) {
        JsonObject a = activity(req.param("id"));
        if (a == null) return new Html("活动已结束", "");
        return new Html(string(a, "title"), "<img src=\"/" + string(a, "pic") + "\" width=\"100%\">" + string(a, "content"));
    }

    /** type 1 or 2: the pages under every service's details; the callers always send id=109, whatever the service. */
    private Object servicePage(Req req) {
        JsonObject pages = seedObject("servicePages");
        String type = req.param("type", "1");
        if (!pages.has(type)) return new Html("", "");
        return new Html(string(pages.getAsJsonObject(type), "title"), string(pages.getAsJsonObject(type), "content"));
    }

    private JsonObject activity(String id) {
        for (JsonElement e : seedArray("activities")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    // ---- helpers ----

    /** The merchants' services, the seed's custom services and the seed stores' experiences. */
    static List<ShopArea.Service> allServices(Req req) {
        List<ShopArea.Service> list = new ArrayList<>(req.server.area(ShopArea.class).services);
        list.addAll(req.server.area(ShopArea.class).seedServices);
        list.addAll(req.server.area(ExperienceArea.class).seedServices);
        return list;
    }

    private List<ShopArea.Service> servicesOf(Req req, ShopArea.Technician t) {
        List<ShopArea.Service> list = new ArrayList<>();
        for (ShopArea.Service s : allServices(req)) {
            if (s.tech_id != null && s.tech_id == t.id) list.add(s);
        }
        return list;
    }

    private static int bookings(Req req, ShopArea.Service s) {
        return req.server.area(AppointmentsArea.class).count(s.id);
    }

    private int bookings(Req req, ShopArea.Technician t) {
        int n = 0;
        for (ShopArea.Service s : servicesOf(req, t)) n += bookings(req, s);
        return n;
    }

    /** How many reviews the clients wrote of the shop's services. */
    private static int reviews(Req req, int shopId) {
        int n = 0;
        for (ShopArea.Service s : allServices(req)) {
            if (s.bus_id == shopId) n += req.server.area(DiscoverArea.class).reviewsOfService(s.id).size();
        }
        return n;
    }

    /** id, count, money, name, content: the fields every service list has. */
    private static LinkedHashMap<String, Object> serviceRow(Req req, ShopArea.Service s) {
        LinkedHashMap<String, Object> row = new LinkedHashMap<>();
        row.put("id", s.id);
        row.put("count", "" + bookings(req, s));
        row.put("money", s.money);
        row.put("name", s.name);
        row.put("content", s.content);
        return row;
    }

    /** The cover, else the first detail photo. */
    static String pic(ShopArea.Service s) {
        if (s.cover != null) return s.cover;
        return s.photos.isEmpty() ? null : s.photos.firstEntry().getValue();
    }

    /** The detail photos, else the cover, as [{pic_url}]. */
    private static List<Object> photos(ShopArea.Service s) {
        List<Object> list = new ArrayList<>();
        for (String url : s.photos.isEmpty() && s.cover != null ? Arrays.asList(s.cover) : s.photos.values()) {
            LinkedHashMap<String, Object> pic = new LinkedHashMap<>();
            pic.put("pic_url", url);
            list.add(pic);
        }
        return list;
    }

    /** Page n (from 1) of PAGE items. */
    static <T> List<T> page(List<T> all, int n) {
        int from = Math.max(0, (n - 1) * PAGE);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    /** "01" with the rows under key; no key past the last page, which the callers read as "no more". */
    static LinkedHashMap<String, Object> listAnswer(String key, List<Object> rows) {
        LinkedHashMap<String, Object> answer = ok();
        if (!rows.isEmpty()) answer.put(key, rows);
        return answer;
    }

    /** As listAnswer, but an empty first page is an empty list: the callers then clear what a former search or sort showed. */
    static LinkedHashMap<String, Object> listAnswer(String key, List<Object> rows, int page) {
        LinkedHashMap<String, Object> answer = listAnswer(key, rows);
        if (page <= 1) answer.put(key, rows);
        return answer;
    }

    private static double km(double lat, double lon, Shop s) {
        double lat2 = Math.toRadians(number(s.latitude)), lat1 = Math.toRadians(lat);
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(Math.toRadians(number(s.longitude) - lon) / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    static double number(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private JsonObject seedObject(String key) {
        JsonElement e = server.seed(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private Iterable<JsonElement> seedArray(String key) {
        JsonElement e = server.seed(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
