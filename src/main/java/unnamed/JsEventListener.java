package unnamed;

/**
 * Hears the events a web page sends through JSBridge, as the page's JSON text.
 */
public interface JsEventListener {
    void handleJsEvent(String json);
}
