// Server replacement (stands in for the app's backend): client and merchant accounts and login
// (appLand/dl). A merchant logs in once an operator has approved its shop registration.
package makeupserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AccountsArea extends Area {

    public static class Client {
        public int id;
        public String phone, password;
        public String nick_name, sex = "女", age = "", app_pic_url;
        public int integral;
    }

    public static class Merchant {
        public int id;
        public String phone, password;
        public String name, bus_img_url;
        /** "06" registration unfinished, "05" waiting for approval, "01" approved. */
        public String state = "06";
    }

    public final List<Client> clients = new ArrayList<>();
    public final List<Merchant> merchants = new ArrayList<>();
    private int nextId = 1;

    @Override
    public void register(MakeupServer s) {
        s.route("appLand/dl", this::login);
    }

    public synchronized Client addClient(String phone, String password) {
        Client c = new Client();
        c.id = nextId++;
        c.phone = phone;
        c.password = password;
        c.nick_name = phone;
        clients.add(c);
        return c;
    }

    public synchronized Merchant addMerchant(String phone, String password) {
        Merchant m = new Merchant();
        m.id = nextId++;
        m.phone = phone;
        m.password = password;
        merchants.add(m);
        return m;
    }

    public synchronized Client client(int id) {
        for (Client c : clients) if (c.id == id) return c;
        return null;
    }

    public synchronized Merchant merchant(int id) {
        for (Merchant m : merchants) if (m.id == id) return m;
        return null;
    }

    public synchronized Client clientByPhone(String phone) {
        for (Client c : clients) if (c.phone.equals(phone)) return c;
        return null;
    }

    public synchronized Merchant merchantByPhone(String phone) {
        for (Merchant m : merchants) if (m.phone.equals(phone)) return m;
        return null;
    }

    /** username (phone), password, type "0" client / "1" merchant. */
    private Object login(Req req) {
        String phone = req.param("username", ""), password = req.param("password", "");
        if ("1".equals(req.param("type"))) {
            Merchant m = merchantByPhone(phone);
            if (m == null || !m.password.equals(password)) return code("02");
            LinkedHashMap<String, Object> answer = code(m.state);
            answer.put("myBus", myBus(m));
            return answer;
        }
        Client c = clientByPhone(phone);
        if (c == null || !c.password.equals(password)) return code("02");
        LinkedHashMap<String, Object> answer = ok();
        answer.put("myUser", myUser(c));
        return answer;
    }

    static LinkedHashMap<String, Object> myUser(Client c) {
        LinkedHashMap<String, Object> u = new LinkedHashMap<>();
        u.put("id", c.id);
        u.put("nick_name", c.nick_name);
        u.put("sex", c.sex);
        u.put("age", c.age);
        u.put("app_pic_url", c.app_pic_url);
        u.put("integral", c.integral);
        return u;
    }

    static LinkedHashMap<String, Object> myBus(Merchant m) {
        LinkedHashMap<String, Object> b = new LinkedHashMap<>();
        b.put("id", m.id);
        b.put("name", m.name);
        b.put("bus_img_url", m.bus_img_url);
        return b;
    }
}
