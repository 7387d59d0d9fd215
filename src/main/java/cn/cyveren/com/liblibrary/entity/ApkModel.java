package cn.cyveren.com.liblibrary.entity;

import lombok.Data;

/**
 * The latest app version, as the server sends it with code 1.
 */
@Data
public class ApkModel {
    private int versionCode;
    private String versionName;
    private String content;
    private String path;
}
