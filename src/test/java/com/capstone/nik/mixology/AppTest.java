package com.capstone.nik.mixology;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.capstone.nik.mixology.Activities.ActivityMain;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.List;
import java.util.function.BooleanSupplier;

import api.ApiConfig;
import drinkapi.DrinkApiStub;
import models.DrinkItem;
import models.DrinkListResponse;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the drink API stand-in, started once on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startApi() {
        if (System.getProperty("drink.api.url") == null) {
            System.setProperty("drink.api.url", DrinkApiStub.start(0).baseUrl());
        }
        // Picasso takes its context from this provider, which Robolectric does not start by
        // itself. The authority is the package name plus Picasso's suffix.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.capstone.nik.mixology.com.squareup.picasso");
    }

    /** Idles the main looper until done holds, for ten seconds at most. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // 400 rounds of 25 ms give ten seconds. On timeout it returns quietly, and the caller's
        // asserts report the failure.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Idles the main looper for a second, so that answers still under way are run. */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > end);
    }

    static List<DrinkItem> api(String request) throws Exception {
        // The request is appended to BASE_URL, so it starts with the operation, such as
        // "search.php?s=margarita".
        try (Reader reader = new InputStreamReader(new URL(ApiConfig.BASE_URL + request).openStream())) {
            return new Gson().fromJson(reader, DrinkListResponse.class).getDrinks();
        }
    }

    static ActivityMain main() {
        return Robolectric.buildActivity(ActivityMain.class).setup().get();
    }

    /** Shows the screen at once, before any answer under way is run. */
    static void select(ActivityMain activity, int itemId) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        // Without this the fragment's views are not yet in the hierarchy and findViewById on them
        // gives null.
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
