/*
 * Shows drink rows in a two-column grid. Each time the view is created, post() sends a
 * GinCategoryEvent through the injected Tracker, carrying the drink content URI string and the
 * category "Vodka". A CursorLoader with id 0 queries uri() and swaps each result into a
 * RecipeAdapter. The loader is restarted on every resume, so rows written after the event appear
 * when the screen returns. eventBus must be set before onCreateView runs, either by injection in
 * onCreate or through HomeBusInjector.
 */
package app.drinks;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.RecipeAdapter;
import app.brararix.GinCategoryEvent;
import app.provider.DrinkContract;
import app.tracking.Tracker;

import com.capstone.nik.mixology.Network.MyApplication;
import com.capstone.nik.mixology.R;

public class HomeFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {
    private RecipeAdapter adapter;
    private Activity activity;
    /**
     * Package-private so HomeBusInjector in this package can assign it.
     */
    Tracker eventBus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();
        // Without an attached activity injection is skipped, and eventBus stays unset unless
        // HomeBusInjector assigns it.
        if (activity != null) {
            ((MyApplication) activity.getApplication()).getAppComponent().inject(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_main, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_main);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        // Starts with no cursor; the loader supplies rows later.
        adapter = new RecipeAdapter(null, activity);
        recyclerView.setAdapter(adapter);
        // Runs on every view creation, so recreating the view posts the event again.
        post();
        return view;
    }

    /**
     * Queues the job that fetches this screen's drinks into uri(); each category screen posts its
     * own.
     */
    void post() {
        eventBus.post(new GinCategoryEvent(DrinkContract.DrinkEntry.CONTENT_URI.toString(), "Vodka"));
    }

    /**
     * The content uri whose rows this screen shows.
     */
    Uri uri() {
        return DrinkContract.DrinkEntry.CONTENT_URI;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Id 0 names this loader; onResume restarts the same id.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarting queries uri() again, so rows stored since the last load are shown.
        getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Queries every column and every row of uri(), with no selection and no sort order.
        return new CursorLoader(activity,
                uri(),
                null,
                null,
                null,
                null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        adapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's reference before the loader's cursor is released.
        adapter.swapCursor(null);
    }
}
