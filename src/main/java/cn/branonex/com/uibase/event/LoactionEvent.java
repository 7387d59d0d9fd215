/*
 * Carries one location fix: latitude, longitude and its address text.
 */
package cn.branonex.com.uibase.event;

import lombok.Data;

/**
 * 功能模块：定位结果.
 */
@Data
public class LoactionEvent {
    private double latitude;
    private double longitude;
    private String address;
}
