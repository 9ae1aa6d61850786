// Server replacement (stands in for the app's backend): a plain HTML page as a handler's answer,
// for the pages the app loads into WebViews; MakeupServer sends it as text/html, not as JSON.
package makeupserver;

public class Html {

    public final String page;

    /** A page with the title as its heading; body is HTML. */
    public Html(String title, String body) {
        page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + escape(title) + "</title></head>"
                + "<body><h3>" + escape(title) + "</h3>" + (body == null ? "" : body) + "</body></html>";
    }

    /** Text shown as it is written (what users typed). */
    public static String escape(String text) {
        if (text == null) return "";
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
