/*
 * Grid adapter over StarLevel rows. setData replaces the list and refreshes the grid. Each cell is
 * a StarRankItem showing the level's name and star count, reused when the grid passes one back.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenravio.yizhong.data.bean.StarLevel;
import com.zenravio.yizhong.view.widget.StarRankItem;

import java.util.List;

/**
 * The shop's star levels in the base-info grid: each cell its name and its stars out of five.
 */
public class StarLevelAdapter extends BaseAdapter {
    private List<StarLevel> levels;

    public void setData(List<StarLevel> levels) {
        this.levels = levels;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields no cells, so the grid asks for no items or views before setData.
        return levels == null ? 0 : levels.size();
    }

    @Override
    public Object getItem(int position) {
        return levels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The grid's convertView is reused only when it already is a StarRankItem. Otherwise a new
        // one is built with the parent's context.
        StarRankItem item = convertView instanceof StarRankItem ? (StarRankItem) convertView : new StarRankItem(parent.getContext());
        StarLevel level = levels.get(position);
        item.setStarText(level.name);
        item.setStarNum(level.level);
        return item;
    }
}
