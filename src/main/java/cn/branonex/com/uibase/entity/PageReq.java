/*
 * Holds paging and filter parameters for list queries, starting at page 1 with 10 rows. The
 * hand-written setKeyWord takes the place of the Lombok setter and copies the text into searchKey,
 * so both fields carry the same value.
 */
package cn.branonex.com.uibase.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 分页查询封装类
 */
@Data
public class PageReq implements Serializable {
    public int pageNum = 1;
    public int pageSize = 10;
    public String keyWord;
    public String searchKey;
    public Integer classId;
    public Integer state;
    public Integer abnormal;
    public String recordDate;
    public Integer isToday;

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
        this.searchKey = keyWord;
    }
}
