package app.drinks;

import android.net.Uri;

import app.brararix.DrinkTypeFilterJob;
import app.provider.DrinkContract;

/**
 * The Cocktail list: HomeFragment's grid over its own uri and request.
 */
public class CocktailFragment extends HomeFragment {

    /**
     * Results are stored under uri(), the table this grid reads; "Cocktail" is the API's category
     * value.
     */
    @Override
    void post() {
        eventBus.post(new DrinkTypeFilterJob(uri().toString(), "Cocktail"));
    }

    @Override
    Uri uri() {
        return DrinkContract.CocktailEntry.CONTENT_URI;
    }
}
