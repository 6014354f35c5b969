package com.zenravio.yizhong.view.module.practice;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenravio.yizhong.data.bean.Advert;
import com.zenravio.yizhong.data.bean.City;
import com.zenravio.yizhong.data.bean.Practice;
import com.zenravio.yizhong.data.bean.User;
import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.module.launch.Wait;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import unnamed.ApiCallback;
import unnamed.CityRepository;
import unnamed.PracticeListBase;
import unnamed.UserManager;

/**
 * Helpers of the experience, order and address tests.
 */
public final class PracticeTests {
    private PracticeTests() {
    }

    /** Logs in as the seed's user 1 (mobile 13800000001). */
    public static void login() {
        User user = UserManager.getInstance().getUser();
        user.uid = "1";
        user.mobiNum = "13800000001";
    }

    /** The intent that hosts the fragment in BaseSwitchActivity. */
    public static Intent host(Class<?> fragment) {
        return new Intent(RuntimeEnvironment.getApplication(), BaseSwitchActivity.class).putExtra("fragment", fragment);
    }

    /** The text of the view with that id in the list's row at position (headers included). */
    public static String rowText(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The experience with that id as Hangzhou's list (srv 2022) gives it. */
    public static Practice practice(int id) {
        City city = new City();
        city.id = 1;
        city.name = "杭州市";
        CityRepository.getInstance().saveCity(RuntimeEnvironment.getApplication(), city);
        final List<Practice> got = new ArrayList<>();
        new PracticeListBase() {
            @Override
            public ApiCallback<List<Advert>> advertCallback() {
                return null;
            }
        }.loadPracticesSince(0, new ApiCallback<List<Practice>>() {
            @Override
            public void onSuccess(List<Practice> result) {
                got.addAll(result);
            }

            @Override
            public void onError(String error) {
                throw new AssertionError(error);
            }
        });
        Wait.until(() -> !got.isEmpty());
        for (Practice practice : got) {
            if (practice.id == id) {
                return practice;
            }
        }
        throw new AssertionError("no experience " + id);
    }
}
