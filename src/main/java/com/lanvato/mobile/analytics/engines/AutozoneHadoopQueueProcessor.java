package com.lanvato.mobile.analytics.engines;

/*
 * Runs every second and sends the items that have been built up in the queue
 */

class AutozoneHadoopQueueProcessor implements Runnable {
	final AutozoneHadoop hadoop;
	
	AutozoneHadoopQueueProcessor(AutozoneHadoop hadoop)
	{
		this.hadoop = hadoop;
	}
	
	/**
	 * Called by the scheduler every second; any network work happens on the thread
	 * processTaskQueue starts.
	 */
	@Override
	public void run() {
		hadoop.processTaskQueue();
	}
}
