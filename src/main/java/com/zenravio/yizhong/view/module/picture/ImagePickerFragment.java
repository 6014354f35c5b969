/*
 * Holds the state of the image grid screen: the image list, an IntChain and an ImageGridAdapter.
 * ImagePickerInitializer fills these in after AlbumManager loads the images, and
 * ImagePickerDoneListener reads them when the commit button is pressed. Both objects get this
 * fragment and reach its private fields only through the static getters and setters. The fragment
 * itself does not read these fields.
 */
package com.zenravio.yizhong.view.module.picture;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import com.zenravio.yizhong.R;

import java.util.List;

import unnamed.AlbumManager;
import unnamed.ImageEntry;
import unnamed.ImageGridAdapter;
import unnamed.ImagePickerDoneListener;
import unnamed.ImagePickerInitializer;
import unnamed.IntChain;

public class ImagePickerFragment extends Fragment {
    /**
     * Stays null until the loader's initializer stores a list through setImages.
     */
    private List<ImageEntry> images;
    private IntChain adapter;
    private ImageGridAdapter presenter;

    // accessors used by the loader and commit listener classes
    public static IntChain getAdapter(ImagePickerFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Each setter returns the value it stored, like an assignment expression.
     */
    public static IntChain setAdapter(ImagePickerFragment fragment, IntChain adapter) {
        fragment.adapter = adapter;
        return adapter;
    }

    public static ImageGridAdapter setPresenter(ImagePickerFragment fragment, ImageGridAdapter presenter) {
        fragment.presenter = presenter;
        return presenter;
    }

    public static List<ImageEntry> setImages(ImagePickerFragment fragment, List<ImageEntry> images) {
        fragment.images = images;
        return images;
    }

    public static List<ImageEntry> getImages(ImagePickerFragment fragment) {
        return fragment.images;
    }

    public static ImageGridAdapter getPresenter(ImagePickerFragment fragment) {
        return fragment.presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_picker, container, false);
        GridView grid = (GridView) view.findViewById(R.id.image_folder_grid);
        ((Button) view.findViewById(R.id.image_picker_commit)).setOnClickListener(new ImagePickerDoneListener(this));

        // The commit listener is attached before loading starts. A tap before the initializer runs
        // therefore finds images, adapter and presenter still null.
        AlbumManager.getInstance().loadImages(getActivity(), new ImagePickerInitializer(this, grid));
        return view;
    }


}
