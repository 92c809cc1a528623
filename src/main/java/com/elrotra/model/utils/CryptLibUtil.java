/*
 * Turns text into Base64 AES cipher text and back, with one cipher routine serving both
 * directions. The key is the SHA-256 digest of a constant, so every call and every install derives
 * the same 32-byte key, which selects AES-256.
 */
package com.elrotra.model.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the app's own stored settings with AES as Base64 text. The IV is fixed, so equal text
 * gives equal cipher text.
 */
public class CryptLibUtil {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String SECRET = "com.elrotra.model.settings";

    public static String M1Encrypt(String text) {
        byte[] cipherText = run(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the result on one line so it fits a single preference string, and
        // M1Decrypt must decode with the same flag.
        return Base64.encodeToString(cipherText, Base64.NO_WRAP);
    }

    public static String M1Decrypt(String cipherText) {
        byte[] text = run(Cipher.DECRYPT_MODE, Base64.decode(cipherText, Base64.NO_WRAP));
        return new String(text, StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, byte[] input) {
        try {
            byte[] key = MessageDigest.getInstance("SHA-256").digest(SECRET.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            // Wrong or damaged cipher text fails on padding during decryption and surfaces here as
            // IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }
}
