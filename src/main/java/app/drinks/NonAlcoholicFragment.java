package app.drinks;

import android.net.Uri;

import app.brararix.AlcoholicFilterJob;
import app.provider.DrinkContract;

/**
 * The Non alcoholic list: HomeFragment's grid over its own uri and request.
 */
public class NonAlcoholicFragment extends HomeFragment {

    /**
     * Results are stored under uri(), the table this grid reads; "Non_Alcoholic" is the API's
     * value.
     */
    @Override
    void post() {
        eventBus.post(new AlcoholicFilterJob(uri().toString(), "Non_Alcoholic"));
    }

    @Override
    Uri uri() {
        return DrinkContract.NonAlcoholicEntry.CONTENT_URI;
    }
}
