/*
 * Carries request parameters. The boxed Integer fields stay null when not set, and Lombok @Data
 * adds the accessors.
 */
package cn.branonex.com.uibase.entity;

import lombok.Data;

@Data
public class BaseReq {
    public Integer id;
    public Integer classId;//班级id
    public Integer weekday;//值周天
    public Integer imgId;//选中的图片id
    private String imgPath;//选中的图片路径
    private String ip;//终端ip信息
}
