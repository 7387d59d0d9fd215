package cn.cyveren.com.liblibrary.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import lombok.Data;

/**
 * The API address of the chosen school.
 */
@Entity
@Data
public class BaseUrl {
    @Id(autoincrement = true)
    private Long id;
    private String url;
}
