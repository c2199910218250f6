/*
 * Runs the main screen: a navigation drawer, a banner ad, a toolbar search box and one container
 * that holds the current category fragment. Picking a drawer item goes through showFragment. It
 * swaps in a new fragment, sets the toolbar title and closes the drawer. The chosen item id and
 * the toolbar title are saved under the keys "selected" and "TITLE" in onSaveInstanceState, and
 * onCreate reads them back. A cocktail tap either opens ActivityDetails or updates a
 * FragmentDetails already in the layout. A submitted search opens ActivitySearch.
 */
package com.capstone.nik.mixology.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import adapters.RecipeAdapter;

import app.drinks.AlcoholicFragment;
import app.drinks.CocktailFragment;
import app.drinks.CocktailGlassFragment;
import app.drinks.DetailFragment;
import app.drinks.FavoritesFragment;
import app.drinks.GinFragment;
import app.drinks.HighballGlassFragment;
import app.drinks.HomeFragment;
import app.drinks.NonAlcoholicFragment;
import app.drinks.OrdinaryDrinkFragment;

import com.capstone.nik.mixology.Fragments.FragmentDetails;
import com.capstone.nik.mixology.Model.Cocktail;
import com.capstone.nik.mixology.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class ActivityMain extends AppCompatActivity
        implements RecipeAdapter.OnCocktailClickListener, NavigationView.OnNavigationItemSelectedListener {

    private AdView adView;
    /**
     * Assigned in onCreate before the first showFragment call. showFragment dereferences it, so it
     * must not run earlier.
     */
    private NavigationView navigationView = null;
    /**
     * Id of the drawer item currently shown. It is written on each drawer selection and on
     * creation, and saved under "selected" so a recreated activity reopens the same item.
     */
    private int selectedItemId;


    /**
     * Maps a drawer item id to a freshly built fragment and replaces whatever is in
     * fragment_container. Selecting the item already shown therefore still swaps in a new
     * instance. The item is marked checked first, so the highlight follows even when the call
     * comes from a restore.
     */
    private void showFragment(@IdRes int viewId) {

        navigationView.setCheckedItem(viewId);

        // Stays empty only on the unknown-id branch, which returns before the title is set, so the
        // toolbar never receives this empty value.
        String title = "";

        if (viewId == R.id.nav_Alcoholic) {

            AlcoholicFragment alcoholicFragment = new AlcoholicFragment();

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            ft.replace(R.id.fragment_container, alcoholicFragment);

            ft.commit();

            title = getString(R.string.nav_item_alcoholic);

        } else if (viewId == R.id.nav_Non_Alcoholic) {

            NonAlcoholicFragment nonAlcoholicFragment = new NonAlcoholicFragment();

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            ft.replace(R.id.fragment_container, nonAlcoholicFragment);

            ft.commit();

            title = getString(R.string.nav_item_non_alcoholic);

        } else if (viewId == R.id.nav_gin) {

            GinFragment ginFragment = new GinFragment();

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            ft.replace(R.id.fragment_container, ginFragment);

            ft.commit();

            title = getString(R.string.nav_item_gin);

        } else if (viewId == R.id.nav_vodka) {

            // The vodka item is served by HomeFragment, under the vodka title.
            HomeFragment vodkaFragment = new HomeFragment();

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            ft.replace(R.id.fragment_container, vodkaFragment);

            ft.commit();

            title = getString(R.string.nav_item_vodka);

        } else if (viewId == R.id.nav_cocktail_glass) {

            CocktailGlassFragment cocktailFragment = new CocktailGlassFragment();

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            ft.replace(R.id.fragment_container, cocktailFragment);

            ft.commit();

            title = getString(R.string.nav_item_cocktail_glass);

        } else if (viewId == R.id.nav_Highball_Glass) {

            HighballGlassFragment highballGlassFragment = new HighballGlassFragment();

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            ft.replace(R.id.fragment_container, highballGlassFragment);

            ft.commit();

            title = getString(R.string.nav_item_highball_glass);

        } else if (viewId == R.id.nav_Ordinary_Drink) {

            OrdinaryDrinkFragment ordinaryDrinkFragment = new OrdinaryDrinkFragment();

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            ft.replace(R.id.fragment_container, ordinaryDrinkFragment);

            ft.commit();

            title = getString(R.string.nav_item_ordinary_drink);

        } else if (viewId == R.id.nav_Cocktail) {

            CocktailFragment cocktailFragment = new CocktailFragment();

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            ft.replace(R.id.fragment_container, cocktailFragment);

            ft.commit();

            title = getString(R.string.nav_item_cocktail);

        } else if (viewId == R.id.Saved_Cocktails) {

            FavoritesFragment favoritesFragment = new FavoritesFragment();

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            ft.replace(R.id.fragment_container, favoritesFragment);

            ft.commit();

            title = getString(R.string.nav_item_saved_cocktails);

        } else if (viewId == R.id.nav_randomixer) {

            // The randomixer item is served by DetailFragment.
            DetailFragment randoMixerFragment = new DetailFragment();

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            ft.replace(R.id.fragment_container, randoMixerFragment);

            ft.commit();

            title = getString(R.string.nav_item_randomixer);
        } else {
            // Unknown item: only close the drawer, keep the current title
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            drawer.closeDrawer(GravityCompat.START);
            return;
        }

        setToolbarTitle(title);

        // The drawer is closed after every switch so the new content is visible.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
    }

    private void setToolbarTitle(String title) {
        // getSupportActionBar returns null until a toolbar is set. onCreate sets the toolbar
        // before its first showFragment call, so the title normally applies.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    @Override
    public void onCocktailClick(Cocktail cocktail) {

        FragmentDetails fragment =
                (FragmentDetails) getSupportFragmentManager().findFragmentById(R.id.fragment);

        if (fragment == null) {

            Intent intent = new Intent(this, ActivityDetails.class);

            // FragmentDetails reads this back with getParcelableExtra under the same string key.
            intent.putExtra(getString(R.string.intent_details_intent_cocktail), cocktail);

            startActivity(intent);

        } else if (fragment.isAdded()) {

            fragment.updateCocktail(cocktail);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Stored before showing so that a later onSaveInstanceState records this item.
        selectedItemId = item.getItemId();
        showFragment(selectedItemId);
        // Returning true marks the item as the selected one in the drawer.
        return true;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_navigation_drawer);

        // The ads SDK is initialised before the first ad request is loaded below.
        MobileAds.initialize(this);

        adView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        // The toggle links the toolbar's drawer icon to the drawer. syncState then matches the
        // icon to the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.setDrawerListener(toggle);

        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);

        navigationView.setNavigationItemSelectedListener(this);

        navigationView.getHeaderView(0);

        // A first launch opens the Alcoholic list. After recreation the saved id is used;
        // onSaveInstanceState always writes it.
        if (savedInstanceState == null) selectedItemId = R.id.nav_Alcoholic;

        else selectedItemId = savedInstanceState.getInt("selected");

        // Runs on every creation, including after rotation, so the container gets a new fragment
        // each time.
        showFragment(selectedItemId);

        // A restored title overrides the one showFragment just set. If none was saved, getString
        // yields null and that null becomes the title.
        if(savedInstanceState != null) {
            ActionBar actionBar = getSupportActionBar();
            if(actionBar != null) {
                String title = savedInstanceState.getString("TITLE");
                actionBar.setTitle(title);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);

        MenuItem menuItem = menu.findItem(R.id.menuSearch);

        // The action view of the search menu item is used as an androidx SearchView.
        SearchView searchView = (SearchView) menuItem.getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {

                // Typing does nothing; only a submitted query starts a search.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {

                // Only spaces are encoded, and ActivitySearch turns them back: "blue lagoon"
                // becomes "blue%20lagoon" in the extra and "blue lagoon" again on arrival.
                String query = s.replaceAll(" ", "%20");

                Intent intent = new Intent(getApplicationContext(), ActivitySearch.class);
                intent.putExtra(getString(R.string.intent_search_intent_query), query);
                startActivity(intent);

                // Returning false lets the SearchView also carry out its default submit action.
                return false;
            }
        });

        return true;

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("selected", selectedItemId);

        ActionBar actionBar = getSupportActionBar();

        if(actionBar != null) {
            CharSequence title = actionBar.getTitle();

            if(title != null) {
                outState.putString("TITLE", title.toString());
            }
        }
    }
}
