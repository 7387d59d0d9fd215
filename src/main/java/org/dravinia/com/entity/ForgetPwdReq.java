/*
 * Serializable request for phone-based password reset or change, with accessors generated by
 * Lombok. The cToken and codeToken setters are written by hand and copy one value into both
 * fields, so the two tokens stay equal.
 */
package org.dravinia.com.entity;

import android.text.TextUtils;

import java.io.Serializable;

import lombok.Data;

@Data
public class ForgetPwdReq implements Serializable {
    public String telephone;
    public String cToken;
    public String verificationCode;
    public String codeToken;
    /**
     * 修改指南密码用字段
     **/
    public String newPassword;
    public String affirmPassword;
    public String newTelephone;
    /**
     * Defaults to 0 unless set.
     */
    public int type = 0;

    public void setCToken(String cToken) {
        // A null or empty token is ignored, so the earlier token is kept.
        if (!TextUtils.isEmpty(cToken)) {
            this.cToken = cToken;
            this.codeToken = cToken;
        }
    }

    public String getCToken() {
        return cToken;
    }

    public void setCodeToken(String cToken) {
        if (!TextUtils.isEmpty(cToken)) {
            this.cToken = cToken;
            this.codeToken = cToken;
        }
    }

    public String getCodeToken() {
        return codeToken;
    }
}
