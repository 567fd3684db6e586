/*
 * Decrypts Base64 text that was encrypted with DES in CBC mode with PKCS5 padding. The key and IV
 * are built once in the constructor and reused by every call. decrypt Base64-decodes the text,
 * passes the bytes to decryptBytes, and reads the plaintext as UTF-8.
 */
package com.brabelio.exam.utils;

import android.util.Base64;
import android.util.Log;

import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesDecryptor {

  /**
   * Stays null if the constructor's try block throws; cipher.init then fails on every call, so
   * every decrypt returns an empty string.
   */
  private Key key;
  private byte[] keyBytes;
  private static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4',
          '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
  private byte[] iv = new byte[]{};
  private AlgorithmParameterSpec ivSpec = null;

  /**
   * Builds the key from keyBytes through DESKeySpec and the DES SecretKeyFactory, and wraps iv as
   * the CBC parameter. Any exception leaves key and ivSpec as they were.
   */
  public DesDecryptor() {
    try {
      keyBytes = "".getBytes("UTF-8");
      DESKeySpec dkS = new DESKeySpec(keyBytes);

      ivSpec = new IvParameterSpec(iv);

      SecretKeyFactory skF = SecretKeyFactory.getInstance("DES");

      key = skF.generateSecret(dkS);
    } catch (Exception e) {
    }

  }

  /**
   * 解密字节，失败时返回 null
   */
  private byte[] decryptBytes(byte[] messgaeBytes) {
    try {

      byte[] decryptBytes = null;

      try {
        // A new Cipher is made on each call, so calls share no cipher state.
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);

        // doFinal throws if the input length is not a multiple of 8 or the padding does not check
        // out. The catch turns that into a null result.
        decryptBytes = cipher.doFinal(messgaeBytes);
      } catch (Exception e) {
        Log.e("", "", e);
      }

      return decryptBytes;
    } finally {
    }
  }

  /**
   * 解密字符串(先base64解码)，失败时返回空字符串
   */
  public String decrypt(String messgae) {
    try {
      String messageString = "";

      try {
        // A null messgae or malformed Base64 throws here and lands in the catch below.
        byte[] stringBytes = Base64.decode(messgae.getBytes(), Base64.DEFAULT);
        byte[] decryptBytes = decryptBytes(stringBytes);

        // When decryptBytes returned null, this constructor throws. The catch then leaves
        // messageString as "", so decrypt returns a string on every path.
        messageString = new String(decryptBytes, "UTF8");
      } catch (Exception e) {
        Log.e("", "", e);
      }

      return messageString;
    } finally {
    }
  }

}
