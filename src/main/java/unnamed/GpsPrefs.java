/*
 * Reads and writes the app's settings in one private SharedPreferences file, looked up again on
 * each call. User, city and splash image are stored as Gson JSON strings and rebuilt on read; the
 * rest are plain strings, ints and booleans under fixed keys. Writes use apply, so they are queued
 * to disk and return at once. The user and city getters never return null, while the splash, key,
 * device id, client id and draft getters return null when nothing was saved.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zenravio.yizhong.data.bean.AuthDevice;
import com.zenravio.yizhong.data.bean.City;
import com.zenravio.yizhong.data.bean.SplashImage;
import com.zenravio.yizhong.data.bean.User;

/**
 * The app's preferences. User, city and splash are kept as JSON.
 */
public class GpsPrefs {
    private static final String USER = "user";
    private static final String CITY = "city";
    private static final String DRAFT_CONTENT = "draft_content";
    private static final String DRAFT_CONTACT = "draft_contact";
    private static final String TEMPLATE_TAG = "template_tag";

    /**
     * Every accessor goes through this, so the file name and mode are fixed in one place.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("yizhong", Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk later, so a read right
        // after sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    private static String get(Context context, String key) {
        // null is the default, so an unsaved key reads back as null.
        return prefs(context).getString(key, null);
    }

    public static void saveUser(Context context, User user) {
        put(context, USER, new Gson().toJson(user));
    }

    /**
     * The saved user, or a logged-out one.
     */
    public static User getUser(Context context) {
        // Gson returns null for null JSON, which is the case before any user is saved. The
        // fallback then gives a fresh User.
        User user = new Gson().fromJson(get(context, USER), User.class);
        return user == null ? new User() : user;
    }

    /**
     * Forgets the saved user.
     */
    public static void clear(Context context) {
        // Only the user entry is removed. City, device cid and key, and drafts stay.
        prefs(context).edit().remove(USER).apply();
    }

    public static void saveCity(Context context, City city) {
        put(context, CITY, new Gson().toJson(city));
    }

    /**
     * The saved city, or one with id 0 and no name.
     */
    public static City getCity(Context context) {
        City city = new Gson().fromJson(get(context, CITY), City.class);
        return city == null ? new City() : city;
    }

    public static void saveAuthDevice(Context context, AuthDevice device) {
        // cid and key are written in one edit, so they are applied together.
        prefs(context).edit().putInt("cid", device.cid).putString("key", device.key).apply();
    }

    public static int getCid(Context context) {
        // 0 when no device has been saved.
        return prefs(context).getInt("cid", 0);
    }

    public static String getKey(Context context) {
        return get(context, "key");
    }

    static String getDeviceId(Context context) {
        return get(context, "device_id");
    }

    static void saveDeviceId(Context context, String id) {
        put(context, "device_id", id);
    }

    /**
     * The push client id last uploaded.
     */
    public static String getCachedClientId(Context context) {
        return get(context, "client_id");
    }

    public static void savePushMessage(Context context, String clientId) {
        put(context, "client_id", clientId);
    }

    /**
     * null forgets the splash.
     */
    public static void saveSplashImage(Context context, SplashImage image) {
        // Putting null for a key removes it, so getSplashImage then returns null.
        put(context, "splash", image == null ? null : new Gson().toJson(image));
    }

    public static SplashImage getSplashImage(Context context) {
        // Unlike user and city, there is no fallback object: null means no splash is saved.
        return new Gson().fromJson(get(context, "splash"), SplashImage.class);
    }

    public static void savePayTimeLimit(Context context, int seconds) {
        prefs(context).edit().putInt("pay_time_limit", seconds).apply();
    }

    public static String getShownPopupIds(Context context) {
        return get(context, "shown_popup_ids");
    }

    public static void saveShownPopupIds(Context context, String json) {
        put(context, "shown_popup_ids", json);
    }

    public static boolean isGpsPromptEnabled(Context context) {
        // Defaults to true, so the prompt is on until it is turned off.
        return prefs(context).getBoolean("gps_prompt", true);
    }

    public static void setGpsPromptEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("gps_prompt", enabled).apply();
    }

    public static boolean isNewUser(Context context) {
        // Reads true until setNewUser(false) has been called.
        return prefs(context).getBoolean("new_user", true);
    }

    public static void setNewUser(Context context, boolean newUser) {
        prefs(context).edit().putBoolean("new_user", newUser).apply();
    }

    /**
     * The unsent feedback text, written by setDraftContent.
     */
    public static String getDetail(Context context) {
        return get(context, DRAFT_CONTENT);
    }

    public static void setDraftContent(Context context, String content) {
        put(context, DRAFT_CONTENT, content);
    }

    /**
     * The unsent feedback contact, written by setDraftContact.
     */
    public static String getContact(Context context) {
        return get(context, DRAFT_CONTACT);
    }

    public static void setDraftContact(Context context, String contact) {
        put(context, DRAFT_CONTACT, contact);
    }

    /**
     * The saved "name-tag" text of a downloaded template id.
     */
    public static void putString(Context context, int id, String value) {
        // The key is "template_" plus the id; for example, id 7 uses "template_7", the same key
        // getSavedName reads.
        put(context, "template_" + id, value);
    }

    public static String getSavedName(Context context, int id) {
        return get(context, "template_" + id);
    }

    /**
     * Counts up, one tag per downloaded template.
     */
    public static int nextTemplateTag(Context context) {
        // A missing counter reads as 0, so the first call returns 1, the next 2, and so on.
        int tag = prefs(context).getInt(TEMPLATE_TAG, 0) + 1;
        prefs(context).edit().putInt(TEMPLATE_TAG, tag).apply();
        return tag;
    }
}
