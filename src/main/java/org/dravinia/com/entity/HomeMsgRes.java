/*
 * Row model for MessageListAdapter, with accessors generated by Lombok. num is shown as plain
 * text, while color and icon are resource ids. The constructor sets every field except pageReq,
 * which stays null until it is set.
 */
package org.dravinia.com.entity;

import cn.branonex.com.uibase.entity.PageReq;
import cn.branonex.com.uibase.enums.PageType;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class HomeMsgRes  {
    private String title;//标题
    private String context;//内容
    private String num;//个数
    private int color;//颜色
    private PageType pageType;//页面类型
    private PageReq pageReq;//页面参数
    private int icon;//图标

    public HomeMsgRes(PageType pageType, String title, String context, String num, int color, int icon) {
        this.pageType = pageType;
        this.title = title;
        this.context = context;
        this.num = num;
        this.color = color;
        this.icon = icon;
    }
}
