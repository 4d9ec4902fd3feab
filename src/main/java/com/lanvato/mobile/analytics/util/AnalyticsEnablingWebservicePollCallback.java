/*
 * Runnable run after a poll; the poll stores engine keys with setPollResults first, for run to
 * read via getKeys.
 */
package com.lanvato.mobile.analytics.util;

public abstract class AnalyticsEnablingWebservicePollCallback implements
		Runnable {
	private AnalyticsConstants.EngineKey[] keys;

	public AnalyticsConstants.EngineKey[] getKeys() {
		return this.keys;
	}

	public void setPollResults(AnalyticsConstants.EngineKey[] keys) {
		this.keys = keys;
	}
}
