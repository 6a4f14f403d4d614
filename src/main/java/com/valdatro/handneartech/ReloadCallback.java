/*
 * A single no-argument callback asking the implementer to load again.
 */
package com.valdatro.handneartech;

/**
 * 重新加载回调
 */
public interface ReloadCallback {
    void reload();
}
