// Server replacement (stands in for the app's backend): reviews and the discover feed. A client's
// review of an appointment (appFind/mark) is a discover post under the appointment's id; the feed
// (appFind/search.do) lists the posts newest first, by likes or by the shop's distance; posts are
// liked (appFind/click), commented (appFind/comment), and comments answered (appFind/addFCCR).
package makeupserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class DiscoverArea extends Area {

    /** A review of an appointment; as a discover post its id is the appointment's id (soid). */
    public static class Review {
        public int id, userid, serviceid, star;
        public String content, createdate, path;
        /** Ids of the clients who liked the post. */
        public Set<Integer> likes = new LinkedHashSet<>();
        public List<Comment> comments = new ArrayList<>();
    }

    public static class Comment {
        public int ev_id, userid;
        public String content;
        public List<Reply> replies = new ArrayList<>();
    }

    /** A reply by userid to the comment's author or to another reply's author (target). */
    public static class Reply {
        public int id, userid, target;
        public String content;
    }

    static final int PAGE_SIZE = 10;

    /** In the order they were written. */
    public final List<Review> reviews = new ArrayList<>();
    private int nextId = 1;
    private MakeupServer server;

    @Override
    public void register(MakeupServer s) {
        server = s;
        s.route("appFind/mark", this::review);
        s.route("appFind/search.do", this::feed);
        s.route("appFind/back.do", this::replied);
        s.route("appFind/detail.do", this::detail);
        s.route("appFind/click", this::like);
        s.route("appFind/comment", this::comment);
        s.route("appFind/addFCCR", this::reply);
    }

    /** The reviews of one service, newest first. */
    public synchronized List<Review> reviewsOfService(int serviceId) {
        List<Review> list = new ArrayList<>();
        for (Review r : reviews) if (r.serviceid == serviceId) list.add(0, r);
        return list;
    }

    /** The reviews of the services a technician does, newest first. */
    public synchronized List<Review> reviewsOfTechnician(int techId) {
        ShopArea shop = server.area(ShopArea.class);
        List<Review> list = new ArrayList<>();
        for (Review r : reviews) {
            ShopArea.Service s = shop.service(r.serviceid);
            if (s != null && s.tech_id != null && s.tech_id == techId) list.add(0, r);
        }
        return list;
    }

    public synchronized Review post(int id) {
        for (Review r : reviews) if (r.id == id) return r;
        return null;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    // ---- writes ----

    /**
     * soid (the appointment), serviceid, userid, star, content; a photo part if any. One review an
     * appointment of this client; reviewing again rewrites it. A finished appointment ("5") moves
     * on to reviewed ("6").
     */
    private synchronized Object review(Req req) {
        AppointmentsArea.Appointment a = req.server.area(AppointmentsArea.class).appointment(req.intParam("soid", -1));
        int userid = req.intParam("userid", -1);
        if (a == null || a.userid != userid || !req.has("content")) return code("02");
        Review r = post(a.id);
        if (r == null) {
            r = new Review();
            r.id = a.id;
            r.userid = userid;
            r.serviceid = a.serviceid;
            r.createdate = now();
            reviews.add(r);
        }
        r.star = req.intParam("star", 0);
        r.content = req.param("content");
        if (!req.files.isEmpty()) r.path = req.files.values().iterator().next();
        if ("5".equals(a.status)) a.status = "6";
        return ok();
    }

    /** userid, serviceid, soid (the post): one like a client. */
    private synchronized Object like(Req req) {
        Review r = post(req.intParam("soid", -1));
        int userid = req.intParam("userid", -1);
        if (r == null || client(req, userid) == null || !r.likes.add(userid)) return code("02");
        return ok();
    }

    /** backid (the commenter), content, serviceid, userid (the post's author), soid (the post). */
    private synchronized Object comment(Req req) {
        Review r = post(req.intParam("soid", -1));
        int backid = req.intParam("backid", -1);
        if (r == null || client(req, backid) == null || !req.has("content")) return code("02");
        Comment c = new Comment();
        c.ev_id = nextId++;
        c.userid = backid;
        c.content = req.param("content");
        r.comments.add(c);
        return ok();
    }

    /** evaluate_id (the comment), reply_id (the reply answered, for reply_type "2"), content, user_id, reply_type "1"/"2". */
    private synchronized Object reply(Req req) {
        int userid = req.intParam("user_id", -1);
        Comment c = commentById(req.intParam("evaluate_id", -1));
        if (c == null || client(req, userid) == null || !req.has("content")) return code("02");
        Reply reply = new Reply();
        reply.userid = userid;
        reply.target = c.userid;
        if ("2".equals(req.param("reply_type"))) {
            Reply answered = null;
            for (Reply x : c.replies) if (x.id == req.intParam("reply_id", -1)) answered = x;
            if (answered == null) return code("02");
            reply.target = answered.userid;
        }
        reply.id = nextId++;
        reply.content = req.param("content");
        c.replies.add(reply);
        return ok();
    }

    private Comment commentById(int evId) {
        for (Review r : reviews) for (Comment c : r.comments) if (c.ev_id == evId) return c;
        return null;
    }

    // ---- reads ----

    /**
     * likeid (for love), currentPage (all posts when absent), userid (that client's posts only);
     * sorts: t1/t2 newest/oldest first, r1/r2 most/fewest likes first, lat1/lng1 nearest first
     * (d1 farthest first); newest first otherwise.
     */
    private synchronized Object feed(Req req) {
        double[] from = req.has("lat1") && req.has("lng1") ? new double[]{number(req.param("lat1")), number(req.param("lng1"))} : null;
        List<Review> list = new ArrayList<>();
        for (Review r : reviews) {
            if (!req.has("userid") || r.userid == req.intParam("userid", -1)) list.add(r);
        }
        if (!req.has("t2")) Collections.reverse(list);
        if (req.has("r1") || req.has("r2")) {
            Comparator<Review> byLikes = Comparator.comparingInt(r -> r.likes.size());
            list.sort(req.has("r1") ? byLikes.reversed() : byLikes);
        } else if (from != null) {
            Comparator<Review> byDistance = Comparator.comparingDouble(r -> distance(req, r, from, Double.MAX_VALUE));
            list.sort(req.has("d1") ? byDistance.reversed() : byDistance);
        }
        if (req.has("currentPage")) {
            int first = Math.max(0, (req.intParam("currentPage", 1) - 1) * PAGE_SIZE);
            list = list.subList(Math.min(first, list.size()), Math.min(first + PAGE_SIZE, list.size()));
        }
        LinkedHashMap<String, Object> answer = ok();
        answer.put("barlist", items(req, list, req.intParam("likeid", -1), from));
        return answer;
    }

    /** userid: the posts this client has commented on or replied in, newest first. */
    private synchronized Object replied(Req req) {
        int userid = req.intParam("userid", -1);
        List<Review> list = new ArrayList<>();
        for (Review r : reviews) {
            boolean mine = false;
            for (Comment c : r.comments) {
                if (c.userid == userid) mine = true;
                for (Reply x : c.replies) if (x.userid == userid) mine = true;
            }
            if (mine) list.add(0, r);
        }
        LinkedHashMap<String, Object> answer = ok();
        answer.put("list", items(req, list, userid, null));
        return answer;
    }

    /** id (the post): its comments in order, each with the post's header fields and its replies. */
    private synchronized Object detail(Req req) {
        Review r = post(req.intParam("id", -1));
        if (r == null) return code("02");
        AccountsArea accounts = req.server.area(AccountsArea.class);
        ShopArea.Service s = req.server.area(ShopArea.class).service(r.serviceid);
        List<Object> list = new ArrayList<>();
        for (Comment c : r.comments) {
            LinkedHashMap<String, Object> row = new LinkedHashMap<>();
            row.put("ev_id", c.ev_id);
            row.put("content", c.content);
            row.put("back_name", nick(accounts, c.userid));
            row.put("name", s == null ? null : s.name);
            row.put("busname", busname(req, s));
            row.put("createdate", r.createdate);
            row.put("evaluate", "" + r.star);
            List<Object> replies = new ArrayList<>();
            for (Reply x : c.replies) {
                LinkedHashMap<String, Object> reply = new LinkedHashMap<>();
                reply.put("id", x.id);
                reply.put("eval_nick_name", nick(accounts, x.userid));
                reply.put("br_nick_name", nick(accounts, x.target));
                reply.put("content", x.content);
                replies.add(reply);
            }
            // A comment without replies shows no reply box.
            row.put("replyList", replies.isEmpty() ? null : replies);
            list.add(row);
        }
        LinkedHashMap<String, Object> answer = ok();
        answer.put("list", list);
        return answer;
    }

    // ---- helpers ----

    /** Feed rows: author, service and shop, stars (evaluate), likes and whether likeid liked it, comments. */
    private static List<Object> items(Req req, List<Review> posts, int likeid, double[] from) {
        AccountsArea accounts = req.server.area(AccountsArea.class);
        ShopArea shop = req.server.area(ShopArea.class);
        List<Object> list = new ArrayList<>();
        for (Review r : posts) {
            AccountsArea.Client author = accounts.client(r.userid);
            ShopArea.Service s = shop.service(r.serviceid);
            LinkedHashMap<String, Object> row = new LinkedHashMap<>();
            row.put("id", r.id);
            row.put("nick_name", author == null ? null : author.nick_name);
            row.put("app_pic_url", author == null ? null : author.app_pic_url);
            row.put("content", r.content);
            row.put("createdate", r.createdate);
            row.put("liked", r.likes.size());
            row.put("comment_count", r.comments.size());
            row.put("evaluate", "" + r.star);
            row.put("name", s == null ? null : s.name);
            row.put("distance", from == null ? 0 : distance(req, r, from, 0));
            row.put("love", r.likes.contains(likeid) ? "已赞" : "");
            row.put("path", r.path);
            row.put("busname", busname(req, s));
            row.put("userid", r.userid);
            row.put("serviceid", r.serviceid);
            list.add(row);
        }
        return list;
    }

    private static String busname(Req req, ShopArea.Service s) {
        AccountsArea.Merchant m = s == null ? null : req.server.area(AccountsArea.class).merchant(s.bus_id);
        return m == null ? null : m.name;
    }

    private static AccountsArea.Client client(Req req, int id) {
        return req.server.area(AccountsArea.class).client(id);
    }

    private static String nick(AccountsArea accounts, int userid) {
        AccountsArea.Client c = accounts.client(userid);
        return c == null ? "" : c.nick_name;
    }

    /** Metres from (lat, lng) to the reviewed service's shop; unknown when the shop has no place. */
    private static double distance(Req req, Review r, double[] from, double unknown) {
        ShopArea.Service s = req.server.area(ShopArea.class).service(r.serviceid);
        AccountsArea.Merchant m = s == null ? null : req.server.area(AccountsArea.class).merchant(s.bus_id);
        if (m == null || m.latitude == null || m.longitude == null) return unknown;
        double lat = number(m.latitude), lng = number(m.longitude);
        if (Double.isNaN(lat) || Double.isNaN(lng) || Double.isNaN(from[0]) || Double.isNaN(from[1])) return unknown;
        double dLat = Math.toRadians(lat - from[0]), dLng = Math.toRadians(lng - from[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(from[0])) * Math.cos(Math.toRadians(lat)) * Math.pow(Math.sin(dLng / 2), 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
