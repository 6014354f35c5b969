/*
 * Base for payment channels: subclasses implement pay for their order type and report results
 * through the callback given to setCallback.
 */
package unnamed;

import android.app.Activity;

/**
 * Payer抽象类
 *
 */
public abstract class AbstractPayer<T> {

    protected Activity activity;

    protected PayCallback callback;

    public AbstractPayer(Activity activity) {
        this.activity = activity;
    }

    public abstract void pay(T orderInfo);

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }
}
