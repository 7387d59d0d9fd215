/*
 * Login request that adds phone/SMS-code and username/password fields to the inherited UserRes,
 * with equality including superclass fields.
 */
package org.dravinia.com.entity;

import cn.cyveren.com.liblibrary.entity.UserRes;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class LoginReq extends UserRes {
    private String phone;
    private String smsCode;
    private String userName;
    private String password;
}
