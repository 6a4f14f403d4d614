package com.valdatro.handneartech.utils;

import android.text.Html;
import android.text.Spanned;

import com.valdatro.handneartech.AppLoader;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
	
	public static String CustomGetString(int _nRetId){
			return AppLoader.getInstance().getString(_nRetId);
	}
	
	/**
	 * Formats a string resource with the given arguments and parses it as HTML.
	 * 
	 * @param resourceId
	 * @param args
	 * @return the parsed text, or null if formatting or parsing fails
	 */
	public static Spanned getStringForHtml(int resourceId, Object... args) {
		Spanned retStr = null;

		try {
			retStr = Html.fromHtml(AppLoader.getInstance().getString(resourceId, args));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return retStr;
	}
	
	public static boolean isEmpty(String str) {
    	if (str == null || str.length() == 0 )
    		return true;
    	else
    		return false;
    }
	
	public static boolean isHttpString(String temp){
	   // This is a plain prefix test, so "https..." also returns true. A null argument throws.
	   if (temp.startsWith("http")) {
		   return true;
	   }
	   return false;
   }
	
	public static boolean isLoaclString(String temp){
	   return true;
   }
	
	public static boolean isNumeric(String str){
	    // The pattern accepts zero digits, so "" returns true. A null argument throws.
	    return str.matches("[0-9]*");
	}
	 public static boolean isOnlyPointNumber(String number)
	    {
			
			// One or more digits, an optional dot, then at most two decimals: "12", "12." and
			// "3.45" match, while "3.456" and ".5" do not.
			Pattern p = Pattern.compile("^\\d+\\.?\\d{0,2}$");
	        Matcher m = p.matcher(number);
	        return m.matches();
	    }
	
}
