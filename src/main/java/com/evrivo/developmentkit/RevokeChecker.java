/*
 * Background thread that deletes each listed card uuid from the store through deleteAndSync, one
 * after another, and then notifies the update listeners. The store is ArcBlue's when one is given,
 * otherwise the CardStore singleton.
 */
package com.evrivo.developmentkit;

import android.content.Context;

import java.util.List;

/**
 * Revocation of one conference's cards: the server flagged this install's cards there as revoked,
 * so each card (by uuid) is deleted from the store, and the conference is reported as done.
 */
final class RevokeChecker extends Thread {

    private final ArcBlue arcBlue;
    private final Context context;
    private final String confName;
    private final List<String> confCards;

    RevokeChecker(ArcBlue arcBlue, Context context, String confName, List<String> confCards) {
        this.arcBlue = arcBlue;
        this.context = context;
        this.confName = confName;
        this.confCards = confCards;
    }

    @Override
    public void run() {
        CardStore store = arcBlue != null ? arcBlue.getCardStore() : CardStore.getInstance(context);
        // confCards must not be null. An empty list deletes nothing but still sends the notice.
        for (String uuid : confCards) {
            store.deleteAndSync(uuid);
        }
        UpdateListeners.notifyPartUpdation(context);
    }
}
