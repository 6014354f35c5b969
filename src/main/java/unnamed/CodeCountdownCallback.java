package unnamed;

/**
 * Callbacks for the code countdown and code request results; ticks arrive on the UI thread.
 */
public interface CodeCountdownCallback {

    /**
     * 每秒执行,回调参数为剩余秒数
     *
     * @param countdown 剩余秒数
     */
    void onTick(int countdown);

    /**
     * 倒计时完成
     */
    void onCountdownReset();

    /**
     * 验证码请求成功
     */
    void onSuccess();

    /**
     * 验证码请求失败
     */
    void onFailure();
}
