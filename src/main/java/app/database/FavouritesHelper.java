/*
 * Reads and writes saved drinks through the content resolver, so adds and removes go to the
 * provider's favourites table and its change notifications. Lookups and deletes match on _id.
 * getFavourites turns each row into a Cocktail with id, name and thumb.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.capstone.nik.mixology.Model.Cocktail;

import java.util.ArrayList;
import java.util.List;

import app.provider.DrinkContract.FavouriteEntry;

/**
 * The saved drinks, kept through the content resolver under FavouriteEntry.
 */
public final class FavouritesHelper {

    public static boolean isFavourite(Context context, String id) {
        Cursor cursor = context.getContentResolver()
                .query(FavouriteEntry.CONTENT_URI, null, "_id = ?", new String[]{id}, null);
        // Any row with that _id means the drink is saved. The cursor is closed before the method
        // returns.
        boolean found = cursor.getCount() > 0;
        cursor.close();
        return found;
    }

    public static void addFavourite(Context context, String id, ContentValues values) {
        // Writes the id into the caller's values object, which changes that object. Adding the
        // same id a second time hits the _id primary key and adds no second row.
        values.put("_id", id);
        context.getContentResolver().insert(FavouriteEntry.CONTENT_URI, values);
    }

    public static void removeFavourite(Context context, String id) {
        context.getContentResolver().delete(FavouriteEntry.CONTENT_URI, "_id = ?", new String[]{id});
    }

    public static List<Cocktail> getFavourites(Context context) {
        List<Cocktail> cocktails = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(FavouriteEntry.CONTENT_URI, null, null, null, null);
        // Rows come back in the table's default query order, because no sort order is given.
        while (cursor.moveToNext()) {
            Cocktail cocktail = new Cocktail();
            cocktail.setId(cursor.getString(cursor.getColumnIndex("_id")));
            cocktail.setName(cursor.getString(cursor.getColumnIndex("name")));
            cocktail.setThumb(cursor.getString(cursor.getColumnIndex("thumb")));
            cocktails.add(cocktail);
        }
        cursor.close();
        return cocktails;
    }
}
