/*
 * Runs a scheduled background job that, for each conference stored in CardStore, requests update
 * data from a server, derives a key from the reply, decrypts it and may start a part update or
 * revoke check. onStartJob registers this service as an updation listener and runs UpdateRunnable
 * off the main thread; the runnable gathers the conference names and sends the first request.
 * UpdateFetchTask fetches the reply and hands it to handleResponse. The listener callbacks then
 * move confIndex downward through the conferences until none are left and the job is finished.
 * Per-conference state (session, confName, confCards) is replaced at each request, while the two
 * flags and the static key carry over.
 */
package com.evrivo.developmentkit;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Background job that fetches update data from the server for each conference
 * and starts part updates and revoke checks from the response.
 */
public final class UpdationJobService extends JobService implements UpdationListener {
    // Request URL is prefix + conference name + path + query
    private static final String URL_PREFIX = buildUrlPrefix();

    /**
     * Both URL parts are built once, when the class loads, from the shared character table.
     */
    private static final String URL_PATH = buildUrlPath();

    /**
     * Holds the 16-byte key that decryptPayload uses; each reply overwrites it in place via
     * deriveCommKey, and getCommKey hands out this same array.
     */
    private static byte[] commKey = new byte[16];

    /**
     * Replaced with a new UpdateSession for each conference; its public key goes into the query
     * and its shared secret feeds the key derivation for that reply.
     */
    private UpdateSession session;

    private Context context;

    private ArcBlue arcBlue;

    private PartUpdater partUpdater;

    private RevokeChecker revokeChecker;

    private String confName;

    /**
     * Index into confNames of the conference being handled; it starts at the last element and
     * counts down to 0.
     */
    private int confIndex = 0;

    /**
     * True only while UpdateRunnable.run executes; a second run that sees it true ends the job at
     * once. The finally block clears it as soon as the fetch has been handed to its background
     * task.
     */
    private boolean running = false;

    /**
     * Set when a reply's update status is 0 and not cleared within the job, so every later
     * conference that reaches that point also gets a part update.
     */
    private boolean partUpdateNeeded = false;

    /**
     * Set when a reply's revoke flag is 1; onRevokeCheckEnded clears it after starting one more
     * revoke check.
     */
    private boolean revokeNeeded = false;

    List<String> confNames;

    /**
     * Each inner list holds a card id at index 0 and its conference name at index 1, read once per
     * job.
     */
    List<List<String>> confPairs;

    List<String> confCards = new ArrayList<>();

    JobParameters jobParameters;

    Runnable updateRunnable = new UpdateRunnable();

    class UpdateRunnable implements Runnable {
        UpdateRunnable() {
        }

        @Override
        public void run() {
            // Any of these conditions ends the job without rescheduling, and updateInProgress is
            // left untouched.
            if (UpdationJobService.this.isRunning() || !InstallTimeStore.isUpdateEnabled(UpdationJobService.this.context) || !ByteUtils.isOnline(UpdationJobService.this.context)) {
                UpdationJobService updationJobService = UpdationJobService.this;
                updationJobService.jobFinished(updationJobService.jobParameters, false);
                return;
            }
            try {
                ArcBlue.updateInProgress = true;
                UpdationJobService.this.running = true;
                if (UpdationJobService.this.arcBlue == null) {
                    UpdationJobService updationJobService2 = UpdationJobService.this;
                    updationJobService2.arcBlue = ArcBlue.getInstance(updationJobService2.context);
                }
                if (UpdationJobService.this.arcBlue != null) {
                    CardStore cardStore = UpdationJobService.this.arcBlue.getCardStore();
                    // The update goes ahead only when ArcBlue is idle, a card store exists and the
                    // event logger is not busy; otherwise updateInProgress is reset and the job
                    // ends.
                    if (!UpdationJobService.this.arcBlue.isOperationPending() && !UpdationJobService.this.arcBlue.isSessionActive() && cardStore != null && !EventLogger.isBusy()) {
                        // 3600000 ms is one hour.
                        ByteUtils.scheduleVisitorJob(UpdationJobService.this.context, 380, false, null, 3600000L);
                        InstallTimeStore.setTapEnabled(UpdationJobService.this.context, false);
                        UpdationJobService.this.initializeUpdationProcess();
                        // With no conferences, completion is announced at once and no request is
                        // sent.
                        if (UpdationJobService.this.confNames == null || UpdationJobService.this.confNames.size() <= 0) {
                            UpdateListeners.notifyCompleteUpdation(UpdationJobService.this.context);
                            ArcBlue.updateInProgress = false;
                        } else {
                            UpdationJobService.this.initiateUpdationRequest();
                        }
                    } else {
                        ArcBlue.updateInProgress = false;
                        UpdationJobService.this.jobFinished(UpdationJobService.this.jobParameters, false);
                    }
                }
            } catch (Exception ignored) {
            } finally {
                UpdationJobService.this.running = false;
            }
        }
    }

    /**
     * Runs the HTTP GET and processes the reply on the same background thread, so handleResponse
     * runs off the main thread; the main-thread callbacks do nothing.
     */
    private class UpdateFetchTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onCancelled() {
        }

        @Override
        protected void onPostExecute(String response) {
        }

        @Override
        protected void onPreExecute() {
        }

        private UpdateFetchTask() {
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        @Override
        protected String doInBackground(String... urls) {
            String response;
            // Only urls[0], the URL, is read. Any further arguments are ignored.
            if (isCancelled() || urls == null || urls.length <= 0) {
                response = "";
            } else {
                String url = urls[0];
                try {
                    response = ByteUtils.fetchUrl(new URL(url), "https", "GET", "UTF-8", 30000, 15000);
                } catch (Exception ignored) {
                    response = null;
                }
            }
            // A cancelled fetch yields "", which still goes through handleResponse. A failed fetch
            // or a null result from fetchUrl skips it and signals part updation instead.
            if (response != null) {
                UpdationJobService.this.handleResponse(response);
            } else {
                UpdateListeners.notifyPartUpdation(UpdationJobService.this.context);
            }
            return response;
        }
    }

    /**
     * Drops the conference lists and reports the job done without asking for a reschedule.
     */
    private void finishJob() {
        this.confNames = null;
        this.confPairs = null;
        jobFinished(this.jobParameters, false);
    }

    // Marks visitor cards whose start time has passed
    private void expireVisitorCards(String serverTime) {
        CardStore instance = CardStore.getInstance(this.context);
        List<Vcard> cards = instance.copyVcardsWithPossibleLoad(false);
        if (cards == null) {
            return;
        }
        for (Vcard vcard : cards) {
            // A visitor card in state 0 whose time to begin, measured against serverTime, is
            // negative puts its conference into state 1. For example, -5 qualifies and 0 does not.
            if (vcard.isVisitor() && vcard.getState() == 0 && vcard.getTimeToBegin(serverTime) < 0L) {
                instance.updateStateByConfName(vcard.getConfName(), 1);
            }
        }
    }

    /**
     * Returns the shared array itself, so callers see each later overwrite of the key.
     */
    protected static byte[] getCommKey() {
        return commKey;
    }

    // Assembles the URL path from the shared character table
    private static String buildUrlPath() {
        // Each iArr entry is an index into the character table.
        char[] buildCharTable = ByteUtils.buildCharTable();
        int i = 0;
        int[] iArr = new int[100];
        iArr[0] = (ByteUtils.alwaysFour(31) * 18) + 4;
        iArr[1] = (ByteUtils.alwaysFour(99) * 6) + 2;
        iArr[2] = (ByteUtils.alwaysFour(14) * 10) + 1;
        iArr[3] = (ByteUtils.alwaysFour(94) * 8) + 2;
        iArr[4] = (ByteUtils.alwaysFour(31) * 18) + 4;
        iArr[5] = (ByteUtils.alwaysFour(16) * 4) + 1;
        iArr[6] = (ByteUtils.alwaysFour(140) * 7) + 2;
        iArr[7] = (ByteUtils.alwaysFour(87) * 12) - 1;
        iArr[8] = (ByteUtils.alwaysFour(42) * 10) + 0;
        iArr[9] = (ByteUtils.alwaysFour(18) * 9) + 0;
        iArr[10] = (ByteUtils.alwaysFour(140) * 7) + 2;
        iArr[11] = (ByteUtils.alwaysFour(36) * 1) - 2;
        iArr[12] = (ByteUtils.alwaysFour(99) * 6) + 2;
        iArr[13] = (ByteUtils.alwaysFour(109) * 11) - 1;
        iArr[14] = (ByteUtils.alwaysFour(100) * 7) + 1;
        iArr[15] = (ByteUtils.alwaysFour(102) * 11) + 0;
        iArr[16] = (ByteUtils.alwaysFour(31) * 18) + 4;
        iArr[17] = (ByteUtils.alwaysFour(16) * 4) + 1;
        iArr[18] = (ByteUtils.alwaysFour(140) * 7) + 2;
        iArr[19] = (ByteUtils.alwaysFour(87) * 12) - 1;
        iArr[20] = (ByteUtils.alwaysFour(42) * 10) + 0;
        iArr[21] = (ByteUtils.alwaysFour(18) * 9) + 0;
        iArr[22] = (ByteUtils.alwaysFour(140) * 7) + 2;
        iArr[23] = (ByteUtils.alwaysFour(52) * 1) + 1;
        iArr[24] = (ByteUtils.alwaysFour(94) * 8) + 2;
        iArr[25] = (ByteUtils.alwaysFour(109) * 11) - 1;
        iArr[26] = (ByteUtils.alwaysFour(102) * 11) + 0;
        iArr[27] = (ByteUtils.alwaysFour(24) * 11) + 1;
        iArr[28] = (ByteUtils.alwaysFour(31) * 18) + 4;
        iArr[29] = (ByteUtils.alwaysFour(30) * 14) + 1;
        iArr[30] = (ByteUtils.alwaysFour(26) * 8) - 1;
        iArr[31] = (ByteUtils.alwaysFour(94) * 8) + 2;
        iArr[32] = (ByteUtils.alwaysFour(109) * 11) - 1;
        iArr[33] = (ByteUtils.alwaysFour(102) * 11) + 0;
        iArr[34] = (ByteUtils.alwaysFour(24) * 11) + 1;
        iArr[35] = (ByteUtils.alwaysFour(36) * 1) - 2;
        iArr[36] = (ByteUtils.alwaysFour(94) * 9) + 1;
        iArr[37] = (ByteUtils.alwaysFour(94) * 8) + 2;
        iArr[38] = (ByteUtils.alwaysFour(140) * 7) + 2;
        iArr[39] = (ByteUtils.alwaysFour(72) * 10) - 1;
        iArr[40] = (ByteUtils.alwaysFour(24) * 11) + 1;
        iArr[41] = (ByteUtils.alwaysFour(16) * 3) + 3;
        iArr[42] = (ByteUtils.alwaysFour(99) * 6) + 2;
        iArr[43] = (ByteUtils.alwaysFour(100) * 7) + 0;
        iArr[44] = (ByteUtils.alwaysFour(18) * 9) + 0;
        iArr[45] = (ByteUtils.alwaysFour(140) * 7) + 2;
        iArr[46] = (ByteUtils.alwaysFour(24) * 11) + 1;
        iArr[47] = (ByteUtils.alwaysFour(54) * 18) + 2;
        StringBuilder sb = new StringBuilder(100);
        // Runs exactly 48 times, appending the characters at iArr[0] through iArr[47] in order;
        // the remaining slots of the 100-element array stay zero and are not read.
        do {
            sb.append(buildCharTable[iArr[i]]);
            i++;
        } while (i < 48);
        return sb.toString();
    }

    // Derives the communication key from the server part of the response
    private void deriveCommKey(String response) {
        String keyMaterial = ResponseParser.extractKeyMaterial(response);
        // The reply's hex key material and this conference's session yield a shared secret, which
        // deriveKey turns into a key. Only its first 16 bytes are copied into commKey, replacing
        // the previous conference's key.
        System.arraycopy(AesUtils.deriveKey(this.session.computeSharedSecret(ByteUtils.hexToBytes(keyMaterial))), 0, commKey, 0, 16);
    }

    // Assembles the URL prefix from the shared character table
    private static String buildUrlPrefix() {
        // Same scheme as buildUrlPath, but with 8 entries.
        char[] buildCharTable = ByteUtils.buildCharTable();
        int i = 0;
        int[] iArr = new int[100];
        iArr[0] = (ByteUtils.alwaysFour(60) * 8) + 1;
        iArr[1] = (ByteUtils.alwaysFour(24) * 11) + 1;
        iArr[2] = (ByteUtils.alwaysFour(24) * 11) + 1;
        iArr[3] = (ByteUtils.alwaysFour(14) * 10) + 1;
        iArr[4] = (ByteUtils.alwaysFour(102) * 11) + 0;
        iArr[5] = (ByteUtils.alwaysFour(20) * 17) + 3;
        iArr[6] = (ByteUtils.alwaysFour(31) * 18) + 4;
        iArr[7] = (ByteUtils.alwaysFour(31) * 18) + 4;
        StringBuilder sb = new StringBuilder(100);
        do {
            sb.append(buildCharTable[iArr[i]]);
            i++;
        } while (i < 8);
        return sb.toString();
    }

    private void handleResponse(String response) {
        ArcBlue arcBlue = this.arcBlue;
        // While ArcBlue is busy, the reply is dropped and no notification is sent, so nothing here
        // starts the next conference.
        if (arcBlue != null && (arcBlue.isSessionActive() || this.arcBlue.isOperationPending() || EventLogger.isBusy())) {
            return;
        }
        if (this.arcBlue.getCardStore() == null) {
            return;
        }
        // The key must be derived first because decryptPayload reads the static commKey that this
        // call overwrites. A failed key agreement ends this conference like a failed fetch.
        try {
            deriveCommKey(response);
        } catch (IllegalStateException e) {
            UpdateListeners.notifyPartUpdation(this.context);
            return;
        }
        byte[] decrypted = decryptPayload(response);
        response = "";
        try {
            // If decoding fails, response stays "" and the parsers below work on an empty string.
            response = new String(decrypted, "US-ASCII");
        } catch (UnsupportedEncodingException ignored) {
        }
        // All three values are parsed from the decrypted text; with a failed decode they are
        // parsed from the empty string.
        int updateStatus = ResponseParser.parseUpdateStatus(response);
        int revokeFlag = ResponseParser.parseRevokeFlag(response);
        String serverTime = ResponseParser.parseServerTime(response);
        if (!(serverTime == null || serverTime.isEmpty())) {
            InstallTimeStore.setServerTime(this.context, serverTime);
        }
        expireVisitorCards(serverTime);
        if (updateStatus == 0) {
            this.partUpdateNeeded = true;
        }
        // With both status 0 and revoke flag 1, only PartUpdater starts below, and revokeNeeded
        // stays true for onRevokeCheckEnded to act on.
        if (revokeFlag == 1) {
            this.revokeNeeded = true;
        }
        // A part update takes precedence over a revoke check. Both flags are only ever set to
        // true here, so once set they stay set for later conferences in this job.
        if (this.partUpdateNeeded) {
            this.partUpdater = new PartUpdater(this.arcBlue, this.context, this.confName, this.confCards);
            this.partUpdater.start();
        } else if (this.revokeNeeded) {
            this.revokeChecker = new RevokeChecker(this.arcBlue, this.context, this.confName, this.confCards);
            this.revokeChecker.start();
        }
        // With nothing to do for this conference, the part-updation notification is sent
        // directly so the next conference follows.
        if (!(this.partUpdateNeeded || this.revokeNeeded)) {
            UpdateListeners.notifyPartUpdation(this.context);
        }
    }

    private byte[] decryptPayload(String response) {
        String cipherText = ResponseParser.extractCipherText(response);
        String iv = ResponseParser.extractIv(response);
        // The cipher text is decoded as Base64 with flag 0 (DEFAULT) and the IV as hex. Decryption
        // uses whatever commKey holds, so deriveCommKey must have run for this reply first.
        return AesUtils.decrypt(commKey, Base64.decode(cipherText, 0), ByteUtils.hexToBytes(iv), "/ISO10126Padding");
    }

    private boolean isRunning() {
        return this.running;
    }

    private String buildQuery() {
        String deviceId = InstallTimeStore.getDeviceId(this.context);
        // The session's public key goes into the query as hex, so each conference's request
        // carries its own key.
        return ResponseParser.buildQuery(ByteUtils.bytesToHex(this.session.getPublicKey(), false), deviceId);
    }

    private void requestUpdate() {
        // Must run after initiateUpdationRequest has set session and confName, since both the URL
        // and the query read them.
        new UpdateFetchTask().execute(new String[]{URL_PREFIX + this.confName + URL_PATH + buildQuery(), "1"});
    }

    private void registerWithArcBlue() {
        // Registers this service as an UpdationListener with ArcBlue; onStopJob and onDestroy
        // unregister it.
        this.arcBlue = ArcBlue.getInstance(this.context);
        ArcBlue arcBlue = this.arcBlue;
        if (arcBlue != null) {
            arcBlue.addUpdationListener(this);
        }
    }

    protected void initializeUpdationProcess() {
        CardStore instance = CardStore.getInstance(this.context);
        this.confNames = instance.getServers();
        List<String> list = this.confNames;
        if (list != null && list.size() > 0) {
            // Example: three names put confIndex at 2, so the last name is requested first.
            this.confIndex = this.confNames.size() - 1;
            this.confPairs = instance.getUuidCamplifyList(false);
        }
    }

    protected void initiateUpdationRequest() {
        if (this.confNames != null) {
            // Collects the card ids (element 0) of every pair whose conference (element 1) matches
            // the current conference, skipping ids already present. The list starts empty for
            // each conference.
            this.confCards = new ArrayList<>();
            // Example: the pairs [id1, c], [id2, b] and [id1, c] with conference c give confCards
            // [id1].
            for (int i = 0; i < this.confPairs.size(); i++) {
                if (this.confNames.get(this.confIndex).equals(this.confPairs.get(i).get(1))) {
                    if (!this.confCards.contains(this.confPairs.get(i).get(0))) {
                        this.confCards.add(this.confPairs.get(i).get(0));
                    }
                }
            }
            // A new session per conference gives each request its own public key and shared
            // secret.
            this.session = new UpdateSession();
            this.confName = this.confNames.get(this.confIndex);
            requestUpdate();
        }
    }

    @Override
    public void onCompleteUpdationEnded() {
        // Ends the job without a reschedule; unlike finishJob, it leaves the conference lists in
        // place.
        jobFinished(this.jobParameters, false);
    }

    @Override
    public void onPartUpdationEnded() {
        this.partUpdater = null;
        this.revokeChecker = null;
        // The pre-decrement moves to the previous conference. From index 0 it becomes -1, so the
        // whole update is reported complete and the job finishes.
        if (--this.confIndex >= 0) {
            initiateUpdationRequest();
        } else {
            UpdateListeners.notifyCompleteUpdation(this.context);
            finishJob();
        }
    }

    @Override
    public void onRevokeCheckEnded() {
        // The first call after a reply with revoke flag 1 clears the flag and starts a revoke
        // check; a later call passes the end on as part updation, which advances to the next
        // conference.
        if (this.revokeNeeded) {
            this.revokeNeeded = false;
            this.revokeChecker = new RevokeChecker(this.arcBlue, this.context, this.confName, this.confCards);
            this.revokeChecker.start();
            return;
        }
        UpdateListeners.notifyPartUpdation(this.context);
    }

    @Override
    public void onTransferableCheckEnded() {
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        // The service itself serves as the Context for every store and helper call.
        this.context = this;
        this.jobParameters = jobParameters;
        registerWithArcBlue();
        AsyncTask.execute(this.updateRunnable);
        // Returning true tells JobScheduler that the work goes on in another thread until
        // jobFinished is called.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        ArcBlue arcBlue = this.arcBlue;
        // Returning true asks JobScheduler to reschedule the stopped job; the listener is removed
        // only when ArcBlue was obtained.
        if (arcBlue == null) {
            return true;
        }
        arcBlue.removeUpdationListener(this);
        return true;
    }

    @Override
    public void onDestroy() {
        // Unregisters the listener so ArcBlue holds no reference to the destroyed service.
        if (this.arcBlue != null) {
            this.arcBlue.removeUpdationListener(this);
        }
        super.onDestroy();
    }
}
