// Server replacement (stands in for the app's backend): one feature area. Each area keeps its own
// in-memory state as fields and registers its routes; areas are listed in MakeupServer.createAreas().
package makeupserver;

import java.util.LinkedHashMap;

public abstract class Area {

    /** Registers this area's routes with s.route(path, handler). Runs once at server start. */
    public abstract void register(MakeupServer s);

    /** {"result":"01"}; handlers add their fields. */
    protected static LinkedHashMap<String, Object> ok() {
        return MakeupServer.ok();
    }

    /** {"result":code}, e.g. code("03") for "no data". */
    protected static LinkedHashMap<String, Object> code(String code) {
        return MakeupServer.code(code);
    }
}
