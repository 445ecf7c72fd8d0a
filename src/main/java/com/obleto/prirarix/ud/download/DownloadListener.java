package com.obleto.prirarix.ud.download;

import java.io.File;

/**
 * 下载 回调监听事件
 */
public interface DownloadListener {

    /**
     * totalLength   总长度
     * downloadLength 已下载比例
     * downloadSpeed  下载速度
     */
    void onProgress(long totalLength, float downloadLength, float downloadSpeed);

    //下载完成回调
    void onComplete(File file);

    //下载发生错误回调
    void onError();

    //下载取消回调
    void onCancel();

    //下载暂停回调
    void onPause();
}
