/*
 * Computes MD5 hex strings for strings, byte arrays and files with one MessageDigest shared by all
 * methods and created once in the static initializer. The methods that touch the digest are
 * synchronized on the class, because update calls build up state until digest() returns the hash
 * and resets it. Output is lowercase hex with two chars per byte, 32 chars in all.
 */
package com.valdatro.handneartech.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
  protected static char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
  
  protected static MessageDigest digest = null;
  
  static {
    try {
      digest = MessageDigest.getInstance("MD5");
    }
    catch (NoSuchAlgorithmException nsae) {
      LogUtil.warnThrowable(nsae);
    }
  }
  
  private static String bytesToHex(byte[] bytes) {
    return bytesToHexRange(bytes, 0, bytes.length);
  }
  
  /**
   * The comparison is case-sensitive, so the stored hash must be lowercase hex to match.
   */
  public static boolean checkPassword(String pave, String pdbmd5) {
    return getMD5String(pave).equals(pdbmd5);
  }
  
  public static synchronized String getFileMD5String(File file) throws IOException {
    FileInputStream fis = new FileInputStream(file);
    try {
      byte[] buffer = new byte[1024];
      int numRead = 0;
      // Reads in 1 KB chunks until read returns 0 or less.
      while ((numRead = fis.read(buffer)) > 0) {
        digest.update(buffer, 0, numRead);
      }
    } catch (IOException e) {
      // Resets on failure so that partial file data does not carry into the next hash.
      digest.reset();
      throw e;
    } finally {
      fis.close();
    }
    
    return bytesToHex(digest.digest());
  }
  
  public static synchronized String getFileMD5String_old(File file) throws IOException {
    FileInputStream in = new FileInputStream(file);
    try {
      FileChannel ch = in.getChannel();
      MappedByteBuffer byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
      digest.update(byteBuffer);
      return bytesToHex(digest.digest());
    } finally {
      in.close();
    }
  }
  
  public static String getMD5String(String string) {
    // Uses the platform default charset, so non-ASCII text can hash differently under another
    // charset.
    return getMD5String(string.getBytes());
  }
  
  private static String bytesToHexRange(byte[] bytes, int off, int len) {
    StringBuffer sb = new StringBuffer(len * 2);
    for (int pos = off, end = off + len; pos < end; pos++) {
      appendHexByte(bytes[pos], sb);
    }
    return sb.toString();
  }
  
  public static synchronized String getMD5String(byte[] bytes) {
    digest.update(bytes);
    return bytesToHex(digest.digest());
  }
  
  private static void appendHexByte(byte b, StringBuffer sb) {
    // Masking with 0xF0 before shifting avoids sign extension; byte -1 (0xFF) gives 'f' and 'f'.
    sb.append(HEX_DIGITS[(b & 0xF0) >> 4]);
    sb.append(HEX_DIGITS[(b) & 0xF]);
  }
}
