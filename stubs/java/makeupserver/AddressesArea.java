// Server replacement (stands in for the app's backend): the client's delivery addresses
// (appReceiptAddress/*). An address sent with is_default_address "1" becomes the client's one
// default address.
package makeupserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AddressesArea extends Area {

    public static class Address {
        public int id, myuser_id;
        public String name, tel, province, city, regoin, address, postal;
        /** "1" the default address, "0" not. */
        public String is_default_address = "0";
    }

    public final List<Address> addresses = new ArrayList<>();
    private int nextId = 1;

    @Override
    public void register(MakeupServer s) {
        s.route("appReceiptAddress/list", this::list);
        s.route("appReceiptAddress/addReceiptAddress", this::add);
        s.route("appReceiptAddress/editReceiptAddress", this::edit);
        s.route("appReceiptAddress/deleteReceiptAddress", this::delete);
    }

    public synchronized Address address(int id) {
        for (Address a : addresses) if (a.id == id) return a;
        return null;
    }

    /** myuser_id -> "01" with varList (empty when none). */
    private synchronized Object list(Req req) {
        int userId = req.intParam("myuser_id", -1);
        List<Address> list = new ArrayList<>();
        for (Address a : addresses) if (a.myuser_id == userId) list.add(a);
        LinkedHashMap<String, Object> answer = ok();
        answer.put("varList", list);
        return answer;
    }

    /** myuser_id, name, tel, province, city, regoin, address, postal; is_default_address "1" when chosen. */
    private synchronized Object add(Req req) {
        if (req.server.area(AccountsArea.class).client(req.intParam("myuser_id", -1)) == null) return code("02");
        Address a = new Address();
        a.id = nextId++;
        a.myuser_id = req.intParam("myuser_id", -1);
        fill(a, req);
        addresses.add(a);
        return ok();
    }

    /** myuser_id, id and the fields of add; without is_default_address the flag stays as it was. */
    private synchronized Object edit(Req req) {
        Address a = own(req);
        if (a == null) return code("02");
        fill(a, req);
        return ok();
    }

    /** myuser_id, id. */
    private synchronized Object delete(Req req) {
        Address a = own(req);
        return a != null && addresses.remove(a) ? ok() : code("02");
    }

    private Address own(Req req) {
        Address a = address(req.intParam("id", -1));
        return a != null && a.myuser_id == req.intParam("myuser_id", -1) ? a : null;
    }

    private void fill(Address a, Req req) {
        if (req.has("name")) a.name = req.param("name");
        if (req.has("tel")) a.tel = req.param("tel");
        if (req.has("province")) a.province = req.param("province");
        if (req.has("city")) a.city = req.param("city");
        if (req.has("regoin")) a.regoin = req.param("regoin");
        if (req.has("address")) a.address = req.param("address");
        if (req.has("postal")) a.postal = req.param("postal");
        if ("1".equals(req.param("is_default_address"))) {
            for (Address other : addresses) if (other.myuser_id == a.myuser_id) other.is_default_address = "0";
            a.is_default_address = "1";
        }
    }
}
