// Server replacement (stands in for the app's backend): one app call as a handler sees it: the
// merged params (query string, urlencoded form, multipart text parts) and the stored files.
package makeupserver;

import java.util.Collections;
import java.util.Map;

public class Req {
    /** Path without the leading "/", e.g. "appLand/dl". */
    public final String path;
    /** Query string, urlencoded body and multipart text fields, merged (body wins on a clash). */
    public final Map<String, String> params;
    /** Multipart file parts: part name -> relative path it is served under, e.g. "upload/3-bg.jpg". */
    public final Map<String, String> files;
    public final MakeupServer server;

    Req(String path, Map<String, String> params, Map<String, String> files, MakeupServer server) {
        this.path = path;
        this.params = Collections.unmodifiableMap(params);
        this.files = Collections.unmodifiableMap(files);
        this.server = server;
    }

    /** The param, or null when it is missing or empty. */
    public String param(String name) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? null : v;
    }

    public String param(String name, String fallback) {
        String v = param(name);
        return v != null ? v : fallback;
    }

    public boolean has(String name) {
        return param(name) != null;
    }

    /** The param as an int; fallback when missing, empty or not a number (e.g. "12.0" reads as 12). */
    public int intParam(String name, int fallback) {
        String v = param(name);
        if (v == null) return fallback;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e2) {
                return fallback;
            }
        }
    }

    /** Relative path of the stored file part, or null. */
    public String file(String partName) {
        return files.get(partName);
    }

    @Override
    public String toString() {
        return path + " " + params + (files.isEmpty() ? "" : " files=" + files);
    }
}
