/*
 * Loads the system partition's build.prop once, in the private constructor reached through
 * newInstance, into a private Properties object, and then answers read-style queries by handing
 * each call straight to that object. A missing or unreadable file surfaces as the IOException from
 * newInstance, so no half-filled reader is ever returned.
 */
package com.valdatro.handneartech.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class BuildPropReader {
    private final Properties properties = new Properties();

    private BuildPropReader() throws IOException {
        FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
        try {
            this.properties.load(in);
        } finally {
            // Closing in finally releases the file even when load fails.
            in.close();
        }
    }
    
    public static BuildPropReader newInstance() throws IOException {
        return new BuildPropReader();
    }

    public boolean containsKey(Object key) {
        return this.properties.containsKey(key);
    }

    public boolean containsValue(Object value) {
        return this.properties.containsValue(value);
    }

    public Set<Map.Entry<Object, Object>> entrySet() {
        return this.properties.entrySet();
    }

    /**
     * Returns null when the key is absent; the two-argument form returns the default instead.
     */
    public String getProperty(String key) {
        return this.properties.getProperty(key);
    }
    
    public String getProperty(String name, String defaultValue) {
        return this.properties.getProperty(name, defaultValue);
    }

    public boolean isEmpty() {
        return this.properties.isEmpty();
    }

    public Set<Object> keySet() {
        return this.properties.keySet();
    }

    public Enumeration<Object> keys() {
        return this.properties.keys();
    }

    public int size() {
        return this.properties.size();
    }

    public Collection<Object> values() {
        return this.properties.values();
    }
}
