package app.provider;

import android.net.Uri;

/**
 * The drinks provider's uris: one table for each list screen, each row _id, name and thumb.
 */
public final class DrinkContract {
    public static final String CONTENT_AUTHORITY = "com.capstone.nik.mixology";

    /**
     * Adding a table means adding its name here and an Entry uri. The provider creates tables from
     * this list only when the database is first created.
     */
    static final String[] TABLES = {"vodka", "favourites", "alcoholic", "non_alcoholic", "gin",
            "cocktail_glass", "highball_glass", "ordinary_drink", "cocktail"};

    private static Uri uri(String table) {
        return Uri.parse("content://" + CONTENT_AUTHORITY + "/" + table);
    }

    public static final class DrinkEntry {
        /**
         * The uri of the vodka table.
         */
        public static final Uri CONTENT_URI = uri("vodka");
    }

    public static final class FavouriteEntry {
        public static final Uri CONTENT_URI = uri("favourites");
    }

    public static final class AlcoholicEntry {
        public static final Uri CONTENT_URI = uri("alcoholic");
    }

    public static final class NonAlcoholicEntry {
        public static final Uri CONTENT_URI = uri("non_alcoholic");
    }

    public static final class GinEntry {
        public static final Uri CONTENT_URI = uri("gin");
    }

    public static final class CocktailGlassEntry {
        public static final Uri CONTENT_URI = uri("cocktail_glass");
    }

    public static final class HighballGlassEntry {
        public static final Uri CONTENT_URI = uri("highball_glass");
    }

    public static final class OrdinaryDrinkEntry {
        public static final Uri CONTENT_URI = uri("ordinary_drink");
    }

    public static final class CocktailEntry {
        public static final Uri CONTENT_URI = uri("cocktail");
    }
}
