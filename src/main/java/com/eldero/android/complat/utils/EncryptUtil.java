/*
 * Hashes a string to the lowercase hex MD5 digest of its UTF-8 bytes. The server must compute the
 * same string, so any change to charset, letter case or zero padding breaks request signatures and
 * password checks.
 */
package com.eldero.android.complat.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 请求签名与密码编码。协议：服务端用同一函数复算
 */
public class EncryptUtil {

    /**
     * MD5(UTF-8字节)的32位小写十六进制串。
     * 用于 tokenuuid = encrypt(uniquecode + 盐 + uuid) 与 password = encrypt(明文密码)
     */
    public static String encrypt(String text) {
        try {
            // A null text throws NullPointerException here rather than being hashed.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Masking with 0xff treats the byte as unsigned and %02x keeps a leading zero, so
                // 0x0a becomes "0a" and -1 becomes "ff": always two characters per byte, 32 in
                // all.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5, so this branch is not expected to
            // run.
            throw new IllegalStateException(e);
        }
    }
}
