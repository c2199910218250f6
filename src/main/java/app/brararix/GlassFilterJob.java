package app.brararix;

import api.DrinkService;
import models.DrinkListResponse;
import retrofit2.Call;

/**
 * Queued job that stores the drinks served in one glass (filter.php?g=) under the given uri.
 */
public class GlassFilterJob extends DrinkTypeFilterJob {

    /**
     * glass takes the API's underscored form, as in "Cocktail_glass" or "Highball_glass".
     */
    public GlassFilterJob(String uri, String glass) {
        super(uri, glass);
    }

    @Override
    Call<DrinkListResponse> request(DrinkService client, String glass) {
        return client.getDrinksByGlass(glass);
    }
}
