/*
 * Maps each adapter kind to a fixed integer code from 1 through 9 and a Chinese label. Each enum
 * constant exists once, so a call to setCode or setMessage changes that value for every user of
 * the constant.
 */
package cn.branonex.com.uibase.enums;

/**
 * Desc：适配器枚举类
 */

public enum AdapterType {
    STUDENT(1,"学生列表"),
    CLASSNOTIC(2,"班级通知"),
    ATTENDANCE(3,"考勤"),
    NOTICE(4,"校园通知"),
    NEWS(5,"校园公告"),
    CLASSCULTURE(6,"班级风采"),
    LEAVE(7,"请假"),
    APPLY(8,"申请"),
    EVALUAT(9,"评比列表"),
    ;


    public int code;
    public String message;
    AdapterType(int code, String message) {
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
