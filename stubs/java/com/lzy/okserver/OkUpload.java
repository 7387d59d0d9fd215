/*
 * Stand-in for OkServer's OkUpload: the upload tasks of the app by tag, run one at a time on a
 * worker thread.
 */
package com.lzy.okserver;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.upload.UploadTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OkUpload {
    private static final OkUpload instance = new OkUpload();
    private final Map<String, UploadTask<?>> taskMap = new LinkedHashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static OkUpload getInstance() {
        return instance;
    }

    /**
     * The task of this tag, made for the request when there is none yet.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> UploadTask<T> request(String tag, Request<T, ? extends Request> request) {
        UploadTask<T> task = (UploadTask<T>) instance.taskMap.get(tag);
        if (task == null) {
            task = new UploadTask<>(tag, request);
            instance.taskMap.put(tag, task);
        }
        return task;
    }

    /**
     * Tasks again for saved records, as after a restart.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static synchronized List<UploadTask<?>> restore(List<Progress> progressList) {
        List<UploadTask<?>> tasks = new ArrayList<>();
        for (Progress progress : progressList) {
            tasks.add(request(progress.tag, (Request) progress.request));
        }
        return tasks;
    }

    public synchronized Map<String, UploadTask<?>> getTaskMap() {
        return taskMap;
    }

    public void execute(UploadTask<?> task) {
        executor.execute(task);
    }

    public synchronized void removeTask(String tag) {
        taskMap.remove(tag);
    }

    public void removeAll() {
        for (UploadTask<?> task : new ArrayList<>(getTaskMap().values())) {
            task.remove();
        }
    }
}
