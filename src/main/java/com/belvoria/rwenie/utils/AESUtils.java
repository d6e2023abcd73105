package com.belvoria.rwenie.utils;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 类名 AES加密解密算法
 * 说明 可用于敏感数据的加密
 */
public class AESUtils {
    // GCM模式的随机IV长度,放在密文前面
    private static final int IV_LENGTH = 12;

    /*生成密钥*/
    public static SecretKey generateKey(byte[] key) throws NoSuchAlgorithmException {
        SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG");
        secureRandom.setSeed(key);
        // 创建AES算法生成器
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        // 初始化算法生成器
        generator.init(128,secureRandom);
        // 直接用传入的字节生成AES密钥
        return new SecretKeySpec(key,"AES");
    }
    /*数据加密*/
    public static byte[] encrypt(byte[] data, byte[] KEY) throws InvalidKeyException, InvalidAlgorithmParameterException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKey secretKey = generateKey(KEY);
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        // 创建密码器
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // 初始化密码器,每次使用新的IV
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, new GCMParameterSpec(128, iv));
        // 执行加密操作
        byte[] encrypted = cipher.doFinal(data);
        byte[] result = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
        System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
        return result;
    }


    /**
     * 解密数据
     *
     * @param data 待解密数据
     * @param KEY  密钥
     * @return byte[] 解密数据
     */
    public static byte[] decrypt(byte[] data, byte[] KEY) throws InvalidKeyException, InvalidAlgorithmParameterException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
            SecretKey secretKey = generateKey(KEY);
            // 创建密码器
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // 初始化密码器,模式为解密模式,IV取自密文前面
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(128, data, 0, IV_LENGTH));
            // 执行解密操作
            return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
    }
}
