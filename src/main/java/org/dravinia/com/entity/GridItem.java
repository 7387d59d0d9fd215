/*
 * Menu cell data for GridViewAdapter: image resource id, title, type string, badge count and
 * target page type, with Lombok accessors and constructors.
 */
package org.dravinia.com.entity;

import cn.branonex.com.uibase.enums.PageType;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class GridItem {
    private int imageId;
    private String title;
    private String type;
    private int num;
    private PageType pageType;
}
