package unnamed;

class ImgCodeCallback implements Callback2 {
    final UserManager manager;
    final ResultCallback2 callback;

    ImgCodeCallback(UserManager manager, ResultCallback2 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data) {
        // data is ignored; callers read the image through getCachedImgCode after success.
        this.callback.onResult(true, null);
    }

    @Override
    public void onError(String message) {
        this.callback.onResult(false, message);
    }
}
