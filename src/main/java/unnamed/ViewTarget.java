package unnamed;

import android.view.View;

/**
 * Keeps its request in the view's tag, so one view holds at most one request and other code must
 * not store its own object in that tag.
 */
public abstract class ViewTarget<T extends View, Z> extends BaseTarget<Z> {
    /**
     * Id of the tag that holds the request; if null, the view's plain tag is used.
     */
    private static Integer tagKey = null;

    protected final T view;
    private final SizeDeterminer sizeDeterminer;

    /**
     * Static and shared by all targets; set once any target writes the plain tag.
     */
    private static boolean isTagUsed;

    /**
     * @param view The non-null {@link View} to wrap.
     */
    public ViewTarget(T view) {
        if (view == null) {
            throw new NullPointerException("View must not be null!");
        }
        this.view = view;
        this.sizeDeterminer = new SizeDeterminer(view);
    }

    /**
     * Stores the given object in the tag of the {@link View}.
     */
    private void setTagInternal(Object tag) {
        if (tagKey == null) {
            isTagUsed = true;
            view.setTag(tag);
        } else {
            view.setTag(tagKey, tag);
        }
    }

    /**
     * Returns the object stored in the tag of the {@link View}.
     */
    private Object getTagInternal() {
        return tagKey == null ? view.getTag() : view.getTag(tagKey);
    }

    /**
     * Returns the wrapped {@link View}.
     */
    public T getView() {
        return view;
    }

    /**
     * Stores the request in the tag of the {@link View}.
     */
    @Override
    public void setRequest(Request2 request) {
        setTagInternal(request);
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        sizeDeterminer.getSize(cb);
    }

    /**
     * Returns the request stored in the tag of the {@link View}, or null if there is none.
     * Throws if the tag holds anything other than a request.
     */
    @Override
    public Request2 getRequest() {
        Request2 request = null;
        Object tag = getTagInternal();
        if (tag != null) {
            if (tag instanceof Request2) {
                request = (Request2) tag;
            } else {
                // A non-null tag that is not a Request2 was set elsewhere; this throws rather than
                // overwrite or ignore it.
                throw new IllegalArgumentException(
                        "You must not call setTag() on a view Glide is targeting");
            }
        }
        return request;
    }

    @Override
    public String toString() {
        return "Target for: " + view;
    }
}
