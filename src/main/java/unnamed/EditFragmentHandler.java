/*
 * Handles two message codes for EditFragment on the looper thread where the handler was created.
 * Code 1 sends a tap at (left + 5, top - 5) of the web view and then hides the keyboard. Code 2
 * takes a saved image path, shows it, opens SharedActivity to share it and resets the edit state.
 * Other codes are ignored.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.zenravio.yizhong.data.bean.ShareBean;
import com.zenravio.yizhong.view.module.record.EditFragment;
import com.zenravio.yizhong.view.module.record.SharedActivity;

public class EditFragmentHandler extends Handler {

  final EditFragment fragment;

  public EditFragmentHandler(EditFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 1:
        // A down event followed by an up event at the same point makes one tap; both use the
        // current uptime as down time and event time.
        MotionEvent ev = MotionEvent.obtain(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, EditFragment.getWebView(this.fragment).getLeft() + 5,
                EditFragment.getWebView(this.fragment).getTop() - 5, 0);
        EditFragment.getWebView(this.fragment).dispatchTouchEvent(ev);
        MotionEvent ev2 = MotionEvent.obtain(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, EditFragment.getWebView(this.fragment).getLeft() + 5,
                EditFragment.getWebView(this.fragment).getTop() - 5, 0);
        EditFragment.getWebView(this.fragment).dispatchTouchEvent(ev2);
        ViewUtils.hideKeyboard(EditFragment.getWebView(this.fragment), EditFragment.getContext(this.fragment));
        break;
      case 2:
        // Without a context nothing below runs, including the reset of the submitting flag.
        if (EditFragment.getContext(this.fragment) != null) {
          String path = (String) msg.obj;

          MessageUtils.showCenterText(EditFragment.getContext(this.fragment), "保存在" + path);
          ShareBean shareBean = new ShareBean();
          shareBean.setImagePath(path);
          shareBean.setContentUrl("http://app.example/");
          Bundle bundle = new Bundle();
          bundle.putString("path", path);
          bundle.putSerializable("shareBean", shareBean);
          Intent intent = new Intent(EditFragment.getContext(this.fragment), SharedActivity.class);
          intent.putExtra("edit", bundle);
          // Request code 5 identifies this launch in onActivityResult. The bundle travels under
          // the "edit" extra with the keys "path" and "shareBean".
          this.fragment.startActivityForResult(intent, 5);
          // setTitle is called with an empty string, and its result is passed through setRawDesc
          // and then setHtmlDesc.
          EditFragment.setHtmlDesc(EditFragment.setRawDesc(EditFragment.setTitle("")));
          ViewUtils.scanMediaFile(EditFragment.getContext(this.fragment), path);
          EditFragment.setSubmitting(this.fragment, false);
        }
        break;
    }
  }
}
