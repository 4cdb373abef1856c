// Stand-in for com.saltosystems.justinmobile.sdk.model.Result of the Salto JustIN Mobile SDK (not
// served by any registry): the outcome a lock reports, as an OpResult code.
package com.saltosystems.justinmobile.sdk.model;

public class Result {
    private final int opResult;

    public Result(int opResult) {
        this.opResult = opResult;
    }

    public int getOpResult() {
        return opResult;
    }
}
