package cn.branonex.com.uibase.enums;

/**
 * Desc：消息类型
 */

public enum  CultureMsgType {
    /**
     * These constants carry no code, so ordinal() and values() follow this declaration order.
     */
    CLASSNOTICE,//班级通知
    CLASSCULTURE,//班级风采
    NOTICE,//校园通知
    NEWS//校园公告
}
