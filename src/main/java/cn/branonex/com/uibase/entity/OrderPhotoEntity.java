package cn.branonex.com.uibase.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * A category of photos of an order: its name, how many it takes at most, whether it is required,
 * the examine result and its photos.
 */
@Data
public class OrderPhotoEntity implements Serializable {
    private String name;
    private int max;
    private boolean must;
    private String isExamine = "";
    private List<UploadRes> fileList = new ArrayList<>();
}
