package cn.cyveren.com.liblibrary.httputils;

/**
 * Answer of a request sent through NetRequest; msgFlag tells the requests of one screen apart.
 */
public interface ICallBackJson {
    void requestJsonOnSucceed(String json, int msgFlag);

    void requestJsonOnError(int msgFlag);
}
