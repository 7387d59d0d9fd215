/*
 * Stand-in for OkServer's XExecutor listener type.
 */
package com.lzy.okserver.task;

public class XExecutor {
    public interface OnAllTaskEndListener {
        void onAllTaskEnd();
    }
}
