/*
 * Command-line launcher: main runs the show test through JUnitCore and exits with 0 on success and
 * 1 on failure. show looks up the activity among the package's manifest entries by the screen
 * system property. It then opens that activity in Robolectric and prints the view tree below
 * android.R.id.content, one line per view.
 */
package com.selreto.gfprank;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: opens the screen named by -Dscreen from the manifest's activities in Robolectric,
 * the app's host here, and prints each view with its id and text.
 * mvn -q test-compile exec:exec -Dscreen=AG_New_video_act
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void show() throws Exception {
        String screen = System.getProperty("screen");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        for (ActivityInfo info : pm.getPackageInfo("com.selreto.gfprank", PackageManager.GET_ACTIVITIES).activities) {
            // Matching on "." plus the name keeps AG_New_video_act from also matching a class
            // named XAG_New_video_act; the first match is the one opened.
            if (info.name.endsWith("." + screen)) {
                Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class)).setup().get();
                print(activity.findViewById(android.R.id.content), "");
                return;
            }
        }
        // Reached when no activity matches, including when the property is unset.
        throw new IllegalArgumentException("No screen " + screen);
    }

    /**
     * Each line shows the class, the resource entry name if the view has an id, quoted text for
     * TextViews and their subclasses, and whether an ImageView holds a drawable; children follow
     * two spaces deeper.
     */
    private static void print(View view, String indent) {
        String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String image = view instanceof ImageView ? (((ImageView) view).getDrawable() != null ? " [image]" : " [no image]") : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + image);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
