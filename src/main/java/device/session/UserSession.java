/*
 * Keeps the signed-in user's auth token, level and card fields in memory. setAuthResult stamps
 * lastUpdated, which isSessionFresh measures against. loadCardData fills the card fields from
 * AppPreferences, and isCardActivated judges the stored expiry or defers to AppDatabase when
 * preferences hold no card data.
 */
package device.session;

import app.mitavik.core.AppDatabase;
import app.mitavik.core.AppPreferences;
import app.access.mobile.core.util.Logger;
import app.net.api.model.AuthResult;

import com.belrevo.android.libsupremaac.SupremaAc;

import java.util.ArrayList;

public class UserSession {

    /**
     * authLevel starts at 0, matching neither level until setAuthLevel runs.
     */
    public static final Integer LEVEL_ADMIN = 0x0002;
    public static final Integer LEVEL_USER = 0x0001;
    public final String logTag = UserSession.class.getSimpleName();
    public Integer authLevel = 0x0000;
    public String authToken = "";
    public String email = "";
    public String cardId = "";
    public String deepLinkToken = "";
    public String siteId = "";
    public String cardState = "";
    public String cardType = "";
    public String cardNumber = "";
    public String cardCode = null;
    /**
     * Starts null rather than empty; isCardActivated calls loadCardData while it is still null.
     */
    public String cardExpiry = null;
    public String cardOwner = "";
    public long lastUpdated = 0;

    public UserSession() {
        new ArrayList<>(10);
    }
    /**
     * Restarts the freshness window by stamping wall-clock milliseconds; result must be non-null.
     */
    public void setAuthResult(AuthResult result) {
        authToken = result.getToken();
        lastUpdated = System.currentTimeMillis();
    }
    public void setAuthLevel(Integer level) {
        authLevel = level;
    }
    public boolean isSessionFresh() {
        // 3,000,000 ms is 50 minutes; with lastUpdated still 0 the gap is the whole epoch time, so
        // this is false before any auth result.
        return System.currentTimeMillis() - lastUpdated < 3000000;
    }
    public Integer getAuthLevel() {
        return authLevel;
    }
    public String getAuthToken() {
        return authToken;
    }

    @Override
    public String toString() {
        return
                "\nemail : " + email + "\n," +
                " auth_token : " + authToken + "\n," +
                " auth_level : " + authLevel + "\n," +
                " card_id : " + cardId + "\n," +
                " site_id : " + siteId + "\n," +
                " deep_link_token : " + deepLinkToken
                ;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardExpiry() {
        return cardExpiry;
    }

    public String getCardOwner() {
        return cardOwner;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardCode() {
        return cardCode;
    }

    public String getCardState() {
        return cardState;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Reads cardExpiry as epoch milliseconds: empty or earlier than now means inactive, and
     * non-numeric text throws NumberFormatException from parseLong.
     */
    public boolean isCardActivated() {
        if(AppPreferences.getInstance().loadCardData(false) != null) {
            if(cardExpiry == null) loadCardData();
            if(cardExpiry == null || cardExpiry.isEmpty()) return false;
            if(Long.parseLong(cardExpiry) < System.currentTimeMillis()) {
                return false; //expired
            }
            Logger.debug(logTag, "card activated");
            return true;
        } else {
            return AppDatabase.getInstance().isCardActive();
        }
    }

    /**
     * Returns with nothing changed if either singleton is null.
     */
    public void loadCardData() {
        SupremaAc sac = SupremaAc.getInstance();
        if(null == sac) {
            return;
        }
        AppPreferences pref = AppPreferences.getInstance();
        if (null ==  pref) {
            return;
        }
        try {
            cardNumber = pref.getCardSiteName();

            String strstate = pref.getCardStatus();

            cardCode = pref.getCardStartExpiredDate();
            cardExpiry = pref.getCardEndExpiredDate();


            cardOwner = pref.getCardFormattedIdType();
            String strUserInfo = pref.getCardFormattedRegisteredDate();

        } catch (Exception e){
            Logger.error(logTag, "required Card data is empty: " + e.getMessage());
        } finally {
            // Runs in finally, so cardState and cardType are set even when an earlier getter
            // throws and the error is only logged.
            cardState = pref.getCardUserName();
            cardType = pref.getCardUserDepartment();
        }

        if (null != cardExpiry && !cardExpiry.isEmpty()) {
            long currentTime = System.currentTimeMillis();
            // Outside the try, so a non-numeric cardExpiry throws NumberFormatException to the
            // caller.
            long card_expire_time = Long.parseLong(cardExpiry);
        }
    }
}
