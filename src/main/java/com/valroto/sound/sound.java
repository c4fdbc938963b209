/*
 * Exposes a uni-app module whose Start and Stop methods let script code watch microphone loudness.
 * Start checks the microphone permission, asks for storage or media permissions, and records at
 * once only if the microphone was already granted; otherwise onRequestPermissionsResult starts
 * recording when request 1000 is granted. startRecord writes AMR audio to a file in app-specific
 * external storage and calls updateMicStatus, which turns the peak amplitude into decibels every
 * 100 ms and fires it to script code as a global "myEvent" under "key". The recorder, the file and
 * the posted timer are shared state; startRecord and stopRecord are synchronized, and stopRecord
 * deletes the file, releases the recorder and removes the timer.
 */
package com.valroto.sound;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.common.UniModule;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class sound extends UniModule{
    /**
     * Null whenever no recording runs; updateMicStatus tests it to decide whether to keep polling.
     */
    MediaRecorder mediaRecorder;
    File file;
    String filePath;
    private static final String TAG = "MediaRecorderActivity";
    public static final int MAX_LENGTH = 1000 * 60 * 10;// 最大录音时长1000*60*10;
    /**
     * 用来计算分贝
     */
    Handler handler = new Handler();

    /**
     * stopRecord cancels the polling by passing this same instance to removeCallbacks, so it must
     * stay one shared object.
     */
    Runnable mUpdateMicStatusTimer = new Runnable() {
        public void run() {
            updateMicStatus();
        }
    };

    /**
     * 开始获取分贝
     */
    @UniJSMethod(uiThread = false)
    public void Start(){
        System.out.println("==============开始获取分贝=============");
        // 麦克风权限
        boolean micGranted = ContextCompat.checkSelfPermission(mUniSDKInstance.getContext(), android.Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
        if (!micGranted) {
            // The context must be an Activity. The request does not block; once the user grants it,
            // onRequestPermissionsResult starts the recording.
            ActivityCompat.requestPermissions((Activity) mUniSDKInstance.getContext(),
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    1000);
        }
        // 读取内存卡权限
        requestStoragePermissions(mUniSDKInstance.getContext());
        // 开始录音
        if (micGranted) {
            // micGranted was read before the requests were made, so a grant given during this call
            // does not start recording here.
            startRecord();
        }
    }

    private void requestStoragePermissions(Context context) {
        String[] permissions;
        // Below Android 13 (API 33) the broad storage permissions apply; from 13 on they are split
        // into separate audio, image and video media permissions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissions =  new String[]{
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };
        } else {
            permissions =  new String[]{
                    android.Manifest.permission.READ_MEDIA_AUDIO,
                    android.Manifest.permission.READ_MEDIA_IMAGES,
                    android.Manifest.permission.READ_MEDIA_VIDEO
            };
        }
        // Answers come back under code 1002, and onRequestPermissionsResult only logs the result
        // for the first permission in the array.
        ActivityCompat.requestPermissions((Activity) context, permissions, 1002);
    }

    /**
     * 停止获取分贝
     */
    @UniJSMethod(uiThread = false)
    public void Stop() {
        System.out.println("==============停止获取分贝=============");
        stopRecord();
    }

    private synchronized void startRecord() {
        // A recorder from an earlier start is stopped and released first.
        stopRecord();
        mediaRecorder = new MediaRecorder();
        // The same file name is used on every start, and stopRecord deletes that file first, so at
        // most one segment exists at a time.
        file = new File(mUniSDKInstance.getContext().getExternalFilesDir(null), "111.amr");
        filePath = file.getAbsolutePath();
        try {
            // 录音来源 麦克风
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // 输出格式
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            // 编码格式
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // 保存文件的路径
            mediaRecorder.setOutputFile(filePath);
            // Caps each take at 60,000 ms; the listener below then restarts, so recording runs in
            // 60-second segments until Stop.
            mediaRecorder.setMaxDuration(60000);
            mediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        // 停止当前录音
                        Log.d("MediaRecorder","达到了60秒");
                        // Removes the polling timer; the startRecord that follows restarts polling
                        // through updateMicStatus.
                        stopRecord();
                        // 重新开始录音
                        startRecord();
                    }
                }
            });
            mediaRecorder.prepare();
            mediaRecorder.start();

            // The first sample runs right away on the calling thread, and later samples come every
            // 100 ms from the handler.
            updateMicStatus();
        } catch (IOException | RuntimeException e) {
            // A busy microphone makes start throw a RuntimeException. The recorder that did not
            // start is released, so that Stop finds none.
            e.printStackTrace();
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    private synchronized void stopRecord() {
        // The recording is deleted every time, so no audio file remains after Stop or between
        // segments.
        if (file != null && file.exists()) {
            file.delete();
        }
        if (mediaRecorder == null) {
            return;
        }
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop throws when no audio has come in yet, as right after start; the recorder is
            // released all the same.
            e.printStackTrace();
        }
        mediaRecorder.reset();
        mediaRecorder.release();
        mediaRecorder = null;
        // Without this the pending timer would still fire once; updateMicStatus would then find a
        // null recorder and stop posting.
        handler.removeCallbacks(mUpdateMicStatusTimer);
    }

    /**
     * 更新麦克状态
     */
    public synchronized void updateMicStatus() {
        if (mediaRecorder != null) {
            // getMaxAmplitude returns the peak since its previous call, so each sample covers only
            // the last 100 ms interval, and the very first call returns 0.
            double ratio = mediaRecorder.getMaxAmplitude();
            double db = 0;// 分贝
            // Peaks of 0 or 1 stay at 0 dB, which also keeps log10 away from zero; for example, a
            // peak of 1000 gives 20 × 3 = 60 dB, and the 16-bit maximum of 32767 gives about 90.3
            // dB.
            if (ratio > 1)
                db = 20 * Math.log10(ratio);
            Log.d(TAG, "计算分贝值 = " + db + "dB");

            // 创建一个HashMap来存储事件参数
            Map<String, Object> params = new HashMap<>();
            // The value is stored as a boxed Double, which listeners read from the "key" field of
            // myEvent.
            params.put("key",db);

            // 使用mUniSDKInstance调用全局事件
            mUniSDKInstance.fireGlobalEventCallback("myEvent", params);

            // 延迟更新
            handler.postDelayed(mUpdateMicStatusTimer, 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only code 1000 triggers any action; every other code just logs whether its first
        // permission was granted.
        if (requestCode == 1000) {
            // An empty result array, as when the request is interrupted, is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                System.out.println("麦克风权限授予");
                // Start waited for this answer to record.
                startRecord();
            } else {
                System.out.println("麦克风权限未授予");
            }
        }
        if (requestCode == 1001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                System.out.println("写入权限授予");
            } else {
                System.out.println("写入权限未授予");
            }
        }
        if (requestCode == 1002) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                System.out.println("读取权限授予");
            } else {
                System.out.println("读取权限未授予");
            }
        }
        if (requestCode == 2001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                System.out.println("精准定位权限授予");
            } else {
                System.out.println("精准定位权限未授予");
            }
        }
        if (requestCode == 2002) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                System.out.println("粗略定位权限授予");
            } else {
                System.out.println("粗略定位权限未授予");
            }
        }
    }
}
