/*
 * Adapts an ApiCallback to a StatusCallback for the image-code request: success reports true with
 * a null message and ignores the data, while errors pass their message on.
 */
package unnamed;

class ImgCodeCallback implements ApiCallback {
    final UserManager manager;
    final StatusCallback callback;

    ImgCodeCallback(UserManager manager, StatusCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data) {
        this.callback.onResult(true, null);
    }

    @Override
    public void onError(String message) {
        this.callback.onResult(false, message);
    }
}
