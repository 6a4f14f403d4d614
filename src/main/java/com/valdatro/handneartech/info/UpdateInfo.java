/*
 * Version-update data: a description, a download url, an integer private version and a text public
 * version, each with a plain getter and setter and no checks.
 */
package com.valdatro.handneartech.info;

/**
 * 版本更新信息.
 */
public class UpdateInfo {
    private String description;
    private String url;
    /**
     * The int form can be compared numerically; version_public is text and is never parsed here.
     */
    private int version_private;
    private String version_public;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVersion_private() {
        return version_private;
    }

    public void setVersion_private(int version_private) {
        this.version_private = version_private;
    }

    public String getVersion_public() {
        return version_public;
    }

    public void setVersion_public(String version_public) {
        this.version_public = version_public;
    }
}
