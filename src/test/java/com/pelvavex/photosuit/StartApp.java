/*
 * Launches the app's launcher activity under Robolectric by resolving the package's launch intent,
 * then idles the main looper until the loading dialog and all twelve slot progress bars are gone.
 * launch, settle and view are static so that StickerActivityTest reuses them, and the start test
 * only prints the launched class and each slot's tag.
 */
package com.pelvavex.photosuit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric as Android does, from the manifest's launcher entry, and prints
 * what the first screen shows. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity activity = launch().get();
        System.out.println("started: " + activity.getClass().getName());
        for (int slot = 1; slot <= 12; slot++) {
            System.out.println("slot " + slot + ": " + view(activity, "image", slot).getTag());
        }
    }

    /** Starts the launcher activity and waits until its listing and image loads are done. */
    static ActivityController<? extends Activity> launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent gives the class only as a name, so it is loaded by reflection, and
        // asSubclass throws ClassCastException if the launcher is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, so the views are laid out
        // before settle starts polling.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, intent).setup();
        settle(controller.get());
        return controller;
    }

    /** Runs the main looper until the loading view and every slot's progress bar are gone. */
    static void settle(Activity activity) throws InterruptedException {
        settle(() -> {
            Dialog loading = ShadowDialog.getLatestDialog();
            // A null latest dialog counts as not loading, so a screen that never shows one settles
            // once its progress bars are hidden.
            boolean busy = loading != null && loading.isShowing();
            for (int slot = 1; slot <= 12; slot++) {
                busy |= view(activity, "progressBar", slot).getVisibility() == View.VISIBLE;
            }
            return !busy;
        });
    }

    /** Runs the main looper, for at most ten seconds, until done says so. */
    static void settle(BooleanSupplier done) throws InterruptedException {
        // 1000 rounds with a 10 ms sleep cap the wait at about ten seconds; on timeout it returns
        // quietly, and the caller's assertions then report the failure.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
    }

    /** The view named prefix + two-digit slot number, e.g. image01. */
    static View view(Activity activity, String prefix, int slot) {
        // %02d pads the number, so slot 3 gives image03 and slot 12 gives image12.
        return view(activity, String.format("%s%02d", prefix, slot));
    }

    /** The view with the given id name, e.g. frm_next. */
    static View view(Activity activity, String idName) {
        return activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
    }
}
