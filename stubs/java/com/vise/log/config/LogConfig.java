// Replacement for ViseLog (com.vise.log), written for this project: the log switch read by
// ViseLog before it writes anything.
package com.vise.log.config;

public class LogConfig {
    private volatile boolean allowLog;

    public LogConfig configAllowLog(boolean allowLog) {
        this.allowLog = allowLog;
        return this;
    }

    public boolean isAllowLog() {
        return allowLog;
    }
}
