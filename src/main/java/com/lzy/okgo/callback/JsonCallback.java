package com.lzy.okgo.callback;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Parses the server's JSON answer with fastjson into the type the subclass names, as in
 * new JsonCallback&lt;BaseResponse&gt;() {...}; an object or array in BaseResponse.data stays JSON
 * text.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return JSON.parseObject(response.body().string(), type);
    }
}
