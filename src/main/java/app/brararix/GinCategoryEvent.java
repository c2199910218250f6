package app.brararix;

import api.DrinkService;
import models.DrinkListResponse;
import retrofit2.Call;

/**
 * Queued job that stores the drinks made with one ingredient (filter.php?i=) under the given uri.
 */
public class GinCategoryEvent extends DrinkTypeFilterJob {

    /**
     * ingredient is sent to the API as given; GinFragment posts "Gin".
     */
    public GinCategoryEvent(String uri, String ingredient) {
        super(uri, ingredient);
    }

    @Override
    Call<DrinkListResponse> request(DrinkService client, String ingredient) {
        return client.getDrinksByIngredient(ingredient);
    }
}
