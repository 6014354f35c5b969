package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Receives a loaded resource and the state changes of its load.
 */
public interface Target2<R> extends LifecycleListener {

    /**
     * Called with the loaded resource and a transition that may be applied to it.
     *
     * @param resource   The resource that was loaded for the target.
     * @param transition A transition that may be used for this resource.
     */
    void onResourceReady(R resource, Transition<? super R> transition);

    /**
     * Called when the load has started.
     */
    void onLoadStarted(Drawable placeholder);

    /**
     * Called if the load fails.
     */
    void onLoadFailed(Exception e, Drawable errorDrawable);

    /**
     * Called when the load is cleared.
     */
    void onLoadCleared(Drawable placeholder);

    /**
     * Passes the size of the target to the given callback.
     */
    void getSize(SizeReadyCallback cb);

    /**
     * Stores the given request so it can be retrieved later.
     *
     * @param request The request to store.
     */
    void setRequest(Request2 request);

    /**
     * Returns the previously stored {@link Request2}.
     */
    Request2 getRequest();
}
