/*
 * Stand-in for OkGo 3's Converter: turns the raw HTTP response into the caller's type.
 */
package com.lzy.okgo.convert;

public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
