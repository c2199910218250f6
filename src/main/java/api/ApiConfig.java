package api;

/**
 * Read once when the class loads, so setting the property afterwards has no effect.
 */
public final class ApiConfig {
    /**
     * The public drink API, unless the system property drink.api.url points elsewhere (runs and
     * tests point it at the stand-in on this machine).
     */
    public static final String BASE_URL =
            System.getProperty("drink.api.url", "https://www.thecocktaildb.com/api/json/v1/1/");
}
