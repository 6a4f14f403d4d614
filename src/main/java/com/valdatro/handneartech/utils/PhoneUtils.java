/*
 * Static helpers that either put seven asterisks in front of a phone number string or replace its
 * first seven characters with them, for display.
 */
package com.valdatro.handneartech.utils;

public class PhoneUtils {
    /**
     * 4位号码前补星号并换行显示
     * */
    public static String four2eleven(String phoneNumber) {
        // Only a 4-character input changes: "1234" becomes seven stars, a newline, then "1234";
        // any other length comes back unchanged.
        if (phoneNumber.length() == 4) {
            phoneNumber = "*******" + "\n" + phoneNumber;
        }
        return phoneNumber;
    }
    
    public static String four2elevenNotLineFeed(String phoneNumber) {
        if (phoneNumber.length() == 4) {
            phoneNumber = "*******" + phoneNumber;
        }
        return phoneNumber;
    }
    
    /**
     * 
     * @Description: 隐藏手机号前七位
     */
    public static String parsePhone(String phoneNumber) {
        StringBuilder sb = new StringBuilder(phoneNumber);
        // "12345678901" becomes "*******8901"; a shorter input is fully replaced, because replace
        // clamps the end index to the length.
        sb.replace(0, 7, "*******");
        return sb.toString();
    }
    
    public static String parsePhoneToFour(String phoneNumber) {
        // Unlike four2elevenNotLineFeed, this prefixes the stars whatever the input length is.
        String masked = "*******" + phoneNumber;
        
        return masked;
      
    }
}
