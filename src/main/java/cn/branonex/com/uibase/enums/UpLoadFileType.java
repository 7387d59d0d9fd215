/*
 * Tags an upload with a category, read through getCode and getMessage, using integer codes from 1
 * through 9 and a Chinese label. Each constant exists once, so setCode or setMessage rewrites the
 * value for every caller.
 */
package cn.branonex.com.uibase.enums;

public enum  UpLoadFileType {
    TEACHER(1,"教师"),
    STUDENT(2,"学生"),
    SCHOOL(3,"校园公告/校园风采"),
    CLASSEMBLEM(4,"班徽"),
    SCHOOLEMBLEM(5,"校徽 "),
    FEECK(6,"问题反馈"),
    BANNER(7,"轮播图"),
    CLASSNOTICE(8,"班级通知"),
    CLASSCULTURE(9,"班级风采"),
    ;

    public int code;
    public String message;
    UpLoadFileType(int code, String message) {
        this.code = code;
        this.message = message;
    }
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
