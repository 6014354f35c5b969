/*
 * Shows the list of image folders filled by AlbumManager through an ImageFolderListInitializer
 * that gets this fragment and the ListView. As soon as the host activity is created, it opens
 * ImagePickerActivity with request code 1. A successful result is copied onto the host activity's
 * result, and that activity then finishes.
 */
package com.zenravio.yizhong.view.module.picture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenravio.yizhong.R;

import unnamed.AlbumManager;
import unnamed.ImageFolderListInitializer;

public class ImageFolderPickerFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_image_folder_picker, container, false);
		ListView picker = (ListView) root.findViewById(R.id.image_folder_list);
		AlbumManager.getInstance().loadImages(getActivity(), new ImageFolderListInitializer(this, picker));
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Intent imagePicker = new Intent(getActivity(), ImagePickerActivity.class);
		// onActivityCreated runs on every creation of the host, so the picker is also opened again
		// after the activity is recreated.
		startActivityForResult(imagePicker, 1);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes and cancelled results are ignored, which leaves the folder list on
		// screen.
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				getActivity().setResult(Activity.RESULT_OK, data);
				getActivity().finish();
			}
		}
	}

}
