package models;

import java.util.List;

/**
 * The drink API's answer, {"drinks": [...]}; drinks is null when nothing matches.
 */
public class DrinkListResponse {
    private List<DrinkItem> drinks;

    /**
     * Callers must check for null before iterating.
     */
    public List<DrinkItem> getDrinks() {
        return drinks;
    }
}
