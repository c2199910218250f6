/*
 * Retrofit interface for the drink API, where each method builds one GET request relative to the
 * base url. The four filter.php methods differ only in the query key: for example,
 * getDrinksByGlass("Cocktail_glass") requests filter.php?g=Cocktail_glass.
 */
package api;

import models.DrinkListResponse;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DrinkService {
    @GET("random.php")
    Call<DrinkListResponse> getRandomDrink();

    @GET("lookup.php")
    Call<DrinkListResponse> getCocktailById(@Query("i") String id);

    @GET("search.php")
    Call<DrinkListResponse> searchByName(@Query("s") String name);

    /** Drinks of one category, such as "Ordinary_Drink". */
    @GET("filter.php")
    Call<DrinkListResponse> getDrinksByType(@Query("c") String type);

    @GET("filter.php")
    Call<DrinkListResponse> getDrinksByIngredient(@Query("i") String ingredient);

    @GET("filter.php")
    Call<DrinkListResponse> getDrinksByAlcoholic(@Query("a") String alcoholic);

    @GET("filter.php")
    Call<DrinkListResponse> getDrinksByGlass(@Query("g") String glass);
}
