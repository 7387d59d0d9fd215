/*
 * Stand-in for Tiny's (com.zxy.tiny, not served here) callback of one compressed file.
 */
package com.zxy.tiny.callback;

public interface FileCallback {
    void callback(boolean isSuccess, String outfile);
}
