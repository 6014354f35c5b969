package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zenravio.yizhong.R;

import java.io.ByteArrayOutputStream;

/**
 * Shares a page to a platform through its SDK. The share channels are WeChat's chats and moments:
 * the page goes to WeChat as a link card with the picture as its thumbnail. The listener hears
 * whether WeChat took the request, or why not.
 */
public class ShareSdk {
    private final Platform platform;
    private final Activity activity;

    private ShareSdk(Platform platform, Activity activity) {
        this.platform = platform;
        this.activity = activity;
    }

    public static ShareSdk create(Platform platform, Activity activity) {
        return new ShareSdk(platform, activity);
    }

    public void share(ShareContent content, ShareChannel channel, LoginResultListener listener) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        if (!api.isWXAppInstalled()) {
            listener.onLoginResult(false, activity.getString(R.string.sc_download_wx));
            return;
        }
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = content.url;
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = page;
        message.title = content.title;
        message.description = content.desc;
        if (content.bitmap != null) {
            // WeChat takes thumbnails up to 32 KB.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Bitmap.createScaledBitmap(content.bitmap, 150, 150, true).compress(Bitmap.CompressFormat.JPEG, 80, out);
            message.thumbData = out.toByteArray();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = platform == Platform.WX_TIMELINE ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        listener.onLoginResult(api.sendReq(req), null);
    }
}
