/*
 * Ordinary drink screen: HomeFragment's grid over the ordinary_drink table. It posts its fetch job
 * through a tracker field that injection fills.
 */
package app.drinks;

import android.net.Uri;
import android.os.Bundle;

import app.brararix.DrinkTypeFilterJob;
import app.provider.DrinkContract;
import app.tracking.Tracker;

import com.capstone.nik.mixology.Network.MyApplication;

/**
 * The Ordinary drink list: HomeFragment's grid, posting through its own tracker field.
 */
public class OrdinaryDrinkFragment extends HomeFragment {
    Tracker tracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs after HomeFragment's onCreate. Because this is typed as
        // OrdinaryDrinkFragment, the call resolves to AppComponent's inject(OrdinaryDrinkFragment)
        // overload, not the HomeFragment one.
        super.onCreate(savedInstanceState);
        ((MyApplication) requireActivity().getApplication()).getAppComponent().inject(this);
    }

    @Override
    void post() {
        tracker.post(new DrinkTypeFilterJob(uri().toString(), "Ordinary_Drink"));
    }

    @Override
    Uri uri() {
        return DrinkContract.OrdinaryDrinkEntry.CONTENT_URI;
    }
}
