/*
 * Reads and writes two JSON lists in the app's private preferences through Gson: the hot words,
 * refreshed by a request started in the constructor, and the keyword history. Each history change
 * reads the stored list, edits it and writes the whole list back with apply, so every getHistory
 * call parses a new list. A listener set with setListener hears only the hot words that arrive
 * after it was set; earlier answers are reached through getHotWords.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.EntityArray;
import com.zenravio.yizhong.data.bean.Hotword;
import com.zenravio.yizhong.data.bean.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.QueryMap;

/**
 * The search page's words: the hot words the server names (srv 3202; the last answer is kept for
 * the next start and the listener hears each new one) and the keywords searched on this phone,
 * newest first, at most 10, kept in the app's preferences.
 */
public class SearchHistoryManager {
    private static final String HOT_WORDS = "search_hot_words";
    private static final String HISTORY = "search_history";
    private final SharedPreferences prefs = NetworkUtil.getContext().getSharedPreferences("yizhong", Context.MODE_PRIVATE);
    private final Gson gson = new Gson();
    private ApiCallback<List<Hotword>> listener;

    public SearchHistoryManager() {
        loadHotWords();
    }

    public void setListener(ApiCallback<List<Hotword>> listener) {
        this.listener = listener;
    }

    public List<Hotword> getHotWords() {
        // A missing key reads as an empty JSON array, so the result is an empty list rather than
        // null.
        List<Hotword> words = gson.fromJson(prefs.getString(HOT_WORDS, "[]"), new TypeToken<List<Hotword>>() {}.getType());
        return words;
    }

    public List<String> getHistory() {
        List<String> history = gson.fromJson(prefs.getString(HISTORY, "[]"), new TypeToken<List<String>>() {}.getType());
        return history;
    }

    /** Puts the keyword first, dropping an older copy of it. */
    public void save(String keyword) {
        List<String> history = getHistory();
        // Removes the first equal entry, so a repeated keyword moves to the front instead of
        // appearing twice.
        history.remove(keyword);
        history.add(0, keyword);
        // With 11 entries after the insert, the oldest entry is dropped and the newest 10 are
        // kept.
        saveHistory(history.size() > 10 ? history.subList(0, 10) : history);
    }

    public void remove(int position) {
        List<String> history = getHistory();
        // The position is an index into the stored list, newest first; a position outside it makes
        // ArrayList throw.
        history.remove(position);
        saveHistory(history);
    }

    public void clear() {
        saveHistory(new ArrayList<String>());
    }

    private void saveHistory(List<String> history) {
        prefs.edit().putString(HISTORY, gson.toJson(history)).apply();
    }

    @UrlParamInfo(srv = "3202", isList = true)
    private void loadHotWords() {
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        Call call = builder.createService(HotWordApi.class).hotWords(builder.buildDefaultParams());
        builder.execute(call, new ApiCallback<List<Hotword>>() {
            @Override
            public void onSuccess(List<Hotword> words) {
                // A null answer keeps the hot words stored earlier.
                if (words == null) return;
                prefs.edit().putString(HOT_WORDS, gson.toJson(words)).apply();
                // The listener is read when the reply comes, because the request starts in the
                // constructor before any listener can be set.
                if (listener != null) listener.onSuccess(words);
            }

            @Override
            public void onError(String error) {
                Logger.error("SearchHistoryManager", error);
            }
        });
    }

    interface HotWordApi {
        @GET("api.php")
        Call<Response<EntityArray<Hotword>>> hotWords(@QueryMap Map<String, String> options);
    }
}
