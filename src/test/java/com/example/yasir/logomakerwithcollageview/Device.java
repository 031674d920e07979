package com.example.yasir.logomakerwithcollageview;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a phone gives the app: external storage at /storage/emulated/0 (emptied first), the storage
 * and camera permissions granted when asked, time for background work, and pictures of the screen.
 */
public class Device {
    public static final File STORAGE = new File("/storage/emulated/0");
    static final String[] GRANTED = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    private static final String BUCKET = System.getProperty("s3.endpoint");
    private static java.nio.channels.FileLock storageLock;

    public static void setUp() {
        setUp(true);
    }

    /**
     * empty false keeps what earlier runs left in storage.
     */
    public static void setUp(boolean empty) {
        lockStorage();
        if (empty) {
            delete(STORAGE);
        }
        STORAGE.mkdirs();
        // The bucket is the one given to the run, else a closed port of this machine, so nothing
        // leaves it; a test with a bucket stand-in sets its own.
        System.setProperty("s3.endpoint", BUCKET == null ? "http://127.0.0.1:9" : BUCKET);
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(STORAGE.getPath()));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(GRANTED);
    }

    /**
     * The storage folder is the machine's own, so one test run at a time uses it; the lock is held
     * until the run's JVM exits.
     */
    private static synchronized void lockStorage() {
        if (storageLock == null) {
            try {
                storageLock = new java.io.RandomAccessFile("/tmp/logo-maker-storage.lock", "rw").getChannel().lock();
            } catch (java.nio.channels.OverlappingFileLockException e) {
                // Another sandbox of this same JVM (its own copy of this class) holds it already.
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        if (!file.equals(STORAGE)) {
            file.delete();
        }
    }

    /**
     * Runs the main looper and lets background threads (AsyncTasks, image loaders, downloads) work
     * for about the given time.
     */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            // The app's clock moves on with the wall clock, so delayed messages (image loaders
            // batch their results) come due.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Answers the activity's last permission request as a user who allows it would.
     */
    private static ShadowActivity.PermissionsRequest answered;

    public static boolean answerPermissionRequest(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered) {
            return false;
        }
        answered = request;
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = PackageManager.PERMISSION_GRANTED;
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    /**
     * The screens the activity has started since last asked, permission requests left out.
     */
    public static List<String> startedScreens(Activity activity) {
        List<String> names = new ArrayList<>();
        for (android.content.Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                names.add(next.getComponent().getClassName());
            }
        }
        return names;
    }

    /**
     * The dialog in front, if one is showing.
     */
    public static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    public static void picture(View root, File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * The texts of the visible text views, hints of empty fields included, in screen order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
