/*
 * Holds the card owner's display strings, which stay empty until refresh copies them from
 * AppPreferences. validate ignores these fields and checks the stored card data and the card
 * database instead.
 */
package app.access.sdk.core.data.model;

import app.mitavik.core.AppDatabase;
import app.mitavik.core.AppPreferences;
import device.session.CardData2;

/**
 * The card owner's details shown with the card (name, department, site, validity, e-mail and id
 * format), read from preferences by refresh.
 */
public class CardInfo {

    /**
     * Every field starts as an empty string, so the getters return non-null values before the
     * first refresh.
     */
    public String name = "";
    public String department = "";
    public String siteName = "";
    public String startDate = "";
    public String endDate = "";
    public String email = "";
    public String format = "";

    /**
     * Overwrites every field on each call, so call it again after the preferences change. The
     * email comes from the admin user entry, not from a card entry.
     */
    public void refresh() {
        AppPreferences prefs = AppPreferences.getInstance();
        name = prefs.getCardUserName();
        department = prefs.getCardUserDepartment();
        siteName = prefs.getCardSiteName();
        startDate = prefs.getCardStartExpiredDate();
        endDate = prefs.getCardEndExpiredDate();
        email = prefs.getAdminUserEmail();
        format = prefs.getCardFormattedIdType();
    }

    /**
     * Whether a usable card exists: the preference card when it is within its dates, else an
     * active card in the card database.
     */
    public boolean validate() {
        // loadCardData is called with false. A null card, or a card whose validate fails, falls
        // through to the database check.
        CardData2 card = AppPreferences.getInstance().loadCardData(false);
        if (card != null && card.validate()) {
            return true;
        }
        return AppDatabase.getInstance().isCardActive();
    }

    public String getName() {
        return name;
    }

    public String getDepartment() {
        return department;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEmail() {
        return email;
    }

    public String getFormat() {
        return format;
    }
}
