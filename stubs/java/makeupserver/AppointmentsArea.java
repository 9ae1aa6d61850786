// Server replacement (stands in for the app's backend): appointments (service orders). A client
// books a service (appMakeupService/addServiceOrder, status "0"); the status call moves it on
// (payment, the merchant's accept "2"/"4" or refusal "11", the client's own steps); the merchant
// lists the appointments of the shop's services in two states.
package makeupserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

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

    public final List<Appointment> appointments = new ArrayList<>();
    private int nextId = 1;

    @Override
    public void register(MakeupServer s) {
        s.route("appMakeupService/addServiceOrder", this::book);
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

    /** businessId, business_order_state "0" (in progress) or "1" (the rest, past the deposit). */
    private synchronized Object shopAppointments(Req req) {
        int busId = req.intParam("businessId", -1);
        boolean inProgress = "0".equals(req.param("business_order_state", "0"));
        ShopArea shop = req.server.area(ShopArea.class);
        AccountsArea accounts = req.server.area(AccountsArea.class);
        List<Object> list = new ArrayList<>();
        for (Appointment a : appointments) {
            ShopArea.Service s = shop.service(a.serviceid);
            if (s == null || s.bus_id != busId || "0".equals(a.status)) continue;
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

    /** service_order_id, status "0".."12". */
    private synchronized Object updateStatus(Req req) {
        Appointment a = appointment(req.intParam("service_order_id", -1));
        int status = req.intParam("status", -1);
        if (a == null || status < 0 || status > 12) return code("02");
        a.status = "" + status;
        return ok();
    }
}
