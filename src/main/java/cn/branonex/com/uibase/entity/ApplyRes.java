/*
 * Holds one parent-to-student application record. Lombok @Data generates its accessors, and two
 * methods map the status code to a label and an Android color resource id.
 */
package cn.branonex.com.uibase.entity;

import cn.branonex.com.uibase.R;

import java.io.Serializable;

import lombok.Data;

@Data
public class ApplyRes implements Serializable {
    private int id;
    private int parentId;
    private String parentName;
    private String parentPhone;
    private int studentId;
    private String studentName;
    private String studentIdCard;
    private String remark;
    private int status;//1未审批 2申请通过 其他申请拒绝
    private String studentNumber;

    /**
     * Any status other than 1 or 2, such as 0 or 3, falls through to the refused label, so unknown
     * codes read as refused.
     */
    public String getStatusName() {
        return status == 1 ? "未审批" : (status == 2 ? "申请通过" : "申请拒绝");
    }

    public int getStatusColor() {
        return status == 1 ? R.color.txt_4584ff : (status == 2 ? R.color.txt_2dcf2d : R.color.txt_f52c2c);
    }
}
