// Server replacement (stands in for the app's backend): the client's push messages (appPush/list.do,
// appPush/deletePush.do). Messages are added by other areas through add(...), as a push service
// would send them (a welcome on registration, news of an order).
package makeupserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MessagesArea extends Area {

    public static class Message {
        public String title, content, create_date;
    }

    /** Each client's messages by client id, newest first. */
    public final Map<Integer, List<Message>> messages = new HashMap<>();

    @Override
    public void register(MakeupServer s) {
        s.route("appPush/list.do", this::list);
        s.route("appPush/deletePush.do", this::clear);
    }

    /** Sends a message to a client. */
    public synchronized Message add(int userId, String title, String content) {
        Message m = new Message();
        m.title = title;
        m.content = content;
        m.create_date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        messages.computeIfAbsent(userId, id -> new ArrayList<>()).add(0, m);
        return m;
    }

    /** userid -> "01" with list (empty when none). */
    private synchronized Object list(Req req) {
        List<Message> list = messages.get(req.intParam("userid", -1));
        LinkedHashMap<String, Object> answer = ok();
        answer.put("list", list == null ? new ArrayList<>() : list);
        return answer;
    }

    /** userid: clears all of the client's messages (the app names no single one). */
    private synchronized Object clear(Req req) {
        messages.remove(req.intParam("userid", -1));
        return ok();
    }
}
