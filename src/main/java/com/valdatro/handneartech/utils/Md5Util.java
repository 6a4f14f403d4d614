/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16-byte digest as 32 lowercase hex
 * characters, or an empty string if MD5 or UTF-8 is unavailable; a null input throws.
 */
package com.valdatro.handneartech.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    /**

     * 把一个字符串加密成32位小写md5

     * @param str 待加密字符串

     * @return 加密后将字符串变成32位的md5

     */
    public static String getMD5(String str){
        try {

            StringBuffer md5StrBuff = new StringBuffer();

            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(str.getBytes("UTF-8"));

            //调用该类的digest方法，会返回加密后的byte数组,长度为16

            byte[] byteArray=digest.digest();

            //遍历byte数组，与oxff做位与运算

            for (int i = 0; i < byteArray.length; i++) {

                // Integer.toHexString drops leading zeros, so byte 0x0a gives "a" and is padded to
                // "0a"; masking with 0xFF first turns a negative byte such as -1 into 255, "ff",
                // instead of "ffffffff".
                if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {

                    md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));

                } else {

                    md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));

                }

            }

            //返回加密为16进制的字符串

            return md5StrBuff.toString();

        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {

            return "";

        }

    }

}
