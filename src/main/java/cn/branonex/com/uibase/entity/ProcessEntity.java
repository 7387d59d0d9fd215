/*
 * Serializable record of one step in an order's trail; Lombok @Data generates its accessors,
 * equals, hashCode and toString.
 */
package cn.branonex.com.uibase.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class ProcessEntity implements Serializable {
    private String id;
    private String personName;
    private String type;
    private String createTime;
    private String imgPath;
    private String reason;
}
