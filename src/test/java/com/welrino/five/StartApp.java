/*
 * Resolves the one MAIN/LAUNCHER activity through the package manager, then opens it and every
 * activity it starts in turn until HomeActivity is reached, each through open, which also gives
 * work on other threads about two seconds to post back. Once home, printTexts walks the window's
 * views, and any dialog still showing, depth-first, and the decor view is drawn into a bitmap.
 * GraphicsMode NATIVE makes that drawing produce real pixels, and the qualifiers fix the screen at
 * 360 by 640 dp at xhdpi.
 */
package com.welrino.five;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command (mvn -B test -Pstart), not part of the test run: starts the server
 * stand-in, launches the app as the launcher would (MAIN/LAUNCHER), follows the activities it starts
 * to the home screen, prints the texts shown there and saves target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        // an installed app is signed (SplashActivity logs its signing key hash)
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                RuntimeEnvironment.getApplication().getPackageName()).signatures = new Signature[] {new Signature("0f1e2d3c")};
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        // Exactly one launcher activity is expected; the intent is then pointed at it by class
        // name, which open needs to load the class.
        assertEquals(1, found.size());
        launch.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);

        Activity activity = open(launch);
        Intent next;
        // Follows the chain of started activities; it stops at HomeActivity or when an activity
        // starts nothing, and the assertion below fails if home was not reached.
        while (!(activity instanceof HomeActivity) && (next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = open(next);
        }
        assertEquals(HomeActivity.class, activity.getClass());

        System.out.println("---- " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
        // Only the most recently shown dialog is printed, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("---- dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which setup gave it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the image lands in the target folder
        // of the directory Maven runs in.
        try (OutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/home.png (" + root.getWidth() + "x" + root.getHeight() + ")");
    }

    /** Creates, starts and resumes the activity the intent names, then lets its requests answer. */
    private static Activity open(Intent intent) throws Exception {
        assertNotNull(intent.getComponent());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("start " + type.getSimpleName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Twenty rounds of a 100 ms sleep followed by a main-looper idle give answers from other
        // threads about two seconds to be posted and run.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static void printTexts(View view) {
        // Views that are INVISIBLE or GONE are skipped together with everything under them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
