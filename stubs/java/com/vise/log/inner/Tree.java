// Replacement for ViseLog (com.vise.log), written for this project: an output that ViseLog
// writes its messages to.
package com.vise.log.inner;

public interface Tree {
    void log(int priority, String tag, String message);
}
