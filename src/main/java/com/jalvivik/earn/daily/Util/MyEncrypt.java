/*
 * Encrypts and decrypts strings with one fixed AES key: encrypt returns raw cipher bytes,
 * bytesToHex turns those bytes into lowercase hex, and decrypt takes such hex back to text.
 */
package com.jalvivik.earn.daily.Util;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with the key the backend shares. Values go out as hex (bytesToHex(encrypt(text))), and the
 * ad unit ids come back the same way (decrypt(hex)).
 */
public class MyEncrypt {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final SecretKeySpec keySpec = new SecretKeySpec("J4uz9y4eT0cwK25s".getBytes(UTF8), "AES");

    public byte[] encrypt(String text) throws Exception {
        // A new Cipher is made on each call, because Cipher objects keep state and must not be
        // shared across threads.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        return cipher.doFinal(text.getBytes(UTF8));
    }

    public String decrypt(String hex) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        // Two hex digits make one byte, e.g. "0a" becomes 10, so a 64-digit string gives 32 bytes.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(cipher.doFinal(bytes), UTF8);
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // %02x pads each byte to two lowercase digits, e.g. byte -1 prints as ff, so decrypt
            // can split the text in pairs.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
