/*
 * Lists ShopScene entries as cells with a title and an icon. Holders write their measured height
 * into itemHeight and send clicks, with the ShopScene, to the listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ShopScene;

public class SceneCategoryAdapter extends BaseListAdapter<ShopScene, SceneViewHolder> {

    public SceneCategoryAdapter() {
    }

    public SceneViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scene_category, null);
        return new SceneViewHolder(view, this);
    }

    public void bindHolder(SceneViewHolder holder, int position) {
        ShopScene data = items.get(position);
        holder.name.setText(data.title);
        // data.icon must be non-null, since its url is read without a check. The same drawable is
        // passed for both placeholder arguments.
        ImageLoader.displayImage(data.icon.url, holder.image, R.drawable.bg_default_yizhong_600_400, R.drawable.bg_default_yizhong_600_400);
    }

    @Override
    public void onBindViewHolder(SceneViewHolder viewHolder, int i) {
        bindHolder(viewHolder, i);
    }

    @Override
    public SceneViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }
}
