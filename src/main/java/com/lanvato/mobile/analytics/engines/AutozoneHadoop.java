/*
 * Sends analytics data to a remote collector in two ways: events and views go into a concurrent
 * queue that a single-thread scheduler drains every second into one batch upload thread, while
 * each session starts its own upload thread at once. The constructor sets up the scheduler and the
 * queue. closeAndComplete stops the scheduler, waits for it, and flushes whatever is still queued.
 */
package com.lanvato.mobile.analytics.engines;

import android.util.Log;

import com.lanvato.mobile.analytics.model.AnalyticsDataObject;
import com.lanvato.mobile.analytics.model.EventData;
import com.lanvato.mobile.analytics.model.SessionData;
import com.lanvato.mobile.analytics.model.ViewData;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Engine for sending usage data to
 * Hadoop
 *
 */
public class AutozoneHadoop implements Engine {
    private AutozoneHadoopTask backgroundHttpTaskForSynchronousUse;
    private ScheduledThreadPoolExecutor taskPool;
    private ConcurrentLinkedQueue<AnalyticsDataObject> reportQueue;

    
    final void processTaskQueue()
    {
    	   // The size is read once, so items added during the drain wait for the next tick; for
    	   // example, 3 queued items become one batch thread that posts 3 requests.
    	   int n = reportQueue.size();
    	   if(n > 0)
    	   {
    		   AnalyticsDataObject[] items = new AnalyticsDataObject[n];
    		   for(int i=0; i<n; i++)
    		   {
    			   AnalyticsDataObject ao = reportQueue.poll();
    			   items[i]=ao;
    		   }
    		  
    		   backgroundHttpTaskForSynchronousUse = new AutozoneHadoopTask(this);
    		   backgroundHttpTaskForSynchronousUse.setItems(items);
    		   backgroundHttpTaskForSynchronousUse.start();

    	   }
    }
    
    
    private void setupScheduledTaskProcessing() {
    	
  	    // On first construction taskPool is still null, so this returns at once.
  	    closeAndComplete();

    	taskPool = (ScheduledThreadPoolExecutor)Executors.newScheduledThreadPool(1);
    	reportQueue = new ConcurrentLinkedQueue<AnalyticsDataObject>();
        Runnable processAutozoneHadoopAsyncQueue = new AutozoneHadoopQueueProcessor(this);
        
        // There is no initial delay and the period is 1 second; a single thread runs every drain.
        taskPool.scheduleAtFixedRate(processAutozoneHadoopAsyncQueue, 0, 1, TimeUnit.SECONDS);
    }

    public AutozoneHadoop() {
    	setupScheduledTaskProcessing();
    }
    
    /**
     * Once the pool has been shut down and set to null, later calls return at the first check.
     */
    public void closeAndComplete() {

    	if (taskPool == null)
    	{
    		return;
    	}
    	if (taskPool.isShutdown())
    	{
    		return;
    	}
    	
    	taskPool.shutdown();
    	boolean finishedQueueProcessing = false;
    		
        try {
        	taskPool.awaitTermination(10, TimeUnit.SECONDS);
        	finishedQueueProcessing = true;
        	taskPool = null;
		} catch (InterruptedException e) {
			Log.e("AZAnalyticsWrapper", e.getMessage());
		}            
        if(finishedQueueProcessing)
        {
        	// This runs only when the wait was not interrupted, and it sends the remaining queued
        	// items on a new thread after the scheduler has stopped.
        	processTaskQueue();
        }

    }
    
    public int getQueueLength()
    {
    	return reportQueue.size();
    }

    // not used
    public Object getInstance() {
    	return null;
    }

    //not used
	public void setInstance(Object obj) {
	}

	public boolean shouldAutoEnable() {
		return true;
	}

	public void trackEvent(EventData data) {
		reportQueue.add(data);

	}

	/**
	 * Sessions bypass the queue and are posted at once on a dedicated thread.
	 */
	public void trackSession(SessionData data) {
		AutozoneHadoopTask task = new AutozoneHadoopTask(this, data);
	    task.start();
	}

	public void trackView(ViewData data) {
		reportQueue.add(data);
	}
}
