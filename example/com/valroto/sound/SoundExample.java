/*
 * Drives the module the way the uni-app runtime would, printing rather than asserting. Start asks
 * the Activity for permissions. The example answers the microphone request with a grant and the
 * last request with refusals. It then lets the main looper run half a second so level events reach
 * the page, which prints them, and finally calls Stop twice in a row.
 */
package com.valroto.sound;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;

import io.dcloud.feature.uniapp.common.UniSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

/**
 * Does the uni-app runtime's part for the module, with Robolectric as the Android host: a page
 * starts the metering, the user answers the permission requests, the levels come, the page stops
 * it, twice.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundExample {
    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        sound module = new sound();
        module.mUniSDKInstance = new UniSDKInstance(activity);

        module.Start();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        System.out.println("Start() last asked the Activity for " + Arrays.toString(request.requestedPermissions)
                + ", code " + request.requestCode);
        // The grant also goes into the shadowed Application, so a later permission check agrees
        // with the answer passed below.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        module.onRequestPermissionsResult(1000, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // One PERMISSION_DENIED per requested name, so the two arrays passed under code 1002 have
        // matching lengths.
        int[] refused = new int[request.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        module.onRequestPermissionsResult(1002, request.requestedPermissions, refused);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        module.Stop();
        module.Stop();
    }
}
