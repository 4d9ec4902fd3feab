package com.lanvato.mobile.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.lanvato.mobile.preference.AZPreference;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts and decrypts text with AES/CBC/PKCS5Padding. The AES-128 key is the first 16 bytes of
 * SHA-256 of the key text; each text is Base64 (no wrap) of a fresh random 16-byte IV followed by
 * the cipher text. The one-argument methods (request and response bodies) use the session's
 * secure token, stored encrypted with the local key under "secToken". No method throws: a failure
 * gives null.
 */
public class AZSecurityManager {

	private static final String TAG = "AZSecurityManager";

	private static final Charset UTF_8 = Charset.forName("UTF-8");

	private static final int IV_LENGTH = 16;

	private static AZSecurityManager sInstance = null;

	private final Context mContext;

	private final SecureRandom mRandom = new SecureRandom();

	private AZSecurityManager(Context context) {
		mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized AZSecurityManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new AZSecurityManager(context);
		}
		return sInstance;
	}

	/** Encrypts a request body with the session's secure token. */
	public String encrypt(String plain) {
		return encrypt(plain, getSecureToken());
	}

	/** Decrypts a response body with the session's secure token. */
	public String decrypt(String cipherText) {
		return decrypt(cipherText, getSecureToken());
	}

	public String encrypt(String plain, String key) {
		if (plain == null || TextUtils.isEmpty(key)) {
			return null;
		}
		try {
			byte[] iv = new byte[IV_LENGTH];
			mRandom.nextBytes(iv);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, keyFor(key), new IvParameterSpec(iv));
			byte[] encrypted = cipher.doFinal(plain.getBytes(UTF_8));
			byte[] out = new byte[iv.length + encrypted.length];
			System.arraycopy(iv, 0, out, 0, iv.length);
			System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (Exception e) {
			AZLogger.exceptionLog(e);
			return null;
		}
	}

	public String decrypt(String cipherText, String key) {
		if (TextUtils.isEmpty(cipherText) || TextUtils.isEmpty(key)) {
			return null;
		}
		try {
			byte[] in = Base64.decode(cipherText.trim(), Base64.DEFAULT);
			if (in.length <= IV_LENGTH) {
				return null;
			}
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, keyFor(key),
					new IvParameterSpec(Arrays.copyOfRange(in, 0, IV_LENGTH)));
			return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), UTF_8);
		} catch (Exception e) {
			AZLogger.warnLog(TAG, "decrypt failed: " + e);
			return null;
		}
	}

	private static SecretKeySpec keyFor(String key) throws Exception {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(UTF_8));
		return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
	}

	/** The stored secure token, decrypted with the local key; null when there is none. */
	private String getSecureToken() {
		return decrypt(AZPreference.readSharedPref(mContext, "secToken"), AZUtils.getLocalYek(mContext));
	}
}
