/*
 * Shows one random drink from the web service. On first view creation it builds a Retrofit
 * DrinkService and sends a request for a random drink. Swiping to refresh sends the request again.
 * When an answer arrives, showDrink fills the name, instructions, alcoholic label, image,
 * favourite icon and ingredient list from the first drink in it. The view fields are set in
 * onCreateView and written by showDrink, so showDrink needs onCreateView to have run first. The
 * favourite button reads the stored state through FavouritesHelper at click time and flips it.
 */
package app.drinks;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapters.IngredientsAdapter;
import app.database.FavouritesHelper;
import models.DrinkItem;
import models.DrinkListResponse;
import api.ApiConfig;
import api.DrinkService;

import com.capstone.nik.mixology.Model.Measures;
import com.capstone.nik.mixology.Network.MyApplication;
import com.capstone.nik.mixology.R;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DetailFragment extends Fragment {
    private SwipeRefreshLayout refreshLayout;

    private TextView instructionsText;
    private TextView alcoholicText;
    private ImageView drinkImage;
    private TextView nameText;
    private TextView instructionsLabel;
    private TextView ingredientsLabel;
    private ImageView favButton;

    private IngredientsAdapter ingredientsAdapter;

    private boolean isFavourite;

    private Activity activity;

    private DrinkService apiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cached as the Context for the adapter and FavouritesHelper; if the fragment is not
        // attached this is null and injection is skipped.
        activity = getActivity();
        if (activity != null) {
            ((MyApplication) activity.getApplication()).getAppComponent().inject(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_randomixer, container, false);

        // Declares that this fragment contributes items to the options menu.
        setHasOptionsMenu(true);

        refreshLayout = view.findViewById(R.id.swipeToRefreshLayout);

        instructionsText = view.findViewById(R.id.detail_instructions);
        alcoholicText = view.findViewById(R.id.detail_alcoholic);

        drinkImage = view.findViewById(R.id.detail_imageView);
        instructionsLabel = view.findViewById(R.id.detail_instructions_text);
        ingredientsLabel = view.findViewById(R.id.detail_ingredients_text);

        nameText = view.findViewById(R.id.detail_name);

        favButton = view.findViewById(R.id.detail_fav_button);

        // Created once per view; showDrink later replaces its items rather than creating a new
        // adapter.
        ingredientsAdapter = new IngredientsAdapter(activity);

        RecyclerView recyclerView_ingredients = view.findViewById(R.id.recycler_ingredients);
        recyclerView_ingredients.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView_ingredients.setAdapter(ingredientsAdapter);
        // Without nested scrolling the list moves with its parent scroll container instead of
        // scrolling inside it.
        recyclerView_ingredients.setNestedScrollingEnabled(false);

        // A new service is built each time the view is created, and every fetch goes through it.
        apiService = new Retrofit.Builder()
                .baseUrl(ApiConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(DrinkService.class);

        refreshLayout.setOnRefreshListener(this::refreshDrink);

        // Only a fresh creation fetches here; when saved state is passed in, no request is sent.
        if (savedInstanceState == null) {
            loadRandomDrink();
        }

        return view;
    }

    /**
     * The request is asynchronous, so the spinner is cleared at once instead of when the answer
     * arrives.
     */
    private void refreshDrink() {
        loadRandomDrink();
        refreshLayout.setRefreshing(false);
    }

    /**
     * Reads the stored state again instead of using the field, so changes made elsewhere since
     * showDrink are respected. Each branch sets the icon twice, and the last call leaves the icon
     * for the new state. For example, if the drink is stored as a favourite, it is removed and the
     * icon ends unfilled. If not, it is added and the icon ends filled.
     */
    private void toggleFavourite(final DrinkItem drink, View view) {
        isFavourite = FavouritesHelper.isFavourite(activity, drink.getId());
        if (isFavourite) {
            favButton.setImageResource(R.drawable.ic_fav_filled);
            Snackbar.make(favButton, getString(R.string.drink_deleted), Snackbar.LENGTH_LONG).show();
            FavouritesHelper.removeFavourite(activity, drink.getId());
            favButton.setImageResource(R.drawable.ic_fav_unfilled_black);
        } else {
            favButton.setImageResource(R.drawable.ic_fav_unfilled_black);
            Snackbar.make(favButton, getString(R.string.drink_added), Snackbar.LENGTH_LONG).show();
            // The stored row holds only the id, name and thumbnail under the keys "_id", "name"
            // and "thumb".
            ContentValues cv = new ContentValues();
            cv.put("_id", drink.getId());
            cv.put("name", drink.getName());
            cv.put("thumb", drink.getThumb());
            FavouritesHelper.addFavourite(activity, drink.getId(), cv);
            favButton.setImageResource(R.drawable.ic_fav_filled);
        }
    }

    private void loadRandomDrink() {
        // enqueue runs the call off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, where touching views is allowed.
        apiService.getRandomDrink().enqueue(new Callback<DrinkListResponse>() {
            @Override
            public void onResponse(Call<DrinkListResponse> call, Response<DrinkListResponse> response) {
                // The body is null for a non-success HTTP response, so that case is ignored too.
                DrinkListResponse body = response.body();
                // A screen left before the answer came shows nothing.
                if (body != null && isAdded()) {
                    List<DrinkItem> drinkItems = body.getDrinks();
                    // A null or empty drinks list leaves the screen as it was, which also keeps
                    // showDrink from reading index 0 of an empty list.
                    if (drinkItems == null || drinkItems.size() == 0) return;
                    showDrink(drinkItems);
                }
            }

            @Override
            public void onFailure(Call<DrinkListResponse> call, Throwable t) {
                // On network or parse failure the error is only printed, and the previous drink
                // stays on screen.
                t.printStackTrace();
            }
        });
    }

    /**
     * Uses only drinks.get(0), so the list must be non-empty. The click listener is replaced on
     * each call, so it always captures the drink that is currently shown.
     */
    public void showDrink(List<DrinkItem> drinks) {
        final DrinkItem drink = drinks.get(0);
        instructionsText.setText(drink.getInstructions());
        alcoholicText.setText(drink.getAlcoholic());
        // Picasso loads the image asynchronously and shows the empty-glass placeholder until it
        // arrives.
        Picasso.get()
                .load(drink.getThumb())
                .placeholder(R.drawable.empty_glass)
                .into(drinkImage);
        instructionsLabel.setText(getResources().getString(R.string.detail_screen_instructions));
        ingredientsLabel.setText(getResources().getString(R.string.detail_screen_ingredients));
        nameText.setText(drink.getName());

        // The state is read for each new drink, so the icon matches storage when the drink
        // appears.
        isFavourite = FavouritesHelper.isFavourite(activity, drink.getId());
        if (isFavourite) favButton.setImageResource(R.drawable.ic_fav_filled);
        else favButton.setImageResource(R.drawable.ic_fav_unfilled_black);

        favButton.setOnClickListener(view -> toggleFavourite(drink, view));

        // Only ingredients that are present become rows in the list
        ArrayList<Measures> measuresList = new ArrayList<>();

        // All fifteen slots are checked, and a null or empty slot is skipped rather than ending
        // the list. For example, with ingredients 1, 2 and 4 set and 3 empty, the list gets three
        // rows in the order 1, 2, 4. The measure is copied as it is, even when null.
        if (drink.getIngredient1() != null && !drink.getIngredient1().equals("")) {
            Measures measures = new Measures();
            measures.setIngredient(drink.getIngredient1());
            measures.setMeasure(drink.getMeasure1());
            measuresList.add(measures);
        }

        if (drink.getIngredient2() != null && !drink.getIngredient2().equals("")) {
            Measures measures = new Measures();
            measures.setIngredient(drink.getIngredient2());
            measures.setMeasure(drink.getMeasure2());
            measuresList.add(measures);
        }

        if (drink.getIngredient3() != null && !drink.getIngredient3().equals("")) {
            Measures measures = new Measures();
            measures.setIngredient(drink.getIngredient3());
            measures.setMeasure(drink.getMeasure3());
            measuresList.add(measures);
        }

        if (drink.getIngredient4() != null && !drink.getIngredient4().equals("")) {
            Measures measures = new Measures();
            measures.setIngredient(drink.getIngredient4());
            measures.setMeasure(drink.getMeasure4());
            measuresList.add(measures);
        }

        if (drink.getIngredient5() != null && !drink.getIngredient5().equals("")) {
            Measures measures = new Measures();
            measures.setIngredient(drink.getIngredient5());
            measures.setMeasure(drink.getMeasure5());
            measuresList.add(measures);
        }

        if (drink.getIngredient6() != null && !drink.getIngredient6().equals("")) {
            Measures measures = new Measures();
            measures.setIngredient(drink.getIngredient6());
            measures.setMeasure(drink.getMeasure6());
            measuresList.add(measures);
        }

        if (drink.getIngredient7() != null && !drink.getIngredient7().equals("")) {
            Measures measures = new Measures();
            measures.setIngredient(drink.getIngredient7());
            measures.setMeasure(drink.getMeasure7());
            measuresList.add(measures);
        }

        if (drink.getIngredient8() != null && !drink.getIngredient8().equals("")) {
            Measures measures = new Measures();
            measures.setIngredient(drink.getIngredient8());
            measures.setMeasure(drink.getMeasure8());
            measuresList.add(measures);
        }

        if (drink.getIngredient9() != null && !drink.getIngredient9().equals("")) {
            Measures measures = new Measures();
            measures.setIngredient(drink.getIngredient9());
            measures.setMeasure(drink.getMeasure9());
            measuresList.add(measures);
        }

        if (drink.getIngredient10() != null && !drink.getIngredient10().equals("")) {
            Measures measures = new Measures();
            measures.setIngredient(drink.getIngredient10());
            measures.setMeasure(drink.getMeasure10());
            measuresList.add(measures);
        }

        if (drink.getIngredient11() != null && !drink.getIngredient11().equals("")) {
            Measures measures = new Measures();
            measures.setIngredient(drink.getIngredient11());
            measures.setMeasure(drink.getMeasure11());
            measuresList.add(measures);
        }

        if (drink.getIngredient12() != null && !drink.getIngredient12().equals("")) {
            Measures measures = new Measures();
            measures.setIngredient(drink.getIngredient12());
            measures.setMeasure(drink.getMeasure12());
            measuresList.add(measures);
        }

        if (drink.getIngredient13() != null && !drink.getIngredient13().equals("")) {
            Measures measures = new Measures();
            measures.setIngredient(drink.getIngredient13());
            measures.setMeasure(drink.getMeasure13());
            measuresList.add(measures);
        }

        if (drink.getIngredient14() != null && !drink.getIngredient14().equals("")) {
            Measures measures = new Measures();
            measures.setIngredient(drink.getIngredient14());
            measures.setMeasure(drink.getMeasure14());
            measuresList.add(measures);
        }

        if (drink.getIngredient15() != null && !drink.getIngredient15().equals("")) {
            Measures measures = new Measures();
            measures.setIngredient(drink.getIngredient15());
            measures.setMeasure(drink.getMeasure15());
            measuresList.add(measures);
        }
        // Replaces the adapter's rows with this drink's ingredients, dropping any rows from the
        // previous drink.
        ingredientsAdapter.setItems(measuresList);
    }
}
