/*
 * Lists page kinds with integer codes from 1 through 13 and Chinese labels. For names shared with
 * AdapterType the codes differ: APPLY is 10 here but 8 there, and EVALUAT is 13 versus 9. A code
 * from one enum therefore cannot stand for the other. The setters change the single shared
 * constant.
 */
package cn.branonex.com.uibase.enums;

/**
 * Desc：页面枚举类
 */

public enum PageType {
    STUDENT(1,"学生列表"),
    CLASSNOTIC(2,"班级通知"),
    ATTENDANCE(3,"考勤"),
    NOTICE(4,"校园通知"),
    NEWS(5,"校园公告"),
    CLASSCULTURE(6,"班级风采"),
    LEAVE(7,"请假"),
    SCHOOLNOTICE(8,"公告栏"),
    DUTY(9,"值日"),
    APPLY(10,"家长申请"),
    TEMP(11,"体温"),
    SCHOOL(12,"学校列表"),
    EVALUAT(13,"评比列表"),
    ;


    public int code;
    public String message;
    PageType(int code, String message) {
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
