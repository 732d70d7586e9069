package com.melreza.d3.util;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES in CBC mode with PKCS5 padding, for the contacts' nicknames and phone numbers the server
 * sends encrypted, and the phone number sent to get-user-detail. Text is UTF-8; the cipher text
 * travels as Base64 without line breaks.
 * <p>
 * KEY and IV are this build's: the server (here the backend stand-in's data) must encrypt with
 * the same ones.
 */
public class DESCBCUtil {

    public static final String KEY = "d3ct2020";
    public static final String IV = "d3iv2020";

    private static final String TRANSFORMATION = "DES/CBC/PKCS5Padding";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * The Base64 cipher text of text; null or "" gives "".
     */
    public static String encrypt(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(UTF8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("DES encryption failed", e);
        }
    }

    /**
     * The plain text of a Base64 cipher text; null or "" gives "". Text that is not cipher text
     * under this key comes back unchanged, so a plain value from the server still shows.
     */
    public static String decrypt(String cipherText) {
        if (TextUtils.isEmpty(cipherText)) {
            return "";
        }
        try {
            byte[] in = Base64.decode(cipherText, Base64.DEFAULT);
            if (in.length == 0 || in.length % 8 != 0) {
                return cipherText;
            }
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(in), UTF8);
        } catch (Exception e) {
            return cipherText;
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        DESKeySpec keySpec = new DESKeySpec(KEY.getBytes(UTF8));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(keySpec),
                new IvParameterSpec(IV.getBytes(UTF8)));
        return cipher;
    }
}
