/*
 * Opens a word-list file for line-by-line reading.
 */
package com.valdatro.handneartech.utils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 读取敏感词文件
 */
public class KeywordReaderUtil {

    /**
     * 按 UTF-8 逐行读取 path 指向的词库文件；文件无法打开时返回 null
     */
    public static BufferedReader keywordReader(String path) {
        try {
            // The caller owns the returned reader and must close it; a missing file surfaces as an
            // IOException and yields null.
            return new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
        } catch (IOException e) {
            LogUtil.e(e);
            return null;
        }
    }
}
