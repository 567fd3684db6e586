/*
 * Every call to decryptBytes throws UnsupportedOperationException, whatever the input.
 */
package com.brabelio.lib.util;

/**
 * 接口返回数据的解密层. 代码中没有密钥, 这里不做任何解密: 每个输入都被拒绝(抛出异常),
 * 调用方因此保留原文.
 */
public class DataDecryptor {

    public byte[] decryptBytes(String data) throws Exception {
        throw new UnsupportedOperationException("no key: data left as it is");
    }
}
