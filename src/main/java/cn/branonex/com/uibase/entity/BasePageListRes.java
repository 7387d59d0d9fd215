package cn.branonex.com.uibase.entity;

import java.util.List;

import lombok.Data;

/**
 * One page of a paged list: the rows of the page and the total count of all pages.
 */
@Data
public class BasePageListRes<T> {
    private List<T> list;
    private int total;
}
