/*
 * Assigns the given Tracker to a HomeFragment's eventBus field.
 */
package app.drinks;

import app.tracking.Tracker;

public final class HomeBusInjector {
    public static void setEventBus(HomeFragment myInjectable, final Tracker tracker) {
        myInjectable.eventBus = tracker;
    }
}
