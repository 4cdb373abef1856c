/*
 * Abstract base that uploads queued event logs to an event-log server and updates each entry's
 * status from the server's reply. Construction starts a lookup of the upload URL; the reply sets
 * serverUrl and calls scheduleLogUpload. That method posts all pending logs after a token refresh
 * and queues a task for 60 seconds later, which calls flushLogs if logs remain. Writes, status
 * marks and id bumps are skipped while enabled is false, its default, and setLogStore must run
 * before the delayed task is usable.
 */
package app.logs;

import app.mitavik.core.AppPreferences;
import app.mitavik.core.ServerEnv;
import app.net.api.ApiClient;
import app.net.api.HolderRepository;
import app.access.sdk.core.storage.converter.log.LogQueue;
import app.access.sdk.core.util.Clock;
import app.access.sdk.core.util.StringUtils;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrevo.android.libsupremaac.AcLogStatusListener;
import com.belrevo.android.libsupremaac.SupremaAc;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class LogUploader {
	
	public LogQueue logStore = null;
	/**
	 * Bound to the main looper, so the delayed upload task runs on the main thread.
	 */
	public Handler handler = new Handler(Looper.getMainLooper());
	public LogUploadTask uploadTask = null;
	public AcLogStatusListener listener = null;
	public Boolean enabled = false;

	public String serverUrl = "";
	public  LogUploader() {
		// Runs from every subclass constructor, so the URL request is sent as soon as an instance
		// exists.
		fetchUploadUrl();
	}


	public final long getTimestamp() {
		return Clock.getInstance().getTimeMillis();
	}

	public final void postLogs(HashMap logData) {
		
		String authToken  = SupremaAc.getInstance().getUserViewModel().currentSession().getAuthToken();
		HashMap<String, String> headers = new HashMap<>();
	
		headers.put("Authorization", " Bearer "+authToken);
	
		ApiClient.getInstance().postJson(serverUrl, headers, logData, new ApiClient.ResponseListener() {
			@Override
			public void onResponse(Object ctx, HashMap<String, Object> response) {
				handleLogResultResponse(response);
			}
			
			@Override
			public void onError(String error) {
			}
		
			@Override
			public void onRawResponse(Object context, String body) {
				ObjectMapper objectMapper = new ObjectMapper();
				HashMap response = null;
				try {
					// If the body is not valid JSON, response stays null. handleLogResultResponse
					// then skips all marking through its catch but still notifies the listener.
					response = objectMapper.readValue(body, HashMap.class);
				} catch (IOException e) {
					e.printStackTrace();
				}
				handleLogResultResponse(response);
			}
		});
	}
	
	public HashMap[] getPendingLogs() {
		try {
			return logStore.getPending();
		}
		catch(Exception ex) {
			// Any exception, such as an unset store, becomes null, which scheduleLogUpload treats
			// as nothing pending.
			return null;
		}
	}

	public void scheduleLogUpload() {


		if (!enabled)
			return;
		

		// Drops any earlier queued task, so at most one delayed check waits at a time.
		handler.removeCallbacksAndMessages(null);
		HashMap pendingLogs[] = getPendingLogs();
		if (pendingLogs == null || pendingLogs.length <= 0) {
			if (listener != null)
				listener.onResult(false);
			return;
		}

		if (serverUrl == null || serverUrl.isEmpty()) {
			// The upload stops here. If the lookup returns a record, handleEventLogResponse calls
			// this method again.
			this.fetchUploadUrl();
			return;
		}
		HolderRepository.getInstance().refreshUserToken((statusCode, body) -> {
			// Logs are posted only when the refresh reports status 0. The pending array is sent as
			// one JSON string under "logs".
			if (statusCode == 0) {

				HashMap logRequest = new HashMap();
				logRequest.put("logs", StringUtils.toJson(pendingLogs));
				postLogs(logRequest);
			}
		});

		// Queued whatever status the refresh reports, which gives a 60-second retry loop while
		// entries stay pending.
		handler.postDelayed(uploadTask, 60000);
	}
	
	public void markLogStatus(int logId, long logStatus) {

		if (!enabled)
			return;
		
		logStore.setLogStatus(logId, logStatus);
	}
	
	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}
	
	public void updateLogData(int logId, HashMap data) {

		if (!enabled)
			return;
		
		logStore.updateLogData(logId, data);
	}
	
	public void setLogStore(LogQueue logStore) {
		this.logStore = logStore;
		this.uploadTask = new LogUploadTask(this, logStore) {
			public void run() {
				if (this.logStore == null)
					return;
				
				HashMap logRequest[] = this.logStore.getPending();
				int pendingLogCount = logRequest.length;
				if (pendingLogCount <= 0)
					return;
				
				if (this.owner != null)
					this.owner.flushLogs();
			}
			
		};
	}

	public abstract void flushLogs();

	public final void handleEventLogResponse(HashMap response) {
		String record;
		try
		{
			record = (String) response.get("record");
			HashMap <String,String> decodedUrls =  new Gson().fromJson(
					record, new TypeToken<HashMap<String, String>>(){}.getType()
			);

			if (decodedUrls != null && ! decodedUrls.isEmpty()) {
				// A record without "eventlog" leaves serverUrl null, which scheduleLogUpload
				// treats like an empty URL and looks up again.
				serverUrl = decodedUrls.get("eventlog");
				scheduleLogUpload();
			}
		}
		catch (final Exception ex) {
			ex.toString();
			ex.printStackTrace();
			return;
		}
	}

	public final void handleLogResultResponse(HashMap response) {
		try {
			ArrayList<String> success = (ArrayList)response.get("success");
			ArrayList<String> duplicated = (ArrayList)response.get("duplicated");
			ArrayList<String> failed = (ArrayList)response.get("failed");
			
			// The success list must be present. When it is missing, the exception skips all
			// marking, including failed ids.
			if (!success.isEmpty() || (duplicated != null && !duplicated.isEmpty())) {
				// Merged in order without repeats: success ["3","4"] and duplicated ["4","5"] mark
				// 3, 4 and 5 as status 1, and failed ids get 2.
				Set<String> dups = new LinkedHashSet<String>(success);
				if ((duplicated != null && !duplicated.isEmpty()))
					dups.addAll(duplicated);
				ArrayList<String> uniqueSuccess = new ArrayList<String>(dups);
				for (String logId:uniqueSuccess) {
					// Ids arrive as strings, and a non-numeric one throws and stops the remaining
					// marks.
					markLogStatus(Integer.parseInt(logId),1);
				}
			}
			
			if (failed != null && !failed.isEmpty()) {
				for (String logId:failed) {
					markLogStatus(Integer.parseInt(logId),2);
				}
			}
		}catch(Exception ex) {
			ex.printStackTrace();
		}
		
		// The listener gets true while logs are still pending after marking, and false once none
		// remain.
		HashMap pendingLogs[] = getPendingLogs();
		if (pendingLogs != null && pendingLogs.length > 0 && listener != null) {
			listener.onResult(true);
		}
		else {
			if (listener == null)
				return;
			
			listener.onResult(false);
		}
	}

	//get upload url
	public final void fetchUploadUrl() {

		HashMap<String, String> headers = new HashMap<>();

		String url = System.getProperty("swp.backend", "https://"+ServerEnv.buildHost()+".platform.example") + "/v1/urls";
		ApiClient.getInstance().get(url, headers, new ApiClient.ResponseListener() {
			@Override
			public void onResponse(Object ctx, HashMap<String, Object> response) {
                handleEventLogResponse(response);
			}

			@Override
			public void onError(String error) {
			}

			@Override
			public void onRawResponse(Object context, String body) {
				//ignore
			}
		});
	}

	public void setStatusListener(AcLogStatusListener listener) {
		this.listener = listener;
	}
	
	public void setServerUrl(String url) {
		this.serverUrl = url;
	}
	
	public int allocateLogId() {
		int logId = logStore.nextLogId();
		
		if (!enabled)
			return logId;
		
		// When enabled, the store's next id is bumped by one before use, so 7 becomes 8. When
		// disabled, 7 is returned unchanged and nothing is written.
		logId++;
		HashMap logData = new HashMap();
		logData.put("logId", ""+logId);
		logStore.updateLogDataAt(logId,logData, getTimestamp());
		
		// keep last log id reference
		AppPreferences.getInstance().setLastAcLogId(logId);
		
		if (listener != null) {
			listener.onResult(true);
		}
		
		return logId;
	}
}
