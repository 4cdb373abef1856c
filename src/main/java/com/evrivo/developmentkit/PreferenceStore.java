/*
 * Keeps the SDK's settings in one SharedPreferences file and mirrors many of them in static
 * fields. initPreferences must run before any other accessor: it resolves the file name and builds
 * each key string, then preloads several values, and every getter and setter reads those static
 * names. Reads come in three forms. Some getters query SharedPreferences on every call and refresh
 * a mirror field. The int-coded flags and the timestamp are read from disk once and then changed
 * only by their setters. A few values are loaded once at init and only returned afterwards.
 * Setters write with apply() and then update the matching cache, and setEnabled and
 * setSensitivityLevel also forward the new value to TaptapService when it reports itself running.
 */
package com.evrivo.developmentkit;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Cached access to the SDK's shared preferences. The file name and key names
 * are assembled at runtime from character tables.
 */
class PreferenceStore {
    /**
     * Tri-state cache: -1 means not yet read from preferences, 0 means false and 1 means true;
     * flagG, flagH, onboarded, flagJ, flagMCache and flagOCache use the same encoding.
     */
    private static int cachedFlag = -1;
    /**
     * The key and file-name strings stay null until initPreferences assigns them, so no accessor
     * should run before that call.
     */
    private static String flagKeyO;
    private static String sensitivityKey;
    private static String fallbackSensitivityKey;
    private static String enabledKey;
    private static String notificationEnabledKey;
    private static String sensitivityLevelKey;
    private static String cachedFlagKey;
    private static String flagGKey;
    private static String flagJKey;
    private static int flagG = -1;
    private static int flagH = -1;
    private static String tapEnabledKey;
    /**
     * Mirror of the tap setting, refreshed by both isTapEnabled and setTapEnabled.
     */
    private static boolean tapEnabled;
    private static String flagHKey;
    private static int onboarded = -1;
    private static String prefsFileName;
    private static int flagJ = -1;
    /**
     * Written only by loadSensitivity, which only initPreferences calls, so it keeps the value
     * read at init for the rest of the process.
     */
    private static int sensitivity;
    private static String onboardedKey;
    private static String stringKeyF;
    /**
     * Like sensitivity, set once by loadFallbackSensitivity during init and afterwards only
     * returned.
     */
    private static int fallbackSensitivity;
    private static String stringKeyZ;
    private static String stringKeyD;
    private static String stringKeyB;
    private static String stringKeyG;
    private static String timestampKey;
    /**
     * -1L marks "not yet read". Because the stored default is 0L, the first read leaves either 0
     * or the stored value here.
     */
    private static long timestampCache = -1L;
    private static int flagMCache = -1;
    private static int flagOCache = -1;
    private static String flagKeyM;
    /**
     * Mirror of the enabled setting; isEnabledCached returns it without touching preferences.
     */
    private static boolean enabled;
    private static boolean notificationEnabled;

    /**
     * The key builders run before the loaders because every loader looks up its value by one of
     * those keys. Swapping the two groups would make the loaders read with null names.
     */
    static void initPreferences(Context context) {
        // The file name is resolved first, because every later SharedPreferences lookup in this
        // class opens the file by this name.
        prefsFileName = FileNameSource.getPrefsFileName();
        sensitivityKey = buildSensitivityKey();
        fallbackSensitivityKey = buildFallbackSensitivityKey();
        enabledKey = buildEnabledKey();
        notificationEnabledKey = buildNotificationEnabledKey();
        sensitivityLevelKey = buildSensitivityLevelKey();
        cachedFlagKey = buildCachedFlagKey();
        tapEnabledKey = buildTapEnabledKey();
        flagGKey = buildFlagGKey();
        flagHKey = buildFlagHKey();
        onboardedKey = buildOnboardedKey();
        flagJKey = buildFlagJKey();
        stringKeyZ = buildStringKeyZ();
        stringKeyB = buildStringKeyB();
        timestampKey = buildTimestampKey();
        flagKeyM = buildFlagMKey();
        stringKeyD = buildStringKeyD();
        flagKeyO = buildFlagOKey();
        stringKeyF = buildStringKeyF();
        stringKeyG = buildStringKeyG();

        // These four loaders store their results in the mirror fields used by the no-Context
        // getters getSensitivity, getFallbackSensitivity and isEnabledCached.
        tapEnabled = isTapEnabled(context);
        sensitivity = loadSensitivity(context);
        fallbackSensitivity = loadFallbackSensitivity(context);
        enabled = isEnabled(context);
        // Return values are discarded; the calls only fill the lazy caches. flagH, flagJ and flagO
        // are not preloaded and load on their first query instead.
        isCachedFlag(context);
        isFlagG(context);
        getTimestamp(context);
        isFlagM(context);
        isOnboarded(context);
    }

    /**
     * Reads preferences on every call, with a default of true when the key is absent, and
     * refreshes the enabled mirror as a side effect.
     */
    static boolean isEnabled(Context context) {
        enabled = context.getSharedPreferences(prefsFileName, 0).getBoolean(enabledKey, true);
        return enabled;
    }

    /**
     * Returns whatever the last isEnabled, setEnabled or initPreferences call left, without a
     * Context or any disk access.
     */
    static boolean isEnabledCached() {
        return enabled;
    }

    /**
     * After the first load, the stored value is never re-read. Only setCachedFlag changes the
     * answer afterwards, even if the preference is altered some other way.
     */
    static boolean isCachedFlag(Context context) {
        if (cachedFlag == -1)
            cachedFlag = context.getSharedPreferences(prefsFileName, 0).getBoolean(cachedFlagKey, false) ? 1 : 0;
        return cachedFlag == 1;
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background. The
     * cache is then set so later isCachedFlag calls match without reloading.
     */
    static void setCachedFlag(Context context, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences(prefsFileName, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(cachedFlagKey, value);
        editor.apply();
        cachedFlag = value ? 1 : 0;
    }

    /**
     * Uncached read with a default of true. Each call refreshes notificationEnabled.
     */
    static boolean isNotificationEnabled(Context context) {
        notificationEnabled = context.getSharedPreferences(prefsFileName, 0).getBoolean(notificationEnabledKey, true);
        return notificationEnabled;
    }

    /**
     * The mirror is updated before the write, so it already holds the new value while apply()
     * runs.
     */
    static void setNotificationEnabled(Context context, boolean value) {
        notificationEnabled = value;
        SharedPreferences prefs = context.getSharedPreferences(prefsFileName, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(notificationEnabledKey, value);
        editor.apply();
    }

    /**
     * Uncached read with a default of false, unlike the enabled and notification settings, which
     * default to true.
     */
    static boolean isTapEnabled(Context context) {
        tapEnabled = context.getSharedPreferences(prefsFileName, 0).getBoolean(tapEnabledKey, false);
        return tapEnabled;
    }

    static void setTapEnabled(Context context, boolean value) {
        tapEnabled = value;
        SharedPreferences prefs = context.getSharedPreferences(prefsFileName, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(tapEnabledKey, value);
        editor.apply();
    }

    /**
     * Read fresh on each call with a default of 4. No static mirror exists for this value.
     */
    static int getSensitivityLevel(Context context) {
        return context.getSharedPreferences(prefsFileName, 0).getInt(sensitivityLevelKey, 4);
    }

    /**
     * Clamps the level into 0..9 before storing it. For example, 12 is stored as 9 and -3 as 0.
     * The clamped value is also the one forwarded to the service.
     */
    static void setSensitivityLevel(Context context, int level) {
        if (level < 0) level = 0;
        if (level > 9) level = 9;
        SharedPreferences prefs = context.getSharedPreferences(prefsFileName, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(sensitivityLevelKey, level);
        editor.apply();

        // Forward the new level to the running service
        TaptapService service = TaptapService.getInstance();
        // The service is notified only when an instance exists and reports itself running.
        // Otherwise the new level is only persisted.
        if (service != null && TaptapService.isRunning()) {
            service.onTaptapSensitivity(level);
        }
    }

    /**
     * Default is 6 when the key is absent.
     */
    private static int loadSensitivity(Context context) {
        sensitivity = context.getSharedPreferences(prefsFileName, 0).getInt(sensitivityKey, 6);
        return sensitivity;
    }

    static int getSensitivity() {
        return sensitivity;
    }

    /**
     * Same default of 6 as the main sensitivity, but read from its own key.
     */
    private static int loadFallbackSensitivity(Context context) {
        fallbackSensitivity = context.getSharedPreferences(prefsFileName, 0).getInt(fallbackSensitivityKey, 6);
        return fallbackSensitivity;
    }

    static int getFallbackSensitivity() {
        return fallbackSensitivity;
    }

    /**
     * Lazy one-time load in the same pattern as isCachedFlag.
     */
    static boolean isFlagG(Context context) {
        if (flagG == -1)
            flagG = context.getSharedPreferences(prefsFileName, 0).getBoolean(flagGKey, false) ? 1 : 0;
        return flagG == 1;
    }

    /**
     * The mark* methods can only set their flag to true. Nothing in this class clears flagG,
     * flagH, onboarded or flagJ once marked.
     */
    static void markFlagG(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(prefsFileName, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(flagGKey, true);
        editor.apply();
        flagG = 1;
    }

    /**
     * Not preloaded by initPreferences, so the first call here performs the disk-backed read.
     */
    static boolean isFlagH(Context context) {
        if (flagH == -1)
            flagH = context.getSharedPreferences(prefsFileName, 0).getBoolean(flagHKey, false) ? 1 : 0;
        return flagH == 1;
    }

    static void markFlagH(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(prefsFileName, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(flagHKey, true);
        editor.apply();
        flagH = 1;
    }

    /**
     * Preloaded during initPreferences, so calls after init return the cache directly.
     */
    static boolean isOnboarded(Context context) {
        if (onboarded == -1)
            onboarded = context.getSharedPreferences(prefsFileName, 0).getBoolean(onboardedKey, false) ? 1 : 0;
        return onboarded == 1;
    }

    static void markOnboarded(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(prefsFileName, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(onboardedKey, true);
        editor.apply();
        onboarded = 1;
    }

    /**
     * Loaded lazily on first query, like flagH.
     */
    static boolean isFlagJ(Context context) {
        if (flagJ == -1)
            flagJ = context.getSharedPreferences(prefsFileName, 0).getBoolean(flagJKey, false) ? 1 : 0;
        return flagJ == 1;
    }

    static void markFlagJ(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(prefsFileName, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(flagJKey, true);
        editor.apply();
        flagJ = 1;
    }

    /**
     * If -1L itself were stored, the sentinel would make every call re-read preferences instead of
     * using the cache.
     */
    static long getTimestamp(Context context) {
        if (timestampCache == -1L)
            timestampCache = context.getSharedPreferences(prefsFileName, 0).getLong(timestampKey, 0L);
        return timestampCache;
    }

    /**
     * Accepts a null Context and falls back to the ArcBlue instance's context. If that is also
     * null, the method returns without writing anything and leaves the cache unchanged.
     */
    static void setTimestamp(Context context, long value) {
        Context ctx = context;
        if (ctx == null) {
            ctx = ArcBlue.getInstance().context;
            if (ctx == null) {
                return;
            }
        }
        // The cache is updated only after the write is queued, so the early return above leaves
        // the old cached value in place.
        SharedPreferences prefs = ctx.getSharedPreferences(prefsFileName, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(timestampKey, value);
        editor.apply();
        timestampCache = value;
    }

    /**
     * Lazy one-time load of the M flag. It is preloaded during initPreferences.
     */
    static boolean isFlagM(Context context) {
        if (flagMCache == -1)
            flagMCache = context.getSharedPreferences(prefsFileName, 0).getBoolean(flagKeyM, false) ? 1 : 0;
        return flagMCache == 1;
    }

    static void setFlagM(Context context, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences(prefsFileName, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(flagKeyM, value);
        editor.apply();
        flagMCache = value ? 1 : 0;
    }


    /**
     * The lazy load runs under the class lock, so concurrent first callers of this method do only
     * one read. setFlagO does not take that lock.
     */
    static synchronized boolean isFlagO(Context context) {
        if (flagOCache == -1)
            flagOCache = context.getSharedPreferences(prefsFileName, 0).getBoolean(flagKeyO, false) ? 1 : 0;
        return flagOCache == 1;
    }

    /**
     * Unlike the mark* methods, this setter can store either value and updates the cache to match.
     */
    static void setFlagO(Context context, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences(prefsFileName, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(flagKeyO, value);
        editor.apply();
        flagOCache = value ? 1 : 0;
    }

    /**
     * Uncached read that returns an empty string when the key is absent.
     */
    static String getStringZ(Context context) {
        return context.getSharedPreferences(prefsFileName, 0).getString(stringKeyZ, "");
    }

    /**
     * Same null-Context fallback as setTimestamp. A write is silently skipped when no context can
     * be found.
     */
    static void setStringZ(Context context, String value) {
        Context ctx = context;
        if (ctx == null) {
            ctx = ArcBlue.getInstance().context;
            if (ctx == null) {
                return;
            }
        }
        SharedPreferences prefs = ctx.getSharedPreferences(prefsFileName, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(stringKeyZ, value);
        editor.apply();
    }

    /**
     * Uncached read with an empty-string default, like getStringZ.
     */
    static String getStringB(Context context) {
        return context.getSharedPreferences(prefsFileName, 0).getString(stringKeyB, "");
    }

    /**
     * Uses the same fallback and silent-return rule as setStringZ.
     */
    static void setStringB(Context context, String value) {
        Context ctx = context;
        if (ctx == null) {
            ctx = ArcBlue.getInstance().context;
            if (ctx == null) {
                return;
            }
        }
        SharedPreferences prefs = ctx.getSharedPreferences(prefsFileName, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(stringKeyB, value);
        editor.apply();
    }

    /**
     * Returns null, not an empty string, when the key is absent, so callers must handle null.
     */
    static String getStringD(Context context) {
        return context.getSharedPreferences(prefsFileName, 0).getString(stringKeyD, null);
    }

    /**
     * No null-Context fallback here, unlike setStringZ and setStringB.
     */
    static void setStringD(Context context, String value) {
        SharedPreferences prefs = context.getSharedPreferences(prefsFileName, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(stringKeyD, value);
        editor.apply();
    }

    /**
     * Null default, as with getStringD.
     */
    static String getStringF(Context context) {
        return context.getSharedPreferences(prefsFileName, 0).getString(stringKeyF, null);
    }

    static void setStringF(Context context, String value) {
        SharedPreferences prefs = context.getSharedPreferences(prefsFileName, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(stringKeyF, value);
        editor.apply();
    }

    /**
     * When the key is absent, returns a fixed start-of-epoch timestamp string instead of null or
     * an empty string.
     */
    static String getStringG(Context context) {
        return context.getSharedPreferences(prefsFileName, 0).getString(stringKeyG, "1970-01-01T00:00:00.0000000Z");
    }

    static void setStringG(Context context, String value) {
        SharedPreferences prefs = context.getSharedPreferences(prefsFileName, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(stringKeyG, value);
        editor.apply();
    }

    /**
     * The mirror is updated first, so isEnabledCached reflects the new state even before the
     * service is told.
     */
    static void setEnabled(Context context, boolean value) {
        enabled = value;
        SharedPreferences prefs = context.getSharedPreferences(prefsFileName, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(enabledKey, value);
        editor.apply();

        // Forward the new state to the running service
        TaptapService service = TaptapService.getInstance();
        // The service is notified only when it exists and reports itself running, the same rule as
        // setSensitivityLevel.
        if (service != null && TaptapService.isRunning()) {
            service.onTaptapEnable(value);
        }
    }

    // --- Key name builders ---

    private static String buildFlagMKey() {
        // Each character comes from FileNameSource.charTable at an index computed by NumberUtil
        // and ByteBlockTask helpers. The resulting key must stay the same from run to run, or
        // values stored under an earlier key can no longer be found.
        char[] table = FileNameSource.charTable;
        StringBuilder key = new StringBuilder();
        key.append(table[NumberUtil.combine(NumberUtil.seed(), NumberUtil.seed()) + 22]);
        key.append(table[NumberUtil.shift(NumberUtil.seed()) + 17]);
        key.append(table[ByteBlockTask.baseIndex(NumberUtil.seed())]);
        key.append(table[NumberUtil.shift(NumberUtil.seed()) + 1]);
        key.append(table[ByteBlockTask.baseIndex(NumberUtil.seed()) + 5]);
        key.append(table[ByteBlockTask.baseIndex(NumberUtil.seed())]);
        return key.toString();
    }

    /**
     * Builds six characters. The fifth index uses the same expression that buildStringKeyZ uses
     * for its first character.
     */
    private static String buildTimestampKey() {
        char[] table = FileNameSource.charTable;
        StringBuilder key = new StringBuilder();
        key.append(table[NumberUtil.shift(NumberUtil.seed()) + 7]);
        key.append(table[ByteBlockTask.baseIndex(NumberUtil.seed())]);
        key.append(table[NumberUtil.shift(NumberUtil.seed()) + 18]);
        key.append(table[NumberUtil.combine(NumberUtil.seed(), NumberUtil.seed()) + 26]);
        key.append(table[NumberUtil.scale(NumberUtil.seed()) + NumberUtil.mix(NumberUtil.seed(), NumberUtil.seed()) * 25 / 5]);
        key.append(table[ByteBlockTask.baseIndex(NumberUtil.seed()) + 51]);
        return key.toString();
    }

    /**
     * Six characters, each picked from the shared charTable in the same way as the other charTable
     * builders.
     */
    private static String buildCachedFlagKey() {
        char[] table = FileNameSource.charTable;
        StringBuilder key = new StringBuilder();
        key.append(table[NumberUtil.combineThree(NumberUtil.seed(), NumberUtil.seed(), NumberUtil.seed()) + 44]);
        key.append(table[NumberUtil.mix(NumberUtil.seed(), NumberUtil.seed()) + 44]);
        key.append(table[ByteBlockTask.baseIndex(NumberUtil.seed())]);
        key.append(table[NumberUtil.shift(NumberUtil.seed()) + 3]);
        key.append(table[NumberUtil.shift(NumberUtil.seed()) + 14]);
        key.append(table[NumberUtil.combine(NumberUtil.seed(), NumberUtil.seed()) + 29]);
        return key.toString();
    }

    /**
     * Builds the key from a table returned by ByteUtils.buildCharTable. The indexes are computed
     * into the offsets array from ByteUtils.alwaysFour results.
     */
    private static String buildNotificationEnabledKey() {
        // Only the first nine of the hundred slots are filled. Any slot the loop reads beyond
        // those would still hold 0 and pick table[0].
        int[] offsets = new int[100];
        char[] table = ByteUtils.buildCharTable();
        offsets[0] = 9 * ByteUtils.alwaysFour(48) - 1;
        offsets[1] = 8 * ByteUtils.alwaysFour(60) + 1;
        offsets[2] = 9 * ByteUtils.alwaysFour(18);
        offsets[3] = 9 * ByteUtils.alwaysFour(48) - 1;
        offsets[4] = 6 * ByteUtils.alwaysFour(99) + 2;
        offsets[5] = 7 * ByteUtils.alwaysFour(100) + 1;
        offsets[6] = 11 * ByteUtils.alwaysFour(102);
        offsets[7] = 9 * ByteUtils.alwaysFour(18);
        offsets[8] = 9 * ByteUtils.alwaysFour(18);
        StringBuilder sb = new StringBuilder(100);
        // The loop bound must equal the number of offsets assigned above. Here that is nine,
        // giving a nine-character key.
        for (int i = 0; i < 9; i++) {
            sb.append(table[offsets[i]]);
        }
        return sb.toString();
    }

    /**
     * Shares its last five index expressions with buildFlagGKey, so the two keys can differ only
     * in their first character.
     */
    private static String buildSensitivityLevelKey() {
        char[] table = FileNameSource.charTable;
        StringBuilder key = new StringBuilder();
        key.append(table[NumberUtil.mix(NumberUtil.seed(), NumberUtil.seed()) + 39]);
        key.append(table[NumberUtil.combineThree(NumberUtil.seed(), NumberUtil.seed(), NumberUtil.seed()) + 54]);
        key.append(table[ByteBlockTask.baseIndex(NumberUtil.seed())]);
        key.append(table[NumberUtil.combine(NumberUtil.seed(), NumberUtil.seed()) + 41]);
        key.append(table[NumberUtil.shift(NumberUtil.seed()) + 10]);
        key.append(table[NumberUtil.shift(NumberUtil.seed()) + 1]);
        return key.toString();
    }

    /**
     * Identical to buildStringKeyZ except for the first index expression, so those two keys can
     * differ only in their first character.
     */
    private static String buildSensitivityKey() {
        char[] table = FileNameSource.charTable;
        StringBuilder key = new StringBuilder();
        key.append(table[NumberUtil.scale(NumberUtil.seed()) + 25]);
        key.append(table[ByteBlockTask.baseIndex(NumberUtil.seed())]);
        key.append(table[NumberUtil.shift(NumberUtil.seed()) + 7]);
        key.append(table[NumberUtil.shift(NumberUtil.seed()) + 8]);
        key.append(table[ByteBlockTask.baseIndex(NumberUtil.seed()) + 17]);
        key.append(table[NumberUtil.combine(NumberUtil.seed(), NumberUtil.seed()) + 33]);
        return key.toString();
    }

    /**
     * Six characters from charTable. The last one uses combineThree, which buildSensitivityKey
     * does not use.
     */
    private static String buildFallbackSensitivityKey() {
        char[] table = FileNameSource.charTable;
        StringBuilder key = new StringBuilder();
        key.append(table[NumberUtil.scale(NumberUtil.seed()) + 16]);
        key.append(table[NumberUtil.shift(NumberUtil.seed()) + 7]);
        key.append(table[ByteBlockTask.baseIndex(NumberUtil.seed())]);
        key.append(table[NumberUtil.combine(NumberUtil.seed(), NumberUtil.seed()) + 33]);
        key.append(table[NumberUtil.shift(NumberUtil.seed()) + 8]);
        key.append(table[NumberUtil.combineThree(NumberUtil.seed(), NumberUtil.seed(), NumberUtil.seed()) + 30]);
        return key.toString();
    }

    /**
     * Nine offsets are assigned and nine are read, so the key has nine characters.
     */
    private static String buildFlagOKey() {
        int[] offsets = new int[100];
        char[] table = ByteUtils.buildCharTable();
        offsets[0] = 11 * ByteUtils.alwaysFour(102);
        offsets[1] = 8 * ByteUtils.alwaysFour(60) + 1;
        offsets[2] = 10 * ByteUtils.alwaysFour(72) - 1;
        offsets[3] = 7 * ByteUtils.alwaysFour(100) + 1;
        offsets[4] = 11 * ByteUtils.alwaysFour(102);
        offsets[5] = 6 * ByteUtils.alwaysFour(99) + 2;
        offsets[6] = 8 * ByteUtils.alwaysFour(60) + 1;
        offsets[7] = 8 * ByteUtils.alwaysFour(60) + 1;
        offsets[8] = 9 * ByteUtils.alwaysFour(48) - 1;
        StringBuilder sb = new StringBuilder(100);
        for (int i = 0; i < 9; i++) {
            sb.append(table[offsets[i]]);
        }
        return sb.toString();
    }

    /**
     * Only seven offsets are assigned here, and the loop bound of 7 matches them.
     */
    private static String buildFlagJKey() {
        int[] offsets = new int[100];
        char[] table = ByteUtils.buildCharTable();
        offsets[0] = 8 * ByteUtils.alwaysFour(60) + 1;
        offsets[1] = 11 * ByteUtils.alwaysFour(102);
        offsets[2] = 8 * ByteUtils.alwaysFour(60) + 1;
        offsets[3] = 6 * ByteUtils.alwaysFour(99) + 2;
        offsets[4] = 10 * ByteUtils.alwaysFour(72) - 1;
        offsets[5] = 11 * ByteUtils.alwaysFour(102);
        offsets[6] = 7 * ByteUtils.alwaysFour(100) + 1;
        StringBuilder sb = new StringBuilder(100);
        for (int i = 0; i < 7; i++) {
            sb.append(table[offsets[i]]);
        }
        return sb.toString();
    }

    /**
     * Its first index is the sum of scale(seed()) and mix(...) * 25 / 5. The division is integer
     * division and runs after the multiplication.
     */
    private static String buildStringKeyZ() {
        char[] table = FileNameSource.charTable;
        StringBuilder key = new StringBuilder();
        key.append(table[NumberUtil.scale(NumberUtil.seed()) + NumberUtil.mix(NumberUtil.seed(), NumberUtil.seed()) * 25 / 5]);
        key.append(table[ByteBlockTask.baseIndex(NumberUtil.seed())]);
        key.append(table[NumberUtil.shift(NumberUtil.seed()) + 7]);
        key.append(table[NumberUtil.shift(NumberUtil.seed()) + 8]);
        key.append(table[ByteBlockTask.baseIndex(NumberUtil.seed()) + 17]);
        key.append(table[NumberUtil.combine(NumberUtil.seed(), NumberUtil.seed()) + 33]);
        return key.toString();
    }

    /**
     * Eight offsets are assigned and eight are read.
     */
    private static String buildStringKeyB() {
        int[] offsets = new int[100];
        char[] table = ByteUtils.buildCharTable();
        offsets[0] = 11 * ByteUtils.alwaysFour(102);
        offsets[1] = 7 * ByteUtils.alwaysFour(100) + 1;
        offsets[2] = 8 * ByteUtils.alwaysFour(60) + 1;
        offsets[3] = 6 * ByteUtils.alwaysFour(99) + 2;
        offsets[4] = 11 * ByteUtils.alwaysFour(102);
        offsets[5] = 9 * ByteUtils.alwaysFour(18);
        offsets[6] = 7 * ByteUtils.alwaysFour(100) + 1;
        offsets[7] = 9 * ByteUtils.alwaysFour(48) - 1;
        StringBuilder sb = new StringBuilder(100);
        for (int i = 0; i < 8; i++) {
            sb.append(table[offsets[i]]);
        }
        return sb.toString();
    }

    /**
     * Unlike the other charTable builders, this one appends seven characters rather than six.
     */
    private static String buildStringKeyD() {
        char[] table = FileNameSource.charTable;
        StringBuilder key = new StringBuilder();
        key.append(table[NumberUtil.shift(NumberUtil.seed()) + 1]);
        key.append(table[NumberUtil.shift(NumberUtil.seed()) + 17]);
        key.append(table[ByteBlockTask.baseIndex(NumberUtil.seed()) + 5]);
        key.append(table[NumberUtil.shift(NumberUtil.seed()) + 17]);
        key.append(table[NumberUtil.shift(NumberUtil.seed()) + 1]);
        key.append(table[NumberUtil.shift(NumberUtil.seed()) + 17]);
        key.append(table[ByteBlockTask.baseIndex(NumberUtil.seed()) + 5]);
        return key.toString();
    }

    /**
     * The longest key in this class: ten offsets are assigned and ten are read.
     */
    private static String buildStringKeyG() {
        int[] offsets = new int[100];
        char[] table = ByteUtils.buildCharTable();
        offsets[0] = 6 * ByteUtils.alwaysFour(99) + 2;
        offsets[1] = 8 * ByteUtils.alwaysFour(60) + 1;
        offsets[2] = 9 * ByteUtils.alwaysFour(48) - 1;
        offsets[3] = 8 * ByteUtils.alwaysFour(60) + 1;
        offsets[4] = 9 * ByteUtils.alwaysFour(18);
        offsets[5] = 9 * ByteUtils.alwaysFour(48) - 1;
        offsets[6] = 6 * ByteUtils.alwaysFour(99) + 2;
        offsets[7] = 9 * ByteUtils.alwaysFour(48) - 1;
        offsets[8] = 6 * ByteUtils.alwaysFour(99) + 2;
        offsets[9] = 9 * ByteUtils.alwaysFour(48) - 1;
        StringBuilder sb = new StringBuilder(100);
        // The bound of 10 matches offsets[0] through offsets[9].
        for (int i = 0; i < 10; i++) {
            sb.append(table[offsets[i]]);
        }
        return sb.toString();
    }

    /**
     * Differs from buildSensitivityLevelKey only in the constant added to the first index: 12 here
     * and 39 there.
     */
    private static String buildFlagGKey() {
        char[] table = FileNameSource.charTable;
        StringBuilder key = new StringBuilder();
        key.append(table[NumberUtil.mix(NumberUtil.seed(), NumberUtil.seed()) + 12]);
        key.append(table[NumberUtil.combineThree(NumberUtil.seed(), NumberUtil.seed(), NumberUtil.seed()) + 54]);
        key.append(table[ByteBlockTask.baseIndex(NumberUtil.seed())]);
        key.append(table[NumberUtil.combine(NumberUtil.seed(), NumberUtil.seed()) + 41]);
        key.append(table[NumberUtil.shift(NumberUtil.seed()) + 10]);
        key.append(table[NumberUtil.shift(NumberUtil.seed()) + 1]);
        return key.toString();
    }

    /**
     * Nine offsets are assigned and nine are read.
     */
    private static String buildFlagHKey() {
        int[] offsets = new int[100];
        char[] table = ByteUtils.buildCharTable();
        offsets[0] = 8 * ByteUtils.alwaysFour(60) + 1;
        offsets[1] = 9 * ByteUtils.alwaysFour(48) - 1;
        offsets[2] = 8 * ByteUtils.alwaysFour(60) + 1;
        offsets[3] = 9 * ByteUtils.alwaysFour(18);
        offsets[4] = 9 * ByteUtils.alwaysFour(48) - 1;
        offsets[5] = 6 * ByteUtils.alwaysFour(99) + 2;
        offsets[6] = 7 * ByteUtils.alwaysFour(100) + 1;
        offsets[7] = 11 * ByteUtils.alwaysFour(102);
        offsets[8] = 9 * ByteUtils.alwaysFour(18);
        StringBuilder sb = new StringBuilder(100);
        for (int i = 0; i < 9; i++) {
            sb.append(table[offsets[i]]);
        }
        return sb.toString();
    }

    /**
     * Six characters, taken from charTable like the other builders of this style.
     */
    private static String buildEnabledKey() {
        char[] table = FileNameSource.charTable;
        StringBuilder key = new StringBuilder();
        key.append(table[NumberUtil.shift(NumberUtil.seed()) + 21]);
        key.append(table[NumberUtil.shift(NumberUtil.seed()) + 47]);
        key.append(table[ByteBlockTask.baseIndex(NumberUtil.seed())]);
        key.append(table[NumberUtil.combineThree(NumberUtil.seed(), NumberUtil.seed(), NumberUtil.seed()) + 43]);
        key.append(table[NumberUtil.combine(NumberUtil.seed(), NumberUtil.seed()) + 23]);
        key.append(table[NumberUtil.shift(NumberUtil.seed()) + 9]);
        return key.toString();
    }

    /**
     * Nine offsets are assigned and nine are read, building the key used by isTapEnabled and
     * setTapEnabled.
     */
    private static String buildTapEnabledKey() {
        int[] offsets = new int[100];
        char[] table = ByteUtils.buildCharTable();
        offsets[0] = 6 * ByteUtils.alwaysFour(99) + 2;
        offsets[1] = 8 * ByteUtils.alwaysFour(60) + 1;
        offsets[2] = 9 * ByteUtils.alwaysFour(48) - 1;
        offsets[3] = 8 * ByteUtils.alwaysFour(60) + 1;
        offsets[4] = 8 * ByteUtils.alwaysFour(60) + 1;
        offsets[5] = 9 * ByteUtils.alwaysFour(18);
        offsets[6] = 9 * ByteUtils.alwaysFour(48) - 1;
        offsets[7] = 6 * ByteUtils.alwaysFour(99) + 2;
        offsets[8] = 6 * ByteUtils.alwaysFour(99) + 2;
        StringBuilder sb = new StringBuilder(100);
        for (int i = 0; i < 9; i++) {
            sb.append(table[offsets[i]]);
        }
        return sb.toString();
    }

    /**
     * Eight offsets are assigned and eight are read.
     */
    private static String buildStringKeyF() {
        int[] offsets = new int[100];
        char[] table = ByteUtils.buildCharTable();
        offsets[0] = 11 * ByteUtils.alwaysFour(102);
        offsets[1] = 8 * ByteUtils.alwaysFour(60) + 1;
        offsets[2] = 7 * ByteUtils.alwaysFour(100) + 1;
        offsets[3] = 11 * ByteUtils.alwaysFour(102);
        offsets[4] = 10 * ByteUtils.alwaysFour(72) - 1;
        offsets[5] = 6 * ByteUtils.alwaysFour(99) + 2;
        offsets[6] = 8 * ByteUtils.alwaysFour(60) + 1;
        offsets[7] = 10 * ByteUtils.alwaysFour(72) - 1;
        StringBuilder sb = new StringBuilder(100);
        for (int i = 0; i < 8; i++) {
            sb.append(table[offsets[i]]);
        }
        return sb.toString();
    }

    /**
     * Nine offsets are assigned and nine are read, building the key behind isOnboarded and
     * markOnboarded.
     */
    private static String buildOnboardedKey() {
        int[] offsets = new int[100];
        char[] table = ByteUtils.buildCharTable();
        offsets[0] = 7 * ByteUtils.alwaysFour(100) + 1;
        offsets[1] = 9 * ByteUtils.alwaysFour(48) - 1;
        offsets[2] = 8 * ByteUtils.alwaysFour(60) + 1;
        offsets[3] = 9 * ByteUtils.alwaysFour(18);
        offsets[4] = 9 * ByteUtils.alwaysFour(48) - 1;
        offsets[5] = 6 * ByteUtils.alwaysFour(99) + 2;
        offsets[6] = 11 * ByteUtils.alwaysFour(102);
        offsets[7] = 8 * ByteUtils.alwaysFour(60) + 1;
        offsets[8] = 9 * ByteUtils.alwaysFour(18);
        StringBuilder sb = new StringBuilder(100);
        for (int i = 0; i < 9; i++) {
            sb.append(table[offsets[i]]);
        }
        return sb.toString();
    }
}
