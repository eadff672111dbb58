/*
 * Checks under Robolectric that the app starts the way a user launches it. The running Application
 * must be MyApplication. The launcher intent must resolve to OpenActivity. Built from that same
 * intent and drained, the home screen must show its start text, and the stored consent flag must
 * allow ads.
 */
package com.dalladex.outline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import com.dalladex.outline.AppOpenAd.ConsentManager;
import com.dalladex.outline.AppOpenAd.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensHomeScreenUnderTheApplication() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // With flag 0, resolveActivity matches the launcher filter in the manifest Robolectric
        // loads, so this fails if another activity takes the launcher role.
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        assertEquals(OpenActivity.class.getName(), info.activityInfo.name);

        Activity home = Robolectric.buildActivity(OpenActivity.class, launch).setup().get();
        // Runs the work the activity posted while it was set up, so the start text and the consent
        // preference are in place before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Start", ((TextView) home.findViewById(R.id.ad_cover_text)).getText().toString());
        // the consent stand-in needs no form, so the stored consent allows ads
        assertTrue(ConsentManager.consentPreferences.getBoolean("consent", false));
    }
}
