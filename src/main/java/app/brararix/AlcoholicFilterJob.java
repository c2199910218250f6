package app.brararix;

import api.DrinkService;
import models.DrinkListResponse;
import retrofit2.Call;

/**
 * Queued job that stores the alcoholic or non-alcoholic drinks (filter.php?a=) under the given uri.
 */
public class AlcoholicFilterJob extends DrinkTypeFilterJob {

    /**
     * alcoholic is sent as given, in the API's form, such as "Alcoholic" or "Non_Alcoholic".
     */
    public AlcoholicFilterJob(String uri, String alcoholic) {
        super(uri, alcoholic);
    }

    @Override
    Call<DrinkListResponse> request(DrinkService client, String alcoholic) {
        return client.getDrinksByAlcoholic(alcoholic);
    }
}
