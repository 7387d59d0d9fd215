package cn.cyveren.com.liblibrary.httputils;

/**
 * description：
 * 网络请求类的接口，所有Http请求需要实现此基类提供请求方法
 */
public interface NetRequest {
    /******
     * 实现网络请求加载功能
     *
     * @param tag 请求标识
     * @param url 请求的URL
     * @param callBack 回调
     * @param method 请求方式
     */
    void sendToNet(Object tag,String url, int method,ICallBackJson callBack);
}
