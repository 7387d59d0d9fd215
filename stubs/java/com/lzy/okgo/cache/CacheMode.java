/*
 * Stand-in for OkGo 3's cache modes: requests here are never cached.
 */
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
