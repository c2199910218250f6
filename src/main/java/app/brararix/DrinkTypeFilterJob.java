/*
 * Fetches the drinks of one type from the drink service and stores, under the given content uri,
 * those not already there. The constructor parses the uri, and onRun builds a Retrofit client with
 * Gson conversion. It then sends the call chosen by request and waits for the callback. A
 * successful body goes to saveCocktails, which reads the rows already at the uri and bulk-inserts
 * only new drinks with a usable thumbnail. A failed call shows a toast and logs the error.
 */
package app.brararix;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.capstone.nik.mixology.Model.Cocktail;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import api.ApiConfig;
import api.DrinkService;
import models.DrinkItem;
import models.DrinkListResponse;
import timber.log.Timber;

public class DrinkTypeFilterJob extends Job {

    private Uri uri;
    private String drinkType;

    public DrinkTypeFilterJob(String uri, String drinkType) {
        // Priority 1000, run only when a network is available; jobs sharing the group "get_drink"
        // are run one at a time by the queue.
        super(new Params(1000).requireNetwork().groupBy(
                "get_drink"));
        // The same uri is both queried for existing rows and used as the bulkInsert target.
        this.uri = Uri.parse(uri);
        this.drinkType = drinkType;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        DrinkService client  = new Retrofit.Builder().baseUrl(ApiConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(DrinkService.class);

        Call<DrinkListResponse> call = request(client, drinkType);
        // enqueue returns at once, so onRun finishes before any response; network failures reach
        // onFailure rather than being thrown from onRun.
        call.enqueue(new Callback<DrinkListResponse>() {
            @Override
            public void onFailure(Call<DrinkListResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Throwable " + t, Toast.LENGTH_SHORT).show();
                Timber.tag("DrinkTypeFilterJob").e(t, "Error: ");
            }

            @Override
            public void onResponse(Call<DrinkListResponse> call,
                                   Response<DrinkListResponse> response) {

                DrinkListResponse drinkListResponse = response.body();
                // A response with no body, or with no drinks for the type, saves nothing.
                if(drinkListResponse != null && drinkListResponse.getDrinks() != null) {
                    List<DrinkItem> drinks = drinkListResponse.getDrinks();
                    saveCocktails(uri, drinks, getApplicationContext());
                }
            }
        });
    }

    /**
     * The request for drinks of this type: a drink category here; the sibling jobs ask for another
     * filter.
     */
    Call<DrinkListResponse> request(DrinkService client, String drinkType) {
        return client.getDrinksByType(drinkType);
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }

    // Inserts the drinks that have a thumbnail and are not stored under the uri yet.
    private void saveCocktails(Uri uri, List<DrinkItem> cocktails, Context context) {
        // Capacity matches the response size, but only drinks that pass the filter below are
        // added.
        Vector<ContentValues> vector = new Vector<> ( cocktails.size() );
        ArrayList<Cocktail> idArray = new ArrayList<>();

        // Reads every row at the uri with no projection or selection; each row becomes a Cocktail
        // that is used only for its id in the duplicate check.
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                int idIndex = cursor.getColumnIndex("_id");
                int nameIndex = cursor.getColumnIndex("name");
                int thumbIndex = cursor.getColumnIndex("thumb");

                Cocktail cocktail = new Cocktail();
                cocktail.setId(cursor.getString(idIndex));
                cocktail.setName(cursor.getString(nameIndex));
                cocktail.setThumb(cursor.getString(thumbIndex));
                idArray.add(cocktail);
            } while (cursor.moveToNext());
        }
        cursor.close();

        for (DrinkItem drinkItem : cocktails) {
            ContentValues values = new ContentValues();
            // Linear scan, so n drinks against m stored rows cost up to n×m id comparisons.
            // idArray is not updated in this loop, so an id repeated within one response passes
            // each time.
            boolean stored = containsCocktail(drinkItem.getId(), idArray);

            // The thumbnail must be non-null, non-empty and not the literal text "null". For
            // example, three drinks where one has thumb "" and one is already stored leave one row
            // to insert.
            if (drinkItem.getThumb() != null && !drinkItem.getThumb().equals("") && !drinkItem.getThumb().equals("null") && !stored) {
                values.put("_id", drinkItem.getId());
                values.put("name", drinkItem.getName());
                values.put("thumb", drinkItem.getThumb());
                Timber.e("url%s", drinkItem.getThumb());
                vector.add(values);
            }
        }

        // bulkInsert is skipped when no drink qualified.
        if ( vector.size() > 0) {
            ContentValues[] contentValues = new ContentValues[vector.size()];
            vector.toArray(contentValues);
            context.getContentResolver().bulkInsert(uri, contentValues);
        }
    }

    /**
     * Returns true on the first stored id equal to id, and false for an empty list.
     */
    private boolean containsCocktail(String id, ArrayList<Cocktail> idArray) {
        for (Cocktail cocktail: idArray) {
            if (cocktail.getId().equals(id)) return true;
        }
        return false;
    }
}
