/*
 * Dialog that shows a list of story items as a scrolling column. newInstance serializes the items
 * to JSON in the fragment arguments. onCreateView parses them back and adds, for each item, a
 * title text, a content text and an image, each only when present. The text helper gives every
 * text the same color and bottom spacing, differing only in the size resource.
 */
package unnamed;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.StoryItem;

import java.util.List;

/**
 * The shop's whole story (titles, texts and pictures) in a dialog, from the introduction's
 * "查看更多".
 */
public class StoryDialogFragment extends DialogFragment {

    public static StoryDialogFragment newInstance(List<StoryItem> storyItems) {
        StoryDialogFragment fragment = new StoryDialogFragment();
        Bundle args = new Bundle();
        // Storing JSON in the arguments Bundle keeps the list across the fragment being recreated.
        // StoryItem must therefore round-trip through Gson.
        args.putString("story", new Gson().toJson(storyItems));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A ScrollView holds only one direct child, so every row goes into the vertical
        // LinearLayout.
        ScrollView view = new ScrollView(getActivity());
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        // The 16dp are converted to pixels, because setPadding takes pixels.
        int padding = ImageLoader.dp2px(getActivity(), 16);
        content.setPadding(padding, padding, padding, padding);
        view.addView(content);
        // The TypeToken carries the generic element type, so Gson builds StoryItem objects rather
        // than maps. newInstance(null) stores "null", which parses back to null and adds no rows.
        List<StoryItem> items = new Gson().fromJson(getArguments().getString("story"),
                new TypeToken<List<StoryItem>>() {}.getType());
        if (items != null) {
            for (StoryItem item : items) {
                // Titles use the ts2 size and contents the ts3 size. Null or empty texts add no
                // view.
                if (!TextUtils.isEmpty(item.title)) {
                    content.addView(text(item.title, R.dimen.ts2));
                }
                if (!TextUtils.isEmpty(item.content)) {
                    content.addView(text(item.content, R.dimen.ts3));
                }
                if (item.image != null) {
                    ImageView image = new ImageView(getActivity());
                    // adjustViewBounds lets the image's height follow the loaded picture's aspect
                    // ratio in the full-width column.
                    image.setAdjustViewBounds(true);
                    ImageLoader.displayDefault(item.image.url, image);
                    content.addView(image);
                }
            }
        }
        return view;
    }

    private TextView text(String text, int sizeId) {
        TextView view = new TextView(getActivity());
        view.setText(text);
        view.setTextColor(getResources().getColor(R.color.nc2_black_1));
        // getDimension returns pixels, hence COMPLEX_UNIT_PX. Passing the value as sp would scale
        // it a second time.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(sizeId));
        view.setPadding(0, 0, 0, ImageLoader.dp2px(getActivity(), 8));
        return view;
    }
}
