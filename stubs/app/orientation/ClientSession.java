/** Stand-in for an internal of an unidentified SDK library (not served / not public): only the members TaskDispatcher's library kinds call. */
package app.orientation;

public abstract class ClientSession {
    public Header header;
    public response.ResponseHolder response;

    public abstract static class Header {
        public String id;
    }
}
