// Stand-in for com.saltosystems.justinmobile.sdk.common.OpResult of the Salto JustIN Mobile SDK
// (not served by any registry): the lock's result codes and the group a code belongs to.
package com.saltosystems.justinmobile.sdk.common;

public final class OpResult {
    public static final int GROUP_ACCEPTED = 1;
    public static final int GROUP_REJECTED = 2;

    /** The code a lock answers when it opened (the managers count only this one as opened). */
    public static final int OPENED = 2;
    public static final int REJECTED = 3;

    private OpResult() {
    }

    public static int getGroup(int opResult) {
        return opResult == OPENED ? GROUP_ACCEPTED : GROUP_REJECTED;
    }
}
