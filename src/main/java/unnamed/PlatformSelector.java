package unnamed;

import android.view.View;

/**
 * A row of toggle buttons (share platforms, moods): a tap selects a button or, when it is selected
 * already, unselects it; unless several may be selected, selecting one unselects the others.
 */
public class PlatformSelector {
    private boolean multiSelectable;
    private View[] views;

    public void setMultiSelectable(boolean multiSelectable) {
        this.multiSelectable = multiSelectable;
    }

    public void bindViews(boolean selected, View... views) {
        this.views = views;
        for (View view : views) {
            view.setSelected(selected);
        }
    }

    /** Toggles the button at index; true when it is selected now. */
    public boolean toggle(int index) {
        boolean selected = !views[index].isSelected();
        if (selected && !multiSelectable) {
            for (View view : views) {
                view.setSelected(false);
            }
        }
        views[index].setSelected(selected);
        return selected;
    }
}
