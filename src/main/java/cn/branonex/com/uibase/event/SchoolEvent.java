/*
 * Wraps one School; Lombok @Data generates its accessors, equality and toString.
 */
package cn.branonex.com.uibase.event;

import cn.branonex.com.uibase.entity.School;

import lombok.Data;

/**
 * 功能模块：学校切换
 */

@Data
public class SchoolEvent {
    private School school;
}
