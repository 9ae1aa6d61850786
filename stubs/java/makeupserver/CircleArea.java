// Server replacement (stands in for the app's backend): the friends' circle (美圈). Clients publish
// posts with photos (appFriendsCircle/addFriendsCircle); the feed lists them newest first, a page at
// a time, with the likes and comments; a client likes a post once and comments on it.
package makeupserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class CircleArea extends Area {

    public static class Post {
        public int id, userid;
        public String circle_no, content, publish_time;
        /** Served paths of the photos, in part order (myFile1..n). */
        public List<String> photos = new ArrayList<>();
        /** Ids of the clients who liked the post. */
        public Set<Integer> favors = new LinkedHashSet<>();
        public List<Comment> comments = new ArrayList<>();
    }

    public static class Comment {
        public int userid;
        public String content;
    }

    static final int PAGE_SIZE = 10;

    /** In the order they were published. */
    public final List<Post> posts = new ArrayList<>();
    private int nextId = 1;

    @Override
    public void register(MakeupServer s) {
        s.route("appFriendsCircle/addFriendsCircle", this::publish);
        s.route("appFriendsCircle/getFriendsCircleList", this::feed);
        s.route("appFriendsCircle/addFriendsCircleFavor", this::favor);
        s.route("appFriendsCircle/addFriendsCircleComment", this::comment);
        s.route("appFriendsCircle/getFriendsCircleCommentList", this::comments);
    }

    public synchronized Post post(String circleNo) {
        for (Post p : posts) if (p.circle_no.equals(circleNo)) return p;
        return null;
    }

    /** user_id, content; files myFile1..n. Text or at least one photo. */
    private synchronized Object publish(Req req) {
        int userid = req.intParam("user_id", -1);
        if (client(req, userid) == null || (!req.has("content") && req.file("myFile1") == null)) return code("02");
        Post p = new Post();
        p.id = nextId++;
        p.circle_no = String.format("FC%08d", p.id);
        p.userid = userid;
        p.content = req.param("content", "");
        p.publish_time = DiscoverArea.now();
        for (int i = 1; req.file("myFile" + i) != null; i++) p.photos.add(req.file("myFile" + i));
        posts.add(p);
        return ok();
    }

    /** user_id (for favor_num), currentPage: newest first. */
    private synchronized Object feed(Req req) {
        int userid = req.intParam("user_id", -1);
        AccountsArea accounts = req.server.area(AccountsArea.class);
        int first = Math.max(0, (req.intParam("currentPage", 1) - 1) * PAGE_SIZE);
        List<Object> list = new ArrayList<>();
        for (int i = posts.size() - 1 - first; i >= 0 && list.size() < PAGE_SIZE; i--) {
            Post p = posts.get(i);
            AccountsArea.Client author = accounts.client(p.userid);
            LinkedHashMap<String, Object> row = new LinkedHashMap<>();
            row.put("id", p.id);
            row.put("circle_no", p.circle_no);
            row.put("username", author == null ? "" : author.nick_name);
            row.put("app_pic_url", author == null ? null : author.app_pic_url);
            row.put("content", p.content);
            row.put("publish_time", p.publish_time);
            row.put("publish_user", "" + p.userid);
            row.put("favor_count", p.favors.size());
            row.put("comment_count", p.comments.size());
            row.put("favor_num", p.favors.contains(userid) ? 1 : 0);
            List<Object> imgs = new ArrayList<>();
            for (String url : p.photos) {
                LinkedHashMap<String, Object> img = new LinkedHashMap<>();
                img.put("pic_url", url);
                imgs.add(img);
            }
            row.put("imgList", imgs);
            list.add(row);
        }
        LinkedHashMap<String, Object> answer = ok();
        answer.put("list", list);
        return answer;
    }

    /** circle_no, user_id, favor_flag "1": one like a client. */
    private synchronized Object favor(Req req) {
        Post p = post(req.param("circle_no", ""));
        int userid = req.intParam("user_id", -1);
        if (p == null || client(req, userid) == null || !p.favors.add(userid)) return code("02");
        return ok();
    }

    /** circle_no, user_id, content, comment_flag "1". */
    private synchronized Object comment(Req req) {
        Post p = post(req.param("circle_no", ""));
        int userid = req.intParam("user_id", -1);
        if (p == null || client(req, userid) == null || !req.has("content")) return code("02");
        Comment c = new Comment();
        c.userid = userid;
        c.content = req.param("content");
        p.comments.add(c);
        return ok();
    }

    /** circle_no: the comments in order, each with the commenter's picture. */
    private synchronized Object comments(Req req) {
        Post p = post(req.param("circle_no", ""));
        if (p == null) return code("02");
        AccountsArea accounts = req.server.area(AccountsArea.class);
        List<Object> list = new ArrayList<>();
        for (Comment c : p.comments) {
            AccountsArea.Client author = accounts.client(c.userid);
            LinkedHashMap<String, Object> row = new LinkedHashMap<>();
            row.put("app_pic_url", author == null ? null : author.app_pic_url);
            row.put("content", c.content);
            list.add(row);
        }
        LinkedHashMap<String, Object> answer = ok();
        answer.put("list", list);
        return answer;
    }

    private static AccountsArea.Client client(Req req, int id) {
        return req.server.area(AccountsArea.class).client(id);
    }
}
