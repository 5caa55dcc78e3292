/*
 * Lists the states of a download: started, in progress, paused, stopped, failed and finished.
 */
package com.norletia.partner.http.download.httpdownload;

public enum DownState {
    /**
     * 开始
     */
    START,
    /**
     * 下载中
     */
    DOWN,
    /**
     * 暂停
     */
    PAUSE,
    /**
     * 停止
     */
    STOP,
    /**
     * 下载错误
     */
    ERROR,
    /**
     * 下载完成
     */
    FINISH  ;


    private DownState() {
    }
}
