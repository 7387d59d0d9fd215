package cn.branonex.com.uibase.entity;

import lombok.Data;

@Data
public class AppBannerPo {
    private String imgPath;//图片地址
    private int type;//类型
    private String url;//功能地址
    private int resource;//数据来源
}
