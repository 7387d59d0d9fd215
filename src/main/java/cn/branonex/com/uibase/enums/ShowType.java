/*
 * Names display kinds by a string key, e.g. "statustics" for STATUSTICS.
 */
package cn.branonex.com.uibase.enums;

public enum  ShowType {
    STATUSTICS("statustics","扫车统计提示");



    private String type;

    ShowType(String type, String message) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
