/*
 * Mutable static base server address that any class may reassign at runtime.
 */
package cn.branonex.com.uibase.config;

public class BaseConfig {
    public static String HOST="http://192.168.2.20:8066";
}
