/*
 * Handles scheduled jobs: job id 380 enables tap mode, and any other id sets state 1 on the stored
 * cards that match the confName extra. Both callbacks return false, so the work finishes
 * synchronously and a stopped job is not rescheduled.
 */
package com.evrivo.developmentkit;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.PersistableBundle;

public class VisitorHandlerJobService extends JobService {

	@Override public boolean onStartJob(JobParameters params) {

		if (params.getJobId() == 380) {
			// tap mode
			InstallTimeStore.setTapEnabled(this,true);
		} else {
			PersistableBundle extras = params.getExtras();
			String confName = extras.getString("confName");
			CardStore store = CardStore.getInstance(this);
			if (store == null) {
				return false;
			}
			store.updateStateByConfName(confName,1);
		}

		return false;
	}

	@Override public boolean onStopJob(JobParameters params) {
		return false;
	}

}
