/*
 * Holds a class's duty weekday, with the students given both as names and as Student objects.
 * Lombok @Data adds the accessors.
 */
package cn.branonex.com.uibase.entity;

import cn.branonex.com.uibase.entity.res.Student;

import java.util.List;

import lombok.Data;

@Data
public class DutyRes {
    public int classId;//班级id
    public int weekday;//值周
    private List<String> studentNames;//学生名字列表
    private List<Student> studentList;//学生信息列表
}
