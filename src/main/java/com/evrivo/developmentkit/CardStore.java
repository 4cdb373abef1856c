/*
 * Keeps the device's access cards in one SQLCipher table. The table is opened with a hex key from
 * RootCheckKeyProvider and shared through the single instance from getInstance. Write methods
 * change rows, mark the store dirty and drop cachedCards, so the next read reloads rows whose
 * status is 1 through loadCards; readers then copy or filter that cache. Byte-level entry points
 * such as importCard, storeCard, buildCardPayload, buildConfNamesBytes and checkCard convert
 * between 16-byte-aligned arrays and hex card fields. syncDatabaseFile writes a digest of the
 * active cards to a private file and to PreferenceStore, and needsSync compares both copies with a
 * freshly computed digest.
 */
package com.evrivo.developmentkit;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * A SQLCipher SQLiteOpenHelper whose constructor is private, so every caller goes through
 * getInstance and shares one cache, one database handle and one dirty flag.
 */
final class CardStore extends SQLiteOpenHelper {
    /**
     * Created lazily under the class lock in getInstance and kept for the life of the process.
     */
    private static CardStore instance;
    private static final String databaseName;
    private static final String tableName;
    /**
     * Application context from getInstance, used for key reads, file paths, toasts and lock-screen
     * checks.
     */
    private Context context;
    @Nullable
    private String sessionKey;
    /**
     * Name of the private file under getFilesDir that holds the 32-byte digest written by
     * writeFile and read by readStoredHash.
     */
    private final String fileName;
    /**
     * Raised by writes and by onUpgrade, and cleared only when syncDatabaseFile finishes writing a
     * digest. While it is set, needsSync syncs instead of comparing.
     */
    boolean dirty;
    /**
     * Serialises syncDatabaseFile. Being reentrant, it lets a thread that already holds it enter
     * again.
     */
    private Lock lock;
    /**
     * Shared handle, reused while it is open. closeIfNotBusy may close it, and the open methods
     * then create a new one.
     */
    private SQLiteDatabase database;
    /**
     * True while syncDatabaseFile is rewriting the digest, so that needsSync returns false instead
     * of comparing half-written state.
     */
    private boolean syncing;
    /**
     * Cards with status 1 as loadCards returned them. Null means reload on the next read, and
     * every write sets it back to null.
     */
    private List<Vcard> cachedCards;
    /**
     * Bound to the Looper of the thread that first calls getInstance, since the no-argument
     * Handler constructor uses the current thread's Looper. onUpgrade posts syncTask to it.
     */
    private Handler handler;
    private Runnable syncTask;
    /**
     * Passed to the helper, so opening a database stored with a lower version runs onUpgrade
     * first.
     */
    private static final int dbVersion = 29;
    /**
     * Column names, set in the static initializer from the build methods below. onCreate,
     * onUpgrade and every query use them, so a builder giving a different result would no longer
     * match the columns of databases already on devices.
     */
    static final String idColumn;
    static final String confNameColumn;
    static final String siteCodeColumn;
    static final String nameColumn;
    static final String optionsColumn;
    static final String dataColumn;
    static final String keyColumn;
    static final String secondKeyColumn;
    static final String indexColumn;
    static final String typeColumn;
    static final String statusColumn;
    static final String uuidColumn;
    static final String originatingServerColumn;
    static final String transferableColumn;
    static final String stateColumn;
    static final String extraColumn;


    /**
     * Only getInstance calls this, after SQLCipher's native libraries are loaded. No database is
     * opened here; that waits for the first call to an open method.
     */
    private CardStore(Context context) {
        super(context, databaseName, null, dbVersion);
        fileName = buildFileName();
        dirty = false;
        lock = new ReentrantLock();
        database = null;
        syncing = false;
        cachedCards = null;
        handler = new Handler();
        // Wraps syncDatabaseFile so that onUpgrade can run it later through the handler instead of
        // inline.
        syncTask = new Runnable() {
            public void run() {
                CardStore.this.syncDatabaseFile();
            }
        };
        this.context = context;
    }

    // Column and file names are assembled at runtime from a character table.
    private static String buildExtraColumn() {
        // Each idx entry selects one character from the table returned by
        // ByteArrays.buildCharTable. Only the first eight of the 100 slots are filled and read.
        int[] idx = new int[100];
        char[] table = ByteArrays.buildCharTable();
        idx[0] = 2 + (4 * ByteArrays.alwaysFour(42));
        idx[1] = -1 + (8 * ByteArrays.alwaysFour(26));
        idx[2] = 0 + (9 * ByteArrays.alwaysFour(18));
        idx[3] = -1 + (8 * ByteArrays.alwaysFour(26));
        idx[4] = 2 + (14 * ByteArrays.alwaysFour(15));
        idx[5] = 0 + (12 * ByteArrays.alwaysFour(17));
        idx[6] = 2 + (10 * ByteArrays.alwaysFour(72));
        idx[7] = -1 + (8 * ByteArrays.alwaysFour(26));
        StringBuilder builder = new StringBuilder(100);
        for (int i = 0; i < 8; i++) {
            builder.append(table[idx[i]]);
        }
        return builder.toString();
    }

    /**
     * Gives fileName, the digest file's name, built the same way from eight characters of the
     * shared table.
     */
    private static String buildFileName() {
        int[] idx = new int[100];
        char[] table = ByteArrays.buildCharTable();
        idx[0] = 2 + (2 * ByteArrays.alwaysFour(60));
        idx[1] = 2 + (5 * ByteArrays.alwaysFour(150));
        idx[2] = 1 + (15 * ByteArrays.alwaysFour(135));
        idx[3] = 2 + (14 * ByteArrays.alwaysFour(15));
        idx[4] = 1 + (6 * ByteArrays.alwaysFour(27));
        idx[5] = -2 + (12 * ByteArrays.alwaysFour(48));
        idx[6] = 0 + (3 * ByteArrays.alwaysFour(15));
        idx[7] = 1 + (2 * ByteArrays.alwaysFour(120));
        StringBuilder builder = new StringBuilder(100);
        for (int i = 0; i < 8; i++) {
            builder.append(table[idx[i]]);
        }
        return builder.toString();
    }

    /**
     * Gives idColumn, the INTEGER PRIMARY KEY AUTOINCREMENT column from onCreate, which loadCards
     * reads into Vcard.setId.
     */
    private static String buildIdColumn() {
        int[] idx = new int[100];
        char[] table = ByteArrays.buildCharTable();
        idx[0] = 0 + (4 * ByteArrays.alwaysFour(80));
        idx[1] = -1 + (10 * ByteArrays.alwaysFour(72));
        idx[2] = -1 + (8 * ByteArrays.alwaysFour(26));
        idx[3] = 1 + (7 * ByteArrays.alwaysFour(100));
        idx[4] = -2 + (1 * ByteArrays.alwaysFour(36));
        idx[5] = 3 + (15 * ByteArrays.alwaysFour(51));
        idx[6] = 1 + (4 * ByteArrays.alwaysFour(16));
        idx[7] = 0 + (9 * ByteArrays.alwaysFour(18));
        StringBuilder builder = new StringBuilder(100);
        for (int i = 0; i < 8; i++) {
            builder.append(table[idx[i]]);
        }
        return builder.toString();
    }

    /**
     * Gives confNameColumn, the hex value that lookups, updates and deletes use to find rows.
     */
    private static String buildConfNameColumn() {
        int[] idx = new int[100];
        char[] table = ByteArrays.buildCharTable();
        idx[0] = 0 + (5 * ByteArrays.alwaysFour(13));
        idx[1] = 0 + (5 * ByteArrays.alwaysFour(13));
        idx[2] = 0 + (8 * ByteArrays.alwaysFour(56));
        idx[3] = 3 + (14 * ByteArrays.alwaysFour(35));
        idx[4] = 0 + (4 * ByteArrays.alwaysFour(80));
        idx[5] = -1 + (10 * ByteArrays.alwaysFour(72));
        idx[6] = 2 + (8 * ByteArrays.alwaysFour(94));
        idx[7] = 2 + (2 * ByteArrays.alwaysFour(60));
        StringBuilder builder = new StringBuilder(100);
        for (int i = 0; i < 8; i++) {
            builder.append(table[idx[i]]);
        }
        return builder.toString();
    }

    /**
     * Gives nameColumn, which holds the hex of the 14 name bytes at offset 16 of imported arrays.
     */
    private static String buildNameColumn() {
        int[] idx = new int[100];
        char[] table = ByteArrays.buildCharTable();
        idx[0] = 2 + (5 * ByteArrays.alwaysFour(150));
        idx[1] = 0 + (12 * ByteArrays.alwaysFour(17));
        idx[2] = 0 + (7 * ByteArrays.alwaysFour(100));
        idx[3] = 0 + (11 * ByteArrays.alwaysFour(102));
        idx[4] = 2 + (2 * ByteArrays.alwaysFour(60));
        idx[5] = -1 + (8 * ByteArrays.alwaysFour(26));
        idx[6] = -1 + (1 * ByteArrays.alwaysFour(30));
        idx[7] = 2 + (4 * ByteArrays.alwaysFour(42));
        StringBuilder builder = new StringBuilder(100);
        for (int i = 0; i < 8; i++) {
            builder.append(table[idx[i]]);
        }
        return builder.toString();

    }

    /**
     * Gives siteCodeColumn, which filterCards and findUsableBySite compare with a reader's site
     * code.
     */
    private static String buildSiteCodeColumn() {
        int[] idx = new int[100];
        char[] table = ByteArrays.buildCharTable();
        idx[0] = 2 + (2 * ByteArrays.alwaysFour(60));
        idx[1] = 1 + (16 * ByteArrays.alwaysFour(115));
        idx[2] = 2 + (8 * ByteArrays.alwaysFour(94));
        idx[3] = 0 + (10 * ByteArrays.alwaysFour(42));
        idx[4] = 1 + (4 * ByteArrays.alwaysFour(16));
        idx[5] = -1 + (7 * ByteArrays.alwaysFour(14));
        idx[6] = 0 + (3 * ByteArrays.alwaysFour(15));
        idx[7] = 1 + (7 * ByteArrays.alwaysFour(100));
        StringBuilder builder = new StringBuilder(100);
        for (int i = 0; i < 8; i++) {
            builder.append(table[idx[i]]);
        }
        return builder.toString();
    }

    /**
     * Gives optionsColumn; buildCardPayload sends only the first decoded byte of it.
     */
    private static String buildOptionsColumn() {
        int[] idx = new int[100];
        char[] table = ByteArrays.buildCharTable();
        idx[0] = 1 + (ByteArrays.alwaysFour(52));
        idx[1] = 3 + (2 * ByteArrays.alwaysFour(10));
        idx[2] = 1 + (15 * ByteArrays.alwaysFour(135));
        idx[3] = -2 + (10 * ByteArrays.alwaysFour(24));
        idx[4] = 3 + (2 * ByteArrays.alwaysFour(10));
        idx[5] = 2 + (14 * ByteArrays.alwaysFour(15));
        idx[6] = 2 + (3 * ByteArrays.alwaysFour(16));
        idx[7] = 0 + (9 * ByteArrays.alwaysFour(18));
        StringBuilder builder = new StringBuilder(100);
        for (int i = 0; i < 8; i++) {
            builder.append(table[idx[i]]);
        }
        return builder.toString();
    }

    /**
     * Gives dataColumn, the hex credential data that buildCardPayload appends after its 32-byte
     * header.
     */
    private static String buildDataColumn() {
        int[] idx = new int[100];
        char[] table = ByteArrays.buildCharTable();
        idx[0] = -1 + (12 * ByteArrays.alwaysFour(87));
        idx[1] = 3 + (4 * ByteArrays.alwaysFour(26));
        idx[2] = 3 + (ByteArrays.alwaysFour(47));
        idx[3] = 1 + (3 * ByteArrays.alwaysFour(50));
        idx[4] = 2 + (4 * ByteArrays.alwaysFour(42));
        idx[5] = 0 + (15 * ByteArrays.alwaysFour(70));
        idx[6] = 3 + (2 * ByteArrays.alwaysFour(10));
        idx[7] = 0 + (8 * ByteArrays.alwaysFour(56));
        StringBuilder builder = new StringBuilder(100);
        for (int i = 0; i < 8; i++) {
            builder.append(table[idx[i]]);
        }
        return builder.toString();
    }

    /**
     * Gives keyColumn, filled per card type by insertCard and by updateCardKeys in field modes 0
     * and 2.
     */
    private static String buildKeyColumn() {
        int[] idx = new int[100];
        char[] table = ByteArrays.buildCharTable();
        idx[0] = 1 + (6 * ByteArrays.alwaysFour(27));
        idx[1] = 1 + (7 * ByteArrays.alwaysFour(100));
        idx[2] = 0 + (5 * ByteArrays.alwaysFour(13));
        idx[3] = 2 + (3 * ByteArrays.alwaysFour(16));
        idx[4] = 0 + (16 * ByteArrays.alwaysFour(55));
        idx[5] = 3 + (ByteArrays.alwaysFour(47));
        idx[6] = 1 + (5 * ByteArrays.alwaysFour(45));
        idx[7] = 2 + (7 * ByteArrays.alwaysFour(140));
        StringBuilder builder = new StringBuilder(100);
        for (int i = 0; i < 8; i++) {
            builder.append(table[idx[i]]);
        }
        return builder.toString();
    }

    /**
     * Gives secondKeyColumn, the counterpart of keyColumn, written by updateCardKeys in field
     * modes 1 and 2.
     */
    private static String buildSecondKeyColumn() {
        int[] idx = new int[100];
        char[] table = ByteArrays.buildCharTable();
        idx[0] = 2 + (10 * ByteArrays.alwaysFour(72));
        idx[1] = 2 + (3 * ByteArrays.alwaysFour(16));
        idx[2] = -2 + (1 * ByteArrays.alwaysFour(36));
        idx[3] = 0 + (16 * ByteArrays.alwaysFour(55));
        idx[4] = 0 + (9 * ByteArrays.alwaysFour(18));
        idx[5] = 2 + (4 * ByteArrays.alwaysFour(42));
        idx[6] = -1 + (10 * ByteArrays.alwaysFour(72));
        idx[7] = 1 + (4 * ByteArrays.alwaysFour(16));
        StringBuilder builder = new StringBuilder(100);
        for (int i = 0; i < 8; i++) {
            builder.append(table[idx[i]]);
        }
        return builder.toString();
    }

    /**
     * Gives indexColumn. onCreate defaults it to 0, and this class only reads it, in loadCards.
     */
    private static String buildIndexColumn() {
        int[] idx = new int[100];
        char[] table = ByteArrays.buildCharTable();
        idx[0] = 3 + (2 * ByteArrays.alwaysFour(10));
        idx[1] = 0 + (8 * ByteArrays.alwaysFour(56));
        idx[2] = 3 + (15 * ByteArrays.alwaysFour(51));
        idx[3] = 1 + (16 * ByteArrays.alwaysFour(115));
        idx[4] = 0 + (1 * ByteArrays.alwaysFour(113));
        idx[5] = 1 + (6 * ByteArrays.alwaysFour(27));
        idx[6] = 3 + (4 * ByteArrays.alwaysFour(26));
        idx[7] = 2 + (5 * ByteArrays.alwaysFour(150));
        StringBuilder builder = new StringBuilder(100);
        for (int i = 0; i < 8; i++) {
            builder.append(table[idx[i]]);
        }
        return builder.toString();
    }

    /**
     * Gives typeColumn, which is compared with the Vcard.TYPE_ constants and with the literals 1,
     * 2 and 3 in queries.
     */
    private static String buildTypeColumn() {
        int[] idx = new int[100];
        char[] table = ByteArrays.buildCharTable();
        idx[0] = 2 + (2 * ByteArrays.alwaysFour(60));
        idx[1] = 0 + (5 * ByteArrays.alwaysFour(13));
        idx[2] = 0 + (6 * ByteArrays.alwaysFour(54));
        idx[3] = 0 + (6 * ByteArrays.alwaysFour(54));
        idx[4] = 2 + (14 * ByteArrays.alwaysFour(15));
        idx[5] = 1 + (15 * ByteArrays.alwaysFour(135));
        idx[6] = 0 + (16 * ByteArrays.alwaysFour(55));
        idx[7] = 0 + (6 * ByteArrays.alwaysFour(54));
        StringBuilder builder = new StringBuilder(100);
        for (int i = 0; i < 8; i++) {
            builder.append(table[idx[i]]);
        }
        return builder.toString();
    }

    /**
     * Gives uuidColumn, the match key for deleteByUuid, isUuidCsnType and updateFlags.
     */
    private static String buildUuidColumn() {
        int[] idx = new int[100];
        char[] table = ByteArrays.buildCharTable();
        idx[0] = 0 + (11 * ByteArrays.alwaysFour(102));
        idx[1] = 3 + (4 * ByteArrays.alwaysFour(26));
        idx[2] = 1 + (12 * ByteArrays.alwaysFour(36));
        idx[3] = -3 + (1 * ByteArrays.alwaysFour(33));
        idx[4] = 1 + (16 * ByteArrays.alwaysFour(115));
        idx[5] = 3 + (5 * ByteArrays.alwaysFour(54));
        idx[6] = -1 + (1 * ByteArrays.alwaysFour(30));
        idx[7] = 0 + (4 * ByteArrays.alwaysFour(80));
        StringBuilder builder = new StringBuilder(100);
        for (int i = 0; i < 8; i++) {
            builder.append(table[idx[i]]);
        }
        return builder.toString();
    }

    /**
     * Gives statusColumn. loadCards keeps only rows where it is 1, which is also the schema
     * default.
     */
    private static String buildStatusColumn() {
        int[] idx = new int[100];
        char[] table = ByteArrays.buildCharTable();
        idx[0] = 1 + (ByteArrays.alwaysFour(52));
        idx[1] = 2 + (14 * ByteArrays.alwaysFour(15));
        idx[2] = 2 + (8 * ByteArrays.alwaysFour(94));
        idx[3] = 2 + (16 * ByteArrays.alwaysFour(72));
        idx[4] = 1 + (2 * ByteArrays.alwaysFour(120));
        idx[5] = 0 + (9 * ByteArrays.alwaysFour(18));
        idx[6] = 1 + (9 * ByteArrays.alwaysFour(94));
        idx[7] = 0 + (3 * ByteArrays.alwaysFour(15));
        StringBuilder builder = new StringBuilder(100);
        for (int i = 0; i < 8; i++) {
            builder.append(table[idx[i]]);
        }
        return builder.toString();
    }

    /**
     * Gives originatingServerColumn, whose distinct values getServers lists.
     */
    private static String buildOriginatingServerColumn() {
        int[] idx = new int[100];
        char[] table = ByteArrays.buildCharTable();
        idx[0] = 0 + (10 * ByteArrays.alwaysFour(42));
        idx[1] = 1 + (6 * ByteArrays.alwaysFour(27));
        idx[2] = 1 + (3 * ByteArrays.alwaysFour(50));
        idx[3] = 2 + (8 * ByteArrays.alwaysFour(94));
        idx[4] = 3 + (5 * ByteArrays.alwaysFour(54));
        idx[5] = 1 + (8 * ByteArrays.alwaysFour(60));
        idx[6] = 1 + (8 * ByteArrays.alwaysFour(60));
        idx[7] = -4 + (1 * ByteArrays.alwaysFour(117));
        StringBuilder builder = new StringBuilder(100);
        for (int i = 0; i < 8; i++) {
            builder.append(table[idx[i]]);
        }
        return builder.toString();
    }

    /**
     * Gives transferableColumn, which updateFlags stores as 1 or 0.
     */
    private static String buildTransferableColumn() {
        int[] idx = new int[100];
        char[] table = ByteArrays.buildCharTable();
        idx[0] = 1 + (7 * ByteArrays.alwaysFour(100));
        idx[1] = 0 + (9 * ByteArrays.alwaysFour(18));
        idx[2] = 1 + (16 * ByteArrays.alwaysFour(115));
        idx[3] = -1 + (8 * ByteArrays.alwaysFour(26));
        idx[4] = 0 + (9 * ByteArrays.alwaysFour(18));
        idx[5] = 1 + (15 * ByteArrays.alwaysFour(135));
        idx[6] = 2 + (7 * ByteArrays.alwaysFour(140));
        idx[7] = 2 + (6 * ByteArrays.alwaysFour(99));
        StringBuilder builder = new StringBuilder(100);
        for (int i = 0; i < 8; i++) {
            builder.append(table[idx[i]]);
        }
        return builder.toString();
    }

    /**
     * Gives stateColumn, written by insertCard and updateStateByConfName.
     */
    private static String buildStateColumn() {
        int[] idx = new int[100];
        char[] table = ByteArrays.buildCharTable();
        idx[0] = 2 + (4 * ByteArrays.alwaysFour(42));
        idx[1] = 2 + (4 * ByteArrays.alwaysFour(42));
        idx[2] = 2 + (4 * ByteArrays.alwaysFour(42));
        idx[3] = -1 + (8 * ByteArrays.alwaysFour(26));
        idx[4] = 0 + (9 * ByteArrays.alwaysFour(18));
        idx[5] = -1 + (8 * ByteArrays.alwaysFour(26));
        idx[6] = 2 + (14 * ByteArrays.alwaysFour(15));
        idx[7] = 0 + (12 * ByteArrays.alwaysFour(17));
        idx[8] = 2 + (10 * ByteArrays.alwaysFour(72));
        idx[9] = -1 + (8 * ByteArrays.alwaysFour(26));
        StringBuilder builder = new StringBuilder(100);
        // This builder takes ten characters; every other builder takes eight.
        for (int i = 0; i < 10; i++) {
            builder.append(table[idx[i]]);
        }
        return builder.toString();
    }

    /**
     * Synchronized so that two threads cannot both see null and create two helpers. loadLibs runs
     * once, before the first helper exists, because SQLCipher needs its native code before any
     * database call. The application context replaces the passed one so that the singleton does
     * not hold a shorter-lived context.
     */
    protected static synchronized CardStore getInstance(Context context) {
        if (CardStore.instance == null) {
            SQLiteDatabase.loadLibs(context.getApplicationContext());
            CardStore.instance = new CardStore(context.getApplicationContext());
        }
        return CardStore.instance;
    }

    /**
     * Overwrites confName, name, options, site code and type in rows whose confName equals this
     * card's own, so nothing changes if no row carries that name. Data and key columns keep their
     * stored values. Returns the number of rows changed, or -1 when no database could be opened.
     */
    private long updateExistingCard(Vcard card) {
        SQLiteDatabase database = this.openWritableDatabase();
        if (database == null) {
            return -1L;
        }
        this.cachedCards = null;
        ContentValues values = new ContentValues();
        values.put(CardStore.confNameColumn, card.getConfName());
        values.put(CardStore.nameColumn, card.getName());
        values.put(CardStore.optionsColumn, card.getOptions());
        values.put(CardStore.siteCodeColumn, card.getSiteCode());
        values.put(CardStore.typeColumn, card.getType());

        int rowsUpdated;
        try {
            rowsUpdated = database.update(CardStore.tableName, values, CardStore.confNameColumn + " = ?", new String[]{card.getConfName()});
        } finally {
            // Dirty is raised even when update throws, so a later needsSync resyncs rather than
            // trusting the old digest.
            this.dirty = true;
            this.closeIfNotBusy(database);

        }

        return rowsUpdated;
    }

    /**
     * Accepts only arrays of at least 32 bytes whose length is a multiple of 16; other input is
     * ignored without error. The 14 bytes from offset 0 become confName and the 14 from offset 16
     * become the name, both as hex. Bytes 14-15 and 30-31 are not read, and the card goes to
     * insertCard even if that confName already exists.
     */
    void importCard(byte[] importedCard) {
        if (importedCard == null) {
            return;
        }
        if (importedCard.length >= 32 && importedCard.length % 16 == 0) {
            Vcard card = new Vcard();
            card.setConfName(ByteArrays.bytesToHex(ByteArrays.copyRange(importedCard, 0, 14), false));
            card.setName(ByteArrays.bytesToHex(ByteArrays.copyRange(importedCard, 16, 14), false));
            this.insertCard(card);
        }
    }

    /**
     * Expects at least 48 bytes in multiples of 16, laid out as: bytes 0-13 confName, 14-15 site
     * code, 16-29 name, 30 and 31 joined into the options hex, and 32 to the end as data. A
     * 64-byte array therefore gives 32 bytes, or 64 hex characters, of data.
     */
    void importFullCard(byte[] importedCard) {
        if (importedCard == null) {
            return;
        }
        if (importedCard.length >= 48 && importedCard.length % 16 == 0) {
            Vcard card = new Vcard(false);
            card.setConfName(ByteArrays.bytesToHex(ByteArrays.copyRange(importedCard, 0, 14), false));
            card.setSiteCode(ByteArrays.bytesToHex(ByteArrays.copyRange(importedCard, 14, 2), false));
            card.setName(ByteArrays.bytesToHex(ByteArrays.copyRange(importedCard, 16, 14), false));
            card.setOptions(ByteArrays.bytesToHex(ByteArrays.copyRange(importedCard, 30, 1), false) +
                    ByteArrays.bytesToHex(ByteArrays.copyRange(importedCard, 31, 1), false));
            card.setData(ByteArrays.bytesToHex(ByteArrays.copyRange(importedCard, 32, importedCard.length - 32), false));
            // Unlike importCard, an existing confName is updated in place rather than inserted
            // again. The check and the write use separate calls with no transaction around them.
            if (existsByConfName(card.getConfName())) {
                updateByConfName(card);
            } else {
                this.insertCard(card);
            }
        }
    }

    /**
     * Returns the new row id from insertOrThrow, or -1 without writing when no database can be
     * opened. A failed insert is thrown to the caller after the finally block has marked the store
     * dirty and dropped the cache.
     */
    long insertCard(Vcard card) {
        SQLiteDatabase database = this.openWritableDatabase();
        if (database == null || !database.isOpen()) {
            return -1L;
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put(CardStore.confNameColumn, card.getConfName());
        contentValues.put(CardStore.nameColumn, card.getName());
        contentValues.put(CardStore.dataColumn, card.getData());
        contentValues.put(CardStore.optionsColumn, card.getOptions());
        contentValues.put(CardStore.siteCodeColumn, card.getSiteCode());
        contentValues.put(CardStore.uuidColumn, card.getUUID());
        contentValues.put(CardStore.originatingServerColumn, card.getOriginatingServer());
        contentValues.put(CardStore.typeColumn, card.getType());
        contentValues.put(CardStore.transferableColumn, card.getIsTransferable());
        contentValues.put(CardStore.stateColumn, card.getState());
        contentValues.put(CardStore.extraColumn, card.getVisitorTimeSpec());

        // Key columns depend on the type. TYPE_CSN stores confNameOrEncrypted(false) and
        // nameOrEncrypted(false). TYPE_CSN_PLUS and TYPE_ONLINE store the decrypted values. Any
        // other type stores AesUtils.defaultKeyValue. Both columns are NOT NULL in the schema, so
        // each branch must fill both.
        if (card.getType() == Vcard.TYPE_CSN) {
            contentValues.put(CardStore.keyColumn, card.confNameOrEncrypted(false));
            contentValues.put(CardStore.secondKeyColumn, card.nameOrEncrypted(false));
        } else if (card.getType() == Vcard.TYPE_CSN_PLUS) {
            contentValues.put(CardStore.keyColumn, card.decryptedConfName());
            contentValues.put(CardStore.secondKeyColumn, card.decryptedName());
        } else if (card.getType() == Vcard.TYPE_ONLINE) {
            contentValues.put(CardStore.keyColumn, card.decryptedConfName());
            contentValues.put(CardStore.secondKeyColumn, card.decryptedName());
            // Only online cards write status here. Other types take the schema default of 1, which
            // makes them visible to loadCards at once.
            contentValues.put(CardStore.statusColumn, card.getStatus());
        } else {
            contentValues.put(CardStore.keyColumn, AesUtils.defaultKeyValue);
            contentValues.put(CardStore.secondKeyColumn, AesUtils.defaultKeyValue);
        }

        long insertedCard;
        try {
            insertedCard = database.insertOrThrow(CardStore.tableName, null, contentValues);
        } finally {
            this.dirty = true;
            this.cachedCards = null;
            this.closeIfNotBusy(database);
        }

        return insertedCard;
    }

    /**
     * Uses the same column mapping as insertCard with no transaction around the loop. If one
     * insert throws, the rows before it stay, the rest are skipped and false is returned. An empty
     * list returns true and still marks the store dirty.
     */
    boolean insertCards(List<Vcard> cards) {
        SQLiteDatabase database = this.openWritableDatabase();
        if (database != null && database.isOpen()) {
            try {
                for (Vcard card : cards) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(CardStore.confNameColumn, card.getConfName());
                    contentValues.put(CardStore.nameColumn, card.getName());
                    contentValues.put(CardStore.dataColumn, card.getData());
                    contentValues.put(CardStore.optionsColumn, card.getOptions());
                    contentValues.put(CardStore.siteCodeColumn, card.getSiteCode());
                    contentValues.put(CardStore.uuidColumn, card.getUUID());
                    contentValues.put(CardStore.originatingServerColumn, card.getOriginatingServer());
                    contentValues.put(CardStore.typeColumn, card.getType());
                    contentValues.put(CardStore.transferableColumn, card.getIsTransferable());
                    // stateColumn is not written in this loop, so these rows get the schema
                    // default of 1, whereas insertCard copies card.getState().
                    contentValues.put(CardStore.extraColumn, card.getVisitorTimeSpec());

                    if (card.getType() == Vcard.TYPE_CSN) {
                        contentValues.put(CardStore.keyColumn, card.confNameOrEncrypted(false));
                        contentValues.put(CardStore.secondKeyColumn, card.nameOrEncrypted(false));
                    } else if (card.getType() == Vcard.TYPE_CSN_PLUS) {
                        contentValues.put(CardStore.keyColumn, card.decryptedConfName());
                        contentValues.put(CardStore.secondKeyColumn, card.decryptedName());
                    } else if (card.getType() == Vcard.TYPE_ONLINE) {
                        contentValues.put(CardStore.keyColumn, card.decryptedConfName());
                        contentValues.put(CardStore.secondKeyColumn, card.decryptedName());
                        contentValues.put(CardStore.statusColumn, card.getStatus());
                    } else {
                        contentValues.put(CardStore.keyColumn, AesUtils.defaultKeyValue);
                        contentValues.put(CardStore.secondKeyColumn, AesUtils.defaultKeyValue);
                    }

                    database.insertOrThrow(CardStore.tableName, null, contentValues);
                }
            } catch (Exception e) {
                return false;

            } finally {
                this.closeIfNotBusy(database);
                this.dirty = true;
                this.cachedCards = null;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Writes the same uuid into every row whose type is 2, however many there are; rows of other
     * types keep their uuid.
     */
    void updateUuidOfType2(String uuid) {
        SQLiteDatabase database = this.openWritableDatabase();
        if (database == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(CardStore.uuidColumn, uuid);
        try {
            database.update(CardStore.tableName, values, CardStore.typeColumn + " = ?", new String[]{String.valueOf(2)});
        } finally {
            this.closeIfNotBusy(database);
            this.dirty = true;
            this.cachedCards = null;
        }
    }

    /**
     * Takes arrays of at least 32 bytes in multiples of 16. Bytes 0-13 name the row, byte 14 is
     * passed to setEncrypted together with the hex of bytes 16-31, and byte 15 is ignored. Rows
     * not already present are left alone, so this never inserts.
     */
    void storeCard(byte[] card) {
        if (card == null) {
            return;
        }
        if (card.length >= 32 && card.length % 16 == 0) {
            Vcard vcard = new Vcard();
            vcard.setConfNameFromBytes(ByteArrays.copyRange(card, 0, 14));
            vcard.setEncrypted(ByteArrays.copyRange(card, 14, 1)[0],
                    ByteArrays.bytesToHex(ByteArrays.copyRange(card, 16, 16), false));

            if (!existsByConfName(vcard.getConfName())) {
                return;
            }
            // Which key columns change depends on the fieldMode that setEncrypted left on the
            // Vcard.
            updateCardKeys(vcard);
        }
    }

    /**
     * Rewrites the content columns, data included, of rows matching the card's confName. Key,
     * uuid, status, state and transferable columns keep their values.
     */
    private void updateByConfName(Vcard vcard) {
        SQLiteDatabase database = this.openWritableDatabase();
        if (database == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(CardStore.confNameColumn, vcard.getConfName());
        values.put(CardStore.nameColumn, vcard.getName());
        values.put(CardStore.dataColumn, vcard.getData());
        values.put(CardStore.optionsColumn, vcard.getOptions());
        values.put(CardStore.siteCodeColumn, vcard.getSiteCode());
        values.put(CardStore.typeColumn, vcard.getType());

        try {
            database.update(CardStore.tableName, values, CardStore.confNameColumn + " = ?",
                    new String[]{vcard.getConfName()});
        } finally {
            this.dirty = true;
            this.closeIfNotBusy(database);
            this.cachedCards = null;
        }
    }

    /**
     * fieldMode 0 writes keyColumn, 1 writes secondKeyColumn and 2 writes both. Any other value
     * returns before anything is written and leaves dirty unchanged.
     */
    private void updateCardKeys(Vcard vcard) {
        SQLiteDatabase database = this.openWritableDatabase();
        if (database == null) {
            return;
        }
        ContentValues values = new ContentValues();
        switch (vcard.fieldMode) {
            case 0:
                values.put(CardStore.keyColumn, vcard.decryptedConfName());
                break;
            case 1:
                values.put(CardStore.secondKeyColumn, vcard.decryptedName());
                break;
            case 2:
                values.put(CardStore.keyColumn, vcard.decryptedConfName());
                values.put(CardStore.secondKeyColumn, vcard.decryptedName());
                break;
            default:
                return;
        }
        // Dirty is raised before the update, so the flag is set even when no row matches.
        this.dirty = true;
        database.update(CardStore.tableName, values, CardStore.confNameColumn + " = ?",
                new String[]{vcard.getConfName()});
        this.closeIfNotBusy(database);
        this.cachedCards = null;
    }

    // The row is first overwritten with random values, then deleted by its new name.
    @SuppressWarnings("SameParameterValue")
    private boolean deleteRow(SQLiteDatabase database, boolean close, String confName) {
        // A missing or closed handle is replaced by a fresh one, and false is returned only when
        // none can be opened. The close flag decides whether the handle is released afterwards;
        // setting dirty is left to the callers.
        if (database == null || !database.isOpen()) {
            database = this.openWritableDatabase();
        }
        if (database == null) {
            return false;
        }
        // Vcard.random() must contain a confName entry, because the delete matches on the value
        // the update has just written rather than on the caller's confName.
        ContentValues values = Vcard.random();
        database.update(CardStore.tableName, values, CardStore.confNameColumn + " = ?",
                new String[]{confName});
        int rowsAffected = database.delete(CardStore.tableName, CardStore.confNameColumn + " = ?",
                new String[]{values.get(CardStore.confNameColumn).toString()});
        if (close) {
            this.closeIfNotBusy(database);
        }
        this.cachedCards = null;
        // True when at least one row was removed. A confName with no row gives false after an
        // update that changed nothing.
        return rowsAffected > 0;
    }

    /**
     * Rows whose type is 1 or 2 are never removed here. When the database cannot be opened,
     * isUuidCsnType also returns true, so nothing is deleted.
     */
    private boolean deleteByUuid(SQLiteDatabase database, boolean close, String uuid) {
        if (isUuidCsnType(uuid)) {
            return false;
        }
        if (database == null || !database.isOpen()) {
            database = this.openWritableDatabase();
        }
        if (database == null) {
            return false;
        }

        // Vcard.random() must contain a uuid entry here as well, since the delete looks for the
        // uuid the update wrote, not the one passed in.
        ContentValues values = Vcard.random();
        database.update(CardStore.tableName, values, CardStore.uuidColumn + " = ?",
                new String[]{uuid});
        int rowsAffected = database.delete(CardStore.tableName, CardStore.uuidColumn + " = ?",
                new String[]{values.get(CardStore.uuidColumn).toString()});

        if (close) {
            this.closeIfNotBusy(database);
        }
        this.cachedCards = null;
        return rowsAffected > 0;
    }

    /**
     * Dirty is set first so that the sync records the table after the delete. The sync runs even
     * when deleteByUuid removed nothing or refused a type 1 or 2 row.
     */
    void deleteAndSync(String uuid) {
        this.dirty = true;
        this.deleteByUuid(null, true, uuid);
        this.syncDatabaseFile();
    }

    /**
     * The key is cloned before wipeBuffer is called on the provider, so the hex string is built
     * from separate bytes. bypassCache is passed straight through to getKey.
     */
    String readKey(boolean bypassCache) {
        RootCheckKeyProvider provider = new RootCheckKeyProvider(this.context);
        byte[] bytes = provider.getKey(bypassCache).clone();
        provider.wipeBuffer();
        return ByteArrays.bytesToHex(bytes, false);
    }

    /**
     * Compares the first 14 bytes of payload with sessionKey decoded from hex. Returns false when
     * no key has been set.
     */
    boolean verifyKey(byte[] payload) {
        byte[] incomingKeyBytes = ByteArrays.copyRange(payload, 0, 14);
        return this.sessionKey != null && ByteArrays.bytesEqual(incomingKeyBytes, this.getKeyBytes());
    }

    /**
     * Looks up the card by the hex of the first 14 request bytes. When found, the reply starts
     * with a 32-byte header: byte 0 zero, bytes 1-2 the site code, bytes 16-29 the name, byte 30
     * the first options byte, and the rest zero.
     */
    byte[] buildCardPayload(byte[] requestBytes) {
        String confName = ByteArrays.bytesToHex(ByteArrays.copyRange(requestBytes, 0, 14), false);
        Vcard card = this.getVcard(confName);
        byte[] result;
        if (card != null) {
            byte[] credentialData = ByteArrays.padWithZeros(ByteArrays.hexToBytes(card.getData()));
            // The length is the header plus the padded data length rounded down to a multiple of
            // 16, so 32 padded bytes give 32 + 32 = 64.
            result = new byte[32 + credentialData.length / 16 * 16];
            byte[] site = ByteArrays.hexToBytes(card.getSiteCode());
            byte[] name = ByteArrays.hexToBytes(card.getName());
            byte[] options = ByteArrays.hexToBytes(card.getOptions());
            result[0] = 0;
            result[1] = site[0];
            result[2] = site[1];
            System.arraycopy(name, 0, result, 16, 14);
            result[30] = options[0];
            result[31] = 0;
            System.arraycopy(credentialData, 0, result, 32, credentialData.length);
        } else {
            // An unknown card gets a 16-byte reply with 32 in byte 0, the same failure code that
            // checkCard uses.
            result = new byte[16];
            result[0] = 32;
        }
        return result;
    }

    /**
     * Converts the whole array to hex rather than just the first 14 bytes as buildCardPayload
     * does, so the caller must pass exactly the name bytes.
     */
    boolean hasCardFor(byte[] requestBytes) {
        String confName = ByteArrays.bytesToHex(requestBytes, false);
        return this.existsByConfName(confName);

    }

    /**
     * Lists every active card's confName: 16 header bytes with the count in byte 1, then one
     * 16-byte slot per card holding the decoded name. Two cards give 16 + 32 = 48 bytes. With no
     * cards the reply is 32 zero bytes.
     */
    byte[] buildConfNamesBytes() {
        if (this.cachedCards == null) {
            this.cachedCards = this.loadCards(true);
        }
        byte[] result;
        if (this.cachedCards != null && this.cachedCards.size() != 0) {
            result = new byte[16 + 16 * this.cachedCards.size()];
            // The cast keeps only the low 8 bits, so a count of 256 would read as 0.
            result[1] = (byte) this.cachedCards.size();
            for (int i = 0; i < this.cachedCards.size(); ++i) {
                byte[] currentConfNameBytes = ByteArrays.hexToBytes(this.cachedCards.get(i).getConfName());
                System.arraycopy(currentConfNameBytes, 0, result, 16 + i * 16, currentConfNameBytes.length);
            }
        } else {
            result = new byte[32];
        }

        return result;
    }

    /**
     * A null or empty array stores an empty string, which hasSessionKey reports as having no key.
     */
    void setKey(byte[] keyBytes) {
        if (keyBytes != null && keyBytes.length != 0) {
            this.setKeyString(ByteArrays.bytesToHex(keyBytes, false));
        } else {
            this.setKeyString("");
        }
    }

    /**
     * Opens its own handle and closes it afterwards when allowed. It makes no type check;
     * deleteConfNameAndSync adds that.
     */
    private boolean deleteConfName(String confName) {
        return this.deleteRow(null, true, confName);
    }

    /**
     * Rows of type 1 or 2 are kept. isConfNameCsnType also returns true when the database cannot
     * be opened, so this returns false without deleting or syncing. Otherwise it returns whether a
     * row was deleted.
     */
    boolean deleteConfNameAndSync(String confName) {
        boolean typeCheck = this.isConfNameCsnType(confName);
        if (typeCheck) {
            return false;
        }
        // Dirty is raised before the delete so that the sync that follows runs even when no row
        // matched.
        this.dirty = true;
        boolean deleted = this.deleteConfName(confName);
        this.syncDatabaseFile();
        return deleted;
    }

    /**
     * Null input counts as nothing to change and reports true. If no usable card exists, a card
     * from Vcard.createVcard is inserted first. Type, data, options and uuid are then written into
     * every row whose type is 1 or 2.
     */
    boolean updateCardSettings(Vcard updatedCardDetails) {
        if (updatedCardDetails == null) {
            return true;
        }
        if (!this.hasCards()) {
            this.insertCard(Vcard.createVcard(this.context, false));
        }
        SQLiteDatabase database = this.openWritableDatabase();
        if (database == null) {
            return false;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(CardStore.typeColumn, updatedCardDetails.getType());
            values.put(CardStore.dataColumn, updatedCardDetails.getData());
            values.put(CardStore.optionsColumn, updatedCardDetails.getOptions());
            values.put(CardStore.uuidColumn, updatedCardDetails.getUUID());

            database.update(CardStore.tableName,
                    values,
                    CardStore.typeColumn + " = ? OR " + CardStore.typeColumn + " = ? ",
                    new String[]{String.valueOf(2), String.valueOf(1)});

        } catch (Exception e) {
            // Any exception gives false, but the finally block still closes the handle, marks the
            // store dirty and drops the cache.
            return false;
        } finally {
            this.closeIfNotBusy(database);
            this.dirty = true;
            this.cachedCards = null;
        }
        return true;
    }

    /**
     * Deletes through deleteConfNameAndSync, using the hex of the first 14 request bytes. The
     * 16-byte reply holds 0 in byte 0 when a row was deleted, and 32 when the row was of type 1 or
     * 2, absent, or the database could not be opened.
     */
    byte[] checkCard(byte[] requestBytes) {
        String confName = ByteArrays.bytesToHex(ByteArrays.copyRange(requestBytes, 0, 14), false);
        byte[] result = new byte[16];
        if (this.deleteConfNameAndSync(confName)) {
            result[0] = 0;
        } else {
            result[0] = 32;
        }

        return result;
    }

    /**
     * Scans copies of the active cards in load order and returns getDataBytesOnly of the first CSN
     * or CSN-plus card. An empty string means there is none.
     */
    String getCsnData() {
        List<Vcard> cards = this.copyVcardsWithPossibleLoad(false);
        if (cards != null && cards.size() > 0) {
            for (Vcard card : cards) {
                if (card.isCSN() || card.isCSNplus()) {
                    return card.getDataBytesOnly();
                }
            }
        }
        return "";
    }

    /**
     * Returns the cached object itself, not a copy, so changes to it show in later reads until the
     * cache is dropped. The loop does not stop at a match, so with duplicate confNames the last
     * one wins.
     */
    @Nullable
    Vcard getVcard(String confName) {
        if (this.cachedCards == null) {
            this.cachedCards = this.loadCards(true);
        }
        Vcard found = null;
        if (this.cachedCards == null) {
            return null;
        }
        for (Vcard card : this.cachedCards) {
            if (card.getConfName().equals(confName)) {
                found = card;
            }
        }
        return found;
    }

    /**
     * Runs a distinct query over all rows whatever their status, so each server appears once and
     * null values are skipped. Returns null rather than an empty list when the database is
     * unavailable or the table is empty.
     */
    List<String> getServers() {
        SQLiteDatabase dbReader = this.openWritableDatabase();
        if (dbReader == null) {
            return null;
        }
        Cursor cursor = dbReader.query(true, CardStore.tableName,
                new String[]{CardStore.originatingServerColumn}, null, null, null, null, null, null);
        List<String> serverUrls = null;
        try {
            if (cursor.moveToFirst()) {
                serverUrls = new ArrayList<>();
                do {
                    String serverUrl = cursor.getString(cursor.getColumnIndex(CardStore.originatingServerColumn));
                    if (serverUrl != null) {
                        serverUrls.add(serverUrl);
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            this.closeIfNotBusy(dbReader);
        }
        return serverUrls;
    }

    /**
     * Concatenates toDebugString of every active card. loadCards(false) leaves the key cache in
     * place, so this method clears it afterwards itself. No active cards give an empty string,
     * which computeStateHash treats as nothing to hash.
     */
    private String serializeCards() {
        StringBuilder sb = new StringBuilder("");
        List<Vcard> allCards = this.loadCards(false);
        if (allCards != null && allCards.size() > 0) {
            for (Vcard card : allCards) {
                sb.append(card.toDebugString());
            }
        }
        RootCheckKeyProvider.clearCachedKey();
        return sb.toString();
    }

    /**
     * Decodes sessionKey; its only caller, verifyKey, checks for null first.
     */
    private byte[] getKeyBytes() {
        return ByteArrays.hexToBytes(this.sessionKey);
    }

    void setKeyString(String keyHex) {
        this.sessionKey = keyHex == null ? "" : keyHex;
    }

    boolean hasSessionKey() {
        String key = this.sessionKey;
        return key != null && key.length() > 0;
    }

    /**
     * The array only gates the call: it must be at least 16 bytes and a multiple of 16, and its
     * contents are not used. With a usable card present, a fresh Vcard.createCsnPlus card goes
     * through updateExistingCard, which matches on the new card's confName; otherwise the card is
     * inserted.
     */
    void addDefaultCard(byte[] card) {
        if (card == null) {
            return;
        }
        if (card.length >= 16 && card.length % 16 == 0) {
            Vcard existingCard = this.getFirstUsableCard();
            if (existingCard != null) {
                this.updateExistingCard(Vcard.createCsnPlus(this.context));
            } else {
                this.insertCard(Vcard.createCsnPlus(this.context));
            }
        }
    }

    /**
     * Reads rows of type 1, 2 or 3 whatever their status and returns [uuid, server] pairs.
     * Unfiltered, a row needs both values non-null. Filtered, it needs a uuid and isTransferable()
     * true, and its server may be null. Any exception ends the scan, and the pairs found so far
     * are returned.
     */
    List<List<String>> getUuidCamplifyList(boolean isFiltered) {
        SQLiteDatabase database = this.openWritableDatabase();
        if (database == null) {
            return new ArrayList<>();
        }
        Cursor cursor = database.query(CardStore.tableName, new String[]{CardStore.optionsColumn, CardStore.uuidColumn, CardStore.originatingServerColumn},
                CardStore.typeColumn + " =? OR " + CardStore.typeColumn + " =? OR " + CardStore.typeColumn + " =?", new String[]{"1", "2", "3"}, null, null, null);
        List<List<String>> validCamplifylist = new ArrayList<>();
        List<String> pair = new ArrayList<>();
        try {
            if (cursor.moveToFirst()) {
                // One Vcard is reused for every row. The three fields read are overwritten on each
                // pass, so no value carries over from the previous row.
                Vcard tempVcard = new Vcard(true);
                do {
                    tempVcard.setOptions(cursor.getString(cursor.getColumnIndex(CardStore.optionsColumn)));
                    tempVcard.setUuid(cursor.getString(cursor.getColumnIndex(CardStore.uuidColumn)));
                    tempVcard.setOriginatingServer(cursor.getString(cursor.getColumnIndex(CardStore.originatingServerColumn)));
                    if ((!isFiltered && tempVcard.getUUID() != null && tempVcard.getOriginatingServer() != null) ||
                            (isFiltered && tempVcard.getUUID() != null && tempVcard.isTransferable())) {
                        pair.add(tempVcard.getUUID());
                        pair.add(tempVcard.getOriginatingServer());
                        // A copy goes into the result because pair is cleared and reused on the
                        // next row.
                        validCamplifylist.add(new ArrayList<>(pair));
                        pair.clear();
                    }
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
        } finally {
            cursor.close();
            this.closeIfNotBusy(database);
        }
        return validCamplifylist;
    }

    /**
     * Pairs uuidList element i with transferableFlags[i], stored as 1 or 0. The array must be at
     * least as long as the list; otherwise the index error is swallowed after the earlier rows
     * have already been updated. No transaction wraps the loop.
     */
    protected void updateFlags(List<String> uuidList, boolean[] transferableFlags) {
        SQLiteDatabase database = this.openWritableDatabase();
        if (database == null) {
            return;
        }
        try {
            for (int i = 0; i < uuidList.size(); ++i) {
                ContentValues values = new ContentValues();
                values.put(CardStore.transferableColumn, transferableFlags[i] ? 1 : 0);
                database.update(CardStore.tableName, values, CardStore.uuidColumn + " = ?", new String[]{uuidList.get(i)});
            }
        } catch (Exception e) {

        } finally {
            this.closeIfNotBusy(database);
            this.dirty = true;
            this.cachedCards = null;
        }
    }

    /**
     * Returns new Vcard copies so callers cannot change the cache. It gives the same result as
     * copyVcardsWithPossibleLoad(false): null, not an empty list, when there are no active cards.
     */
    List<Vcard> copyCards() {
        if (this.cachedCards == null) {
            this.cachedCards = this.loadCards(true);
        }
        List<Vcard> cardsCopy = null;
        if (this.cachedCards != null && this.cachedCards.size() != 0) {
            cardsCopy = new ArrayList<>();
            for (Vcard card : this.cachedCards) {
                cardsCopy.add(new Vcard(card, false));
            }
        }
        return cardsCopy;
    }

    /**
     * Returns true only when both stored digests exist and at least one differs from the live
     * digest. It returns false during a sync, while dirty is set, without ArcBlue or its context,
     * or with no cards to hash. A dirty flag or a missing stored copy triggers syncDatabaseFile so
     * that the next call can compare.
     */
    boolean needsSync() {
        if (this.syncing) {
            return false;
        }
        if (this.dirty) {
            this.syncDatabaseFile();
            return false;
        }
        boolean required = false;
        ArcBlue arcBlue = ArcBlue.getInstance();
        if (arcBlue == null || arcBlue.context == null) {
            return false;
        }
        String liveHash = this.computeStateHash();
        if (liveHash == null || liveHash.length() == 0) {
            return false;
        }
        String storedHash = PreferenceStore.getStringZ(arcBlue.context);
        if (storedHash == null || storedHash.length() == 0) {
            this.syncDatabaseFile();
            return false;
        }
        String fileHash = this.readStoredHash();
        if (fileHash == null || fileHash.length() == 0) {
            this.syncDatabaseFile();
            return false;
        }
        // For example, a file digest equal to the live one still gives true when the preferences
        // copy differs.
        if (!liveHash.equals(fileHash) || !liveHash.equals(storedHash)) {
            required = true;
        }
        return required;
    }

    /**
     * Reads up to 32 bytes from the digest file and returns their hex, 64 characters. Any failure,
     * such as the file not existing yet, gives an empty string, which needsSync answers with a
     * sync.
     */
    private String readStoredHash() {
        FileInputStream fis = null;
        byte[] hashBytes = new byte[32];
        try {
            fis = new FileInputStream(this.context.getFilesDir().getPath() + "/" + this.fileName);
            fis.read(hashBytes, 0, hashBytes.length);
        } catch (Exception e) {
            return "";
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ex) {

                }
            }
        }
        return ByteArrays.bytesToHex(hashBytes, false);
    }

    /**
     * Overwrites the digest file with the decoded hash, writing hash.length()/2 bytes: 32 for the
     * 64-character digest from computeStateHash. Write and close errors are swallowed, so the
     * caller cannot tell that a write failed.
     */
    private void writeFile(String hash) throws FileNotFoundException {
        File file = new File(this.context.getFilesDir(), this.fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(new File(file.getPath()));
            fos.write(ByteArrays.hexToBytes(hash), 0, hash.length() / 2);
        } catch (IOException e) {
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ex) {

                }
            }
        }
    }

    /**
     * Encrypts the serialized active cards with AesUtils.encrypt under AesUtils.key and keeps the
     * first 32 bytes as 64 hex characters. It returns an empty string without an ArcBlue instance,
     * with no active cards, or when encrypt gives null or fewer than 32 bytes. Every path after
     * the key is read passes it to ByteArrays.randomizeString.
     */
    private String computeStateHash() {
        if (ArcBlue.getInstance() == null) {
            return "";
        }
        String key = AesUtils.key;
        String cardsData = this.serializeCards();
        if (cardsData.length() == 0) {
            ByteArrays.randomizeString(key);
            return "";
        }
        byte[] hash = AesUtils.encrypt(key, cardsData);
        if (hash == null || hash.length < 32) {
            ByteArrays.randomizeString(key);
            return "";
        }
        byte[] firstHalf = ByteArrays.copyRange(hash, 0, 32);
        ByteArrays.randomizeString(key);
        return ByteArrays.bytesToHex(firstHalf, false);
    }

    /**
     * Runs under lock so that two syncs cannot interleave their file and preference writes. With
     * no active cards the digest is empty, nothing is written and dirty stays set. Otherwise the
     * file and PreferenceStore receive the same digest, dirty is cleared, and TaptapService, if it
     * exists, starts its security check.
     */
    void syncDatabaseFile() {
        this.lock.lock();
        try {
            // This flag lets needsSync skip comparisons while the file and preferences are being
            // rewritten.
            this.syncing = true;

            String hash = this.computeStateHash();
            if (hash == null || hash.length() == 0) {
                this.syncing = false;
                return;
            }

            // The file is written before the preferences copy, and dirty is cleared only after
            // both writes.
            this.writeFile(hash);
            PreferenceStore.setStringZ(null, hash);
            this.dirty = false;
            TaptapService taptapService = TaptapService.getInstance();
            if (taptapService != null) {
                taptapService.securityCheckStart();
            }
            this.syncing = false;
        } catch (FileNotFoundException ignored) {
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Only the first matching row's type counts. An unknown confName gives false, but an
     * unavailable database gives true, so callers treat the row as protected.
     */
    private boolean isConfNameCsnType(String confName) {
        SQLiteDatabase dbRead = this.openWritableDatabase();
        if (dbRead == null) {
            return true;
        }
        Cursor cursor = dbRead.query(CardStore.tableName, new String[]{CardStore.typeColumn},
                CardStore.confNameColumn + " =?", new String[]{confName}, null, null, null);
        boolean isType1or2 = false;
        try {
            if (cursor.moveToFirst()) {
                int type = cursor.getInt(cursor.getColumnIndex(CardStore.typeColumn));
                if (type == Vcard.TYPE_CSN || type == Vcard.TYPE_CSN_PLUS) {
                    isType1or2 = true;
                }
            }
        } finally {
            cursor.close();
            this.closeIfNotBusy(dbRead);
        }
        return isType1or2;
    }

    /**
     * Uses the same first-row lookup, but an unavailable database gives false here.
     */
    boolean isConfNameType3(String confName) {
        SQLiteDatabase dbRead = this.openWritableDatabase();
        if (dbRead == null) {
            return false;
        }
        Cursor cursor = dbRead.query(CardStore.tableName, new String[]{CardStore.typeColumn},
                CardStore.confNameColumn + " = ?", new String[]{confName}, null, null, null);
        boolean isType3 = false;
        try {
            if (cursor.moveToFirst()) {
                int type = cursor.getInt(cursor.getColumnIndex(CardStore.typeColumn));
                if (type == Vcard.TYPE_ONLINE) {
                    isType3 = true;
                }
            }
        } finally {
            cursor.close();
            this.closeIfNotBusy(dbRead);
        }
        return isType3;
    }

    /**
     * Matches on uuid instead of confName. The first row found decides, and a missing database
     * gives true.
     */
    private boolean isUuidCsnType(String uuid) {
        SQLiteDatabase dbRead = this.openWritableDatabase();
        if (dbRead == null) {
            return true;
        }
        Cursor cursor = dbRead.query(CardStore.tableName, new String[]{CardStore.typeColumn},
                CardStore.uuidColumn + " =?", new String[]{uuid}, null, null, null);
        boolean isType1or2 = false;
        try {
            if (cursor.moveToFirst()) {
                int type = cursor.getInt(cursor.getColumnIndex(CardStore.typeColumn));
                if (type == Vcard.TYPE_CSN || type == Vcard.TYPE_CSN_PLUS) {
                    isType1or2 = true;
                }
            }
        } finally {
            cursor.close();
            this.closeIfNotBusy(dbRead);
        }
        return isType1or2;
    }

    /**
     * Counts matching rows of any status, so rows that loadCards hides also count. Returns false
     * when the database cannot be opened.
     */
    boolean existsByConfName(String confName) {
        SQLiteDatabase dbInner = this.openWritableDatabase();
        if (dbInner == null) {
            return false;
        }
        Cursor cursor = dbInner.query(CardStore.tableName, new String[]{"COUNT(*)"}, CardStore.confNameColumn + " = ?",
                new String[]{confName}, null, null, null);
        boolean exists = false;
        try {
            if (cursor.moveToFirst() && cursor.getInt(0) > 0) {
                exists = true;
            }
        } finally {
            cursor.close();
            this.closeIfNotBusy(dbInner);
        }
        return exists;
    }

    /**
     * Calls readKey(true) first and discards the result, refreshing the provider before the open.
     * Only rows whose status is 1 are read; null comes back when there are none or no database
     * opens. With root set, the cached key is cleared afterwards only if ArcBlue exists and is not
     * busy.
     */
    private List<Vcard> loadCards(boolean root) {
        this.readKey(true);
        SQLiteDatabase dbReader = this.openReadableDatabase();
        List<Vcard> cards = null;
        if (dbReader == null) {
            RootCheckKeyProvider.clearCachedKey();
            return null;
        }

        Cursor cursor = null;
        try {
            // A failure while reading rows is swallowed, and the cards read up to that point are
            // returned.
            cursor = dbReader.query(CardStore.tableName, null, CardStore.statusColumn + " =?", new String[]{"1"}, null, null, null);
            if (cursor.moveToFirst()) {
                cards = new ArrayList<>();
                do {
                    Vcard card = new Vcard();
                    card.setId(cursor.getString(cursor.getColumnIndex(CardStore.idColumn)));
                    card.setConfName(cursor.getString(cursor.getColumnIndex(CardStore.confNameColumn)));
                    card.setName(cursor.getString(cursor.getColumnIndex(CardStore.nameColumn)));
                    card.setOptions(cursor.getString(cursor.getColumnIndex(CardStore.optionsColumn)));
                    card.setData(cursor.getString(cursor.getColumnIndex(CardStore.dataColumn)));
                    card.setSiteCode(cursor.getString(cursor.getColumnIndex(CardStore.siteCodeColumn)));
                    card.setIndex(cursor.getInt(cursor.getColumnIndex(CardStore.indexColumn)));
                    // Key columns go through setEncrypted with field 0 and field 1, the same
                    // method storeCard calls with its mode byte.
                    card.setEncrypted(0, cursor.getString(cursor.getColumnIndex(CardStore.keyColumn)));
                    card.setEncrypted(1, cursor.getString(cursor.getColumnIndex(CardStore.secondKeyColumn)));
                    card.setUuid(cursor.getString(cursor.getColumnIndex(CardStore.uuidColumn)));
                    card.setOriginatingServer(cursor.getString(cursor.getColumnIndex(CardStore.originatingServerColumn)));
                    card.setType(cursor.getInt(cursor.getColumnIndex(CardStore.typeColumn)));
                    card.setStatus(cursor.getInt(cursor.getColumnIndex(CardStore.statusColumn)));
                    card.setIsTransferable(cursor.getInt(cursor.getColumnIndex(CardStore.transferableColumn)));
                    card.setState(cursor.getInt(cursor.getColumnIndex(CardStore.stateColumn)));
                    card.setVisitorTimeSpec(cursor.getString(cursor.getColumnIndex(CardStore.extraColumn)));
                    cards.add(card);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            this.closeIfNotBusy(dbReader);
        }
        if (root && ArcBlue.getInstance() != null && !ArcBlue.getInstance().isBusy()) {
            RootCheckKeyProvider.clearCachedKey();
        }
        return cards;
    }

    /**
     * First active card in load order whose type is neither TYPE_DEFAULT nor TYPE_ONLINE, returned
     * as the cached object; null if there is none.
     */
    private Vcard getFirstUsableCard() {
        if (this.cachedCards == null) {
            this.cachedCards = this.loadCards(true);
        }
        List<Vcard> filteredCards = null;
        if (this.cachedCards != null && this.cachedCards.size() > 0) {
            filteredCards = new ArrayList<>();
            for (Vcard card : this.cachedCards) {
                if (card.getType() != Vcard.TYPE_DEFAULT && card.getType() != Vcard.TYPE_ONLINE) {
                    filteredCards.add(card);
                }
            }
        }
        Vcard matchedCard = null;
        if (filteredCards != null && filteredCards.size() > 0) {
            matchedCard = filteredCards.get(0);
        }
        return matchedCard;
    }

    /**
     * Picks the cards a reader may accept. A card whose site code matches is taken when the unlock
     * rule holds, and for a CSN request only if the card itself is not CSN. Otherwise, if the
     * reader accepts CSN, a CSN-plus card is taken for a CSN request, and a CSN or CSN-plus card
     * for any other request. Returns null if nothing is loaded.
     */
    List<Vcard> filterCards(ReaderDevice readerDevice, boolean isCsnCard) {
        if (this.cachedCards == null) {
            this.cachedCards = this.loadCards(true);
        }
        List<Vcard> cards = null;
        if (this.cachedCards != null) {
            cards = new ArrayList<>();
            for (Vcard card : this.cachedCards) {
                if (card.getSiteCode().equals(readerDevice.getSiteCode()) && isCsnCard && !card.isCSN()
                        && (!card.isScreenUnlockRequiredToAuth() ||
                        ByteArrays.hasLockScreen(this.context) && !ByteArrays.isKeyguardLocked(this.context))) {
                    cards.add(card);
                } else if (card.getSiteCode().equals(readerDevice.getSiteCode()) && !isCsnCard
                        && (!card.isScreenUnlockRequiredToAuth() ||
                        ByteArrays.hasLockScreen(this.context) && !ByteArrays.isKeyguardLocked(this.context))) {
                    cards.add(card);
                } else if (readerDevice.acceptsCsn() && isCsnCard && card.isCSNplus()) {
                    cards.add(card);
                } else if (readerDevice.acceptsCsn() && !isCsnCard && (card.isCSN() || card.isCSNplus())) {
                    cards.add(card);
                }
            }
        }
        // moveCsnToEnd works on the new list, not the cache, and puts the first CSN or CSN-plus
        // card last so that the other matching cards come first.
        cards = this.moveCsnToEnd(cards);
        if (cards != null) {
            cards = new ArrayList<>(cards);
        }
        return cards;
    }

    /**
     * True when the first usable card in load order is CSN-plus; a CSN-plus card later in the list
     * does not count.
     */
    boolean hasCsnPlus() {
        List<Vcard> cards = this.getUsableCards();
        return cards != null && cards.size() > 0 && cards.get(0).isCSNplus();
    }

    /**
     * Applies the same site-code match and unlock rule as filterCards, without the CSN branches.
     */
    List<Vcard> findUsableBySite(String siteCode) {
        if (this.cachedCards == null) {
            this.cachedCards = this.loadCards(true);
        }
        List<Vcard> cards = null;
        if (this.cachedCards != null) {
            cards = new ArrayList<>();
            for (Vcard card : this.cachedCards) {
                if (card.getSiteCode().equals(siteCode)) {
                    if (!card.isScreenUnlockRequiredToAuth() || ByteArrays.hasLockScreen(this.context) &&
                            !ByteArrays.isKeyguardLocked(this.context)) {
                        cards.add(card);
                    }
                }
            }
        }
        // If the cache is still null after loading, an empty list is returned.
        return cards == null ? new ArrayList<Vcard>() : new ArrayList<>(cards);
    }

    /**
     * forceReload drops the cache first, so the copies come from a fresh loadCards. Returns null
     * when there are no active cards.
     */
    List<Vcard> copyVcardsWithPossibleLoad(boolean forceReload) {
        if (forceReload) {
            this.cachedCards = null;
        }
        if (this.cachedCards == null) {
            this.cachedCards = this.loadCards(true);
        }
        List<Vcard> cards = null;
        if (this.cachedCards != null && this.cachedCards.size() != 0) {
            cards = new ArrayList<>();
            for (Vcard card : this.cachedCards) {
                cards.add(new Vcard(card, false));
            }
        }
        return cards;
    }

    /**
     * Returns a copy of the first CSN or CSN-plus card, so editing it leaves the cache untouched;
     * null if there is none.
     */
    Vcard getCsnFromCardList() {
        List<Vcard> cards = this.copyVcardsWithPossibleLoad(false);
        if (cards != null && cards.size() > 0) {
            for (Vcard card : cards) {
                if (card.isCSN() || card.isCSNplus()) {
                    return card;
                }
            }
        }
        return null;
    }

    /**
     * Uses the same type filter as getFirstUsableCard and returns references to cached cards. It
     * gives null when nothing is loaded, and an empty list when every card is filtered out.
     */
    private List<Vcard> getUsableCards() {
        if (this.cachedCards == null) {
            this.cachedCards = this.loadCards(true);
        }
        List<Vcard> cards = null;
        if (this.cachedCards != null && this.cachedCards.size() > 0) {
            cards = new ArrayList<>();
            for (Vcard card : this.cachedCards) {
                if (card.getType() != Vcard.TYPE_DEFAULT && card.getType() != Vcard.TYPE_ONLINE) {
                    cards.add(card);
                }
            }
        }
        return cards;
    }

    /**
     * Inserts at most once while flag M stays set. The flag is set only after the insert returns a
     * row id, so a failed open (-1) leaves it clear and the next call tries again. When usable
     * cards already exist, the insert is skipped and the flag is not set.
     */
    boolean addDefaultCardIfEmpty(Context context) {
        if (!PreferenceStore.isFlagM(context) && !this.hasCards()
                && this.insertCard(Vcard.createVcard(context, false)) >= 0L) {
            PreferenceStore.setFlagM(context, true);
            return true;
        }
        return false;
    }

    /**
     * Counts only usable cards, so a table holding just default or online cards counts as empty.
     */
    private boolean hasCards() {
        List<Vcard> cards = this.getUsableCards();
        return cards != null && cards.size() > 0;
    }

    /**
     * Deletes the row named Vcard.confNameValue without the type 1 or 2 check that
     * deleteConfNameAndSync makes, then syncs.
     */
    void removeDefaultCard() {
        this.dirty = true;
        this.deleteRow(null, true, Vcard.confNameValue);
        this.syncDatabaseFile();
    }

    /**
     * True whenever update returns without an exception, even if no row matched.
     */
    boolean updateStateByConfName(String confName, int state) {
        SQLiteDatabase database = this.openWritableDatabase();
        if (database == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(CardStore.stateColumn, state);
        try {
            database.update(CardStore.tableName, values, CardStore.confNameColumn + " = ?", new String[]{confName});
        } catch (Exception e) {
            return false;
        } finally {
            this.dirty = true;
            this.closeIfNotBusy(database);
            this.cachedCards = null;
        }
        return true;
    }

    /**
     * Setting status to 1 brings the row back into loadCards' results. Returns true even when the
     * name matched nothing.
     */
    boolean markActive(String confName) {
        SQLiteDatabase database = this.openWritableDatabase();
        if (database == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(CardStore.statusColumn, 1);
        try {
            database.update(CardStore.tableName, values, CardStore.confNameColumn + " = ?",
                    new String[]{confName});
        } catch (Exception e) {
            return false;
        } finally {
            this.dirty = true;
            this.closeIfNotBusy(database);
            this.cachedCards = null;
        }
        return true;
    }

    /**
     * One ContentValues serves every card, since only the WHERE argument changes. A failure
     * returns false, and the updates made before it are kept.
     */
    boolean activateCards(List<Vcard> cardList) {
        SQLiteDatabase database = this.openWritableDatabase();
        if (database == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(CardStore.statusColumn, 1);
        try {
            for (Vcard card : cardList) {
                database.update(CardStore.tableName, values, CardStore.confNameColumn + " = ?",
                        new String[]{card.getConfName()});
            }
        } catch (Exception e) {
            return false;
        } finally {
            this.closeIfNotBusy(database);
            this.dirty = true;
            this.cachedCards = null;
        }
        return true;
    }

    /**
     * The first matching row decides. Unknown names and an unavailable database both give false.
     */
    boolean isStatusActive(String confName) {
        SQLiteDatabase database = this.openWritableDatabase();
        if (database == null) {
            return false;
        }
        Cursor cursor = database.query(CardStore.tableName, new String[]{CardStore.statusColumn},
                CardStore.confNameColumn + " =?", new String[]{confName}, null, null, null);
        boolean active = false;
        try {
            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(CardStore.statusColumn));
                if (status == 1) {
                    active = true;
                }
            }
        } finally {
            cursor.close();
            this.closeIfNotBusy(database);
        }
        return active;
    }

    /**
     * Nothing is closed unless ArcBlue.instance exists and is idle, so during busy work the shared
     * handle stays open across calls. A passed handle is closed while the field keeps the closed
     * object, which the open methods detect through isOpen. Passing null closes the field's handle
     * and clears the field.
     */
    void closeIfNotBusy(SQLiteDatabase database) {
        if (ArcBlue.instance != null && !ArcBlue.instance.isBusy()) {
            if (database != null) {
                database.close();
            } else {
                database = this.database;
                if (database != null) {
                    database.close();
                    this.database = null;
                }
            }
        }
    }

    /**
     * Reuses the field while it is open; otherwise it opens the database with the hex from
     * readKey(false) as the SQLCipher password. On failure a toast is shown and the field is
     * returned as it was, which is null on first use.
     */
    private SQLiteDatabase openReadableDatabase() {
        if (this.database == null || !this.database.isOpen()) {
            String keyString = this.readKey(false);
            try {
                this.database = this.getReadableDatabase(keyString);
            } catch (Exception e) {
                ByteArrays.showToast(this.context, "Could not open database");
            }
        }
        return this.database;
    }

    /**
     * Works like openReadableDatabase but asks for a writable database. Almost every method,
     * readers included, goes through this one.
     */
    private SQLiteDatabase openWritableDatabase() {
        if (this.database == null || !this.database.isOpen()) {
            String key = this.readKey(false);
            try {
                this.database = this.getWritableDatabase(key);
            } catch (Exception e) {
                ByteArrays.showToast(this.context, "Could not open database");
            }
        }
        return this.database;
    }

    /**
     * These defaults must match the ones onUpgrade adds: index 0, type 0, status 1, transferable
     * 0, state 1. Because of the NOT NULL text columns, an insert fails if confName, name, data,
     * site code, either key or options is missing.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        String tableCreateQuery = "CREATE TABLE " + CardStore.tableName + " (" + CardStore.idColumn
                + " INTEGER PRIMARY KEY AUTOINCREMENT, " + CardStore.confNameColumn + " TEXT NOT NULL, "
                + CardStore.nameColumn + " TEXT NOT NULL, " + CardStore.dataColumn + " TEXT NOT NULL, " +
                CardStore.siteCodeColumn + " TEXT NOT NULL, "
                + CardStore.keyColumn + " TEXT NOT NULL, "
                + CardStore.secondKeyColumn + " TEXT NOT NULL, "
                + CardStore.indexColumn + " INTEGER  DEFAULT 0, " + CardStore.typeColumn
                + " INTEGER  DEFAULT 0, " + CardStore.optionsColumn + " TEXT NOT NULL, "
                + CardStore.statusColumn + " INTEGER  DEFAULT 1, " + CardStore.uuidColumn + " TEXT, "
                + CardStore.originatingServerColumn + " TEXT, "
                + CardStore.transferableColumn + " INTEGER DEFAULT 0, " +
                CardStore.stateColumn + " INTEGER DEFAULT 1, " +
                CardStore.extraColumn + " TEXT );";

        db.compileStatement(tableCreateQuery).execute();
    }

    @Override
    public void onOpen(SQLiteDatabase database) {
        super.onOpen(database);
        // Foreign-key enforcement is switched on for each writable connection; read-only opens
        // skip it.
        if (!database.isReadOnly()) {
            database.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    /**
     * Ignores both version numbers. Each column added after the first schema is checked and added
     * only if missing, so the upgrade succeeds on any older layout and adds nothing twice. Dirty
     * is raised so that the next needsSync call syncs.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        this.dirty = true;
        if (!hasColumn(db, CardStore.statusColumn)) {
            db.execSQL("ALTER TABLE " + CardStore.tableName + " ADD " + CardStore.statusColumn + " INTEGER DEFAULT 1;");
        }
        if (!hasColumn(db, CardStore.uuidColumn)) {
            db.execSQL("ALTER TABLE " + CardStore.tableName + " ADD " + CardStore.uuidColumn + " TEXT;");
        }
        if (!hasColumn(db, CardStore.originatingServerColumn)) {
            db.execSQL("ALTER TABLE " + CardStore.tableName + " ADD " + CardStore.originatingServerColumn + " TEXT;");
        }
        if (!hasColumn(db, CardStore.transferableColumn)) {
            db.execSQL("ALTER TABLE " + CardStore.tableName + " ADD " + CardStore.transferableColumn + " INTEGER DEFAULT 0;");
        }
        if (!hasColumn(db, CardStore.stateColumn)) {
            db.execSQL("ALTER TABLE " + CardStore.tableName + " ADD " + CardStore.stateColumn + " INTEGER DEFAULT 1;");
        }
        if (!hasColumn(db, CardStore.extraColumn)) {
            db.execSQL("ALTER TABLE " + CardStore.tableName + " ADD " + CardStore.extraColumn + " TEXT;");
        }
        // The sync is posted to the handler 100 ms later instead of called here, so it runs after
        // the open that triggered the upgrade has returned.
        if (this.handler != null) {
            this.handler.postDelayed(this.syncTask, 100L);
        }
    }

    /**
     * A LIMIT 0 query returns no rows but still exposes the column names. Any failure, such as a
     * missing table, reads as false, and onUpgrade then tries to add the column.
     */
    private boolean hasColumn(SQLiteDatabase db, String columnName) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM " + CardStore.tableName + " LIMIT 0", null);
            return cursor.getColumnIndex(columnName) != -1;
        } catch (Exception exception) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Moves only the first CSN or CSN-plus card to the end, and returns lists of 0 or 1 cards
     * unchanged. For [A, C, B], where C is a CSN card, the result is [A, B, C].
     */
    private List<Vcard> moveCsnToEnd(List<Vcard> cards) {
        if (cards != null && cards.size() > 1) {
            for (Vcard card : cards) {
                if (card.isCSN() || card.isCSNplus()) {
                    cards.remove(card);
                    cards.add(card);
                    // Returning right after the move keeps the for-each loop from continuing over
                    // a list it has just changed, which would throw
                    // ConcurrentModificationException.
                    return cards;
                }
            }
        }
        return cards;
    }

    static {
        // Runs once when the class is initialised, before getInstance can create the helper, so
        // the column, database and table names are set before the constructor and onCreate read
        // them.
        idColumn = buildIdColumn();
        confNameColumn = buildConfNameColumn();
        siteCodeColumn = buildSiteCodeColumn();
        nameColumn = buildNameColumn();
        optionsColumn = buildOptionsColumn();
        dataColumn = buildDataColumn();
        keyColumn = buildKeyColumn();
        secondKeyColumn = buildSecondKeyColumn();
        indexColumn = buildIndexColumn();
        typeColumn = buildTypeColumn();
        statusColumn = buildStatusColumn();
        uuidColumn = buildUuidColumn();
        originatingServerColumn = buildOriginatingServerColumn();
        transferableColumn = buildTransferableColumn();
        stateColumn = buildStateColumn();
        extraColumn = buildExtraColumn();
        databaseName = FileNameSource.databaseName;
        tableName = FileNameSource.tableName;
    }
}
