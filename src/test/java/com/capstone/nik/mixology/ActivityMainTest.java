/*
 * Robolectric tests of the main screen working with the drink provider and the API. They cover the
 * starting list, each navigation category's stored and shown drinks, state kept over recreation,
 * the back key with the drawer open, and the two-pane layout on a large screen. Each test waits
 * for the background job and cursor work to fill the grid before asserting.
 */
package com.capstone.nik.mixology;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.capstone.nik.mixology.Activities.ActivityDetails;
import com.capstone.nik.mixology.Activities.ActivityMain;
import com.capstone.nik.mixology.Fragments.FragmentDetails;
import com.capstone.nik.mixology.Model.Cocktail;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import app.drinks.GinFragment;
import app.provider.DrinkContract;
import models.DrinkItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivityMainTest extends AppTest {

    @Test
    public void startsOnTheAlcoholicListAndATapOpensTheDrink() throws Exception {
        ActivityMain activity = main();
        assertEquals("Alcoholic", activity.getSupportActionBar().getTitle());
        RecyclerView grid = list(activity, R.id.recycler_main);
        // The grid fills only after the fetch job stores drinks and the cursor reloads, so the
        // test waits for a first child.
        await(() -> grid.getChildCount() > 0);

        grid.getChildAt(0).performClick();

        // On a normal screen, a tap starts ActivityDetails with the tapped Cocktail as a
        // parcelable extra.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityDetails.class.getName(), intent.getComponent().getClassName());
        Cocktail cocktail = intent.getParcelableExtra(activity.getString(R.string.intent_details_intent_cocktail));
        assertEquals(((TextView) grid.getChildAt(0).findViewById(R.id.drink_name)).getText(), cocktail.getName());
    }

    @Test
    public void eachCategoryStoresAndShowsTheDrinksOfItsOwnFilter() throws Exception {
        ActivityMain activity = main();
        // Each row holds a navigation item, the table its screen stores into, and the filter query
        // the API answers that list with. For example, nav_gin stores the answer to
        // filter.php?i=Gin in the gin table.
        Object[][] entries = {
                {R.id.nav_Alcoholic, DrinkContract.AlcoholicEntry.CONTENT_URI, "a=Alcoholic"},
                {R.id.nav_Non_Alcoholic, DrinkContract.NonAlcoholicEntry.CONTENT_URI, "a=Non_Alcoholic"},
                {R.id.nav_gin, DrinkContract.GinEntry.CONTENT_URI, "i=Gin"},
                {R.id.nav_vodka, DrinkContract.DrinkEntry.CONTENT_URI, "i=Vodka"},
                {R.id.nav_cocktail_glass, DrinkContract.CocktailGlassEntry.CONTENT_URI, "g=Cocktail_glass"},
                {R.id.nav_Highball_Glass, DrinkContract.HighballGlassEntry.CONTENT_URI, "g=Highball_glass"},
                {R.id.nav_Ordinary_Drink, DrinkContract.OrdinaryDrinkEntry.CONTENT_URI, "c=Ordinary_Drink"},
                {R.id.nav_Cocktail, DrinkContract.CocktailEntry.CONTENT_URI, "c=Cocktail"}};
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        for (Object[] entry : entries) {
            select(activity, (int) entry[0]);
            Set<String> expected = new HashSet<>();
            for (DrinkItem drink : api("filter.php?" + entry[2])) {
                // Drinks without a thumb are expected to be left out of both the table and the
                // grid.
                if (drink.getThumb() != null) expected.add(drink.getId());
            }
            RecyclerView grid = list(activity, R.id.recycler_main);
            // Waits on the count, because the previous category's rows may still show just after
            // switching.
            await(() -> grid.getAdapter().getItemCount() == expected.size());

            // The query string labels a failure, so the message names the category that did not
            // match.
            assertEquals(entry[2].toString(), expected, ids(activity, (Uri) entry[1]));
            assertEquals(expected.size(), grid.getAdapter().getItemCount());
            assertEquals(navigationView.getMenu().findItem((int) entry[0]).getTitle(),
                    activity.getSupportActionBar().getTitle());
        }
    }

    private static Set<String> ids(ActivityMain activity, Uri uri) {
        Set<String> ids = new HashSet<>();
        // try-with-resources closes the cursor even if a read fails.
        try (Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null)) {
            while (cursor.moveToNext()) ids.add(cursor.getString(cursor.getColumnIndex("_id")));
        }
        return ids;
    }

    @Test
    public void recreationKeepsTheCategoryAndBackClosesTheDrawerFirst() {
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        select(controller.get(), R.id.nav_gin);

        // recreate rebuilds the activity as a configuration change would, so the title and
        // GinFragment must come back from saved state.
        ActivityMain activity = controller.recreate().get();
        assertEquals("Gin", activity.getSupportActionBar().getTitle());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof GinFragment);

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer without its slide, so it is fully open at once.
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The first back press must close the drawer, not leave the screen.
        activity.onBackPressed();
        // Lets the closing slide run its course on the paused main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // the frame that ends the closing slide
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        // With the drawer shut, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * sw600dp selects the large-screen layout, where FragmentDetails sits beside the list in
     * R.id.fragment.
     */
    @Test
    @Config(qualifiers = "sw600dp")
    public void aLargeScreenShowsTheTappedDrinkBesideTheList() throws Exception {
        ActivityMain activity = main();
        FragmentDetails pane = (FragmentDetails) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        RecyclerView grid = list(activity, R.id.recycler_main);
        await(() -> grid.getChildCount() > 0);

        grid.getChildAt(0).performClick();

        // No activity starts, because the tapped drink shows in the pane instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        View details = pane.requireView();
        // The pane's toolbar title becomes the tapped drink's name.
        assertEquals(((TextView) grid.getChildAt(0).findViewById(R.id.drink_name)).getText(),
                ((Toolbar) details.findViewById(R.id.toolbar)).getTitle());
        // linear_bottom may become visible later than the title is set, so the test waits for it.
        await(() -> details.findViewById(R.id.linear_bottom).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, details.findViewById(R.id.linear_bottom).getVisibility());
    }
}
