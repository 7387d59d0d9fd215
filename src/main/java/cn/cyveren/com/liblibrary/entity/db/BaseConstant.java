package cn.cyveren.com.liblibrary.entity.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import lombok.Data;

/**
 * A constant from the school's dictionary, found by source, type and value.
 */
@Entity
@Data
public class BaseConstant {
    @Id(autoincrement = true)
    private Long id;
    private String source;
    private String type;
    private String value;
}
