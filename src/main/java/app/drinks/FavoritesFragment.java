/*
 * Shows the stored favourite drinks in a two-column grid. A CursorLoader with id 1 queries the
 * favourites content URI, and each cursor it delivers is swapped into a RecipeAdapter. The loader
 * is started in onActivityCreated and restarted on every resume, so the grid picks up favourites
 * added or removed on other screens. A separate FavouritesHelper check picks the empty view when
 * the view is created.
 */
package app.drinks;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.RecipeAdapter;
import app.database.FavouritesHelper;
import app.provider.DrinkContract;

import com.capstone.nik.mixology.R;

public class FavoritesFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {
    private RecipeAdapter adapter;

    private Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_main, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_main);
        TextView emptyView = view.findViewById(R.id.empty_view);

        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));

        // The adapter starts without a cursor and shows nothing until onLoadFinished supplies one.
        adapter = new RecipeAdapter(null, activity);
        recyclerView.setAdapter(adapter);

        // The empty view is chosen when the view is created, and a later load with rows shows the
        // grid again. If the loaded list later becomes empty, the grid stays visible.
        if (FavouritesHelper.getFavourites(activity).size() == 0) {
            recyclerView.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(getString(R.string.empty_string_add_a_drink));
        }

        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Id 1 names this loader; onResume restarts the same id.
        getLoaderManager().initLoader(1, null, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarting discards the previous result and queries again, so a return to this screen
        // shows current favourites.
        getLoaderManager().restartLoader(1, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Queries every column and every row, with no selection and no sort order.
        return new CursorLoader(activity,
                DrinkContract.FavouriteEntry.CONTENT_URI,
                null,
                null,
                null,
                null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        adapter.swapCursor(data);
        // Only a non-empty result switches the grid back to visible; a null or empty cursor leaves
        // visibility as it is.
        if (data != null && data.getCount() > 0) {
            getView().findViewById(R.id.recycler_main).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.empty_view).setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's reference before the loader's cursor is released.
        adapter.swapCursor(null);
    }
}
