/*
 * Assigns the given Tracker to an OrdinaryDrinkFragment's tracker field.
 */
package app.drinks;

import app.tracking.Tracker;

public final class DetailBusInjector {
    public static void setEventBus(OrdinaryDrinkFragment myInjectable, final Tracker tracker) {
        myInjectable.tracker = tracker;
    }
}
