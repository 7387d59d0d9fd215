package cn.branonex.com.uibase.enums;

/**
 * Desc：数据库操作
 */

public enum OperateType {

    /**
     * These constants carry no code, so ordinal() follows this order. Append new values last.
     */
    INSERT, //插入
    UPDATE, //更新
    SELECT, //查询
}
