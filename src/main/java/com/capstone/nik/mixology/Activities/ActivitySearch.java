/*
 * Shows search results for the query passed in the starting intent and lets the user search again
 * from its own toolbar. onCreate decodes the query, sets it as the title, wires the list and
 * builds a Retrofit service. It then calls searchCocktails, which posts the request
 * asynchronously. A result either fills the adapter or swaps the list for an empty-state text.
 * Tapping a result opens ActivityDetails unless this layout holds its own detail fragment.
 */
package com.capstone.nik.mixology.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.capstone.nik.mixology.Fragments.FragmentDetails;
import com.capstone.nik.mixology.Model.Cocktail;
import com.capstone.nik.mixology.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import adapters.SearchAdapter;

import api.ApiConfig;
import api.DrinkService;

import models.DrinkItem;
import models.DrinkListResponse;
import timber.log.Timber;

public class ActivitySearch extends AppCompatActivity implements SearchAdapter.OnCocktailClickListener {

    private DrinkService searchService;
    private SearchAdapter adapter;

    private RecyclerView recyclerView;

    private TextView emptyView;

    @Override
    public void onCocktailClick(Cocktail cocktail) {

        FragmentDetails fragment =
                (FragmentDetails) getSupportFragmentManager().findFragmentById(R.id.fragment_details);

        if (fragment == null) {

            Intent intent = new Intent(this, ActivityDetails.class);

            intent.putExtra(getString(R.string.intent_details_intent_cocktail), cocktail);

            startActivity(intent);
        }
    }

    /**
     * Posts an asynchronous name search. Retrofit on Android runs these callbacks on the main
     * thread, which is why they can touch the views. A failure is only logged, and a null body
     * changes nothing, so the previous results stay on screen.
     */
    private void searchCocktails(String drink) {
        Call<DrinkListResponse> call = searchService.searchByName(drink);
        call.enqueue(new Callback<DrinkListResponse>() {

            @Override
            public void onFailure(Call<DrinkListResponse> call, Throwable t) {
                Timber.e(t, "Error");
            }

            @Override
            public void onResponse(Call<DrinkListResponse> call, Response<DrinkListResponse> response) {

                DrinkListResponse drinkResponse = response.body();

                if (drinkResponse != null) {

                    List<DrinkItem> results = drinkResponse.getDrinks();

                    // A null or empty list hides the list and shows the empty text. The adapter
                    // keeps its old items while hidden.
                    if(results == null || results.size() == 0 ) {
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        // The results replace the adapter's items before the list is made visible
                        // again.
                        adapter.setItems(results);
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);

        Toolbar toolbar = findViewById(R.id.toolbar);

        Intent i = getIntent();

        // The starting intent must carry the query extra, as the search in ActivityMain supplies
        // it.
        String query = i.getStringExtra(getString(R.string.intent_search_intent_query));

        // Reverses the encoding done by ActivityMain: "blue%20lagoon" becomes "blue lagoon", which
        // is both the title and the search term.
        query = query.replaceAll("%20", " ");

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(query);
        }

        recyclerView = findViewById(R.id.recycler_search);

        emptyView = findViewById(R.id.empty_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);

        adapter = new SearchAdapter(this);

        recyclerView.setAdapter(adapter);

        // Built before searchCocktails is first called below, since that call uses this service.
        searchService = new Retrofit.Builder()
                .baseUrl(ApiConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(DrinkService.class);

        searchCocktails(query);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_search, menu);

        MenuItem menuItem = menu.findItem(R.id.menu_search);

        SearchView searchView = (SearchView) menuItem.getActionView();

        searchView.setQueryHint(getResources().getString(R.string.action_search));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {

                // The new query is lowercased and searched in place. Spaces are not encoded here,
                // and the toolbar title keeps the original query.
                String cocktail = s.toLowerCase();
                searchCocktails(cocktail);

                return false;
            }
        });
        return true;
    }
}
