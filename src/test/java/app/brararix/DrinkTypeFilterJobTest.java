/*
 * Checks how DrinkTypeFilterJob stores drinks. A category the API has no drinks for leaves its
 * table empty. saveCocktails writes only drinks that are new and have a usable thumb, and it
 * notifies nobody when it writes nothing.
 */
package app.brararix;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.capstone.nik.mixology.AppTest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.List;

import app.provider.DrinkContract;
import app.tracking.Tracker;
import models.DrinkItem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DrinkTypeFilterJobTest extends AppTest {

    @Test
    public void aTypeWithNoDrinksSavesNothing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Uri uri = DrinkContract.CocktailEntry.CONTENT_URI;

        // Goes through a Tracker, so the job runs on the job queue as it does in the app.
        new Tracker(context).post(new DrinkTypeFilterJob(uri.toString(), "Punch"));
        settle();

        assertEquals(0, context.getContentResolver().query(uri, null, null, null, null).getCount());
    }

    @Test
    public void savesOnlyNewDrinksWithARealThumb() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Uri uri = DrinkContract.GinEntry.CONTENT_URI;
        ContentValues stored = new ContentValues();
        stored.put("_id", "1");
        context.getContentResolver().insert(uri, stored);
        int notified = shadowOf(context.getContentResolver()).getNotifiedUris().size();
        // saveCocktails is private, so the test reaches it by reflection with its exact parameter
        // types. Renaming the method or changing those types breaks this test.
        Method save = DrinkTypeFilterJob.class.getDeclaredMethod("saveCocktails", Uri.class, List.class, Context.class);
        save.setAccessible(true);
        DrinkTypeFilterJob job = new DrinkTypeFilterJob(uri.toString(), "Gin");

        // Drink 1 is already stored, 2 has no thumb, 3 has an empty thumb and 4 has the text
        // 'null'. So nothing is written, and no notification may follow.
        save.invoke(job, uri, drinks("[{idDrink:'1',strDrinkThumb:'t'},{idDrink:'2'},"
                + "{idDrink:'3',strDrinkThumb:''},{idDrink:'4',strDrinkThumb:'null'}]"), context);
        assertEquals(notified, shadowOf(context.getContentResolver()).getNotifiedUris().size());

        save.invoke(job, uri, drinks("[{idDrink:'1',strDrinkThumb:'t'},{idDrink:'5',strDrinkThumb:'u'}]"), context);
        // Only drink 5 is new, so the table holds drinks 1 and 5.
        assertEquals(2, context.getContentResolver().query(uri, null, null, null, null).getCount());
    }

    private static List<DrinkItem> drinks(String json) {
        // Gson's fromJson reads leniently, which accepts the single quotes and unquoted keys
        // above.
        return new Gson().fromJson(json, new TypeToken<List<DrinkItem>>() { }.getType());
    }
}
