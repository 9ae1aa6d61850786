// Server replacement (stands in for the app's backend): client and merchant accounts and login
// (appLand/dl); SMS codes, client registration, password reset, profile and avatars; the merchant's
// shop registration (appMyBusiness/register), which waits for an operator's approval
// (operator/approve) before the merchant logs in.
package makeupserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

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
        /** The shop as appMyBusiness/register sends it: shop phone, address, place, description, legal person, licence type. */
        public String mobile, address, longitude, latitude, content, person, licenseType;
        /** Served paths of the licence and ID card photos. */
        public String licensePic, idFrontPic, idReversePic;
        /** Served paths of the shop photos (myfile1..4). */
        public List<String> photos = new ArrayList<>();
    }

    public final List<Client> clients = new ArrayList<>();
    public final List<Merchant> merchants = new ArrayList<>();
    /** The last SMS code sent to each phone; addUser, appLand/bp and a new shop's registration check it ("04" when wrong) and use it up. */
    public final Map<String, String> codes = new LinkedHashMap<>();
    private final Random random = new Random();
    private int nextId = 1;
    private MakeupServer server;

    @Override
    public void register(MakeupServer s) {
        server = s;
        s.route("appLand/dl", this::login);
        s.route("appMyBusiness/code", req -> smsCode(req, false));
        s.route("appMyuser/code", req -> smsCode(req, true));
        s.route("appMyuser/addUser", this::addUser);
        s.route("appLand/bp", this::resetPassword);
        s.route("appPush/editInfor", this::editProfile);
        s.route("appPush/upImg", this::clientAvatar);
        s.route("appMyBusiness/imgBus", this::merchantAvatar);
        s.route("appMyBusiness/register", this::registerShop);
        s.route("operator/approve", this::approve);
    }

    /** A new client; its welcome message arrives as the push service sends one. */
    public Client addClient(String phone, String password) {
        Client c;
        synchronized (this) {
            c = new Client();
            c.id = nextId++;
            c.phone = phone;
            c.password = password;
            c.nick_name = phone;
            clients.add(c);
        }
        if (server != null) server.area(MessagesArea.class).add(c.id, "欢迎加入美妆网", "注册成功，快去预约喜欢的美妆服务吧！");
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

    /** An operator approves a registered shop that waits for approval ("05"): its merchant may log in. */
    public synchronized boolean approve(String phone) {
        Merchant m = merchantByPhone(phone);
        if (m == null || !"05".equals(m.state)) return false;
        m.state = "01";
        return true;
    }

    /** phone or bus_id. */
    private synchronized Object approve(Req req) {
        Merchant m = req.has("phone") ? merchantByPhone(req.param("phone")) : merchant(req.intParam("bus_id", -1));
        return m != null && approve(m.phone) ? ok() : code("02");
    }

    /**
     * phone, backPass "" (registration: "02" when the phone has an account of this role) or "找回密码"
     * (recovery: "03" when it has none; a merchant's answer carries bus_id). The code goes to the
     * phone alone: this stand-in for the SMS prints it on the console.
     */
    private synchronized Object smsCode(Req req, boolean client) {
        String phone = req.param("phone", "");
        Object account = client ? clientByPhone(phone) : merchantByPhone(phone);
        boolean recovery = req.has("backPass");
        if (recovery && account == null) return code("03");
        if (!recovery && account != null) return code("02");
        String sms = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, sms);
        System.out.println("makeupserver: SMS code " + sms + " to " + phone);
        LinkedHashMap<String, Object> answer = ok();
        if (recovery && !client) answer.put("bus_id", ((Merchant) account).id);
        return answer;
    }

    /** The code last sent to the phone, used up when it matches. */
    private synchronized boolean codeSent(String phone, String code) {
        return code != null && codes.remove(phone, code);
    }

    /** phone, password, code (the SMS code): a new client. */
    private Object addUser(Req req) {
        String phone = req.param("phone"), password = req.param("password");
        if (phone == null || password == null || clientByPhone(phone) != null) return code("02");
        if (!codeSent(phone, req.param("code"))) return code("04");
        addClient(phone, password);
        return ok();
    }

    /** username (phone), password (new), code (the SMS code), type "1" client / "0" merchant (the reverse of login). */
    private synchronized Object resetPassword(Req req) {
        String phone = req.param("username", ""), password = req.param("password");
        if (password == null) return code("02");
        if (!codeSent(phone, req.param("code"))) return code("04");
        if ("1".equals(req.param("type"))) {
            Client c = clientByPhone(phone);
            if (c == null) return code("03");
            c.password = password;
        } else {
            Merchant m = merchantByPhone(phone);
            if (m == null) return code("03");
            m.password = password;
        }
        return ok();
    }

    /** userid, nick_name, sex, age: returned by the next login. */
    private synchronized Object editProfile(Req req) {
        Client c = client(req.intParam("userid", -1));
        if (c == null) return code("02");
        if (req.has("nick_name")) c.nick_name = req.param("nick_name");
        if (req.has("sex")) c.sex = req.param("sex");
        if (req.has("age")) c.age = req.param("age");
        return ok();
    }

    /** userid; file myFile. The app reads "RESULT", so the answer carries both spellings. */
    private synchronized Object clientAvatar(Req req) {
        Client c = client(req.intParam("userid", -1));
        String code = c == null || req.file("myFile") == null ? "02" : "01";
        LinkedHashMap<String, Object> answer = code(code);
        answer.put("RESULT", code);
        if (c != null && req.file("myFile") != null) {
            c.app_pic_url = req.file("myFile");
            answer.put("app_pic_url", c.app_pic_url);
        }
        return answer;
    }

    /** bus_id, img_type; file myFile: the merchant's picture. */
    private synchronized Object merchantAvatar(Req req) {
        Merchant m = merchant(req.intParam("bus_id", -1));
        if (m == null || req.file("myFile") == null) return code("02");
        m.bus_img_url = req.file("myFile");
        LinkedHashMap<String, Object> answer = ok();
        answer.put("bus_img_url", m.bus_img_url);
        return answer;
    }

    /**
     * name, phone, password, code, mobile, address, longitude, latitude, content, person, licenseType; files licensePic,
     * idFrontPic, idReversePic, myfile1..4. Creates the merchant account when the phone has none
     * (with the SMS code sent to it); the shop then waits for approval ("05").
     */
    private synchronized Object registerShop(Req req) {
        String phone = req.param("phone");
        if (phone == null || !req.has("name")) return code("02");
        Merchant m = merchantByPhone(phone);
        if (m == null) {
            if (!req.has("password")) return code("02");
            if (!codeSent(phone, req.param("code"))) return code("04");
            m = addMerchant(phone, req.param("password"));
        }
        m.name = req.param("name");
        m.mobile = req.param("mobile");
        m.address = req.param("address");
        m.longitude = req.param("longitude");
        m.latitude = req.param("latitude");
        m.content = req.param("content");
        m.person = req.param("person");
        m.licenseType = req.param("licenseType");
        m.licensePic = req.file("licensePic");
        m.idFrontPic = req.file("idFrontPic");
        m.idReversePic = req.file("idReversePic");
        m.photos.clear();
        for (int i = 1; i <= 4; i++) {
            if (req.file("myfile" + i) != null) m.photos.add(req.file("myfile" + i));
        }
        m.state = "05";
        return ok();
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
