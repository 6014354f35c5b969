package com.zenravio.yizhong.view.component;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.zenravio.yizhong.R;

import unnamed.ActivityStack;

/**
 * 在主页面以外的页面需要使用
 */

public class BaseNormalActivity extends BaseActivity {

    private BaseFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_switch);
        ActivityStack.getInstance().push(this);                //界面加入管理堆栈

        Intent intent = getIntent();
        Bundle data = intent.getExtras();
        // The caller passes the fragment Class under "fragment", and all extras become the
        // fragment's arguments.
        Class cz = (Class) intent.getSerializableExtra("fragment");

        try {
            // Needs an accessible no-arg constructor; if construction fails, the error is only
            // printed and no fragment is added.
            fragment = (BaseFragment) cz.newInstance();
            fragment.setArguments(data);
            FragmentManager fm = getSupportFragmentManager();
            fm.beginTransaction().add(R.id.fragment, fragment).commit();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Results of activities started through the activity (ActivityNavigator's *ForResult*) go on
     * to the hosted fragment; those the fragment started itself carry its index in the upper bits
     * and reach it through super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null && (requestCode & 0xffff0000) == 0) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }
}
