package cn.branonex.com.uibase.event;

/**
 * 功能模块：刷新事件
 */

public class RefreshEvent {
}
