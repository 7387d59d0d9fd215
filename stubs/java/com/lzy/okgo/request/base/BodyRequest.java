/*
 * Stand-in for OkGo 3's BodyRequest: a JSON body, or form fields and files (multipart).
 */
package com.lzy.okgo.request.base;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType FILE = MediaType.parse("application/octet-stream");
    private boolean isMultipart;
    private String json;
    private final List<String> fileKeys = new ArrayList<>();
    private final List<File> files = new ArrayList<>();

    protected BodyRequest(String url) {
        super(url);
    }

    public R isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return (R) this;
    }

    /**
     * The JSON text is the whole body; parameters and files are then not sent.
     */
    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    public R addFileParams(String key, List<File> files) {
        for (File file : files) {
            fileKeys.add(key);
            this.files.add(file);
        }
        return (R) this;
    }

    protected RequestBody generateRequestBody() {
        if (json != null) {
            return RequestBody.create(JSON, json);
        }
        if (isMultipart || !files.isEmpty()) {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                body.addFormDataPart(param.getKey(), param.getValue());
            }
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                body.addFormDataPart(fileKeys.get(i), file.getName(), RequestBody.create(FILE, file));
            }
            return body.build();
        }
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.add(param.getKey(), param.getValue());
        }
        return body.build();
    }

    @Override
    protected okhttp3.Request generateRequest(Headers headers) {
        return new okhttp3.Request.Builder().url(url).headers(headers).post(generateRequestBody()).build();
    }
}
