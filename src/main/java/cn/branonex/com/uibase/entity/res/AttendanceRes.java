/*
 * Holds one student's attendance record for a morning or afternoon session, and turns its number
 * codes into display text and colour resource ids. Lombok generates the plain accessors. The
 * hand-written getters read status, type and abnormal, and getRecordDateName builds on
 * getTypeName.
 */
package cn.branonex.com.uibase.entity.res;

import cn.branonex.com.uibase.R;

import java.io.Serializable;

import lombok.Data;

@Data //注解在类上;提供类所有属性的 getting 和 setting 方法
public class AttendanceRes implements Serializable {

    /**
     * id : 1
     * studentId : 1
     * recordDate : 2022-07-05
     * arriveTime : 09:18
     * type : 1
     * temperature : 36.7
     * status : 1
     * remark :
     * abnormal : 1
     * sex : 2
     * classNumber : 幼儿1班
     * levelName : 小班
     * punctualTime : 08:25
     */

    private int id;
    private int studentId;
    private String recordDate;
    private String arriveTime;
    private int type;
    private double temperature;
    private int status;//记录状态 1未到 2已到 3迟到 5旷课，其余为请假
    private Object remark;
    private int abnormal;
    private String studentName;
    private String imgPath;
    private int sex;
    private String studentNumber;
    private String classNumber;
    private String levelName;
    private String punctualTime;

    /**
     * Any status other than 1, 2, 3 or 5 falls through to leave; for example, 4 gives "请假".
     */
    public String getStatusName() {
        return status == 1 ? "未到" :
                status == 5 ? "旷课" : status == 2 ? "已到" :
                        status == 3 ? "迟到" : "请假";
    }

    /**
     * Statuses 1 and 5 share one colour, and every unlisted status gets the same colour as leave.
     */
    public int getColor() {
        return status == 1 || status == 5 ? R.color.txt_FB1515 :
                status == 2 ? R.color.txt_535353 :
                        status == 3 ? R.color.txt_EF8F08 : R.color.txt_457AFF;
    }

    /**
     * Only abnormal == 1 picks the alert colour; 0 or any other value gets the normal text colour.
     */
    public int getTmpColor() {
        return abnormal == 1 ? R.color.txt_fb1515 : R.color.txt_535353;
    }

    public String getTypeName() {
        // Any type other than 1, including an unset 0, is shown as afternoon.
        return type == 1 ? "上午" : "下午";
    }

    /**
     * Lombok skips its own setter for recordDate because this one is written out.
     */
    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    /**
     * Given type 1, this gives the date, a space and "上午". A null recordDate becomes the text
     * "null".
     */
    public String getRecordDateName() {
        return recordDate+" "+getTypeName() ;
    }
}
