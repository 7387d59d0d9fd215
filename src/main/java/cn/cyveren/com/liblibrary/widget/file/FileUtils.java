package cn.cyveren.com.liblibrary.widget.file;

import android.content.Context;

import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Picture files before upload.
 */
public class FileUtils {

    /**
     * Compresses the picture at path; the callback gets the compressed file. A missing file
     * throws, so the caller can upload the original instead.
     */
    public static void compressPic(String path, Context context, FileCallback callback) throws FileNotFoundException {
        if (path == null || !new File(path).isFile()) {
            throw new FileNotFoundException(path);
        }
        Tiny.getInstance().source(path).asFile().compress(callback);
    }
}
