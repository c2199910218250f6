/*
 * Shows one cocktail in full: its image, name, alcohol type, instructions, ingredients with
 * measures, a favourite toggle and a share action. onCreate keeps the host activity and runs
 * injection. onCreateView builds the views, the ad, the ingredient list and a Retrofit service,
 * then shows the cocktail found in the host intent, if any. showCocktail sets the title and image
 * at once and asks for the full record by id. When it arrives, showDetails fills the screen, wires
 * the favourite button and builds the share text. A host can swap cocktails later through
 * updateCocktail.
 */
package com.capstone.nik.mixology.Fragments;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.capstone.nik.mixology.Model.Cocktail;
import com.capstone.nik.mixology.Model.Measures;
import com.capstone.nik.mixology.Network.MyApplication;
import com.capstone.nik.mixology.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import app.database.FavouritesHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import adapters.IngredientsAdapter;

import api.ApiConfig;
import api.DrinkService;

import models.DrinkItem;
import models.DrinkListResponse;

public class FragmentDetails extends Fragment {

    /**
     * Package-private and never assigned in this class; FragmentDetailsHelper sets it. It is
     * passed to MobileAds.initialize.
     */
    Context context;
    /**
     * Host activity captured in onCreate. It is later used for resources, the intent, the
     * favourites store and finishing the screen.
     */
    private Activity activity;
    private Toolbar toolbar;
    private String cocktailId;
    private TextView instructionsText;
    private TextView alcoholicText;
    private TextView instructionsLabel;
    private TextView ingredientsLabel;
    private TextView nameText;
    private ImageView drinkImage;
    private ImageView favButton;
    private LinearLayout bottomLayout;

    private IngredientsAdapter ingredientsAdapter;

    private DrinkService apiService;

    /**
     * Reloaded from the favourites store on display and on every click, so it mirrors the stored
     * state rather than being flipped locally.
     */
    private boolean isFavorite;


    public void showDetails(List<DrinkItem> results) {

        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_up);

        bottomLayout.startAnimation(animation);

        bottomLayout.setVisibility(View.VISIBLE);

        final DrinkItem drink = results.get(0);

        instructionsText.setText(drink.getInstructions());

        alcoholicText.setText(drink.getAlcoholic());

        instructionsLabel.setText(activity.getResources().getString(R.string.detail_screen_instructions));

        ingredientsLabel.setText(activity.getResources().getString(R.string.detail_screen_ingredients));

        nameText.setText(drink.getName());

        isFavorite = FavouritesHelper.isFavourite(activity, drink.getId());

        if(isFavorite) {
            favButton.setImageResource(R.drawable.ic_fav_filled);
        } else {
            favButton.setImageResource(R.drawable.ic_fav_unfilled_black);
        }

        favButton.setOnClickListener(v -> {

            isFavorite = FavouritesHelper.isFavourite(activity, drink.getId());

            if(isFavorite) {

                favButton.setImageResource(R.drawable.ic_fav_filled);

                Snackbar.make(favButton, getString(R.string.drink_deleted), Snackbar.LENGTH_LONG).show();

                FavouritesHelper.removeFavourite(activity, drink.getId());

                favButton.setImageResource(R.drawable.ic_fav_unfilled_black);

            } else {

                favButton.setImageResource(R.drawable.ic_fav_unfilled_black);

                Snackbar.make(favButton, getString(R.string.drink_added), Snackbar.LENGTH_LONG).show();

                // These keys, with the drink id, are handed to FavouritesHelper.addFavourite.
                ContentValues values = new ContentValues();

                values.put("_id", drink.getId());
                values.put("name", drink.getName());
                values.put("thumb", drink.getThumb());

                FavouritesHelper.addFavourite(activity, drink.getId(), values);

                favButton.setImageResource(R.drawable.ic_fav_filled);
            }
        });

        // Ingredient slots 1 to 15 are checked in order. A slot counts only when its ingredient is
        // neither null nor empty, and its measure is copied as is. With slots 1, 2 and 4 filled
        // and 3 empty, the list holds three entries in the order 1, 2, 4.
        ArrayList<Measures> ingredients = new ArrayList<>();

        if(drink.getIngredient1() != null && !drink.getIngredient1().equals("")) {
            Measures measures1 = new Measures();
            measures1.setIngredient(drink.getIngredient1());
            measures1.setMeasure(drink.getMeasure1());
            ingredients.add(measures1);
        }

        if(drink.getIngredient2() != null && !drink.getIngredient2().equals("")) {
            Measures measures2 = new Measures();
            measures2.setIngredient(drink.getIngredient2());
            measures2.setMeasure(drink.getMeasure2());
            ingredients.add(measures2);
        }

        if(drink.getIngredient3() != null && !drink.getIngredient3().equals("")) {
            Measures measures3 = new Measures();
            measures3.setIngredient(drink.getIngredient3());
            measures3.setMeasure(drink.getMeasure3());
            ingredients.add(measures3);
        }

        if(drink.getIngredient4() != null && !drink.getIngredient4().equals("")) {
            Measures measures4 = new Measures();
            measures4.setIngredient(drink.getIngredient4());
            measures4.setMeasure(drink.getMeasure4());
            ingredients.add(measures4);
        }

        if(drink.getIngredient5() != null && !drink.getIngredient5().equals("")) {
            Measures measures5 = new Measures();
            measures5.setIngredient(drink.getIngredient5());
            measures5.setMeasure(drink.getMeasure5());
            ingredients.add(measures5);
        }

        if(drink.getIngredient6() != null && !drink.getIngredient6().equals("")) {
            Measures measures6 = new Measures();
            measures6.setIngredient(drink.getIngredient6());
            measures6.setMeasure(drink.getMeasure6());
            ingredients.add(measures6);
        }

        if(drink.getIngredient7() != null && !drink.getIngredient7().equals("")) {
            Measures measures7 = new Measures();
            measures7.setIngredient(drink.getIngredient7());
            measures7.setMeasure(drink.getMeasure7());
            ingredients.add(measures7);
        }

        if(drink.getIngredient8() != null && !drink.getIngredient8().equals("")) {
            Measures measures8 = new Measures();
            measures8.setIngredient(drink.getIngredient8());
            measures8.setMeasure(drink.getMeasure8());
            ingredients.add(measures8);
        }

        if(drink.getIngredient9() != null && !drink.getIngredient9().equals("")) {
            Measures measures9 = new Measures();
            measures9.setIngredient(drink.getIngredient9());
            measures9.setMeasure(drink.getMeasure9());
            ingredients.add(measures9);
        }

        if(drink.getIngredient10() != null && !drink.getIngredient10().equals("")) {
            Measures measures10 = new Measures();
            measures10.setIngredient(drink.getIngredient10());
            measures10.setMeasure(drink.getMeasure10());
            ingredients.add(measures10);
        }

        if(drink.getIngredient11() != null && !drink.getIngredient11().equals("")) {
            Measures measures11 = new Measures();
            measures11.setIngredient(drink.getIngredient11());
            measures11.setMeasure(drink.getMeasure11());
            ingredients.add(measures11);
        }

        if(drink.getIngredient12() != null && !drink.getIngredient12().equals("")) {
            Measures measures12 = new Measures();
            measures12.setIngredient(drink.getIngredient12());
            measures12.setMeasure(drink.getMeasure12());
            ingredients.add(measures12);
        }

        if(drink.getIngredient13() != null && !drink.getIngredient13().equals("")) {
            Measures measures13 = new Measures();
            measures13.setIngredient(drink.getIngredient13());
            measures13.setMeasure(drink.getMeasure13());
            ingredients.add(measures13);
        }

        if(drink.getIngredient14() != null && !drink.getIngredient14().equals("")) {
            Measures measures14 = new Measures();
            measures14.setIngredient(drink.getIngredient14());
            measures14.setMeasure(drink.getMeasure14());
            ingredients.add(measures14);
        }

        if(drink.getIngredient15() != null && !drink.getIngredient15().equals("")) {
            Measures measures15 = new Measures();
            measures15.setIngredient(drink.getIngredient15());
            measures15.setMeasure(drink.getMeasure15());
            ingredients.add(measures15);
        }

        // setupShare calls getString, which needs an attached fragment. When detached, the toolbar
        // keeps any share listener it already had.
        if(isAdded() && activity != null) {
            setupShare(ingredients, drink);
        }

        // The ingredient list is refreshed even when share setup was skipped.
        ingredientsAdapter.setItems(ingredients);
    }

    /**
     * Builds a plain-text send intent whose subject is the app's share header and whose body is
     * the given text.
     */
    public Intent createShareIntent(String share) {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        shareIntent.setType("text/plain");

        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.detail_share_sent_from_mixology));

        shareIntent.putExtra(Intent.EXTRA_TEXT, share);

        return shareIntent;
    }

    private boolean onShareMenuItem(StringBuilder share, MenuItem item) {

        if(item.getItemId() == R.id.action_share) {
            startActivity(Intent.createChooser(
                    createShareIntent(share.toString()), getString(R.string.detail_share_via)));
        }

        return false;
    }

    /**
     * Builds the share text: a header line, then name, alcohol type, the instructions label with
     * the instructions on the next line, the ingredients label, and one "ingredient -- measure"
     * line per entry. A null measure is written as the text null.
     */
    private void setupShare(ArrayList<Measures> ingredients, DrinkItem drink) {

        final StringBuilder share = new StringBuilder();

        share.append(getString(R.string.detail_share_sent_from_mixology));

        share.append(" \n");

        share.append(getString(R.string.detail_share_name));

        share.append(" ");

        share.append(drink.getName());

        share.append("\n");

        share.append(getString(R.string.detail_share_alcoholic));

        share.append(" ");

        share.append(drink.getAlcoholic());

        share.append("\n");

        share.append(getString(R.string.detail_share_instructions));

        share.append(" ");

        share.append("\n");

        share.append(drink.getInstructions());

        share.append("\n");

        share.append(getString(R.string.detail_share_ingredients));

        share.append("\n");

        for (int i = 0; i < ingredients.size(); i++) {

            Measures measures = ingredients.get(i);

            share.append(measures.getIngredient());

            share.append(" -- ");

            share.append(measures.getMeasure());

            share.append("\n");
        }

        // Replaced on each call, so the share item always sends the text of the drink shown last.
        toolbar.setOnMenuItemClickListener(item -> onShareMenuItem(share, item));
    }

    private void fetchCocktail(String id){

        Call<DrinkListResponse> call =  apiService.getCocktailById(id);

        call.enqueue(new Callback<DrinkListResponse>() {

            @Override
            public void onFailure(Call<DrinkListResponse> call, Throwable throwable) {
            }

            @Override
            public void onResponse(Call<DrinkListResponse> call, Response<DrinkListResponse> response) {

                DrinkListResponse drinkResponse = response.body();

                // A screen left before the answer came shows nothing.
                if(drinkResponse != null && isAdded()) {

                    List<DrinkItem> drinkItems = drinkResponse.getDrinks();

                    // A null or empty drink list leaves the detail panel hidden.
                    if (drinkItems != null) {
                        if(drinkItems.size() != 0 ) {
                            showDetails(drinkItems);
                        }
                    }
                }
            }
        });
    }

    private void showCocktail(Cocktail cocktail) {

        cocktailId = cocktail.getId();
        fetchCocktail(cocktailId);

        toolbar.setTitle(cocktail.getName());

        // Picasso shows the empty-glass placeholder until the thumbnail loads.
        Picasso.get()
                .load(cocktail.getThumb())
                .placeholder(R.drawable.empty_glass)
                .into(drinkImage);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host application to be MyApplication. With no activity, injection
        // is skipped.
        activity = getActivity();
        if(activity != null) {
            ((MyApplication)activity.getApplication()).getAppComponent().inject(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Not attached to the container here; the fragment manager adds the view itself.
        View root = inflater.inflate(R.layout.fragment_activity_details, container, false);

        // Reads the cocktail from the host activity's intent. When that intent lacks the extra,
        // nothing loads until updateCocktail is called.
        Intent i = activity.getIntent();

        Cocktail cocktail = i.getParcelableExtra(getString(R.string.intent_details_intent_cocktail));

        setHasOptionsMenu(true);

        MobileAds.initialize(context);

        AdView adView = root.findViewById(R.id.adViewDetails);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);


        toolbar = root.findViewById(R.id.toolbar);

        toolbar.setNavigationIcon(ContextCompat.getDrawable(activity, R.drawable.ic_back_black));
        toolbar.setNavigationContentDescription(getString(R.string.content_desc_up_navigation));

        // The back icon finishes the whole host activity.
        toolbar.setNavigationOnClickListener(v -> closeScreen(v));

        // The share item comes from this menu. Its click listener is only set once details arrive,
        // so tapping share before then does nothing.
        toolbar.inflateMenu(R.menu.menu_activity_details);

        instructionsText = root.findViewById(R.id.detail_instructions);
        alcoholicText = root.findViewById(R.id.detail_alcoholic);
        drinkImage = root.findViewById(R.id.detail_imageView);
        instructionsLabel = root.findViewById(R.id.detail_instructions_text);
        ingredientsLabel = root.findViewById(R.id.detail_ingredients_text);
        nameText = root.findViewById(R.id.detail_name);
        favButton = root.findViewById(R.id.detail_fav_button);
        bottomLayout = root.findViewById(R.id.linear_bottom);

        ingredientsAdapter = new IngredientsAdapter(activity);

        RecyclerView recyclerView = root.findViewById(R.id.recycler_ingredients);
        recyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(ingredientsAdapter);

        // Must exist before showCocktail runs below, because fetchCocktail uses it.
        apiService = new Retrofit.Builder()
                .baseUrl(ApiConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(DrinkService.class);

        if (cocktail != null) {

            showCocktail(cocktail);
        }

        return root;
    }

    private void closeScreen(View v) {
        activity.finish();
    }

    /**
     * Ignored while the fragment is not added, since showCocktail needs the views and the service
     * created in onCreateView.
     */
    public void updateCocktail(Cocktail cocktail) {
        if (isAdded()) showCocktail(cocktail);
    }

}
