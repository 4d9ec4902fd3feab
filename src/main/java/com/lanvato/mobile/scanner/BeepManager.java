package com.lanvato.mobile.scanner;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * Beeps and vibrates when a barcode is found. The beep is left out while the ringer is silent or
 * on vibrate.
 */
public final class BeepManager {

	private static final int BEEP_DURATION_MS = 150;
	private static final long VIBRATE_DURATION_MS = 200L;

	private final Activity mActivity;
	private ToneGenerator mToneGenerator;
	private boolean mPlayBeep;

	public BeepManager(Activity activity) {
		mActivity = activity;
		updatePrefs();
	}

	/** Reads the ringer mode again and prepares the tone when a beep may sound. */
	public synchronized void updatePrefs() {
		mPlayBeep = shouldBeep(mActivity);
		if (mPlayBeep && mToneGenerator == null) {
			// The volume keys then set the volume of the stream the beep is played on.
			mActivity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
			try {
				mToneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME / 2);
			} catch (RuntimeException e) {
				// the audio system refused a tone: scan silently
				mToneGenerator = null;
			}
		}
	}

	public synchronized void playBeepSoundAndVibrate() {
		if (mPlayBeep && mToneGenerator != null) {
			mToneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_DURATION_MS);
		}
		Vibrator vibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			vibrator.vibrate(VIBRATE_DURATION_MS);
		}
	}

	private static boolean shouldBeep(Context activity) {
		AudioManager audioService = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		return audioService == null || audioService.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
	}

}
