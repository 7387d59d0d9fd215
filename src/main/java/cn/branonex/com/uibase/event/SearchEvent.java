/*
 * Pairs a payload of any type T with an integer type code. Both are null and 0 until their setters
 * run.
 */
package cn.branonex.com.uibase.event;

public class SearchEvent<T> {
    private T obj;
    private int type;

    public T getObj() {
        return obj;
    }

    public void setObj(T obj) {
        this.obj = obj;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
