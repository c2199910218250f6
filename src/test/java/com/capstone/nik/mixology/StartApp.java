/*
 * Brings the app up in the same way a device launcher would, then prints the first screen to
 * standard output. It starts the local drink API, puts its base URL in drink.api.url and registers
 * the Picasso provider before any activity exists. It then resolves the launcher activity from the
 * package manager and builds it through its full lifecycle.
 */
package com.capstone.nik.mixology;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import drinkapi.DrinkApiStub;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (not a test): does the host's part, launching the app's launcher activity under
 * Robolectric against the drink API stand-in on 127.0.0.1 (port: -Ddrink.api.port, default any),
 * then prints what the first screen shows. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick any free port, and baseUrl reports the one actually bound.
        DrinkApiStub api = DrinkApiStub.start(Integer.getInteger("drink.api.port", 0));
        System.setProperty("drink.api.url", api.baseUrl());
        Robolectric.setupContentProvider(PicassoProvider.class, "com.capstone.nik.mixology.com.squareup.picasso");

        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The cast to AppCompatActivity below requires the launcher activity to be one, and the id
        // lookup requires its layout to contain recycler_main.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(launcher, launch).setup().get();

        RecyclerView grid = activity.findViewById(R.id.recycler_main);
        // The loop waits at most 200 rounds of 25 ms, five seconds in all, for items to appear,
        // and then prints whatever is present, even if nothing arrived.
        for (int i = 0; i < 200 && (grid.getAdapter() == null || grid.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        // Only rows that have been laid out are printed, which can be fewer than the adapter's
        // item count.
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println("  " + ((TextView) grid.getChildAt(i).findViewById(R.id.drink_name)).getText());
        }
        api.stop();
    }
}
