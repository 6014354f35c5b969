/*
 * Exercises the network layer end to end against the test backend. It covers signed requests for
 * cities, paged articles and a form post, and the cached city shop info. It also covers device
 * registration at start, the update download, how failed answers become the app's texts, and the
 * offline short cut. Each call reports through ApiCallback; Result records the outcome, and
 * await() waits until one arrives.
 */
package unnamed;

import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Article;
import com.zenravio.yizhong.data.bean.City;
import com.zenravio.yizhong.data.bean.CityShopInfo;
import com.zenravio.yizhong.data.bean.EntityArray;
import com.zenravio.yizhong.data.bean.Response;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.WithBackend;

@RunWith(RobolectricTestRunner.class)
public class ApiPipelineTest extends WithBackend {

    /** One callback's outcome. */
    static class Result<T> implements ApiCallback<T> {
        /**
         * Set on success and left null on error.
         */
        T data;
        /**
         * Set on error and left null on success.
         */
        String error;
        /**
         * Set by either callback, so await() ends on success and on failure alike.
         */
        boolean done;

        @Override
        public void onSuccess(T result) {
            data = result;
            done = true;
        }

        @Override
        public void onError(String message) {
            error = message;
            done = true;
        }

        Result<T> await() {
            until(() -> done);
            // Returns itself, so a call can be awaited and read in one expression.
            return this;
        }
    }

    /** Signed requests are accepted, envelopes and lists parsed, pages follow since_id, results cached. */
    @Test
    public void signedRequestsPageAndCache() {
        Result<List<City>> cities = new Result<>();
        CityRepository.getInstance().loadFirstPage(cities);
        // The first city of the first page is the one saved further down.
        assertEquals("杭州市", cities.await().data.get(0).name);

        ArticleListApi articles = new ArticleListApi();
        Result<List<Article>> first = new Result<>();
        articles.loadFirstPage(first);
        assertEquals(20, first.await().data.size());
        Result<List<Article>> more = new Result<>();
        // The next page is asked for after the last article of the first page, the 20th; it starts
        // at id 21 and holds the last 3.
        articles.loadMore(first.data.get(19), 2, more);
        assertEquals(3, more.await().data.size());
        assertEquals(21, more.data.get(0).id);

        // a form body is signed too: the answer is about the captcha, not the signature
        String[] verify = new String[1];
        // The captcha "0000" is wrong on purpose.
        UserManager.getInstance().verifyPhone("13800000000", "0000", (success, message) -> verify[0] = message);
        until(() -> verify[0] != null);
        assertEquals("图片验证码错误", verify[0]);

        // The city is saved first, and the city shop info loaded next is that city's, "杭州 · 专题".
        CityRepository.getInstance().saveCity(RuntimeEnvironment.getApplication(), cities.data.get(0));
        Result<CityShopInfo> info = new Result<>();
        CityShopRepository.getInstance().loadCityShopInfo(info);
        assertEquals("杭州 · 专题", info.await().data.shopSubject.title);
        // The repository keeps the very object it handed to the callback.
        assertSame(info.data, CityShopRepository.getInstance().getCityShopInfo());
    }

    /** At start the device registers (srv 1002) and its cid and key are kept for later starts. */
    @Test
    public void deviceRegistersAtStart() {
        // Nothing in the test starts the registration; it only waits for the device to appear.
        until(() -> NetworkUtil.getInstance().getAuthDevice() != null);
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(NetworkUtil.getInstance().getAuthDevice().cid, GpsPrefs.getCid(app));
        // A device created later carries the same key, the one kept at registration.
        assertEquals(NetworkUtil.getInstance().getAuthDevice().key, DeviceAuthApi.createDevice().key);
    }

    /** Launch check finds 1.1, the user confirms, the APK downloads and the installer opens. */
    @Test
    public void updateDownloadsAndInstallsTheApk() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        new UpdateChecker().checkUpdate(activity, false);
        // The launch check finds an update and shows a remind dialog.
        until(() -> ShadowDialog.getLatestDialog() instanceof RemindDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        update.findViewById(R.id.dialog_remind_confirm).performClick();
        Dialog latest = ShadowDialog.getLatestDialog();
        if (latest != update) {
            // not on Wi-Fi: confirm the download
            latest.findViewById(R.id.dialog_remind_confirm).performClick();
        }
        Intent[] install = new Intent[1];
        // The array lets the lambda keep the intent it found for the checks below.
        until(() -> (install[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The downloaded file is on disk and is not empty.
        assertTrue(new File(install[0].getData().getPath()).length() > 0);
    }

    /** Codes other than "1000" show the app's text, a null body "NULL DATA", a failure the network text. */
    @Test
    public void errorsBecomeTheAppsTexts() {
        Result<Object> wrong = new Result<>();
        Response<Object> answer = new Response<>();
        answer.code = "9201";
        // Code "9201" ends in ERROR_TEXT.
        new ResponseCallback<>(null, wrong).onResponse(retrofit.Response.success(answer), null);
        assertEquals(CommonConstants.ERROR_TEXT, wrong.error);

        Result<List<Object>> empty = new Result<>();
        // A null body is reported as "NULL DATA" instead of being parsed.
        new ListResponseCallback<>(null, empty).onResponse(retrofit.Response.<Response<EntityArray<Object>>>success(null), null);
        assertEquals("NULL DATA", empty.error);

        Result<Object> failed = new Result<>();
        // A transport failure gives the generic network text, not the exception's own message.
        new ResponseCallback<>(null, failed).onFailure(new IOException("reset"));
        assertEquals("未知网络错误，请检查网络", failed.error);
    }

    /** Offline, a request fails at once with the no-network text and nothing is sent. */
    @Test
    public void offlineRequestsFailAtOnce() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(NetworkUtil.isNetworkAvailable());
        Result<List<City>> cities = new Result<>();
        CityRepository.getInstance().loadFirstPage(cities);
        // Offline, the callback has already run when loadFirstPage returns, so there is nothing to
        // wait for.
        assertTrue(cities.done);
        assertEquals(CommonConstants.NO_NETWORK_MESSAGE, cities.error);
    }
}
