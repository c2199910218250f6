/*
 * Tests for searching, from the toolbar SearchView on the main screen to the results in
 * ActivitySearch and back out to the details screen. A submitted query leaves ActivityMain as an
 * Intent whose extra holds the percent-encoded text, and the test then builds ActivitySearch from
 * that same Intent. Matches are counted once rows have been laid out, and tapping a row must start
 * details with the tapped Cocktail. A query with no match must show the empty view, and a new
 * query typed into the search screen's own toolbar must fill the list again.
 */
package com.capstone.nik.mixology;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.capstone.nik.mixology.Activities.ActivityMain;
import com.capstone.nik.mixology.Activities.ActivitySearch;
import com.capstone.nik.mixology.Model.Cocktail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTest {

    private static SearchView searchView(android.app.Activity activity, int itemId) {
        // Posted work on the main looper is run first, and only then is the menu item looked up
        // and its action view cast to SearchView.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        return (SearchView) toolbar.getMenu().findItem(itemId).getActionView();
    }

    @Test
    public void aSubmittedSearchListsTheMatchesAndATapOpensTheDrink() throws Exception {
        ActivityMain main = main();
        // Passing true submits the query, so the activity it starts can be taken from the shadow
        // right after this call.
        searchView(main, R.id.menuSearch).setQuery("long island", true);
        Intent intent = shadowOf(main).getNextStartedActivity();
        String key = main.getString(R.string.intent_search_intent_query);
        // The space is sent as %20, so "long island" arrives as "long%20island", while the title
        // below shows the decoded text.
        assertEquals("long%20island", intent.getStringExtra(key));

        ActivitySearch search = Robolectric.buildActivity(ActivitySearch.class, intent).setup().get();
        assertEquals("long island", search.getSupportActionBar().getTitle());
        RecyclerView results = list(search, R.id.recycler_search);
        await(() -> results.getChildCount() > 0);
        // Exactly one drink name contains "long island" in the served data, because the search
        // matches names by case-insensitive substring.
        assertEquals(1, results.getAdapter().getItemCount());

        results.getChildAt(0).performClick();
        Cocktail cocktail = shadowOf(search).getNextStartedActivity()
                .getParcelableExtra(main.getString(R.string.intent_details_intent_cocktail));
        assertEquals("17204", cocktail.getId());
    }

    @Test
    public void noMatchShowsTheEmptyViewAndTheToolbarSearchesAgain() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySearch.class)
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.intent_search_intent_query), "zzz");
        ActivitySearch search = Robolectric.buildActivity(ActivitySearch.class, intent).setup().get();
        View empty = search.findViewById(R.id.empty_view);
        RecyclerView results = list(search, R.id.recycler_search);
        // When nothing matches, the reply is {"drinks":null}, and the screen must show the empty
        // view and hide the list.
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, results.getVisibility());

        // The search screen's menu item has its own id, menu_search, which differs from menuSearch
        // on the main screen.
        searchView(search, R.id.menu_search).setQuery("Martini", true);
        await(() -> results.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(1, results.getAdapter().getItemCount());
    }
}
