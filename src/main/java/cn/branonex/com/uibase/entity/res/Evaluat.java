/*
 * Holds a class's evaluation result: total score, rank and the scored items as EvaluatItem
 * entries. Its getters format the class name, rank and total for display using only this object's
 * own fields.
 */
package cn.branonex.com.uibase.entity.res;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data //注解在类上;提供类所有属性的 getting 和 setting 方法
public class Evaluat implements Serializable {
    /**
     * id : 1
     * classId : 7
     * total : 90
     * scoreDate : 8月16日
     * level : 63
     * levelName : 大班
     * classNumber : 5202
     * rank : 1
     * items : [{"id":1,"name":"幼儿表现","score":"8","type":2,"details":[{"itemId":1,"content":"幼儿需在规定时间返回，当到达规定时间幼儿未返回，老师帮到离园超时"}]},{"id":2,"name":"安全纪律","score":"-6","type":1,"details":[{"itemId":2,"content":"幼儿在园期间必须保证安全，未出现磕碰"},{"itemId":2,"content":"幼儿在园期间行为规范，未出现打闹行为"},{"itemId":2,"content":"幼儿在园期间遵守纪律，按要求就餐，不出现嬉戏打闹状况"},{"itemId":2,"content":"幼儿放学后无区域逗留"},{"itemId":2,"content":"幼儿对突发安全问题进行自救"}]}]
     */


    private int id;
    private int classId;
    private int total;
    private String scoreDate;
    private int level;
    private String levelName;
    private int classNumber;
    private int rank;
    private List<EvaluatItem> items;

    /**
     * With levelName "大班" and classNumber 5202, this gives "大班5202班". A null levelName yields a
     * "null" prefix.
     */
    public String getClassName() {
        return levelName + classNumber + "班";
    }

    /**
     * Rank 0 means not yet scored. Any other value, such as 1, gives "第1名".
     */
    public String getRankName() {
        return rank == 0 ? "暂未评分" : "第" + rank + "名";
    }

    /**
     * Total 90 gives "90分".
     */
    public String getTotalName() {
        return total + "分";
    }

}
