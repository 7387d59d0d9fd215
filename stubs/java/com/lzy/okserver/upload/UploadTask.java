/*
 * Stand-in for OkServer's UploadTask: sends its request on a worker thread (multipart with OkHttp)
 * and tells its listeners on the main thread.
 */
package com.lzy.okserver.upload;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.UploadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkUpload;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings({"rawtypes", "unchecked"})
public class UploadTask<T> implements Runnable {
    public final Progress progress;
    private final Map<Object, UploadListener<T>> listeners = new LinkedHashMap<>();

    public UploadTask(String tag, Request<T, ? extends Request> request) {
        progress = new Progress();
        progress.tag = tag;
        progress.request = request;
    }

    public UploadTask<T> priority(int priority) {
        progress.priority = priority;
        return this;
    }

    public UploadTask<T> extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    public UploadTask<T> save() {
        UploadManager.getInstance().replace(progress);
        return this;
    }

    public UploadTask<T> register(UploadListener<T> listener) {
        if (listener != null) {
            listeners.put(listener.tag, listener);
        }
        return this;
    }

    public void unRegister(String tag) {
        listeners.remove(tag);
    }

    public UploadTask<T> start() {
        if (progress.status != Progress.WAITING && progress.status != Progress.LOADING) {
            progress.status = Progress.WAITING;
            OkUpload.getInstance().execute(this);
        }
        return this;
    }

    public void remove() {
        OkUpload.getInstance().removeTask(progress.tag);
        UploadManager.getInstance().delete(progress.tag);
        post(l -> l.onRemove(progress));
        listeners.clear();
    }

    @Override
    public void run() {
        progress.status = Progress.LOADING;
        progress.fraction = 0;
        post(l -> l.onStart(progress));
        try (okhttp3.Response response = ((Request) progress.request).getRawCall().execute()) {
            T body = (T) progress.request.getConverter().convertResponse(response);
            progress.fraction = 1;
            progress.status = Progress.FINISH;
            UploadManager.getInstance().replace(progress);
            post(l -> l.onProgress(progress));
            post(l -> l.onFinish(body, progress));
        } catch (Throwable e) {
            progress.exception = e;
            progress.status = Progress.ERROR;
            post(l -> l.onError(progress));
        }
    }

    private interface Call<T> {
        void on(UploadListener<T> listener);
    }

    private void post(Call<T> call) {
        OkGo.getInstance().getDelivery().post(() -> {
            for (UploadListener<T> listener : new java.util.ArrayList<>(listeners.values())) {
                call.on(listener);
            }
        });
    }
}
