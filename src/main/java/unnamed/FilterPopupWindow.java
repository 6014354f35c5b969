/*
 * Drop-down showing options in a three-column grid above a mask view; tapping the mask dismisses
 * it. The constructor builds content and adapter. setItemListener and setItems pass through to the
 * adapter. showAsDropDownAdjusted splits the height between grid and mask by row count, then shows
 * the popup below the anchor.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zenravio.yizhong.R;

import java.util.List;

public class FilterPopupWindow extends PopupWindow {
    private RecyclerView recycler;
    private FilterOptionAdapter adapter;
    private View maskView;
    private boolean shown;

    public FilterPopupWindow(Activity activity, List<String> data) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.base_recycler, null);
        recycler = (RecyclerView) view.findViewById(R.id.recycler_content);
        maskView = view.findViewById(R.id.v_whit_bg);
        adapter = new FilterOptionAdapter(this);
        adapter.setItems(data);
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new GridLayoutManager(activity, 3));
        recycler.addItemDecoration(new GridDividerDecoration(activity, 5, 10, 5, 0));
        setContentView(view);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // With focus and outside touches off, a tap outside the content does not dismiss the
        // popup; the mask's click handler does.
        setFocusable(false);
        setOutsideTouchable(false);
        update();
        setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_mask));
        maskView.setOnClickListener(MaskDismissListener.create(this));
    }



    final void onMaskClicked(View v) {
        dismiss();
    }

    public void setItemListener(ItemClickListener<String> listener) {
        if (adapter != null) {
            adapter.setClickListener(listener);
        }
    }

    public void showAsDropDownAdjusted(View anchor) {
        int total = adapter.getItems().size();
        int height;
        // rows of three options; the grid and the mask share the height by weight
        int count = total / 3 + (total % 3 > 0 ? 1 : 0);
        Log.i("FilterPopupWindow", "SIZE:" + total + "  ratio:" + count);
        // These casts need both views to sit directly in a LinearLayout; otherwise they throw
        // ClassCastException.
        LinearLayout.LayoutParams pcParams = (LinearLayout.LayoutParams) recycler.getLayoutParams();
        LinearLayout.LayoutParams pbParams = (LinearLayout.LayoutParams) maskView.getLayoutParams();
        if (count == 1){
            height = 8;
        } else {
            height = 9;
        }
        pcParams.weight = height - count;
        pbParams.weight = count;
        recycler.setLayoutParams(pcParams);
        maskView.setLayoutParams(pbParams);
        showAsDropDown(anchor,0,0);
        shown = true;
    }

    public void setItems(List<String> options) {
        if (adapter != null) {
            adapter.setItems(options);
        }
    }
}
