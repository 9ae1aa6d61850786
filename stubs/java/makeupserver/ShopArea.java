// Server replacement (stands in for the app's backend): a shop's services and technicians. The
// shop is the merchant account (AccountsArea). Service categories and guarantees come from the
// seed key "serviceTypes"; services (with detail photos and a cover) and technicians (with
// certificate and other photos) are what the merchant screens add, edit and delete.
package makeupserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShopArea extends Area {

    public static class Service {
        public int id, bus_id;
        public Integer tech_id;
        public String cateid, name, shortname, label_money, money, deposit, content, materials;
        /** Guarantee (serviceExplain) ids. */
        public List<Integer> guarantees = new ArrayList<>();
        /** Detail photos by their part name (myFile1..): the served path. */
        public TreeMap<String, String> photos = new TreeMap<>(SLOTS);
        public String cover;
    }

    public static class Technician {
        public int id, bus_id;
        public String name, content;
        /** Photos by their part name: myFile1x certificates (img_type "1"), myFile2x others ("2"). */
        public TreeMap<String, String> photos = new TreeMap<>(SLOTS);
    }

    /** Part names in number order: myFile2 before myFile10. */
    static final java.util.Comparator<String> SLOTS = (a, b) -> {
        int d = Integer.compare(slot(a), slot(b));
        return d != 0 ? d : a.compareTo(b);
    };

    private static final Pattern MY_FILE = Pattern.compile("myFile(\\d+)");

    public final List<Service> services = new ArrayList<>();
    /** Services no merchant form makes: the seed's custom services (BrowseArea), found by id like the others. */
    final List<Service> seedServices = new ArrayList<>();
    public final List<Technician> technicians = new ArrayList<>();
    private int nextId = 1;

    @Override
    public void register(MakeupServer s) {
        s.route("appMyBusSer/getSerType", this::serviceTypes);
        s.route("appMyBusSer/addSerImg", this::addService);
        s.route("appMyBusSer/updSerImg", this::updateService);
        s.route("appMyBusSer/delSer", this::deleteService);
        s.route("appMyBusSer/delSerImg", this::deleteServiceImage);
        s.route("appMyBusiness/getBusSer", this::shopServices);
        s.route("appMakeupService/getServiceListByServiceId", this::serviceDetails);
        s.route("appMyBusTech/addTechImg", this::addTechnician);
        s.route("appMyBusTech/updTechImg", this::updateTechnician);
        s.route("appMyBusTech/delTech", this::deleteTechnician);
        s.route("appMyBusiness/getBusTech", this::shopTechnicians);
    }

    public synchronized Service service(int id) {
        for (Service s : services) if (s.id == id) return s;
        for (Service s : seedServices) if (s.id == id) return s;
        return null;
    }

    public synchronized Technician technician(int id) {
        for (Technician t : technicians) if (t.id == id) return t;
        return null;
    }

    public synchronized Technician addTechnician(int busId, String name) {
        Technician t = new Technician();
        t.id = nextId++;
        t.bus_id = busId;
        t.name = name;
        technicians.add(t);
        return t;
    }

    public synchronized Service addService(int busId, String cateid, String name, String money) {
        Service s = new Service();
        s.id = nextId++;
        s.bus_id = busId;
        s.cateid = cateid;
        s.name = name;
        s.money = money;
        services.add(s);
        return s;
    }

    // ---- service categories ----

    private Object serviceTypes(Req req) {
        JsonObject answer = seedTypes(req);
        answer.addProperty("result", "01");
        return answer;
    }

    private static JsonObject seedTypes(Req req) {
        JsonElement seed = req.server.seed("serviceTypes");
        return seed != null ? seed.getAsJsonObject() : new JsonObject();
    }

    private static String seedName(Req req, String list, String id) {
        JsonObject types = seedTypes(req);
        if (id == null || !types.has(list)) return null;
        for (JsonElement e : types.getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (id.equals(o.get("id").getAsString())) return o.get("name").getAsString();
        }
        return null;
    }

    // ---- services ----

    /** bus_id, cateid, SerName, shortName, labelMoney, money, SerContent, tech_id, materials, deposit, serCate; files myFile1..4, cover. */
    private synchronized Object addService(Req req) {
        Integer busId = merchantId(req, req.param("bus_id"));
        if (busId == null) return code("02");
        Service s = new Service();
        s.id = nextId++;
        s.bus_id = busId;
        fill(s, req);
        services.add(s);
        return ok();
    }

    /** service_id and the fields of addSerImg (bus_id: the shop it belongs to); imgDeleteUrl lists removed photo paths, each followed by a comma. */
    private synchronized Object updateService(Req req) {
        Service s = service(req.intParam("service_id", -1));
        if (s == null || s.bus_id != req.intParam("bus_id", -1)) return code("02");
        String deleted = req.param("imgDeleteUrl", "");
        for (String url : deleted.split(",")) {
            if (url.trim().isEmpty()) continue;
            s.photos.values().remove(url.trim());
            if (url.trim().equals(s.cover)) s.cover = null;
        }
        fill(s, req);
        return ok();
    }

    private void fill(Service s, Req req) {
        if (req.has("cateid")) s.cateid = req.param("cateid");
        if (req.has("SerName")) s.name = req.param("SerName");
        if (req.has("shortName")) s.shortname = req.param("shortName");
        if (req.has("labelMoney")) s.label_money = price(req.param("labelMoney"));
        if (req.has("money")) s.money = price(req.param("money"));
        if (req.has("deposit")) s.deposit = price(req.param("deposit"));
        if (req.has("SerContent")) s.content = req.param("SerContent");
        if (req.has("materials")) s.materials = req.param("materials");
        if (req.has("tech_id")) s.tech_id = req.intParam("tech_id", 0);
        if (req.params.containsKey("serCate")) {
            s.guarantees.clear();
            for (String id : req.params.get("serCate").split(",")) {
                if (!id.trim().isEmpty()) s.guarantees.add(Integer.parseInt(id.trim()));
            }
        }
        for (Map.Entry<String, String> f : req.files.entrySet()) {
            if (MY_FILE.matcher(f.getKey()).matches()) s.photos.put(f.getKey(), f.getValue());
        }
        if (req.file("cover") != null) s.cover = req.file("cover");
    }

    private synchronized Object deleteService(Req req) {
        return services.remove(service(req.intParam("id", -1))) ? ok() : code("02");
    }

    /** pic_url: one detail photo of a service. */
    private synchronized Object deleteServiceImage(Req req) {
        String url = req.param("pic_url");
        for (Service s : services) {
            if (s.photos.values().remove(url)) return ok();
        }
        return code("02");
    }

    /** bus_id -> "01" with dataList, or "03" when the shop has no service. */
    private synchronized Object shopServices(Req req) {
        int busId = req.intParam("bus_id", -1);
        List<Object> list = new ArrayList<>();
        for (Service s : services) {
            if (s.bus_id != busId) continue;
            Technician t = s.tech_id == null ? null : technician(s.tech_id);
            LinkedHashMap<String, Object> row = new LinkedHashMap<>();
            row.put("id", s.id);
            row.put("SerName", s.name);
            row.put("content", s.content);
            row.put("money", s.money);
            row.put("deposit", s.deposit);
            row.put("techName", t == null ? null : t.name);
            row.put("techid", s.tech_id);
            row.put("tech_img_url", t == null ? null : avatar(t));
            row.put("pic_url", s.cover);
            row.put("count", "" + bookings(req, s));
            row.put("cateName", seedName(req, "serType", s.cateid));
            row.put("serImg", pics(s.photos.values()));
            list.add(row);
        }
        if (list.isEmpty()) return code("03");
        LinkedHashMap<String, Object> answer = ok();
        answer.put("dataList", list);
        return answer;
    }

    /** service_id -> one service for the merchant's editor and the customer's detail screen. */
    private synchronized Object serviceDetails(Req req) {
        Service s = req.server.area(ExperienceArea.class).service(req, req.intParam("service_id", -1));
        if (s == null) s = req.server.area(SaleArea.class).seedService(req.intParam("service_id", -1));
        if (s == null) return code("03");
        Technician t = s.tech_id == null ? null : technician(s.tech_id);
        LinkedHashMap<String, Object> service = new LinkedHashMap<>();
        service.put("id", s.id);
        service.put("bus_id", s.bus_id);
        BrowseArea.Shop shop = req.server.area(BrowseArea.class).shop(s.bus_id);
        service.put("address", shop == null ? null : shop.address);
        service.put("name", s.name);
        service.put("shortname", s.shortname);
        service.put("label_money", s.label_money);
        service.put("cateid", s.cateid);
        service.put("money", s.money);
        service.put("deposit", s.deposit);
        service.put("content", s.content);
        service.put("count", bookings(req, s));
        service.put("techid", s.tech_id);
        service.put("tech_name", t == null ? null : t.name);
        service.put("tech_img_url", t == null ? null : avatar(t));
        service.put("photoList", pics(s.photos.values()));
        LinkedHashMap<String, Object> cover = new LinkedHashMap<>();
        cover.put("pic_url", s.cover);
        service.put("cover", cover);
        List<Object> typeList = new ArrayList<>();
        for (Integer id : s.guarantees) {
            LinkedHashMap<String, Object> g = new LinkedHashMap<>();
            g.put("id", id);
            g.put("name", seedName(req, "serviceExplain", "" + id));
            typeList.add(g);
        }
        service.put("typeList", typeList);
        LinkedHashMap<String, Object> answer = ok();
        answer.put("service", service);
        return answer;
    }

    private static int bookings(Req req, Service s) {
        return req.server.area(AppointmentsArea.class).count(s.id);
    }

    // ---- technicians ----

    /** bus_id, techName, techContent; files myFile10, myFile11 (certificates), myFile20, myFile21. */
    private synchronized Object addTechnician(Req req) {
        Integer busId = merchantId(req, req.param("bus_id"));
        if (busId == null) return code("02");
        Technician t = addTechnician(busId, req.param("techName"));
        t.content = req.param("techContent");
        t.photos.putAll(req.files);
        return ok();
    }

    /** id, techName, techContent; files only for the photos picked again. */
    private synchronized Object updateTechnician(Req req) {
        Technician t = technician(req.intParam("id", -1));
        if (t == null) return code("02");
        if (req.has("techName")) t.name = req.param("techName");
        if (req.has("techContent")) t.content = req.param("techContent");
        t.photos.putAll(req.files);
        return ok();
    }

    private synchronized Object deleteTechnician(Req req) {
        return technicians.remove(technician(req.intParam("id", -1))) ? ok() : code("02");
    }

    /** bus_id -> "01" with dataList, or "03" when the shop has no technician. */
    private synchronized Object shopTechnicians(Req req) {
        int busId = req.intParam("bus_id", -1);
        List<Object> list = new ArrayList<>();
        for (Technician t : technicians) {
            if (t.bus_id != busId) continue;
            LinkedHashMap<String, Object> row = new LinkedHashMap<>();
            row.put("id", t.id);
            row.put("name", t.name);
            row.put("content", t.content);
            row.put("tech_img_url", avatar(t));
            List<Object> images = new ArrayList<>();
            for (Map.Entry<String, String> p : t.photos.entrySet()) {
                LinkedHashMap<String, Object> img = new LinkedHashMap<>();
                img.put("img_type", slot(p.getKey()) / 10 == 1 ? "1" : "2");
                img.put("tech_img_url", p.getValue());
                images.add(img);
            }
            row.put("techImg", images);
            list.add(row);
        }
        if (list.isEmpty()) return code("03");
        LinkedHashMap<String, Object> answer = ok();
        answer.put("dataList", list);
        return answer;
    }

    /** The technician's picture: the first other photo, else the first certificate. */
    static String avatar(Technician t) {
        for (Map.Entry<String, String> p : t.photos.entrySet()) {
            if (slot(p.getKey()) / 10 == 2) return p.getValue();
        }
        return t.photos.isEmpty() ? null : t.photos.firstEntry().getValue();
    }

    // ---- helpers ----

    private static Integer merchantId(Req req, String id) {
        if (id == null) return null;
        try {
            int busId = Integer.parseInt(id.trim());
            return req.server.area(AccountsArea.class).merchant(busId) != null ? busId : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The amount of a price field; the form may prefill it with a unit, e.g. "9.9元". */
    static String price(String value) {
        String v = value.trim();
        return v.endsWith("元") ? v.substring(0, v.length() - 1).trim() : v;
    }

    private static List<Object> pics(Iterable<String> urls) {
        List<Object> list = new ArrayList<>();
        for (String url : urls) {
            LinkedHashMap<String, Object> pic = new LinkedHashMap<>();
            pic.put("pic_url", url);
            list.add(pic);
        }
        return list;
    }

    private static int slot(String partName) {
        Matcher m = MY_FILE.matcher(partName);
        return m.matches() ? Integer.parseInt(m.group(1)) : Integer.MAX_VALUE;
    }
}
