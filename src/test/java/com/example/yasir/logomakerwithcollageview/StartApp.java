package com.example.yasir.logomakerwithcollageview;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): starts the app as a device would, from the manifest's launcher
 * or from -Dstart.activity with -Dstart.extras (name=value;... where whole numbers go as ints),
 * follows the activities it opens, answers permission requests with a grant, and for each screen
 * writes a picture (target/screens/N-Name.png) and prints the texts on it.
 * -Dstart.launches=2 starts it a second time on the same data; -Dstart.keepStorage=true keeps
 * what earlier runs left on external storage.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    int screen;

    @Test
    public void start() throws Exception {
        Device.setUp(!Boolean.getBoolean("start.keepStorage"));
        Context context = RuntimeEnvironment.getApplication();
        int launches = Integer.getInteger("start.launches", 1);
        for (int launch = 1; launch <= launches; launch++) {
            Intent intent = launchIntent(context);
            System.out.println("== launch " + launch + ": " + intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            show(activity);
        }
    }

    private Intent launchIntent(Context context) {
        String name = System.getProperty("start.activity", "");
        if (name.isEmpty()) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            return intent;
        }
        Intent intent = new Intent().setComponent(new ComponentName(context, name));
        for (String pair : System.getProperty("start.extras", "").split(";")) {
            if (!pair.contains("=")) {
                continue;
            }
            String key = pair.substring(0, pair.indexOf('=')), value = pair.substring(pair.indexOf('=') + 1);
            if (value.matches("-?\\d+")) {
                intent.putExtra(key, Integer.parseInt(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        return intent;
    }

    /**
     * -Dstart.tap=ID or ID:POSITION (for a grid or list) taps that view of the first screen that
     * has it, as a user would; the screen it opens, or else the same screen, is shown next.
     */
    private boolean tap(Activity activity) {
        String tap = System.getProperty("start.tap", "");
        int id = tap.isEmpty() ? 0 : activity.getResources().getIdentifier(tap.split(":")[0], "id", activity.getPackageName());
        View view = id == 0 ? null : activity.findViewById(id);
        if (view == null) {
            return false;
        }
        System.setProperty("start.tap", "");
        if (view instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view;
            int position = Integer.parseInt(tap.split(":")[1]);
            View cell = list.getChildAt(position - list.getFirstVisiblePosition());
            if (cell != null && cell.hasOnClickListeners()) {
                cell.performClick();
            } else {
                list.performItemClick(cell, position, position);
            }
        } else {
            view.performClick();
        }
        System.out.println("-- tapped " + tap);
        Device.settle(1000);
        return true;
    }

    /**
     * Shows the activity and every activity it starts in turn, as a device would.
     */
    private void show(Activity activity) throws Exception {
        while (activity != null) {
            Device.settle(1500);
            while (Device.answerPermissionRequest(activity)) {
                Device.settle(1500);
            }
            Device.settle(1500);
            View root = activity.getWindow().getDecorView();
            String name = ++screen + "-" + activity.getClass().getSimpleName();
            Device.picture(root, new File("target/screens/" + name + ".png"));
            System.out.println("-- screen " + name + " (target/screens/" + name + ".png): " + Device.texts(root));
            Dialog dialog = Device.shownDialog();
            if (dialog != null) {
                View dialogRoot = dialog.getWindow().getDecorView();
                Device.picture(dialogRoot, new File("target/screens/" + name + "-dialog.png"));
                System.out.println("-- dialog on " + name + ": " + Device.texts(dialogRoot));
            }
            boolean tapped = tap(activity);
            Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                if (tapped) {
                    continue;
                }
                break;
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            activity = controller.setup().get();
        }
    }
}
