package cn.cyveren.com.liblibrary.entity;

import org.greenrobot.greendao.annotation.Entity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A class the teacher is in charge of; the current class has isSelect 1.
 */
@Entity
@Data
@EqualsAndHashCode(of = "id")
public class ClassInfo {
    private Integer id;
    private String name;
    private int isSelect;

    @Override
    public String toString() {
        return name;
    }
}
