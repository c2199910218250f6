package app.drinks;

import android.net.Uri;

import app.brararix.GlassFilterJob;
import app.provider.DrinkContract;

/**
 * The Cocktail glass list: HomeFragment's grid over its own uri and request.
 */
public class CocktailGlassFragment extends HomeFragment {

    /**
     * The job writes to uri(), the table this grid reads, so both name one table.
     */
    @Override
    void post() {
        eventBus.post(new GlassFilterJob(uri().toString(), "Cocktail_glass"));
    }

    @Override
    Uri uri() {
        return DrinkContract.CocktailGlassEntry.CONTENT_URI;
    }
}
