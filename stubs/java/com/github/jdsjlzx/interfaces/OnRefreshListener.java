/*
 * Stand-in for LRecyclerView's refresh listener (the library is not served here).
 */
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
