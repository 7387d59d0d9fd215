package cn.cyveren.com.liblibrary.widget.taglist;

import lombok.Data;

/**
 * One label of a TagListView.
 */
@Data
public class Tag {
    private String title;
}
