/*
 * Stand-in for OkGo 3's UploadManager: the saved upload records, kept in memory for the app's run
 * instead of OkGo's database.
 */
package com.lzy.okgo.db;

import com.lzy.okgo.model.Progress;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UploadManager {
    private static final UploadManager instance = new UploadManager();
    private final Map<String, Progress> saved = new LinkedHashMap<>();

    public static UploadManager getInstance() {
        return instance;
    }

    public synchronized void replace(Progress progress) {
        saved.put(progress.tag, progress);
    }

    public synchronized void delete(String tag) {
        saved.remove(tag);
    }

    public synchronized List<Progress> getAll() {
        return new ArrayList<>(saved.values());
    }

    public synchronized List<Progress> getFinished() {
        List<Progress> list = new ArrayList<>();
        for (Progress progress : saved.values()) {
            if (progress.status == Progress.FINISH) list.add(progress);
        }
        return list;
    }

    public synchronized List<Progress> getUploading() {
        List<Progress> list = new ArrayList<>();
        for (Progress progress : saved.values()) {
            if (progress.status != Progress.FINISH) list.add(progress);
        }
        return list;
    }
}
