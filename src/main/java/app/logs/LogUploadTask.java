/*
 * Runnable that carries an uploader and its log queue, so a delayed task can check the queue and
 * trigger the owner's flush.
 */
package app.logs;

import app.access.sdk.core.storage.converter.log.LogQueue;

public class LogUploadTask implements Runnable {
	public LogUploader owner = null;
	public LogQueue logStore = null;
	
	public LogUploadTask(LogUploader owner, LogQueue logStore) {
		this.owner = owner;
		this.logStore = logStore;
	}
	
	// Overridden by the uploader's scheduled task.
	public void run() {
	
	}
}
