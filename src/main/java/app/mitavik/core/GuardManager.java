/*
 * Logs card events, then holds a guard that stops repeat logging for a while. logCardEvent uses
 * one global flag, which is set on a background thread and cleared 3000 ms later when
 * releaseRunnable runs on the main looper. logCardEventWithTimeout keeps a flag per key, cleared
 * by a timed task after the given delay. Releasing a guard that was set schedules an upload of the
 * logged events and notifies the static listeners. The flags, listeners and instance are static
 * and shared by all callers.
 */
package app.mitavik.core;

import android.os.Handler;
import android.os.Looper;

import app.logs.EventLogger;
import app.access.mobile.core.util.Clock;
import app.access.mobile.core.util.Logger;
import app.access.mobile.core.util.StringUtils;

import java.util.HashMap;

/**
 * Guard held for a while after a card event; a timed guard is kept per key.
 */
public class GuardManager {
    public static final String TAG = "h";
    /**
     * The single pending per-key release; a new timed guard removes it from the handler before
     * posting its own, whatever key the old task was for.
     */
    public GuardTask timeoutTask = null;
    private static final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    public static GuardManager instance =null;
    /**
     * Maps each key to its guard state; a released key stays in the map with false.
     */
    public static HashMap<String,Boolean> guardedKeys = new HashMap();

    public static boolean guardActive = false;

    public static GuardListener startListener  =null;
    public static GuardListener endListener = null;

    public abstract class GuardTask implements Runnable {
        public String key = "";
        public GuardTask(String key){
            this.key = key;
        }
    }
    public interface GuardListener{
        void onGuardReleased();
        void onGuardStarted();
    }
    public void setStartListener(GuardListener listener){
        startListener = listener;
    }
    public static GuardListener getStartListener(){
        return startListener;
    }

    public void setEndListener(GuardListener listener){
        endListener = listener;
    }
    public static GuardListener getEndListener(){
        return endListener;
    }


    /**
     * Creates the shared instance lazily; getInstance, unlike this method, can return null before
     * the first call.
     */
    public static GuardManager getOrCreateInstance(){
        if(instance==null){
            instance = new GuardManager();
        }
        return instance;
    }

    public static GuardManager getInstance(){
        return instance;
    }


    public static boolean isGuardActive(){
        return guardActive;
    }

    public static boolean setGuardActive(boolean newVal){
        guardActive = newVal;
        return guardActive;
    }
    /**
     * A key that was never guarded counts as not guarded.
     */
    public static boolean isGuarded(String key){
        boolean res = false;
        if(guardedKeys.containsKey(key)) {
            res =  guardedKeys.get(key);
        }
        return res;
    }

    public static HashMap getGuardedKeys(){
        return guardedKeys;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Posted by startGuard; it makes sure an instance exists, then clears the global guard.
     */
    public static Runnable releaseRunnable = new Runnable() {
        @Override
        public void run () {
        Logger.info(TAG,"call releaseGuard");
        GuardManager.getOrCreateInstance();
        GuardManager.stopGuard();
        }
    };

    /**
     * An event is logged under code 820 only if the current site's first record has card type 2
     * and the global guard is off. The finally block always starts the guard and returns the
     * timestamp, which stays 0 when nothing was logged; a failure such as an empty record array is
     * only logged.
     */
    public long logCardEvent(String  cardId, String deviceType, String deviceSerial){
        long timeMillis = 0;
        try {
            String siteId = AppDatabase.getInstance().getCurrentId();
            String cardTypeStr = StringUtils.asString(AppDatabase.getInstance().findRecords(siteId)[0].get("cardType"));

            if (!GuardManager.isGuardActive()) {
                if ("2".equals("" + cardTypeStr)) {
                    EventLogger logger = EventLogger.getInstance();
                    logger.allocateLogId();
                    timeMillis = Clock.getInstance().now();
                    logger.putField("cardId", cardId);
                    logger.putField("timestamp", timeMillis);
                    logger.putField("deviceType", deviceType);
                    logger.putField("deviceSerial", deviceSerial);
                    logger.reportCode(820);
                }
            }
        }catch(Exception e){
            Logger.error(TAG,e.toString());
        }finally {
            startGuard();
            return timeMillis;
        }
    }
    /**
     * Works like logCardEvent, but the check and the guard apply to one key, and the release delay
     * is given in milliseconds.
     */
    public long logCardEventWithTimeout(int milliTimeout, String  cardId, String deviceType, String deviceSerial,String key){
        long timeMillis = 0;
        try {
            String siteId = AppDatabase.getInstance().getCurrentId();
            String cardTypeStr = StringUtils.asString(AppDatabase.getInstance().findRecords(siteId)[0].get("cardType"));

            if (!GuardManager.isGuarded(key)) {
                if ("2".equals("" + cardTypeStr)) {
                    EventLogger logger = EventLogger.getInstance();
                    logger.allocateLogId();
                    timeMillis = Clock.getInstance().now();
                    logger.putField("cardId", cardId);
                    logger.putField("timestamp", timeMillis);
                    logger.putField("deviceType", deviceType);
                    logger.putField("deviceSerial", deviceSerial);
                    logger.reportCode(820);
                }
            }
        }catch(Exception e){
            Logger.error(TAG,e.toString());
        }finally {
            startTimedGuard(milliTimeout,key);
            return timeMillis;
        }
    }

    /**
     * The flag is set on a new thread, so it may not be set yet when this method returns; each
     * call posts another release 3000 ms later.
     */
    public void startGuard(){
        Thread t = new Thread(new Runnable() {
            public void run() {
                GuardManager manager = GuardManager.getInstance();
                GuardManager.setGuardActive(true);
                Logger.info(TAG,"call startGuard");
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(releaseRunnable, 3000);
                if(getStartListener()!=null){
                    // Both listeners receive onGuardStarted when the guard starts; stopGuard calls
                    // onGuardReleased.
                    getStartListener().onGuardStarted();
                }
                if(getEndListener()!=null){
                    getEndListener().onGuardStarted();
                }
            }
        });
        t.start();
    }

    /**
     * The key is marked as guarded before its release task is posted, so the release can only run
     * after the mark is in place.
     */
    public void startTimedGuard(int milliSeconds, String key){
        Thread t = new Thread(new Runnable() {
            public void run() {
                getGuardedKeys().put(key,true);
                Logger.info(TAG,"call startGuard");
                final Handler handler = timeoutHandler;
                // Removing the old task keeps at most one release pending.
                if(timeoutTask!=null){
                    handler.removeCallbacks(timeoutTask);
                    timeoutTask = null;
                }
                timeoutTask = new GuardTask(key) {
                    @Override
                    public void run () {
                        Logger.info(TAG,"call releaseGuard");
                        GuardManager.getOrCreateInstance();
                        GuardManager.unguard(key);
                    }
                };
                handler.postDelayed(timeoutTask, milliSeconds);
                if(getStartListener()!=null){
                    getStartListener().onGuardStarted();
                }

            }
        });
        t.start();
    }


    /**
     * An upload is scheduled only if the key was guarded, and only the start listener hears of the
     * release.
     */
    public static void unguard(String key){
        if(isGuarded(key)){
            EventLogger logger  = EventLogger.getInstance();
            logger.scheduleLogUpload();
        }
        getGuardedKeys().put(key,false);
        if(getStartListener()!=null){
            getStartListener().onGuardReleased();
        }
    }


    /**
     * An upload is scheduled only when the guard was active, so a second stop does not upload
     * again; the end listener is notified before the start listener.
     */
    public static void stopGuard(){
        if(isGuardActive()) {
            EventLogger logger = EventLogger.getInstance();
            logger.scheduleLogUpload();
        }
        GuardManager.setGuardActive(false);
        if(getEndListener()!=null){
            getEndListener().onGuardReleased();
        }
        if(getStartListener()!=null){
            getStartListener().onGuardReleased();
        }
    }
}
