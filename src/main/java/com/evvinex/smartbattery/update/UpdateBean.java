package com.evvinex.smartbattery.update;

/**
 * The result of the update endpoint: the newest versionCode and version name, the apk download
 * url (filePath), the update log (message) and whether the update is forced.
 */
public class UpdateBean {

    private int versionCode;

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getVersionCode() {
        return this.versionCode;
    }

    private String version;

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return this.version;
    }

    private String filePath;

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return this.filePath;
    }

    private String message;

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }

    private boolean force;

    public void setForce(boolean force) {
        this.force = force;
    }

    public boolean isForce() {
        return this.force;
    }

}
