/*
 * Encrypts a UTF-8 string with AES, using the 16-byte MD5 digest of the key text as the key, and
 * returns the ciphertext as Base64.
 */
package com.ixnolin.heji.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密，结果转 Base64
 */
public class SimpleCrypto {

    /**
     * AES/ECB/PKCS5Padding，128 位密钥取 key 的 MD5；结果按 Base64.DEFAULT 编码（末尾带换行）
     */
    public static String encryptBase64(String value, String key) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            // PKCS5 padding rounds the output up to whole 16-byte blocks: a 5-byte value gives 16
            // bytes, and a 16-byte value gives 32.
            byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (GeneralSecurityException e) {
            // Checked crypto exceptions become unchecked ones, so callers never get null or an
            // empty result.
            throw new IllegalStateException(e);
        }
    }
}
