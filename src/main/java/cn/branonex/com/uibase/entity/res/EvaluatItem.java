/*
 * Holds one evaluation item: its score, whether it adds or deducts, and its detail lines, joined
 * into one string by getDetailsName.
 */
package cn.branonex.com.uibase.entity.res;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data //注解在类上;提供类所有属性的 getting 和 setting 方法
public class EvaluatItem implements Serializable {
    /**
     * id : 1
     * name : 幼儿表现
     * score : 8
     * type : 2
     * details : [{"itemId":1,"content":"幼儿需在规定时间返回，当到达规定时间幼儿未返回，老师帮到离园超时"}]
     */

    private int id;
    private String name;
    private int score;
    private int type;
    private List<DetailsBean> details;

    /**
     * Any type other than 1 is labelled as a deduction.
     */
    public String getTypeName() {
        return type == 1 ? "加分项" : "扣分项";
    }

    public String getScoreName() {
        return score + "";
    }

    /**
     * Joins the details' content with "<br>", so "a" and "b" give "a<br>b". No separator comes
     * before the first non-empty text.
     */
    public String getDetailsName() {
        String content = "";
        if (details != null && !details.isEmpty()) {
            for (DetailsBean it : details) {
                content += (TextUtils.isEmpty(content) ? "" : "<br>") + it.getContent();
            }
        }

        // Trims only leading and trailing whitespace, not inner "<br>" tags.
        return content.trim();
    }

    @Data //注解在类上;提供类所有属性的 getting 和 setting 方法
    public class DetailsBean implements Serializable {
        private String content;
    }
}
