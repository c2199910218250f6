package app.drinks;

import android.net.Uri;

import app.brararix.AlcoholicFilterJob;
import app.provider.DrinkContract;

/**
 * The Alcoholic list: HomeFragment's grid over its own uri and request.
 */
public class AlcoholicFragment extends HomeFragment {

    /**
     * The job stores under uri(), the same table this grid reads, so the two stay in step.
     */
    @Override
    void post() {
        eventBus.post(new AlcoholicFilterJob(uri().toString(), "Alcoholic"));
    }

    @Override
    Uri uri() {
        return DrinkContract.AlcoholicEntry.CONTENT_URI;
    }
}
