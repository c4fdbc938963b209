/*
 * Runs the module under Robolectric with a shadowed microphone and a page that records every
 * event. The tests check the level events and their timing, the recorder's settings, the
 * permission requests, replacing and releasing recorders, and the printed permission messages.
 * setUp gives each test a fresh Activity, page and module, with the microphone granted and the
 * static shadow state cleared. Timed events run when runFor idles the main looper. The permission
 * delegate is static on ActivityCompat, so tearDown must remove it.
 */
package com.valroto.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;

import androidx.core.app.ActivityCompat;

import io.dcloud.feature.uniapp.common.UniSDKInstance;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SoundTest.ShadowMicrophone.class)
public class SoundTest {
    /** The microphone: each getMaxAmplitude gives the next queued level, then 0; while busy, start fails as on a device. */
    @Implements(MediaRecorder.class)
    public static class ShadowMicrophone extends ShadowMediaRecorder {
        /**
         * Static because the shadow is created per MediaRecorder inside the module, where a test
         * cannot reach it before Start; all recorders read from this one FIFO queue, and setUp
         * clears it.
         */
        static final ArrayDeque<Integer> levels = new ArrayDeque<>();
        /**
         * While true, every start throws; setUp resets it to false.
         */
        static boolean busy;
        /**
         * The shadow whose start threw, kept so a test can check that recorder's state after the
         * module has dropped it; setUp does not reset it, so it is read only right after a busy
         * start.
         */
        static ShadowMicrophone failed;

        @Implementation
        protected void start() {
            if (busy) {
                failed = this;
                throw new RuntimeException("start failed.");
            }
            // Otherwise the normal shadow start runs, which moves the recorder to the
            // STATE_RECORDING the tests check.
            super.start();
        }

        @Implementation
        protected int getMaxAmplitude() {
            // Once the queue is empty, every read gives 0, so later ticks still get a level.
            return levels.isEmpty() ? 0 : levels.poll();
        }
    }

    /** The page: collects each level and when it came. */
    static class Page extends UniSDKInstance {
        final List<Object> levels = new ArrayList<>();
        final List<Long> times = new ArrayList<>();

        Page(Activity activity) {
            super(activity);
        }

        /**
         * Fails the test on any event name other than myEvent. Keeps the value under key together
         * with Robolectric's clock, which runFor advances, so the gaps between times measure the
         * schedule.
         */
        @Override
        public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
            assertEquals("myEvent", eventName);
            levels.add(params.get("key"));
            times.add(SystemClock.uptimeMillis());
        }
    }

    private Activity activity;
    private Page page;
    private sound module;
    /**
     * Request codes the ActivityCompat delegate saw, in call order.
     */
    private final List<Integer> requestCodes = new ArrayList<>();

    /**
     * Static shadow state survives between tests, so it is reset before the new Activity, page and
     * module are built.
     */
    @Before
    public void setUp() {
        ShadowMicrophone.levels.clear();
        ShadowMicrophone.busy = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        page = new Page(activity);
        module = new sound();
        module.mUniSDKInstance = page;
        // Returning false lets ActivityCompat go on to the Activity, where the shadow records the
        // request that tests read back with getLastRequestedPermission.
        ActivityCompat.setPermissionCompatDelegate(new ActivityCompat.PermissionCompatDelegate() {
            @Override
            public boolean requestPermissions(Activity a, String[] permissions, int requestCode) {
                requestCodes.add(requestCode);
                return false;
            }

            @Override
            public boolean onActivityResult(Activity a, int requestCode, int resultCode, android.content.Intent data) {
                return false;
            }
        });
    }

    @After
    public void tearDown() {
        // The delegate is static in ActivityCompat, so leaving it set would reach later tests.
        ActivityCompat.setPermissionCompatDelegate(null);
    }

    private void runFor(long millis) {
        // Runs every main-looper task due within millis while advancing the clock, which is what
        // lets the periodic level events fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String recordingPath() {
        // The file name and folder the recorder is expected to write to.
        return new File(activity.getExternalFilesDir(null), "111.amr").getAbsolutePath();
    }

    @Test
    public void startSendsTheLevelInDecibelsEvery100ms() {
        // The expected values match 20·log10(level): 1000 gives 60, 32767 gives about 90.309, and
        // 1 gives 0. Three levels in 200 ms at 100 ms spacing mean one tick at the start, one at
        // 100 ms and one at 200 ms.
        ShadowMicrophone.levels.addAll(Arrays.asList(1000, 32767, 1));
        module.Start();
        runFor(200);

        assertEquals(3, page.levels.size());
        for (Object level : page.levels) {
            assertTrue(level instanceof Double);
        }
        assertEquals(60.0, (Double) page.levels.get(0), 1e-9);
        assertEquals(90.31, (Double) page.levels.get(1), 0.005);
        assertEquals(0.0, (Double) page.levels.get(2), 0.0);
        assertEquals(100, page.times.get(1) - page.times.get(0));
        assertEquals(100, page.times.get(2) - page.times.get(1));

        // The recorder's settings as the shadow saw them: microphone source, AMR-NB, a 60000 ms
        // limit and the external files path.
        ShadowMediaRecorder recorder = shadowOf(module.mediaRecorder);
        assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
        assertEquals(MediaRecorder.AudioEncoder.AMR_NB, recorder.getAudioEncoder());
        assertEquals(60000, recorder.getMaxDuration());
        assertEquals(recordingPath(), recorder.getOutputPath());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
    }

    @Test
    public void startAsksForTheMicrophoneOnlyWhileItIsNotGrantedAndRecordsOnceItIs() {
        // With the microphone denied, Start requests it under 1000, then requests the three
        // READ_MEDIA permissions under 1002, and creates no recorder yet.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        module.Start();
        assertEquals(Arrays.asList(1000, 1002), requestCodes);
        assertEquals(Arrays.asList(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        assertNull(module.mediaRecorder);

        // Granted in the shadow as well as in grantResults so both agree; the answer under 1000
        // then starts recording.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        module.onRequestPermissionsResult(1000, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(module.mediaRecorder).getState());
        module.Stop();

        // With the microphone already granted, only the media request under 1002 is made.
        requestCodes.clear();
        module.Start();
        assertEquals(Arrays.asList(1002), requestCodes);
    }

    @Test
    public void reachingTheLimitStartsANewRecordingOnTheSamePath() {
        module.Start();
        MediaRecorder first = module.mediaRecorder;
        // Fires the limit event through the listener the module set on the first recorder.
        shadowOf(first).getInfoListener().onInfo(first, MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, 0);

        assertNotSame(first, module.mediaRecorder);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(first).getState());
        assertEquals(recordingPath(), shadowOf(module.mediaRecorder).getOutputPath());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(module.mediaRecorder).getState());
        // One more event after 100 ms shows the events keep coming after the swap.
        int events = page.levels.size();
        runFor(100);
        assertEquals(events + 1, page.levels.size());
    }

    @Test
    public void startingAgainReleasesTheEarlierRecorder() {
        module.Start();
        MediaRecorder first = module.mediaRecorder;
        module.Start();

        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(first).getState());
        // Exactly one more event in 100 ms; if the first Start's schedule had survived, two would
        // arrive.
        int events = page.levels.size();
        runFor(100);
        assertEquals(events + 1, page.levels.size());
    }

    @Test
    public void aRecorderThatFailsToStartIsReleasedAndStopStillWorks() {
        // Every start now throws, so Start must release the recorder it built and leave
        // mediaRecorder null; the Stop that follows must not throw.
        ShadowMicrophone.busy = true;
        module.Start();

        assertNull(module.mediaRecorder);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, ShadowMicrophone.failed.getState());
        module.Stop();
    }

    @Test
    public void stopEndsTheEventsAndDeletesTheRecording() throws Exception {
        // Stop before any Start must not throw.
        module.Stop();

        module.Start();
        File recording = new File(recordingPath());
        // The shadow writes no file, so the file is created here; createNewFile returning true
        // also shows none was there yet.
        assertTrue(recording.createNewFile());
        module.Stop();
        int events = page.levels.size();
        // A whole second with no new events shows Stop ended the schedule; the last Stop checks
        // that a repeated Stop does not throw.
        runFor(1000);

        assertEquals(events, page.levels.size());
        assertFalse(recording.exists());
        module.Stop();
    }

    @Test
    public void permissionAnswersPrintTheirMessage() {
        // Each code pairs by position with the name in names. Each code is answered granted and
        // then denied, so every code adds two lines: the name with the granted suffix, then the
        // name with the not-granted suffix.
        int[] codes = {1000, 1001, 1002, 2001, 2002};
        String[] names = {"麦克风权限", "写入权限", "读取权限", "精准定位权限", "粗略定位权限"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // Captures System.out as UTF-8 so the non-ASCII names compare exactly; finally restores
        // the console even when a call throws.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            for (int code : codes) {
                String[] permission = {Manifest.permission.RECORD_AUDIO};
                module.onRequestPermissionsResult(code, permission, new int[]{PackageManager.PERMISSION_GRANTED});
                module.onRequestPermissionsResult(code, permission, new int[]{PackageManager.PERMISSION_DENIED});
            }
            // Empty arrays under 1000 count as not granted, which gives the last expected line.
            module.onRequestPermissionsResult(1000, new String[0], new int[0]);
        } finally {
            System.setOut(console);
        }

        StringBuilder expected = new StringBuilder();
        for (String name : names) {
            expected.append(name).append("授予\n").append(name).append("未授予\n");
        }
        expected.append("麦克风权限未授予\n");
        // println ends lines with the platform separator, so CRLF is folded to LF before
        // comparing.
        assertEquals(expected.toString(), out.toString(StandardCharsets.UTF_8).replace("\r\n", "\n"));
    }
}
