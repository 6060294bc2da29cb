package com.lzy.okgo.cache;

/**
 * Stand-in for OkGo's cache modes: only the one called. NO_CACHE always asks the network.
 */
public enum CacheMode {
    NO_CACHE
}
