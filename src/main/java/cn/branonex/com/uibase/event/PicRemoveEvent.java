package cn.branonex.com.uibase.event;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 功能模块：图片删除. Posted by the photo preview when the picture at index, showing path, is
 * deleted.
 */
@Data
@AllArgsConstructor
public class PicRemoveEvent {
    private String path;
    private int index;
}
