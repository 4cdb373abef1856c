/*
 * Pre-connect checks for a BLE reader, each giving 1 to go ahead or one of the 8xx codes below.
 * getChannelKey reads the first card record of the current id from AppDatabase. getResultCode
 * checks the local card store, then the activation flag. checkConnectable asks LocalDatabase about
 * the site the card SDK reports as in use. The methods share no state and can be called in any
 * order.
 */
package app.mitavik.core.util;

import app.access.sdk.core.db.LocalDatabase;
import app.access.sdk.core.util.CardUtil;
import app.access.sdk.core.util.Clock;
import app.mitavik.core.AppDatabase;

import com.belrevo.android.libsupremaac.SupremaAc;

import java.util.HashMap;

/**
 * Checks made before a BLE connect: which channel the using card belongs to, whether the card may
 * be used at all, and whether its access levels allow the reader now.
 */
public class ConnectionUtils {

    /** Reported when the card was not activated through SupremaAc.setCardActivated. */
    public static final int ERROR_NOT_ACTIVATED = 801;
    /** Reported when no valid card is stored. */
    public static final int ERROR_NO_CARD = 802;
    /** Reported when the access levels do not allow the reader at this time. */
    public static final int ERROR_NO_ACCESS = 803;

    /** The card type of the using card ("0" SDK card, "2" mobile card), or "" without a card. */
    public static String getChannelKey() {
        // Only the first record of the current id counts. A record without a cardType gives ""
        // through asString, the same answer as no record at all.
        HashMap[] records = AppDatabase.getInstance().findRecords(AppDatabase.getInstance().getCurrentId());
        if (records == null || records.length == 0) {
            return "";
        }
        return StringUtils.asString(records[0].get("cardType"));
    }

    /** 1 when the using card may be presented, else an error code. */
    public static int getResultCode() {
        // This check runs before the activation check, so a phone with no card reports 802 even
        // when it is also not activated.
        if (!AppDatabase.getInstance().hasCards()) {
            return ERROR_NO_CARD;
        }
        if (CardUtil.getActivated() != 1) {
            return ERROR_NOT_ACTIVATED;
        }
        return 1;
    }

    /**
     * 1 when the site of the using card holds no access levels (the reader decides alone) or when
     * one of its levels gives the reader access at this time; else ERROR_NO_ACCESS.
     */
    public static int checkConnectable(long eventTime, String serialNum) {
        String siteId = SupremaAc.getInstance().getUsingCard();
        LocalDatabase db = LocalDatabase.getInstance();
        // Zero devices for the site returns 1 before any access lookup. For example, a site with 0
        // devices gives 1 for any serial, while a site with 3 devices gives 1 or 803, depending on
        // hasAccess at the clock's current time.
        if (db.countDevices(siteId) == 0) {
            return 1;
        }
        return db.hasAccess(siteId, serialNum, Clock.getInstance().now()) ? 1 : ERROR_NO_ACCESS;
    }

    /** A reserved reader is checked like any other one. */
    public static int checkConnectableReserved(long eventTime, String serialNum) {
        return checkConnectable(eventTime, serialNum);
    }
}
