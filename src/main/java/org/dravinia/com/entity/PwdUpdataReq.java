/*
 * Serializable password-change request holding the current, new and confirmation passwords.
 */
package org.dravinia.com.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class PwdUpdataReq implements Serializable {
    private String password;
    private String newPassword;
    private String affirmPassword;
}
