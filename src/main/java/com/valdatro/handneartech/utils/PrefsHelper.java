/*
 * Wraps one SharedPreferences file: reads go straight to it, writes go through a single shared
 * Editor. Open the editor with OpenEditor, queue puts, removes or a clear, then call commitEditor
 * to save and closeEditor to drop the editor.
 */
package com.valdatro.handneartech.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class PrefsHelper {
	Context context;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;

	public PrefsHelper(Context context, String modename, int mode) {
		this.context = context;
		this.prefs = context.getSharedPreferences(modename, mode);
	}
	
	/**
	 * Reuses an open editor, so repeated calls keep queuing into the same pending batch.
	 */
	public final void OpenEditor(){
		if(editor == null){
			editor = prefs.edit();
		}
	}
	
	public final void clearEditor(){
		// The Editor applies a clear before the puts of the same commit, whatever the call order.
		editor.clear();
	}
	
	public final void closeEditor(){
		// Drops the editor without committing, so queued changes are lost unless commitEditor ran
		// first.
		editor = null;
	}
	
	public final void commitEditor(){
		if(editor != null)
			editor.commit();
	}
	
	public final boolean contains(String key){
		return prefs.contains(key);
	}

	public final Map<String, ?> getAll(){
		return prefs.getAll();
	}
	
	public final String getValue(String key, String defValue){
		return prefs.getString(key, defValue);
	}

	public final void putValue(String key, String value){
		// Needs OpenEditor first; with no editor this throws NullPointerException. The same holds
		// for remove, clearEditor and each putValue overload.
		editor.putString(key, value);
	}
	
	public final void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener){
		prefs.registerOnSharedPreferenceChangeListener(listener);
	}
	
	public final void remove(String key){
		editor.remove(key);
	}

	public final void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener){
		prefs.unregisterOnSharedPreferenceChangeListener(listener);
	}

	public final boolean getValue(String key, boolean defValue){
		return prefs.getBoolean(key, defValue);
	}
	
	public final void putValue(String key, boolean value){
		editor.putBoolean(key, value);
	}
	
	public final float getValue(String key, float defValue){
		return prefs.getFloat(key, defValue);
	}
	
	public final void putValue(String key, float value){
		editor.putFloat(key, value);
	}
	
	public final int getValue(String key, int defValue){
		return prefs.getInt(key, defValue);
	}
	
	public final void putValue(String key, int value){
		editor.putInt(key, value);
	}
	
	public final long getValue(String key, long defValue){
		return prefs.getLong(key, defValue);
	}
	
	public final void putValue(String key, long value){
		editor.putLong(key, value);
	}
}
