package cn.cyveren.com.liblibrary.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import lombok.Data;

/**
 * The logged-in teacher, as the login answer gives it; one row is kept while logged in.
 */
@Entity
@Data
public class UserRes {
    @Id
    private Long id;
    private String name;
    private String imgPath;
    private String telephone;
    private String classLogoPath;
    /**
     * Token sent as the Authorization header of every request.
     */
    private String authorization;
    /**
     * Push alias of this teacher; uuid is the sequence number of the alias call.
     */
    private String alias;
    private int uuid;
}
