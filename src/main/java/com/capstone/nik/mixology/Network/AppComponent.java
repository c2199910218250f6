package com.capstone.nik.mixology.Network;

import android.content.Context;

import com.capstone.nik.mixology.Fragments.FragmentDetails;
import com.capstone.nik.mixology.Fragments.FragmentDetailsHelper;

import app.drinks.DetailBusInjector;
import app.drinks.DetailFragment;
import app.drinks.HomeBusInjector;
import app.drinks.HomeFragment;
import app.drinks.OrdinaryDrinkFragment;
import app.tracking.Tracker;

/**
 * Fills the screens' fields through their injectors: the app's one Tracker for the category
 * screens, and the application context for FragmentDetails.
 */
public class AppComponent {
    private final Context context;
    private final Tracker tracker;

    /**
     * The one Tracker is made here, so every injected screen shares a single job queue.
     */
    AppComponent(Context context) {
        this.context = context;
        tracker = new Tracker(context);
    }

    /** Also serves every category screen, each a HomeFragment. */
    public void inject(HomeFragment fragment) {
        HomeBusInjector.setEventBus(fragment, tracker);
    }

    /**
     * Java picks this overload for a reference typed OrdinaryDrinkFragment, so the HomeFragment
     * overload does not run for it.
     */
    public void inject(OrdinaryDrinkFragment fragment) {
        DetailBusInjector.setEventBus(fragment, tracker);
    }

    public void inject(DetailFragment fragment) {
    }

    /**
     * Hands over the application context, which outlives any activity.
     */
    public void inject(FragmentDetails fragment) {
        FragmentDetailsHelper.setContext(fragment, context);
    }
}
