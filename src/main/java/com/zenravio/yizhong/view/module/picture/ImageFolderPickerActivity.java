/*
 * Hosts ImageFolderPickerFragment in R.id.container. The fragment is added only on first creation;
 * after recreation the fragment manager restores the existing one, and adding it again would stack
 * a second copy.
 */
package com.zenravio.yizhong.view.module.picture;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zenravio.yizhong.R;

public class ImageFolderPickerActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_folder_picker);

        if (savedInstanceState == null) {
            FragmentManager mgr = getSupportFragmentManager();
            FragmentTransaction tsc = mgr.beginTransaction();
            tsc.add(R.id.container, new ImageFolderPickerFragment());
            tsc.commit();
        }
    }
}
