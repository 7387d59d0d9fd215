/*
 * Holds one student's record and its parents, with Lombok @Data supplying accessors, equality and
 * toString. Two hand-written getters turn the sex code and the selection flag into display text
 * and a color resource.
 */
package cn.branonex.com.uibase.entity.res;

import cn.branonex.com.uibase.R;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class Student implements Serializable {
    private int id;
    private String name;

    private int sex;//性别（1：男 2：女）
    private String number;//学号
    private String nation;//民族
    private String idCard;//身份证号
    private String birth;//出生日期
    private String entranceYear;//入学时间(年份)
    private int classId;//所属班级id
    private String address;//住址
    private String remark;//备注
    private int imgId;
    private int classNumber;//班号
    private String levelName;//班级等级名称
    private String imgPath;//学生头像路径
    private int selected;




    private List<Parent> parentInfoList;




    /**
     * Only 1 yields 男; any other value, including an unset 0, yields 女.
     */
    public String getSexName(){
        return sex==1?"男":"女";
    }

    /**
     * When selected is 0 this returns white; any other value, e.g. 1, returns bg_e4ecff.
     */
    public  int getBackgroundResource(){
        return selected==0?R.color.white:R.color.bg_e4ecff;
    }

}
