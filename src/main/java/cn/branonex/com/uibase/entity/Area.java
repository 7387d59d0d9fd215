package cn.branonex.com.uibase.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * A district of a city.
 */
@Data
public class Area implements Serializable {
    private String code;
    private String name;
}
