/*
 * Caches one UserSession in memory and mirrors it to AppDatabase as a map keyed by the card id in
 * use. currentSession loads the session lazily and saveSession writes it through, while newSession
 * replaces only the cached copy.
 */
package app.access.sdk.core.data.viewmodel;

import android.content.Context;

import java.util.HashMap;

import app.access.sdk.core.data.model.CardInfo;
import app.access.sdk.core.util.StringUtils;
import app.mitavik.core.AppDatabase;
import device.session.UserSession;

/**
 * The signed-in holder's session and the card owner's details. The session is kept with the
 * holder rows of the using site, so a token survives restarts.
 */
public class UserViewModel {

    public final Context context;
    public final CardInfo cardData = new CardInfo();
    public UserSession session;

    public UserViewModel(Context context) {
        this.context = context;
    }

    public CardInfo getCardData() {
        return cardData;
    }

    /** The session in use, loaded from the store on first use; a new one when none is stored. */
    public UserSession currentSession() {
        if (session == null) {
            session = new UserSession();
            // The stored row is looked up by the card id in use at the first load. After that the
            // cached session is returned even if the card in use changes.
            HashMap stored = AppDatabase.getInstance().getHolderSession(AppDatabase.getInstance().getUsingCardId());
            if (stored != null) {
                session.authToken = StringUtils.asString(stored.get("authToken"));
                session.email = StringUtils.asString(stored.get("email"));
                // Both numeric entries are cast to Number, so any stored map must hold numeric
                // authLevel and lastUpdated values.
                session.authLevel = ((Number) stored.get("authLevel")).intValue();
                session.lastUpdated = ((Number) stored.get("lastUpdated")).longValue();
            }
        }
        return session;
    }

    /**
     * Nothing is written to the store here; the fresh session is persisted only when it is passed
     * to saveSession.
     */
    public UserSession newSession() {
        session = new UserSession();
        return session;
    }

    public void saveSession(UserSession session) {
        this.session = session;
        HashMap<String, Object> stored = new HashMap<>();
        stored.put("authToken", session.authToken);
        stored.put("email", session.email);
        stored.put("authLevel", session.authLevel);
        stored.put("lastUpdated", session.lastUpdated);
        AppDatabase.getInstance().saveHolderSession(AppDatabase.getInstance().getUsingCardId(), stored);
    }

    /**
     * Returns true for a null or empty token, and may trigger the first load from the store.
     */
    public boolean isSessionEmpty() {
        String token = currentSession().getAuthToken();
        return token == null || token.isEmpty();
    }
}
