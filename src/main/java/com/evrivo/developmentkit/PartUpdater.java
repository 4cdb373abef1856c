/*
 * Background thread that asks the card store for its vcards with loading allowed and then tells
 * the update listeners that a part update finished. The store comes from ArcBlue when one is
 * given, otherwise from the CardStore singleton for the context.
 */
package com.evrivo.developmentkit;

import android.content.Context;

import java.util.List;

/**
 * Part update of one conference's cards: the store's cached cards are dropped and read again, so
 * the values the update answer changed (state, server time) are used from now on, and the
 * conference is reported as done.
 */
final class PartUpdater extends Thread {

    private final ArcBlue arcBlue;
    private final Context context;
    private final String confName;
    private final List<String> confCards;

    PartUpdater(ArcBlue arcBlue, Context context, String confName, List<String> confCards) {
        this.arcBlue = arcBlue;
        this.context = context;
        this.confName = confName;
        this.confCards = confCards;
    }

    @Override
    public void run() {
        CardStore store = arcBlue != null ? arcBlue.getCardStore() : CardStore.getInstance(context);
        store.copyVcardsWithPossibleLoad(true);
        // Listeners are told only after the store call returns, so they see the store's new state.
        UpdateListeners.notifyPartUpdation(context);
    }
}
