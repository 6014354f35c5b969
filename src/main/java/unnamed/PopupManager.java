/*
 * Shows config-driven popups for a scene type, each popup id at most once. The first showPopup
 * call only fetches the main config; its callback stores the config, rebuilds the scene list and
 * the pruned id list in filterPopups, and then calls showPopup again. Later calls walk the cached
 * popups. Shown ids persist as JSON in preferences through loadShownIds and saveShownIds, so they
 * stay hidden across launches.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.MainConfig;
import com.zenravio.yizhong.data.bean.Popup;

import java.util.ArrayList;
import java.util.List;

public class PopupManager {
    /**
     * Each getInstance call replaces the shared context, so dialogs and preferences use the most
     * recent caller's context.
     */
    private static PopupManager instance;
    /**
     * The flag is cleared when the fetch starts, not when it succeeds, so after a failed fetch
     * later showPopup calls find no config and show nothing.
     */
    private boolean firstLoad = true;

    MainConfig config;
    Context context;

    private List<Integer> sceneTypes;
    private List<Integer> shownPopupIds; // 本地记录

    private PopupManager() {
    }

    public static PopupManager getInstance(Context context) {
        if (instance == null)
            instance = new PopupManager();
        instance.context = context;
        return instance;
    }

    void filterPopups(MainConfig config) {
        // loadShownIds must have run first, because shownPopupIds is read below. Only stored ids
        // that still appear in the config are kept; for example, stored [3, 7] with config popups
        // 7 and 9 leaves [7].
        if (config == null || config.popups == null || config.popups.size() < 1) return;

        sceneTypes = new ArrayList<>();
        List<Integer> cache = new ArrayList<>();
        for (Popup popup : config.popups) {
            sceneTypes.add(popup.sceneType);
            if (shownPopupIds.contains(popup.id)) {
                cache.add(popup.id);
            }
        }
        shownPopupIds = cache;
        saveShownIds();
    }

    private void loadConfigAndShow(int sceneType) {
        firstLoad = false;
        final MainConfigApi api = new MainConfigApi();
        api.fetchMainConfig(new LoadConfigCallback(this, sceneType));
    }

    public void loadShownIds() {
        Gson utils = new Gson();
        // When nothing is stored Gson returns null, which is replaced by an empty list.
        shownPopupIds = (List<Integer>) utils.fromJson(GpsPrefs.getShownPopupIds(context), new ShownIdsType(this).getType());
        if (shownPopupIds == null) {
            shownPopupIds = new ArrayList<>();
        }
    }

    public void showPopup(int sceneType) {
        // Scene type 0 never shows anything.
        if (context == null || sceneType == 0) return;
        if (firstLoad) {
            loadConfigAndShow(sceneType);
        } else if (config != null && config.popups != null && config.popups.size() >= 1
                && sceneTypes != null && sceneTypes.size() >= 1) {
            if (sceneTypes.contains(sceneType)) {
                for (Popup popup : config.popups) {
                    if (popup.sceneType == sceneType) {
                        // Popups already recorded are skipped; several unseen popups of one scene
                        // can each open a dialog in the same call.
                        if (shownPopupIds.size() > 0 && shownPopupIds.contains(popup.id)) {
                            continue;
                        }
                        final long now = TimeUtil.currentTime();
                        // The time window includes both ends, so a popup shows exactly at
                        // startTime and at endTime.
                        if (now >= popup.startTime && now <= popup.endTime) {
                            RemindInfo info = new RemindInfo();
                            info.title = popup.title;
                            info.message = popup.content;
                            // A missing button or a blank label falls back to the default confirm
                            // or cancel string.
                            info.confirmText = popup.rightButton == null ? context.getString(R.string.str_confirm)
                                    : TextUtils.isEmpty(popup.rightButton.label) ? context.getString(R.string.str_confirm) : popup.rightButton.label;
                            info.cancelText = popup.leftButton == null ? context.getString(R.string.str_cancel)
                                    : TextUtils.isEmpty(popup.leftButton.label) ? context.getString(R.string.str_cancel) : popup.leftButton.label;
                            MessageUtils.showRemindDialogWithOptions(context, info, new PopupActionCallback(this, popup),
                                    popup.leftButton != null && popup.leftButton.isHighlight != 0,
                                    popup.rightButton != null && popup.rightButton.isHighlight != 0);
                            // The id is recorded and saved as soon as the dialog opens, whatever
                            // the user then taps.
                            shownPopupIds.add(popup.id);
                            saveShownIds();
                        }
                    }
                }
            }
        }
    }

    public void saveShownIds() {
        Gson utils = new Gson();
        GpsPrefs.saveShownPopupIds(context, utils.toJson(shownPopupIds));
    }
}
