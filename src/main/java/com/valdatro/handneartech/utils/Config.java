package com.valdatro.handneartech.utils;

/**
 * The newest version the server offers: its number (major.minor, as a number), name, download
 * address and description.
 */
public class Config {
	private double lastVersion;
	private String currentVersion;
	private String versionUrl;
	private String versionDesc;

	public double getLastVersion() {
		return lastVersion;
	}

	public void setLastVersion(double lastVersion) {
		this.lastVersion = lastVersion;
	}

	public String getCurrentVersion() {
		return currentVersion;
	}

	public void setCurrentVersion(String currentVersion) {
		this.currentVersion = currentVersion;
	}

	public String getVersionUrl() {
		return versionUrl;
	}

	public void setVersionUrl(String versionUrl) {
		this.versionUrl = versionUrl;
	}

	public String getVersionDesc() {
		return versionDesc;
	}

	public void setVersionDesc(String versionDesc) {
		this.versionDesc = versionDesc;
	}
}
