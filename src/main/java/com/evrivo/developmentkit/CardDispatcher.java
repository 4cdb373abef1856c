/*
 * Passes a chosen card list and its origin code to the single BleScanner. getInstance(context)
 * creates the ArcBlue instance first if none exists yet.
 */
package com.evrivo.developmentkit;

import android.content.Context;

import java.util.List;

/**
 * Hands the cards chosen for a reader to the scanner's connection, with the origin of the
 * attempt (1 a card asked for, 2 shared, 3 owned, 4 ready, 5 taptap).
 */
final class CardDispatcher {

    private CardDispatcher() {
    }

    static void dispatch(Context context, List<Vcard> cards, int origin) {
        ArcBlue arcBlue = ArcBlue.getInstance(context);
        BleScanner.getInstance(context, arcBlue).connectWithCards(cards, origin);
    }
}
