// Server replacement (stands in for the app's backend): the code behind one path. The returned
// object is written as JSON with HTTP 200; a thrown exception gives HTTP 500.
package makeupserver;

public interface Handler {
    Object handle(Req req) throws Exception;
}
