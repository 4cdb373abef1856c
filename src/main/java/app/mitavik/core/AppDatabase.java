package app.mitavik.core;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.cache.entity.CardTemplate;
import app.cache.entity.EncryptedData;
import app.cache.entity.TimestampData;
import app.mitavik.core.util.Logger;
import app.mitavik.core.util.StringCrypto;
import app.mitavik.core.util.StringUtils;

/**
 * The SDK's card store over the Room database "supremaac-db". Cards, card holders, holder
 * sessions and site details are kept per site id as encrypted JSON rows (ac_encrypted_datas, one
 * row per site and data type); a card's id is the id of the site it belongs to. Each call runs
 * on one worker thread and waits for it, because Room refuses the main thread.
 */
public class AppDatabase {

    public static final int TYPE_CARD = 0;
    public static final int TYPE_USER = 1;
    public static final int TYPE_HOLDER = 2;
    public static final int TYPE_SITE = 3;

    public final String tag = AppDatabase.class.getSimpleName();

    public static AppDatabase instance;
    public static final HolderStore holderStore = new HolderStore();

    public com.belrevo.android.libsupremaac.db.room.AppDatabase db;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Gson gson = new Gson();

    public static AppDatabase getInstance() {
        if (instance == null) {
            instance = new AppDatabase();
        }
        return instance;
    }

    public static HolderStore holderDao() {
        return holderStore;
    }

    public void initialize(Context context) {
        db = com.belrevo.android.libsupremaac.db.room.AppDatabase.getInstance(context);
    }

    public final <T> T run(Callable<T> work) {
        try {
            return executor.submit(work).get();
        } catch (Exception e) {
            Logger.error(tag, "db: " + e);
            return null;
        }
    }

    // ---- encrypted rows ----

    public final String read(final String siteId, final int type) {
        return run(new Callable<String>() {
            @Override
            public String call() throws Exception {
                EncryptedData row = db.encryptedDataDao().getBySiteAndType(siteId, type);
                return row == null || row.getPayload() == null ? null : StringCrypto.decrypt(row.getPayload());
            }
        });
    }

    public final void write(final String siteId, final int type, final String json) {
        run(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                EncryptedData old = db.encryptedDataDao().getBySiteAndType(siteId, type);
                EncryptedData row = new EncryptedData(siteId, StringCrypto.encrypt(json), type);
                if (old == null) {
                    db.encryptedDataDao().insert(row);
                } else {
                    db.encryptedDataDao().update(row);
                }
                return null;
            }
        });
    }

    public final void delete(final String siteId, final int type) {
        run(new Callable<Void>() {
            @Override
            public Void call() {
                EncryptedData old = db.encryptedDataDao().getBySiteAndType(siteId, type);
                if (old != null) {
                    db.encryptedDataDao().delete(old);
                }
                return null;
            }
        });
    }

    /** The site ids of all rows of the type. */
    public final String[] siteIds(final int type) {
        String[] ids = run(new Callable<String[]>() {
            @Override
            public String[] call() {
                EncryptedData[] rows = db.encryptedDataDao().getByType(type);
                String[] result = new String[rows.length];
                for (int i = 0; i < rows.length; i++) {
                    result[i] = rows[i].getSiteId();
                }
                return result;
            }
        });
        return ids == null ? new String[0] : ids;
    }

    public final HashMap readMap(String siteId, int type) {
        String json = read(siteId, type);
        return json == null ? null : gson.fromJson(json, HashMap.class);
    }

    public final HashMap[] readMaps(int type) {
        List<HashMap> list = new ArrayList<>();
        for (String id : siteIds(type)) {
            HashMap map = readMap(id, type);
            if (map != null) {
                list.add(map);
            }
        }
        return list.toArray(new HashMap[0]);
    }

    // ---- cards ----

    public void saveCard(HashMap<String, Object> data, String siteId) {
        saveCards(new HashMap[]{data}, siteId);
    }

    public void saveCards(HashMap<String, Object>[] cards, String siteId) {
        write(siteId, TYPE_CARD, gson.toJson(cards));
    }

    public HashMap<String, Object>[] getCards(String siteId) {
        String json = read(siteId, TYPE_CARD);
        if (json == null) {
            return new HashMap[0];
        }
        Type type = new TypeToken<HashMap<String, Object>[]>() {}.getType();
        return gson.fromJson(json, type);
    }

    public HashMap[] findRecords(String siteId) {
        return getCards(siteId);
    }

    public String[] getCardIds() {
        return siteIds(TYPE_CARD);
    }

    public boolean hasCards() {
        return getCardIds().length > 0;
    }

    public void removeCard(String cardId) {
        delete(cardId, TYPE_CARD);
    }

    public void removeCards(String siteId) {
        delete(siteId, TYPE_CARD);
    }

    /** The card chosen with setUsingCardId, else the first stored card, else site "0". */
    public String getUsingCardId() {
        String id = AppPreferences.getInstance().getLastUsedCard();
        String[] ids = getCardIds();
        for (String cardId : ids) {
            if (cardId.equals(id)) {
                return id;
            }
        }
        return ids.length > 0 ? ids[0] : "0";
    }

    public void setUsingCardId(String cardId) {
        AppPreferences.getInstance().setLastUsedCard(cardId);
    }

    public String getCurrentId() {
        return getUsingCardId();
    }

    /** Whether a card of the using site is within its start and end date (epoch milliseconds). */
    public boolean isCardActive() {
        long now = System.currentTimeMillis();
        for (HashMap card : getCards(getUsingCardId())) {
            Object data = card.get("cardData");
            if (data instanceof java.util.Map) {
                Object start = ((java.util.Map) data).get("startDate");
                Object end = ((java.util.Map) data).get("endDate");
                if (start instanceof Number && end instanceof Number
                        && ((Number) start).longValue() <= now && now <= ((Number) end).longValue()) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- card holders (the user record saved with a card) ----

    public void saveUserInfo(String siteId, HashMap userInfo) {
        write(siteId, TYPE_USER, gson.toJson(userInfo));
    }

    public HashMap getCardHolder() {
        return getCardHolder(getUsingCardId());
    }

    public HashMap getCardHolder(String siteId) {
        return readMap(siteId, TYPE_USER);
    }

    public HashMap[] getCardHolderList() {
        return readMaps(TYPE_USER);
    }

    /** The holder record of the site; an empty map when none is stored. */
    public HashMap getCardInfo(String siteId) {
        HashMap holder = getCardHolder(siteId);
        return holder == null ? new HashMap() : holder;
    }

    public HashMap getUser(String cardId) {
        for (HashMap user : getUserList()) {
            if (StringUtils.asString(user.get("cardId")).equals(cardId)) {
                return user;
            }
        }
        return null;
    }

    public HashMap[] getUserList() {
        return readMaps(TYPE_USER);
    }

    public void removeUsers(String siteId) {
        delete(siteId, TYPE_USER);
    }

    // ---- holder sessions ----

    public void saveHolderSession(String siteId, HashMap session) {
        write(siteId, TYPE_HOLDER, gson.toJson(session));
    }

    public HashMap getHolderSession(String siteId) {
        return readMap(siteId, TYPE_HOLDER);
    }

    public void removeHolders(String siteId) {
        delete(siteId, TYPE_HOLDER);
    }

    // ---- site details ----

    public void saveSite(HashMap site, String siteId) {
        write(siteId, TYPE_SITE, gson.toJson(site));
    }

    public HashMap<String, Object> getCardExtraInfo(String cardId) {
        return readMap(cardId, TYPE_SITE);
    }

    public HashMap[] getCardExtraInfoList() {
        return readMaps(TYPE_SITE);
    }

    // ---- templates ----

    public String getCardTemplate(final String cardId) {
        return run(new Callable<String>() {
            @Override
            public String call() {
                CardTemplate template = db.cardTemplateDao().getByCardId(cardId);
                return template == null ? null : template.getTemplate();
            }
        });
    }

    public void removeTemplates(final String siteId) {
        run(new Callable<Void>() {
            @Override
            public Void call() {
                CardTemplate template = db.cardTemplateDao().getByCardId(siteId);
                if (template != null) {
                    db.cardTemplateDao().delete(template);
                }
                return null;
            }
        });
    }

    // ---- timestamps ----

    public interface TimestampEdit {
        void apply(TimestampData data);
    }

    public final TimestampData timestamps(final String siteId) {
        return run(new Callable<TimestampData>() {
            @Override
            public TimestampData call() {
                return db.timestampDao().findBySiteId(siteId);
            }
        });
    }

    public final void editTimestamps(final String siteId, final TimestampEdit edit) {
        run(new Callable<Void>() {
            @Override
            public Void call() {
                TimestampData data = db.timestampDao().findBySiteId(siteId);
                if (data == null) {
                    data = new TimestampData(siteId);
                    edit.apply(data);
                    db.timestampDao().insert(data);
                } else {
                    edit.apply(data);
                    db.timestampDao().update(data);
                }
                return null;
            }
        });
    }

    public Long getCardTimestamp(String cardId) {
        TimestampData data = timestamps(cardId);
        return data == null ? null : data.getCardTimestamp();
    }

    public void setCardTimestamp(String cardId, final long timestamp) {
        editTimestamps(cardId, new TimestampEdit() {
            @Override
            public void apply(TimestampData data) {
                data.setCardTimestamp(timestamp);
            }
        });
    }

    public Long getSiteTimestamp(String siteId) {
        TimestampData data = timestamps(siteId);
        return data == null ? null : data.getSiteTimestamp();
    }

    public void setSiteTimestamp(String siteId, final long timestamp) {
        editTimestamps(siteId, new TimestampEdit() {
            @Override
            public void apply(TimestampData data) {
                data.setSiteTimestamp(timestamp);
            }
        });
    }

    public Long getTemplateTimestamp(String cardId) {
        TimestampData data = timestamps(cardId);
        return data == null ? null : data.getTemplateTimestamp();
    }

    public void setTemplateTimestamp(String cardId, final long timestamp) {
        editTimestamps(cardId, new TimestampEdit() {
            @Override
            public void apply(TimestampData data) {
                data.setTemplateTimestamp(timestamp);
            }
        });
    }

    public Long getUserTemplateTimestamp(String cardId) {
        TimestampData data = timestamps(cardId);
        return data == null ? null : data.getUserTemplateTimestamp();
    }

    public void setUserTemplateTimestamp(String cardId, final long timestamp) {
        editTimestamps(cardId, new TimestampEdit() {
            @Override
            public void apply(TimestampData data) {
                data.setUserTemplateTimestamp(timestamp);
            }
        });
    }

    /**
     * The card holder's login, read from the holder record of the using site.
     */
    public static class HolderStore {

        /** holderId and holderPw of the using site's holder, or null when it has none. */
        public HashMap getCredentials() {
            HashMap holder = getInstance().getCardHolder();
            if (holder == null || holder.get("holderId") == null || holder.get("holderPw") == null) {
                return null;
            }
            return holder;
        }

        public String getHolderId() {
            HashMap credentials = getCredentials();
            return credentials == null ? null : StringUtils.toStr(credentials.get("holderId"));
        }

        /** The holder record with this holder id; an empty map when none matches. */
        public HashMap getCard(String holderId) {
            for (HashMap holder : getInstance().getCardHolderList()) {
                if (StringUtils.asString(holder.get("holderId")).equals(holderId)) {
                    return holder;
                }
            }
            return new HashMap();
        }
    }
}
