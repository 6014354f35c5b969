/*
 * Passes each string that page scripts in a WebView send through javascriptEventAction, unchanged,
 * to the listener given at construction.
 */
package com.zenravio.yizhong.view.module.shop.reserve;

import android.webkit.JavascriptInterface;

import unnamed.JsEventListener;

public class JSBridge {

    private JsEventListener listener;

    public JSBridge(JsEventListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void javascriptEventAction(String data) {
        // With a null listener, calls from the page do nothing.
        if (listener != null){
            listener.handleJsEvent(data);
        }
    }
}
