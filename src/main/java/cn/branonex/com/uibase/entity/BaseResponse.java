package cn.branonex.com.uibase.entity;

import lombok.Data;

/**
 * The envelope of every server answer: code 0 is success, msg is shown to the user and data is
 * kept as JSON text for the caller to parse into its own type.
 */
@Data
public class BaseResponse {
    private int code;
    private String msg;
    private String data;
}
