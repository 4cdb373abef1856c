package com.evrivo.developmentkit;

import android.content.Context;

import java.util.List;

/**
 * Part update of one conference's cards: the cards the server still lists become usable again
 * (state 0), then the part updation is reported as ended.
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
        for (String card : confCards) {
            store.updateStateByConfName(card, 0);
        }
        UpdateListeners.notifyPartUpdation(context);
    }
}
