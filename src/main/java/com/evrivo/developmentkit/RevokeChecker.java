package com.evrivo.developmentkit;

import android.content.Context;

import java.util.List;

/**
 * Revocation of one conference's cards: the server flagged them revoked, so each is set inactive
 * (state 1) and the revoke check is reported as ended.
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
        for (String card : confCards) {
            store.updateStateByConfName(card, 1);
        }
        UpdateListeners.notifyPartUpdation(context);
    }
}
