/*
 * Stand-in for OkGo 3's Progress: the state of one upload task.
 */
package com.lzy.okgo.model;

import com.lzy.okgo.request.base.Request;

import java.io.Serializable;

public class Progress {
    public static final int NONE = 0, WAITING = 1, LOADING = 2, ERROR = 4, FINISH = 5;

    public String tag;
    public float fraction;
    public int status = NONE;
    public int priority;
    public Throwable exception;
    public Request<?, ? extends Request> request;
    public Serializable extra1;
}
