/*
 * Plain Lombok @Data holder of a name, an app address and two ports, and an image path, all as
 * strings.
 */
package cn.branonex.com.uibase.entity;

import lombok.Data;

@Data
public class School {
    private String name;
    private String appAddress;
    private String appPort;
    private String wxPort;
    private String imagePath;
}
