/*
 * Singleton front end over LogUploader that builds one current log entry. allocateLogId opens the
 * entry; putField and reportCode add fields and rewrite the stored data for that id; flushLogs or
 * scheduleLogUpload start an upload. init must supply the LogQueue first.
 */
package app.logs;

import app.access.sdk.core.storage.converter.log.LogQueue;

import android.content.Context;

import com.belrevo.android.libsupremaac.AcLogStatusListener;

import java.util.HashMap;

public class EventLogger extends LogUploader {
	/**
	 * Shared across ids: fields set earlier stay in the map and are written again under later log
	 * ids unless overwritten.
	 */
	public HashMap logFields = null;
	public int logId = 0;

	public static EventLogger instance = null;

	public static EventLogger getInstance() {
		if (instance == null) {
			instance = new EventLogger();
		}

		return instance;
	}
	public EventLogger() {
		this.logFields = new HashMap();
	}

	public int allocateLogId() {
		logId = super.allocateLogId();
		logFields.put("logId",""+logId);

		return logId;
	}
	
	public void reportCode(int code) {
		String prefix = "11";
		if (code == 80 || code == 19) {
			prefix = "10";
		}
		// Code 19 gives "10019" and 5 gives "11005". %03d pads but never cuts, so 1234 gives
		// "111234".
		String codeStr = prefix + String.format("%03d",code);
		logFields.put("code",codeStr);
		super.updateLogData(logId, logFields);
	}

	public void init(Context ctx) {
		LogQueue logStore = new LogQueue(ctx, 0);
		this.setLogStore(logStore);
	}

	public void setEnabled(Boolean enabled) {
		super.setEnabled(enabled);
	}

	public void setServerUrl(String url) {
		super.setServerUrl(url);
	}

	public void putField(String key, Object value) {
		logFields.put(key, value);
		super.updateLogData(logId, logFields);
	}

	public void flushLogs() {
		super.scheduleLogUpload();
	}

	public void attachListener(AcLogStatusListener listener) {
		super.setStatusListener(listener);
	}

	public void scheduleLogUpload() {
		super.scheduleLogUpload();
	}
}
