// Server replacement (stands in for the app's backend): beauty tips articles (美丽秘诀). Categories
// come from the seed key "articleTypes"; articles from the seed key "articles" and from merchants'
// image-and-text posts (up to eight blocks of a picture myFileK with its text infroTxtK), with the
// customers who liked each and their comments; the article page and its share page are HTML.
package makeupserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ArticleArea extends Area {

    public static class Article {
        public int id, userid, cateid;
        public String title, createtime;
        /** Blocks 1..8: text infroTxtK and picture inforImgK (index 0 unused). */
        public final String[] txt = new String[9], img = new String[9];
        public final Set<Integer> likes = new LinkedHashSet<>();
        public final List<Comment> comments = new ArrayList<>();
    }

    public static class Comment {
        public int userid;
        public String content, createtime;
    }

    public final List<Article> articles = new ArrayList<>();
    private int nextId = 1;
    private MakeupServer server;

    @Override
    public void register(MakeupServer s) {
        server = s;
        s.route("appMessage/list.do", this::list);
        s.route("appMessage/messageType.do", this::types);
        s.route("appMessage/messageType", this::types);
        s.route("appMessage/messageList", this::circle);
        s.route("appMessage/messageCount", this::like);
        s.route("appMessage/messageComment", this::comment);
        s.route("appMessage/goMassage", this::publish);
        s.route("mystatic/information.html", req -> page(req, true));
        s.route("mystatic/fenxiang.html", req -> page(req, false));
        JsonElement seed = s.seed("articles");
        if (seed == null) return;
        for (JsonElement e : seed.getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            Article a = add(0, o.get("cateid").getAsInt(), BrowseArea.string(o, "title"));
            a.createtime = BrowseArea.string(o, "createtime");
            int k = 1;
            for (JsonElement b : o.getAsJsonArray("blocks")) {
                a.txt[k] = BrowseArea.string(b.getAsJsonObject(), "txt");
                a.img[k++] = BrowseArea.string(b.getAsJsonObject(), "img");
            }
        }
    }

    public synchronized Article add(int userid, int cateid, String title) {
        Article a = new Article();
        a.id = nextId++;
        a.userid = userid;
        a.cateid = cateid;
        a.title = title;
        a.createtime = now();
        articles.add(a);
        return a;
    }

    public synchronized Article article(int id) {
        for (Article a : articles) if (a.id == id) return a;
        return null;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /**
     * Merchant: busId -> its own posts, "02" when it has none. Customer: userid (for love),
     * type=1 most liked first or time=1 newest first, currentPage; or key_word (title or text).
     */
    private synchronized Object list(Req req) {
        List<Article> list = new ArrayList<>();
        String key = req.param("key_word", "");
        for (Article a : articles) {
            if (req.has("busId") && a.userid != req.intParam("busId", -1)) continue;
            StringBuilder text = new StringBuilder(a.title);
            for (String t : a.txt) if (t != null) text.append(" ").append(t);
            if (text.toString().contains(key)) list.add(a);
        }
        Comparator<Article> newest = Comparator.comparing((Article a) -> a.createtime).thenComparingInt(a -> a.id).reversed();
        list.sort("1".equals(req.param("type")) && !req.has("busId")
                ? Comparator.comparingInt((Article a) -> a.likes.size()).reversed().thenComparing(newest) : newest);
        if (req.has("busId") && list.isEmpty()) return code("02");
        if (req.has("currentPage")) list = BrowseArea.page(list, req.intParam("currentPage", 1));
        List<Object> rows = new ArrayList<>();
        for (Article a : list) {
            LinkedHashMap<String, Object> row = new LinkedHashMap<>();
            row.put("id", a.id);
            row.put("cateid", "" + a.cateid);
            row.put("title", a.title);
            row.put("name", typeName(a.cateid));
            row.put("createtime", a.createtime);
            row.put("count", a.likes.size());
            if (a.likes.contains(req.intParam("userid", -1))) row.put("love", "已赞");
            for (int k = 1; k <= 8; k++) {
                row.put("infroTxt" + k, a.txt[k]);
                row.put("inforImg" + k, a.img[k]);
            }
            rows.add(row);
        }
        LinkedHashMap<String, Object> answer = ok();
        answer.put("list", rows);
        return answer;
    }

    /** The categories: varlist [{id, name, pic}], for the merchant's editor (.do) and the customers' circles. */
    private Object types(Req req) {
        LinkedHashMap<String, Object> answer = ok();
        JsonElement types = req.server.seed("articleTypes");
        answer.put("varlist", types != null ? types : new ArrayList<>());
        return answer;
    }

    private String typeName(int cateid) {
        JsonElement types = server.seed("articleTypes");
        if (types == null) return null;
        for (JsonElement e : types.getAsJsonArray()) {
            if (e.getAsJsonObject().get("id").getAsInt() == cateid) return BrowseArea.string(e.getAsJsonObject(), "name");
        }
        return null;
    }

    /** MSG_TYPE (category), currentPage, showCount -> the category's articles, newest first, in upper-case keys. */
    private synchronized Object circle(Req req) {
        List<Article> list = new ArrayList<>();
        for (Article a : articles) if (a.cateid == req.intParam("MSG_TYPE", -1)) list.add(a);
        list.sort(Comparator.comparing((Article a) -> a.createtime).thenComparingInt(a -> a.id).reversed());
        int page = req.intParam("currentPage", 1), size = req.intParam("showCount", BrowseArea.PAGE);
        List<Object> rows = new ArrayList<>();
        for (Article a : list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size))) {
            LinkedHashMap<String, Object> row = new LinkedHashMap<>();
            row.put("MSG_ID", "" + a.id);
            row.put("MSG_TOPIC", a.title);
            row.put("NAME", typeName(a.cateid));
            row.put("ENTRY_TIME", a.createtime);
            row.put("MSG_PICTUREPATH", a.img[1]);
            row.put("MSG_STATE", "1");
            row.put("MSG_TYPE", "" + a.cateid);
            rows.add(row);
        }
        LinkedHashMap<String, Object> answer = BrowseArea.listAnswer("data", rows);
        answer.put("currentPage", page);
        return answer;
    }

    /** id (article), userid: a customer likes it once. */
    private synchronized Object like(Req req) {
        Article a = article(req.intParam("id", -1));
        AccountsArea.Client c = req.server.area(AccountsArea.class).client(req.intParam("userid", -1));
        if (a == null || c == null) return code("02");
        a.likes.add(c.id);
        return ok();
    }

    /** userid, content, inforid (article). */
    private synchronized Object comment(Req req) {
        Article a = article(req.intParam("inforid", -1));
        AccountsArea.Client c = req.server.area(AccountsArea.class).client(req.intParam("userid", -1));
        if (a == null || c == null || !req.has("content")) return code("02");
        Comment comment = new Comment();
        comment.userid = c.id;
        comment.content = req.param("content");
        comment.createtime = now();
        a.comments.add(comment);
        return ok();
    }

    /** userid (the merchant), cateid, title; blocks myFileK (file) with infroTxtK, K = 1..8. */
    private synchronized Object publish(Req req) {
        if (req.server.area(AccountsArea.class).merchant(req.intParam("userid", -1)) == null || !req.has("title")) {
            return code("02");
        }
        Article a = add(req.intParam("userid", -1), req.intParam("cateid", 0), req.param("title"));
        for (int k = 1; k <= 8; k++) {
            a.txt[k] = req.param("infroTxt" + k);
            a.img[k] = req.file("myFile" + k);
        }
        return ok();
    }

    /** msg_id -> the article's page; the detail page also shows the comments. */
    private synchronized Object page(Req req, boolean comments) {
        Article a = article(req.intParam("msg_id", -1));
        if (a == null) return new Html("文章不存在", "");
        StringBuilder body = new StringBuilder("<p>" + Html.escape(typeName(a.cateid)) + " " + Html.escape(a.createtime) + "</p>");
        for (int k = 1; k <= 8; k++) {
            if (a.img[k] != null) body.append("<p><img src=\"/").append(Html.escape(a.img[k])).append("\" width=\"100%\"></p>");
            if (a.txt[k] != null) body.append("<p>").append(Html.escape(a.txt[k])).append("</p>");
        }
        if (comments) {
            body.append("<h4>评论 (").append(a.comments.size()).append(")</h4>");
            for (Comment c : a.comments) {
                AccountsArea.Client client = req.server.area(AccountsArea.class).client(c.userid);
                body.append("<p><b>").append(Html.escape(client == null ? "" : client.nick_name)).append("</b> ")
                        .append(Html.escape(c.content)).append(" <small>").append(c.createtime).append("</small></p>");
            }
        }
        return new Html(a.title, body.toString());
    }
}
