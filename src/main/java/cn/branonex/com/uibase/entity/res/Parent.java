/*
 * Serializable Lombok data holder for a parent's id, name and phone, plus three loosely typed
 * Object fields.
 */
package cn.branonex.com.uibase.entity.res;

import java.io.Serializable;

import lombok.Data;

/**
 * 家长
 */
@Data
public class Parent implements Serializable {
    private int id;
    private Object wxId;
    private String name;
    private String phone;
    private Object imgPath;
    private Object studentList;

}
