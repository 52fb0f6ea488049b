/*
 * Drives a BaseRequest subclass end to end under Robolectric. It starts a local AdServer,
 * initialises the MobVista SDK against a built Activity and points a_2.c at the server's post
 * path. It then builds a DemoRequest, whose constructor fills the shared request parameters,
 * attaches listeners that only print, and sends two empty messages to the inherited handler. The
 * test then alternates sleeping and idling the main looper so that answers arriving from other
 * threads are delivered, and finally prints every request the server recorded.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.base.common.net.CommonRequestParams;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.mobvista.msdk.setting.Setting;
import com.mobvista.msdk.setting.SettingManager;
import com.obsadex.a.a.BaseRequest;
import com.obsadex.a.a.h;
import com.obsadex.a.a.i;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adserver.AdServer;

/**
 * A caller's BaseRequest sending the shared parameters to the stand-in server:
 * mvn -B test -Dtest=BaseRequestExample
 */
@RunWith(RobolectricTestRunner.class)
public class BaseRequestExample {

    /**
     * Uses the fields it inherits from BaseRequest; the constructor alone dispatches both
     * messages, so building one is all the test does.
     */
    static class DemoRequest extends BaseRequest {
        DemoRequest(Context context, String url) {
            super(context);
            this.url = url;
            postParams = new CommonRequestParams();
            // The inherited addCommonParams fills the fresh CommonRequestParams, so whatever it
            // adds is what gets posted.
            addCommonParams(postParams);
            postListener = new h() {
                public void onSuccess(String result) { System.out.println("postListener got: " + result); }
                public void onFailed(String error) { System.out.println("postListener failed: " + error); }
            };
            getListener = new i() {
                public void onSuccess(String result) { System.out.println("getListener got: " + result); }
                public void onFailed(String error) { System.out.println("getListener failed: " + error); }
            };
            handler.sendEmptyMessage(postWhat);
            handler.sendEmptyMessage(getWhat);
        }
    }

    @Test
    public void run() throws Exception {
        AdServer server = new AdServer(null);
        String url = server.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
        sdk.init(sdk.getMVConfigurationMap("demo-appkey", "demo-appid"), activity.getApplication());
        SettingManager.getInstance().addSetting("demo-appid", new Setting(1, 1, 1));
        // Set before DemoRequest is constructed, because the constructor already sends its
        // messages.
        com.obsadex.a_2.c = url + "/post";

        new DemoRequest(activity, url + "/get");
        // Callbacks posted to the main looper from other threads run only when Robolectric's main
        // looper is idled. Each round therefore sleeps to let the HTTP threads answer and then
        // drains the queue; 20 rounds of 50 ms allow about one second in total.
        for (int n = 0; n < 20; n++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (String request : server.received) {
            System.out.println("the server received: " + request);
        }
        server.stop();
    }
}
