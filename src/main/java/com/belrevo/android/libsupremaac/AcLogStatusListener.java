/*
 * Implements ResultCallback with empty boolean and integer handlers, so every result reported to
 * it is ignored.
 */
package com.belrevo.android.libsupremaac;

import app.mitavik.core.ResultCallback;

public class AcLogStatusListener implements ResultCallback {
	@Override
	public void onResult(boolean result) {

	}

	@Override
	public void onResult(int status) {

	}

}
