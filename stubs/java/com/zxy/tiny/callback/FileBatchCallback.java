/*
 * Stand-in for Tiny's callback of several compressed files.
 */
package com.zxy.tiny.callback;

public interface FileBatchCallback {
    void callback(boolean isSuccess, String[] outfile);
}
