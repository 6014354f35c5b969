// Stand-in for the QQ (Tencent Open) SDK (not served): receives the outcome of a sign-in.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
