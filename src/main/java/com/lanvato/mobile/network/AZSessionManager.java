package com.lanvato.mobile.network;

import android.content.Context;
import android.text.TextUtils;

import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.request.AppRegisterModelRequest;
import com.lanvato.mobile.model.response.AppRegisterModelResponse;
import com.lanvato.mobile.model.response.SessionExpirationResponse;
import com.lanvato.mobile.model.response.SessionTimeoutModelResponse;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Tells session failures from other server errors and renews the session. Renewal runs a new
 * generateSecureToken call on the calling thread; AZModelManager stores the new session id and
 * secure token (encrypted with the local key) as it does for every AppRegisterModelResponse.
 */
public class AZSessionManager {

	private static final String TAG = "AZSessionManager";

	private static final String SESSION_EXPIRED = "SESSION_EXPIRED";

	private static AZSessionManager sInstance = null;

	private final Context mContext;

	/** Set while this thread renews, so a failure inside the renewal does not renew again. */
	private final ThreadLocal<Boolean> mRenewing = new ThreadLocal<Boolean>();

	private AZSessionManager(Context context) {
		mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized AZSessionManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new AZSessionManager(context);
		}
		return sInstance;
	}

	/**
	 * False when the error body says the session expired (errorMessage "SESSION_EXPIRED"); true
	 * for any other body, i.e. a real server error.
	 */
	public boolean isSessionValid(String errorBody) {
		if (TextUtils.isEmpty(errorBody)) {
			return true;
		}
		try {
			SessionExpirationResponse response = new ObjectMapper().readValue(errorBody,
					SessionExpirationResponse.class);
			return !SESSION_EXPIRED.equals(response.getErrorMessage());
		} catch (Exception e) {
			AZLogger.debugLog(TAG, "not a session error body: " + e.getMessage());
			return true;
		}
	}

	/**
	 * Reads the CheckForSessionExpiry reply and returns its "result", which is true while the
	 * session is alive (the caller renews when this returns false). An unreadable reply gives
	 * false.
	 */
	public boolean isSessionAlive(String checkReply) {
		if (TextUtils.isEmpty(checkReply)) {
			return false;
		}
		try {
			return new ObjectMapper().readValue(checkReply, SessionTimeoutModelResponse.class).getResult();
		} catch (Exception e) {
			AZLogger.exceptionLog(e);
			return false;
		}
	}

	/**
	 * Registers a new session synchronously. Returns true when the server gave a new session id
	 * and secure token; false on failure or when called again from inside a renewal.
	 */
	public boolean renewSession() {
		if (Boolean.TRUE.equals(mRenewing.get())) {
			return false;
		}
		mRenewing.set(Boolean.TRUE);
		try {
			AppRegisterModelRequest request = new AppRegisterModelRequest();
			request.setPasscode(AZUtils.getEdocssap(mContext));
			AppRegisterModelResponse response = new AZModelManager<AppRegisterModelRequest, AppRegisterModelResponse>(
					mContext).getResultSynchronous(request, new AppRegisterModelResponse());
			boolean renewed = response != null && !TextUtils.isEmpty(response.getSessionId())
					&& !TextUtils.isEmpty(response.getSecureToken());
			AZLogger.infoLog(TAG, "renewSession " + (renewed ? "succeeded" : "failed"));
			return renewed;
		} catch (Exception e) {
			AZLogger.exceptionLog(e);
			return false;
		} finally {
			mRenewing.remove();
		}
	}
}
