/*
 * Runs a foreground service with one notification whose content lives in static fields shared by
 * every caller. onCreate records the instance, application context and NotificationManager and
 * initialises SupremaAc. onStartCommand posts the foreground notification when the intent's
 * "service" extra is "SupremaAc_init"; otherwise, if RemoteViews are set, it treats the intent
 * action as new text. An icon and title must be supplied through setNotificationConfig or
 * setNotificationInfo before that first start. Later text goes through updateNoti, which throttles
 * changes with a reservation window and a delayed thread, and an optional ServiceListener hears of
 * commands, binds and destruction.
 */
package com.belrevo.android.libsupremaac;

import app.mobile.access.core.util.Logger;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

public class SupremaAcService extends Service {
    /**
     * Set in onCreate to the running service, or by getInstance to a newly constructed object if
     * none exists yet.
     */
    public static SupremaAcService instance = null;
    /**
     * Receives onCommand from onStartCommand and from each text update, onBound from onBind, and
     * onDestroyed in place of the default teardown in onDestroy.
     */
    public static ServiceListener listener = null;
    public static Context appContext = null;
    public static Intent serviceIntent = null;

    /**
     * When non-null it is used as the notification's content view, and it also makes
     * onStartCommand treat the intent action as new text.
     */
    public static RemoteViews remoteViews = null;
    /**
     * Zero means not configured: buildNotification returns null and updateForegroundNoti leaves
     * the builder untouched while it stays zero.
     */
    public static int iconResId = 0;
    public static int color = 0;

    /**
     * Created by buildNotification and reused by updateNoti; clearNotification resets it to null,
     * after which updates are only logged until the notification is built again.
     */
    public static NotificationCompat.Builder builder = null;
    public static NotificationChannel channel = null;
    public static Notification notification = null;
    /**
     * Obtained in onCreate and dereferenced by buildNotification, updateNoti and onDestroy, so
     * those depend on onCreate having run.
     */
    public static NotificationManager notificationManager = null;

    public static String appName = "";
    public static String message = "";
    public static String action = "";

    public String tag = SupremaAcService.class.getSimpleName();

    /**
     * End of the throttling window in epoch milliseconds; 0 means no window has been opened yet.
     */
    public long reservedUntil = 0;
    /**
     * Newest text that arrived while the window was open; empty when nothing is waiting.
     */
    public String reservedMessage = "";
    public int notificationId = 999;
    public String channelId = "SUPREMA_FOREGROUND_SERVICE";

    /**
     * A null build is only logged, and exceptions from startForeground are caught so
     * onStartCommand still returns normally.
     */
    public final void showForegroundNoti() {
        try {
            notification = buildNotification();
            if (notification != null) {
                startForeground(notificationId, notification);
                Logger.debug(tag, "start foreground noti");
            } else {
                Logger.error(tag, "falied show, get foreground noti " + notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(tag, "catch, get foreground noti " + notification);
        }
    }

    public final Notification buildNotification() {
        // A new channel and builder are created on every call. The call needs a nonzero icon and a
        // non-null app name, and returns null below Android O, so on older releases the service
        // never enters the foreground.
        if (iconResId == 0 || appName == null) {
            Logger.error(tag, "noti build failed icon: " + iconResId + " color: " + color + " app name: " + appName + " message: " + message);
            return null;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channel = new NotificationChannel(channelId, appName, NotificationManager.IMPORTANCE_DEFAULT);
                channel.setShowBadge(false);
                notificationManager.createNotificationChannel(channel);

                builder = new NotificationCompat.Builder(appContext, channelId);

                if (appContext != null) {
                    // Tapping the notification restarts this service with an intent that carries
                    // no "service" extra.
                    serviceIntent = new Intent(appContext, SupremaAcService.class);
                    PendingIntent contentIntent = PendingIntent.getService(appContext, 0, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    builder.setContentIntent(contentIntent);
                }
                Logger.debug(tag, "Success make noti Text: " + message);
                builder.setPriority(4);
                builder.setOnlyAlertOnce(false);

                if (remoteViews != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        builder.setCustomContentView(remoteViews);
                    } else {
                        builder.setContent(remoteViews);
                    }
                }
                builder.setSmallIcon(iconResId);
                builder.setContentTitle(appName).setContentText(message);

                return builder.build();

            } else {
                Logger.error(tag, "Oreo version required");
                return null;
            }
        }
    }

    /**
     * With a listener registered, teardown is left to it; otherwise the channel is deleted and the
     * foreground notification removed here.
     */
    public void onDestroy() {
        super.onDestroy();

        Logger.error(tag, "Service Destory");

        if (listener != null) {
            listener.onDestroyed();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                notificationManager.deleteNotificationChannel(channelId);
            stopForeground(true);
        }
    }

    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Must run before the notification methods, since it sets the shared context and
     * NotificationManager. A null application context ends the process; exceptions from the
     * SupremaAc init are printed and swallowed.
     */
    public void onCreate() {
        super.onCreate();

        instance = this;
        appContext = getApplicationContext();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        try {
            if (appContext != null) {
                Logger.error(tag, "Context is not null start init(context)");
                SupremaAc.getInstance().init(appContext);
            } else {
                Logger.error(tag, "Service Context is null");
                System.exit(0);
            }

            Logger.debug(tag, "Service onCreate. context:" + appContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns START_NOT_STICKY in every case, so the system does not recreate the service after
     * killing it. A null intent throws at getAction and lands in the catch, skipping all work.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        try {
            Logger.debug(tag, "Service command start. intent:" + intent + " flags: " + flags + " startId: " + startId);

            action = intent.getAction();

            if (listener != null) {
                Logger.debug(tag, "Call Service command Interface");

                if (action != null)
                    listener.onCommand(intent, flags, startId);
            }

            if (appContext == null) {
                appContext = getApplicationContext();
            } else {
                Logger.error(tag, "mContext is not null");
            }

            String extraString = intent.getStringExtra("service");
            Logger.debug(tag, "extraString : " + extraString);

            // Only the initial start posts the foreground notification; other starts, including
            // those from the notification's own PendingIntent, become text updates and only when a
            // custom view is set.
            if (extraString != null && extraString.equals("SupremaAc_init")) {
                Logger.debug(tag, "call showForegroundNoti");

                showForegroundNoti();

            } else {
                if (remoteViews != null) {
                    Logger.debug(tag, "call updateNotificationMessage");
                    updateNotificationMessage(action);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return START_NOT_STICKY;
    }

    public static SupremaAcService currentInstance() {
        return getInstance(appContext);
    }

    public void setListener(ServiceListener l) {
        listener = l;
    }

    /**
     * Overwrites the shared appContext with the argument on every call, even when an instance
     * already exists; currentInstance passes the stored context back in.
     */
    public static SupremaAcService getInstance(Context context) {
        appContext = context;

        if (instance == null) {
            instance = new SupremaAcService();
        }

        return instance;
    }

    /**
     * Changes only the builder and the shared message and posts nothing, so a notify must follow,
     * as updateNoti does. The listener receives the raw text as an intent action before a null
     * text becomes an empty string.
     */
    public final void updateForegroundNoti(String text) {
        try {
            message = text;

            if (listener != null) {
                Intent intent = new Intent();
                intent.setAction(message);
                listener.onCommand(intent, 0, 0);
            }

            if (message == null) {
                message = "";
            }

            if (builder != null && iconResId != 0 && appName != null) {
                if (remoteViews == null) {
                    builder.setSmallIcon(iconResId).setContentTitle(appName).setContentText(message);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        builder.setCustomContentView(remoteViews);
                    } else {
                        builder.setContent(remoteViews);
                    }
                    builder.setSmallIcon(iconResId);
                }

                builder.setOnlyAlertOnce(true);
                builder.setAutoCancel(false);
            }

        } catch (Exception e) {
            Logger.error(tag, "updateForegroundNoti: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Outside a window it shows msg at once, opens a window of mSec and schedules the reserved
     * text; inside one it only keeps the newest text. Example: updateNoti("A", 2000) at t=0 shows
     * A with reservedUntil 2000; updateNoti("B", 0) at t=500 reserves B; at t=2100 the thread
     * calls updateNotificationMessage("B"), which shows B because 2100 is past 2000.
     */
    public void updateNoti(String msg, long mSec) {
        Logger.debug(tag, "updateNoti....... msg : " + msg + ", delay : " + mSec);

        final long now = System.currentTimeMillis();

        if (reservedUntil != 0 && reservedUntil > now) {
            reservedMessage = msg;
            Logger.debug(tag, "reserved foreground noti message : " + reservedMessage);
        } else {
            reservedUntil = now + mSec;
            reservedMessage = "";
            updateForegroundNoti(msg);

            if (builder == null) {
                Logger.error(tag, "falied update, get foreground noti Builder :" + builder);
            } else {
                Logger.debug(tag, "!!!!! update foreground noti msg : " + msg + ", delay : " + mSec);
                // Posting again with the same id replaces the visible notification instead of
                // adding one.
                notificationManager.notify(notificationId, builder.build());
                showReservedAfterDelay(mSec);
            }
        }
    }

    /**
     * Sleeps 100 ms past the window end so the following updateNoti call finds the window closed;
     * an empty reserved text means nothing is shown.
     */
    public final void showReservedAfterDelay(long mSec) {
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(mSec + 100);
                    String msg = getReservedMessage(SupremaAcService.this);
                    if (msg.length() > 0) {
                        Logger.debug(tag, "Delay Done : show reserved noti message : " + msg);
                        updateNotificationMessage(msg);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    public static String getReservedMessage(SupremaAcService servcie) {
        return servcie.reservedMessage;
    }

    /**
     * Must be called with a nonzero icon before the first start, or buildNotification returns
     * null.
     */
    public void setNotificationConfig(String app, int icon, RemoteViews rv) {
        appName = app;
        iconResId = icon;
        remoteViews = rv;
    }

    /**
     * Sets the same title and icon as setNotificationConfig plus the initial text, leaving any
     * RemoteViews in place.
     */
    public void setNotificationInfo(String title, String text, int icon) {
        appName = title;
        message = text;
        iconResId = icon;
        Logger.info(tag, title + " " + text + " " + icon);
    }

    /**
     * A zero delay sets reservedUntil to the current time, so the text shows at once when no
     * window is open and leaves no window for later calls.
     */
    public void updateNotificationMessage(String text) {
        updateNoti(text, 0);
    }

    /**
     * Cancels the posted notification and drops the builder, then stops the service even when
     * appContext is null.
     */
    public void clearNotification() {
        Logger.debug(tag, "clear notification");
        if (appContext != null) {
            try {
                notificationManager.cancel(notificationId);
                builder = null;
            } catch (Exception e) {
                Logger.error(tag, "### clearNotification: " + e.getMessage());
                e.printStackTrace();
            }
        }
        stopSelf();
    }

    /**
     * Returns null, so clients cannot bind; the listener is still notified when onBind runs.
     */
    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        Logger.debug(tag, "Service On Bind");
        if (listener != null) {
            listener.onBound();
        }
        return null;
    }

    public interface ServiceListener {
        void onDestroyed();

        void onCommand(Intent intent, int flags, int startId);

        void onBound();
    }
}
