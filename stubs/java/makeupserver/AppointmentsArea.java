// Server replacement (stands in for the app's backend): appointments (service orders). A client
// books a service (appMakeupService/addServiceOrder, status "0"); the payment provider's notice
// moves it on when the deposit ("1") or the rest ("3") is paid; the status call makes the moves the
// apps offer (the merchant's accept "2"/"4" or refusal "11", the client's cancel "8", refund "10"
// and confirmation "5"). The client lists its appointments and the merchant those of the shop's
// services, each in two states.
package makeupserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppointmentsArea extends Area {

    public static class Appointment {
        public int id, serviceid, userid;
        public String service_order_no, begintime, endtime, content, note;
        /** "0" deposit unpaid .. "12" order complete, as the apps label them. */
        public String status = "0";
        public List<String> photos = new ArrayList<>();
    }

    /** Statuses the merchant's first segment (进行中) shows: deposit paid, confirmed, paid in full, done by the shop. */
    static final List<String> IN_PROGRESS = Arrays.asList("1", "2", "3", "4");

    /**
     * The moves of the status call, from -> to: the client cancels an unpaid booking, asks for a
     * refund once paid, confirms the shop's work; the merchant accepts a paid step or refuses it.
     */
    static final Map<String, List<String>> MOVES = new HashMap<>();

    static {
        MOVES.put("0", Arrays.asList("8"));
        MOVES.put("1", Arrays.asList("2", "10", "11"));
        MOVES.put("2", Arrays.asList("10"));
        MOVES.put("3", Arrays.asList("4", "10", "11"));
        MOVES.put("4", Arrays.asList("5"));
    }

    public final List<Appointment> appointments = new ArrayList<>();
    private int nextId = 1;
    private MakeupServer server;

    @Override
    public void register(MakeupServer s) {
        server = s;
        s.route("appMakeupService/addServiceOrder", this::book);
        s.route("appMakeupService/getOrderListByUserid", this::clientAppointments);
        s.route("appMakeupService/getOrderListByBusinessId", this::shopAppointments);
        s.route("appMakeupService/updateServiceOrderStatus", this::updateStatus);
    }

    public synchronized Appointment appointment(int id) {
        for (Appointment a : appointments) if (a.id == id) return a;
        return null;
    }

    /** How many appointments a service has. */
    public synchronized int count(int serviceId) {
        int n = 0;
        for (Appointment a : appointments) if (a.serviceid == serviceId) n++;
        return n;
    }

    /**
     * The payment provider's notice: the deposit of an unpaid booking ("0" -> "1") or the rest of a
     * confirmed one ("2" -> "3") is paid, and the shop is credited. False when orderNo is no booking.
     */
    public synchronized boolean paid(String orderNo, double amount) {
        for (Appointment a : appointments) {
            if (!a.service_order_no.equals(orderNo)) continue;
            if (!"0".equals(a.status) && !"2".equals(a.status)) return true;
            ShopArea.Service s = server.area(ShopArea.class).service(a.serviceid);
            a.status = "0".equals(a.status) ? "1" : "3";
            if (s != null) server.area(WalletArea.class).credit(s.bus_id, amount, s.name + ("1".equals(a.status) ? " 定金" : " 尾款"));
            return true;
        }
        return false;
    }

    /** serviceid, userid, begintime, endtime, content, note; files myFile1..n. */
    private synchronized Object book(Req req) {
        ShopArea.Service service = req.server.area(ShopArea.class).service(req.intParam("serviceid", -1));
        AccountsArea.Client client = req.server.area(AccountsArea.class).client(req.intParam("userid", -1));
        if (service == null || client == null) return code("02");
        Appointment a = new Appointment();
        a.id = nextId++;
        a.service_order_no = String.format("SO%08d", a.id);
        a.serviceid = service.id;
        a.userid = client.id;
        a.begintime = req.param("begintime");
        a.endtime = req.param("endtime");
        a.content = req.param("content");
        a.note = req.param("note");
        for (int i = 1; req.file("myFile" + i) != null; i++) a.photos.add(req.file("myFile" + i));
        appointments.add(a);
        LinkedHashMap<String, Object> answer = ok();
        answer.put("service_order_no", a.service_order_no);
        return answer;
    }

    /**
     * myuser_id, order_state "0" (in progress: up to the shop's work done, "0".."4") or "1" (the
     * rest: confirmed, reviewed, cancelled, refunded, refused).
     */
    private synchronized Object clientAppointments(Req req) {
        int userId = req.intParam("myuser_id", -1);
        boolean inProgress = "0".equals(req.param("order_state", "0"));
        ShopArea shop = req.server.area(ShopArea.class);
        List<Object> list = new ArrayList<>();
        for (Appointment a : appointments) {
            ShopArea.Service s = shop.service(a.serviceid);
            if (s == null || a.userid != userId || (Integer.parseInt(a.status) < 5) != inProgress) continue;
            LinkedHashMap<String, Object> row = new LinkedHashMap<>();
            row.put("id", a.id);
            row.put("status", a.status);
            row.put("service_order_no", a.service_order_no);
            row.put("serviceid", s.id);
            row.put("service_name", s.name);
            row.put("service_pic_url", s.cover);
            row.put("money", s.money);
            row.put("deposit", s.deposit);
            row.put("bus_id", s.bus_id);
            row.put("userid", a.userid);
            row.put("order_date", a.begintime);
            row.put("begintime", a.begintime);
            row.put("endtime", a.endtime);
            row.put("content", a.content);
            row.put("note", a.note);
            list.add(row);
        }
        LinkedHashMap<String, Object> answer = ok();
        answer.put("list", list);
        return answer;
    }

    /** businessId, business_order_state "0" (in progress) or "1" (the rest, past the deposit). */
    private synchronized Object shopAppointments(Req req) {
        int busId = req.intParam("businessId", -1);
        boolean inProgress = "0".equals(req.param("business_order_state", "0"));
        ShopArea shop = req.server.area(ShopArea.class);
        AccountsArea accounts = req.server.area(AccountsArea.class);
        List<Object> list = new ArrayList<>();
        for (Appointment a : appointments) {
            ShopArea.Service s = shop.service(a.serviceid);
            if (s == null || s.bus_id != busId || "0".equals(a.status) || "8".equals(a.status)) continue;
            if (IN_PROGRESS.contains(a.status) != inProgress) continue;
            AccountsArea.Client c = accounts.client(a.userid);
            LinkedHashMap<String, Object> row = new LinkedHashMap<>();
            row.put("id", a.id);
            row.put("status", a.status);
            row.put("app_pic_url", c.app_pic_url);
            row.put("username", c.nick_name);
            row.put("service_name", s.name);
            row.put("money", s.money);
            row.put("order_date", a.begintime);
            row.put("note", a.note);
            List<Object> photos = new ArrayList<>();
            for (String url : a.photos) {
                LinkedHashMap<String, Object> pic = new LinkedHashMap<>();
                pic.put("pic_url", url);
                photos.add(pic);
            }
            row.put("photoList", photos);
            list.add(row);
        }
        LinkedHashMap<String, Object> answer = ok();
        answer.put("list", list);
        return answer;
    }

    /** service_order_id, status: one of the MOVES from the booking's status, else "02". */
    private synchronized Object updateStatus(Req req) {
        Appointment a = appointment(req.intParam("service_order_id", -1));
        String status = "" + req.intParam("status", -1);
        if (a == null || !MOVES.getOrDefault(a.status, Arrays.asList()).contains(status)) return code("02");
        a.status = status;
        String news = status.equals("2") ? "商家已确认您的预约" : status.equals("4") ? "商家已完成服务，请确认" : status.equals("11") ? "商家驳回了您的预约" : null;
        ShopArea.Service s = req.server.area(ShopArea.class).service(a.serviceid);
        if (news != null && s != null) req.server.area(MessagesArea.class).add(a.userid, "预约通知", news + "：" + s.name);
        return ok();
    }
}
