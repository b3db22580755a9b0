/*
 * Starts the app the way Android's launcher does and prints every visible text on its first
 * screen. It asks the package manager for the launch intent, turns the intent's component name
 * into an Activity class, and runs that activity through Robolectric's setup lifecycle. It then
 * walks the whole view tree from the window's decor view.
 */
package com.belnevex.calculovolume;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android does (the manifest's launcher) and prints what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Iniciar {

    @Test
    public void iniciar() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Returns null when the manifest declares no launcher activity, and the next line then
        // fails with a NullPointerException.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        print(Robolectric.buildActivity(main, launcher).setup().get().getWindow().getDecorView());
    }

    private static void print(View view) {
        // Button and EditText are TextView subclasses, so their text is printed too; isShown is
        // false when any ancestor is hidden, so text inside a hidden group is skipped.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
