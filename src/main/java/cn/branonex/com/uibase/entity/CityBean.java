/*
 * Holds one city entry with its name, code, pinyin, a selection flag and a list of Area items, all
 * reached through hand-written getters and setters.
 */
package cn.branonex.com.uibase.entity;

import java.util.List;

public class CityBean {
    private String cityName;//城市名字

    private String code;// 地区code
    private String pinyin;//拼音码
    private boolean isChecked;// 是否被选中

    private List<Area> area;

    public String getCityName() {
        return cityName;
    }

    /**
     * Leaves code and area null and isChecked false, so callers who need them must use the
     * setters.
     */
    public CityBean(String cityName, String pinyin) {
        super();
        this.cityName = cityName;
        this.pinyin = pinyin;
    }

    /**
     * Leaves every field at its default, with null references and isChecked false.
     */
    public CityBean() {

    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public boolean isChecked() {
        return isChecked;
    }


    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public List<Area> getArea() {
        return area;
    }

    public void setArea(List<Area> area) {
        this.area = area;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getPinyin() {
        return pinyin;
    }
}
