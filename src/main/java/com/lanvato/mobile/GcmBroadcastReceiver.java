package com.lanvato.mobile;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * This {@code WakefulBroadcastReceiver} takes care of creating and managing a partial wake lock for
 * your app. It passes off the work of processing the GCM message to an
 * {@code IntentService}, while ensuring that the device does not go back to
 * sleep in the transition. The{@code IntentService} calls
 * {@code GcmBroadcastReceiver.completeWakefulIntent()} when it is ready to
 * release the wake lock.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    /**
     * The incoming intent is retargeted at GCMNotificationIntentService. That same intent must
     * later reach completeWakefulIntent there, or the wake lock started here is not released.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        // Explicitly specify that GCMNotificationIntentService will handle the intent.
        ComponentName comp = new ComponentName(context.getPackageName(),
                GCMNotificationIntentService.class.getName());
        // Start the service, keeping the device awake while it is launching.
        startWakefulService(context, (intent.setComponent(comp)));
        // Reports success for the ordered broadcast after handing off the work.
        setResultCode(Activity.RESULT_OK);

    }
}
