package com.zenravio.yizhong.view.module.shop;

import static org.junit.Assert.fail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenravio.yizhong.data.bean.City;
import com.zenravio.yizhong.data.bean.CityShopInfo;
import com.zenravio.yizhong.view.module.launch.Wait;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import unnamed.ApiCallback;
import unnamed.CityRepository;
import unnamed.CityShopRepository;

/**
 * What the shop tests share: the chosen city, and reading and tapping the screen by its texts.
 */
public final class ShopTests {

    /** The city the app sends with every request, and its categories, scenes and subjects (2008). */
    public static void chooseCity(int id, String name) {
        City city = new City();
        city.id = id;
        city.name = name;
        CityRepository.getInstance().saveCity(RuntimeEnvironment.getApplication(), city);
        boolean[] loaded = new boolean[1];
        CityShopRepository.getInstance().loadCityShopInfo(new ApiCallback<CityShopInfo>() {
            @Override
            public void onSuccess(CityShopInfo info) {
                loaded[0] = true;
            }

            @Override
            public void onError(String error) {
                fail(error);
            }
        });
        Wait.until(() -> loaded[0]);
    }

    /** The texts of the shown text views under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        // rows of a list that are on their way out (after a change) are not shown any more
        if (view.getParent() instanceof RecyclerView
                && ((RecyclerView) view.getParent()).getChildAdapterPosition(view) == RecyclerView.NO_POSITION) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The shown text view under root with that text, or null. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the text as a user would: on the nearest view that takes clicks. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) fail("no \"" + text + "\" in " + texts(root));
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
