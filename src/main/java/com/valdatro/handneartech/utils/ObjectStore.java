/*
 * Saves any Serializable object into a SharedPreferences file as Base64 text and reads it back.
 * SaveMessageData writes the object with Java serialization, encodes the bytes and commits them
 * under the given key. GetMessageData decodes that string and deserializes it, so both calls must
 * use the same preference name and key.
 */
package com.valdatro.handneartech.utils;

import Decoder.BASE64Decoder;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;


public class ObjectStore {
  public Object GetMessageData(String pname, Context context, String fileName) {
    SharedPreferences settings = null;
    ByteArrayInputStream bytestream = null;
    ObjectInputStream istream = null;
    Object object=null;
    try {
      settings = context.getSharedPreferences(pname, context.MODE_PRIVATE);
      // A missing key yields the text "null"; the stream is then null, the read fails inside the
      // try, and the method returns null after logging.
      String char64=settings.getString(fileName, "null");
      if(char64.equals("null"))
    	  bytestream = null;
      else {
    	  BASE64Decoder base64decoder = new BASE64Decoder();
    	  bytestream = new ByteArrayInputStream(base64decoder.decodeBuffer(char64));
      }
    	  istream = new ObjectInputStream(bytestream);
		  object = istream.readObject();
    } catch (Exception e) {
    LogUtil.error("[error]", e);
    }finally{
    	if(bytestream!=null){
			try {
				bytestream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
    	}
		try {
			if(istream!=null)
				istream.close();
		} catch (IOException e) {
			LogUtil.error("[error]", e);
		}
    }
    return object;
  }

	public void SaveMessageData(String pname, Object object,
			Context context, String filename) {
		SharedPreferences settings = null;
		SharedPreferences.Editor editor = null;
		ByteArrayOutputStream stream = null;
		ObjectOutputStream ostream = null;
		try {
			settings = context.getSharedPreferences(pname,context.MODE_PRIVATE);
			stream = new ByteArrayOutputStream();
			ostream = new ObjectOutputStream(stream);
			// A non-Serializable object throws here, so nothing is written and the error is only
			// logged.
			ostream.writeObject(object);
			Decoder.BASE64Encoder base64encoder = new Decoder.BASE64Encoder();
			String ss = base64encoder.encode(stream.toByteArray());
			editor = settings.edit();
			editor.putString(filename, ss);
			// commit writes synchronously, so the value is on disk when the method returns.
			editor.commit();
		} catch (Exception e) {
			LogUtil.error("[error]", e);
		}finally{
			try {
				if(stream!=null)
					stream.close();
			} catch (IOException e) {
				LogUtil.error("[error]", e);
			}
			try {
				if(ostream!=null)
					ostream.close();
			} catch (IOException e) {
				LogUtil.error("[error]", e);
			}
		}
   }
}
