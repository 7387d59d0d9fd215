/*
 * Holds a file type code, a boolean flag and a count through plain accessors. The flag's bean
 * property is exit, read by isExit() and written by setExit().
 */
package cn.branonex.com.uibase.entity;

public class FileIsUploadRes {
    private int fileType;
    private boolean isExit;
    private int count;

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public boolean isExit() {
        return isExit;
    }

    public void setExit(boolean exit) {
        isExit = exit;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
