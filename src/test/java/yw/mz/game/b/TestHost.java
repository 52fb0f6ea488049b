package yw.mz.game.b;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import adserver.AdServer;
import yw.mz.game.b.util.constant;

/**
 * The Unity host's part in tests: a started activity as Unity's, and the stand-in ad server.
 */
final class TestHost {
    static Activity activity;
    static AdServer server;

    /** Starts the activity and a server serving network (null: "no ad"), and points the SDK at it. */
    static Activity start(Integer network) throws Exception {
        return start(new AdServer(network));
    }

    static Activity start(AdServer adServer) throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        serve(adServer);
        return activity;
    }

    static void serve(AdServer adServer) throws Exception {
        server = adServer;
        constant.adServerUrl = server.start();
    }

    /** Runs the main looper while the HTTP threads answer, until cond holds (at most 10 s). */
    static void waitFor(String what, BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!cond.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(what, cond.getAsBoolean());
    }

    /** Lets the networks' 2 s polls run for the given seconds. */
    static void idleFor(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** Records what a back gets: "Suc" or the Fail message. */
    static final class Back implements Init.IPlayBack {
        final List<String> got = new ArrayList<>();

        @Override
        public void Suc() {
            got.add("Suc");
        }

        @Override
        public void Fail(String msg) {
            got.add(msg);
        }
    }

    static boolean gameGot(String message) {
        return UnityPlayer.received.contains(message);
    }

    /** How many requests to path that hold part the server received. */
    static long count(String path, String part) {
        synchronized (server.received) {
            return server.received.stream().filter(r -> r.split("[ ?]")[1].equals(path) && r.contains(part)).count();
        }
    }

    static boolean serverGot(String path, String part) {
        return count(path, part) > 0;
    }
}
