/*
 * Tests for the drink details screen, saved favourites and the randomixer, run under Robolectric
 * on top of the setup in AppTest. Each details test builds an ActivityDetails from an Intent made
 * by details(), then open() waits until the bottom bar is visible, which the tests treat as the
 * sign that the record has been shown. The favourites test keeps ActivityMain alive through its
 * controller so that it can be brought back after a drink is saved. The await and settle calls
 * stand in for real waiting, so a slow answer shows up as a failed assertion rather than a hang.
 */
package com.capstone.nik.mixology;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.capstone.nik.mixology.Activities.ActivityDetails;
import com.capstone.nik.mixology.Activities.ActivityMain;
import com.capstone.nik.mixology.Model.Cocktail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import app.database.FavouritesHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DetailsTest extends AppTest {

    /**
     * Only the id and name are set on the Cocktail, so the ingredients, instructions and other
     * fields that the tests check must reach the screen after launch rather than through this
     * extra.
     */
    private static Intent details(String id, String name) {
        Cocktail cocktail = new Cocktail();
        cocktail.setId(id);
        cocktail.setName(name);
        return new Intent(RuntimeEnvironment.getApplication(), ActivityDetails.class)
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.intent_details_intent_cocktail), cocktail);
    }

    private static ActivityDetails open(String id, String name) throws Exception {
        ActivityDetails activity = Robolectric.buildActivity(ActivityDetails.class, details(id, name)).setup().get();
        assertEquals(name, ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        // await gives up silently after 400 rounds of 25 ms (ten seconds), so a missing record
        // fails at the next assertion instead of here.
        await(() -> activity.findViewById(R.id.linear_bottom).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void showsTheRecordSharesItsIngredientsInOrderAndUpCloses() throws Exception {
        // The screen goes through create, start, stop and destroy without ever resuming, so it is
        // gone before any reply for its record can arrive.
        Robolectric.buildActivity(ActivityDetails.class, details("17204", "Long Island Iced Tea")).create().start().stop().destroy();
        settle(); // a screen left before its record came stays quiet

        ActivityDetails activity = open("17204", "Long Island Iced Tea");
        // Eight rows are expected, which matches the eight ingredient lines in the share text
        // below, from Vodka through Coca-Cola.
        assertEquals(8, ((RecyclerView) activity.findViewById(R.id.recycler_ingredients)).getAdapter().getItemCount());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);

        toolbar.getMenu().performIdentifierAction(R.id.action_share, 0);

        // The started intent carries the actual share intent under EXTRA_INTENT, which is how
        // Intent.createChooser wraps it, so it is unwrapped before its type and text are checked.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // An ingredient with no measure is written as "null", as the Coca-Cola line shows.
        assertEquals("Sent from Mixology \nName: Long Island Iced Tea\nAlcoholic: Alcoholic\nInstructions: \n"
                        + "Shake everything but the cola with ice, pour into the glass and top with cola.\nIngredients:\n"
                        + "Vodka -- 1/2 oz\nTequila -- 1/2 oz\nLight rum -- 1/2 oz\nGin -- 1/2 oz\nTriple sec -- 1/2 oz\n"
                        + "Lemon juice -- 1 oz\nSugar syrup -- 1/2 oz\nCoca-Cola -- null\n",
                share.getStringExtra(Intent.EXTRA_TEXT));

        ArrayList<View> up = new ArrayList<>();
        // The Up button is found through its content description, and clicking it must finish the
        // activity.
        toolbar.findViewsWithText(up, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        up.get(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theFavouriteToggleSavesTheDrinkForSavedCocktailsAndRemovesIt() throws Exception {
        // The controller is kept so that main can be paused, stopped, restarted and resumed later,
        // which is when the saved list is expected to refresh.
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        ActivityMain main = controller.get();
        select(main, R.id.Saved_Cocktails);
        TextView empty = main.findViewById(R.id.empty_view);
        // This only holds if no favourite is stored when the test starts.
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(main.getString(R.string.empty_string_add_a_drink), empty.getText());

        ActivityDetails activity = open("11007", "Margarita");
        ImageView fav = activity.findViewById(R.id.detail_fav_button);
        fav.performClick();
        assertEquals(R.drawable.ic_fav_filled, shadowOf(fav.getDrawable()).getCreatedFromResId());
        // After the round trip through the lifecycle, main's grid must list the drink that was
        // just saved, with the empty view hidden.
        controller.pause().stop().restart().resume();
        RecyclerView grid = list(main, R.id.recycler_main);
        await(() -> grid.getChildCount() == 1);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals("Margarita", ((TextView) grid.getChildAt(0).findViewById(R.id.drink_name)).getText());

        fav.performClick();
        // The second click must swap the icon back to unfilled and remove the drink from
        // FavouritesHelper's store.
        assertEquals(R.drawable.ic_fav_unfilled_black, shadowOf(fav.getDrawable()).getCreatedFromResId());
        assertFalse(FavouritesHelper.isFavourite(activity, "11007"));
    }

    @Test
    public void theRandomixerShowsADrinkWithItsIngredientsAndTogglesItsFavourite() throws Exception {
        ActivityMain main = main();
        select(main, R.id.nav_randomixer);
        TextView name = main.findViewById(R.id.detail_name);
        // The screen counts as loaded once the drink name is non-empty, because the drink is
        // chosen at random and its name can't be known in advance.
        await(() -> name.getText().length() > 0);
        assertTrue(((RecyclerView) main.findViewById(R.id.recycler_ingredients)).getAdapter().getItemCount() > 0);
        ImageView fav = main.findViewById(R.id.detail_fav_button);

        fav.performClick();
        // Comparing against index 0 works because the store is empty before this click, so the
        // saved drink is the only entry.
        assertEquals(name.getText(), FavouritesHelper.getFavourites(main).get(0).getName());
        fav.performClick();
        assertTrue(FavouritesHelper.getFavourites(main).isEmpty());

        // Selecting the randomixer again starts a fresh load, and switching to the saved list
        // right away leaves before that drink arrives.
        select(main, R.id.nav_randomixer);
        select(main, R.id.Saved_Cocktails);
        settle(); // a randomixer left before its drink came stays quiet
    }
}
