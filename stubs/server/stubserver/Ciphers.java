/*
 * Part of the stand-in for the app's backend (which can't be had): the transport cipher, the same
 * scheme as the app's network.AZSecurityManager. AES/CBC/PKCS5Padding; the AES-128 key is the first
 * 16 bytes of SHA-256 of the key text (UTF-8); a fresh random 16-byte IV; the text is Base64 of IV || ciphertext.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Ciphers {

    private static final SecureRandom RANDOM = new SecureRandom();

    private Ciphers() {
    }

    static String encrypt(String plain, String keyText) throws GeneralSecurityException {
        byte[] iv = new byte[16];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key(keyText), new IvParameterSpec(iv));
        byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        byte[] out = Arrays.copyOf(iv, iv.length + sealed.length);
        System.arraycopy(sealed, 0, out, iv.length, sealed.length);
        return Base64.getEncoder().encodeToString(out);
    }

    /** Returns null when the text is not Base64 of IV || ciphertext under this key. */
    static String decrypt(String text, String keyText) {
        try {
            byte[] all = Base64.getDecoder().decode(text.trim());
            if (all.length < 32) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key(keyText), new IvParameterSpec(all, 0, 16));
            return new String(cipher.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static SecretKeySpec key(String keyText) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(keyText.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }
}
