package app.drinks;

import android.net.Uri;

import app.brararix.GinCategoryEvent;
import app.provider.DrinkContract;

/**
 * The Gin list: HomeFragment's grid over its own uri and request.
 */
public class GinFragment extends HomeFragment {

    /**
     * Results go to uri(), the same table this grid loads from.
     */
    @Override
    void post() {
        eventBus.post(new GinCategoryEvent(uri().toString(), "Gin"));
    }

    @Override
    Uri uri() {
        return DrinkContract.GinEntry.CONTENT_URI;
    }
}
