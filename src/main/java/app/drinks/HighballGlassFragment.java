package app.drinks;

import android.net.Uri;

import app.brararix.GlassFilterJob;
import app.provider.DrinkContract;

/**
 * The Highball glass list: HomeFragment's grid over its own uri and request.
 */
public class HighballGlassFragment extends HomeFragment {

    /**
     * The job stores under uri(), the same table this grid reads, so the two stay in step.
     */
    @Override
    void post() {
        eventBus.post(new GlassFilterJob(uri().toString(), "Highball_glass"));
    }

    @Override
    Uri uri() {
        return DrinkContract.HighballGlassEntry.CONTENT_URI;
    }
}
