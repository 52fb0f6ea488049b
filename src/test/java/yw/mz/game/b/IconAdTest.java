/*
 * Checks the icon ad from preload to click. showRec returns null until preloadingRec(120, 80) has
 * loaded the icon. After that, the view has that size and a drawable, the ad is gone from the
 * database, and a tap starts an ACTION_VIEW on the server's /click link.
 */
package yw.mz.game.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static yw.mz.game.b.TestHost.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import yw.mz.game.b.db.DBTool;
import yw.mz.game.b.util.constant;

/** The interactive icon ad. */
@RunWith(RobolectricTestRunner.class)
public class IconAdTest {

    @Test
    public void iconAdIsBuiltShownAndOpensItsLink() throws Exception {
        Activity activity = TestHost.start(constant.numId_MZ);
        Init init = Init.getInstance(activity);
        // Before preloadingRec nothing is ready, so showRec yields null rather than an empty view.
        assertNull("nothing to show before the preload", init.showRec(null));
        init.preloadingRec(120, 80);
        waitFor("icon loaded", init::isShowAbleRec);

        ImageView view = (ImageView) init.showRec(null);
        assertEquals(120, view.getLayoutParams().width);
        assertEquals(80, view.getLayoutParams().height);
        assertNotNull(view.getDrawable());
        // After showing, getDateToBean(Init.HJ) returns null, which the test takes as the ad being
        // marked played.
        assertNull("the ad is marked played", DBTool.getInstance(activity).getDateToBean(Init.HJ));

        view.performClick();
        // The intent is read from the application's shadow, where Robolectric records activities
        // started through the context.
        Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(constant.adServerUrl + "/click", opened.getDataString());
    }
}
