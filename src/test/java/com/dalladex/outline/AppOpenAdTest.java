package com.dalladex.outline;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.sketch.AdHolder;

import com.dalladex.outline.AppOpenAd.AppOpenManager;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The app-open ad: loaded when the app comes to the front, shown the next time it does. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {

    @Test
    public void returningToTheAppShowsTheLoadedAdUnlessAFullScreenAdIsUp() {
        AdHolder.rewardedAdShowing = false; // as in a fresh process; statics outlive a test here
        TestFlow.startProcessLifecycle();
        ActivityController<OpenActivity> home = Robolectric.buildActivity(OpenActivity.class).setup();
        TestFlow.idle(200);
        comeBack(home);
        AppOpenAd loaded = AppOpenManager.appOpenAd;
        assertNotNull("a foreground with consent and no ad loads one", loaded);

        // another screen's full-screen ad (or the picker) is up: the app-open ad waits
        AdHolder.rewardedAdShowing = true;
        comeBack(home);
        assertSame(loaded, AppOpenManager.appOpenAd);

        // shown and dismissed, after which the next one is loaded
        AdHolder.rewardedAdShowing = false;
        comeBack(home);
        assertNotSame(loaded, AppOpenManager.appOpenAd);
        assertNotNull(AppOpenManager.appOpenAd);
    }

    private static void comeBack(ActivityController<OpenActivity> screen) {
        screen.pause().stop();
        // the process counts as in the background 700 ms after its last screen stops
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.restart().resume();
        TestFlow.idle(200);
    }
}
