package com.garnevio.baselibrary.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5 encryption, Base64 out: the pay password (RedRainencrypt) and the user id on the
 * QR card (encrypt).
 */
public class AESECBUtil {

    /**
     * The key shared with the server; the real value was never part of the code and has to be supplied.
     */
    public static String key = "YOUR_AES_ECB_KEY";

    public static String encrypt(String data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String RedRainencrypt(String data) {
        return encrypt(data);
    }
}
