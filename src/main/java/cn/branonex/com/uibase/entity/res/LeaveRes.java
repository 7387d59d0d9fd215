/*
 * Serializable data holder for one leave request, combining the student, parent and teacher
 * details with the request's times, numeric status and type codes, and any refusal reason. Lombok
 * generates its accessors, equals, hashCode and toString.
 */
package cn.branonex.com.uibase.entity.res;

import java.io.Serializable;

import lombok.Data;

@Data
public class LeaveRes implements Serializable {
    private int id;
    private int studentId;
    private String applyTime;
    private int status;
    private int type;
    private String reason;
    private String startTime;
    private String endTime;
    /**
     * Typed as Object rather than int, so callers must check or cast its runtime type.
     */
    private Object parentId;
    private String parentName;
    private String phone;
    private String studentName;
    private String studentNumber;
    private String imgPath;
    private String teacherName;
    private String teacherImgPath;
    private String refuseReason;

}
