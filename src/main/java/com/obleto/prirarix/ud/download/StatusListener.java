/*
 * Defines the download status codes and a default listener that drops a download from the manager
 * once it ends.
 */
package com.obleto.prirarix.ud.download;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 下载的 网络状态
 */
public interface StatusListener {

    //1 running 2 completed 3 paused 4 cancelled 5 error
    @Retention(RetentionPolicy.SOURCE)
    @interface Status {
    }

    /**
     * These values are also the Handler message codes in DownloadTask, so changing one changes
     * which branch handleMessage takes.
     */
    int STATUS_RUNNING = 0x0001;
    int STATUS_ERROR = 0x0005;
    int STATUS_COMPLETED = 0x0002;
    int STATUS_PAUSED = 0x0003;
    int STATUS_CANCELLED = 0x0004;

    void onStatusChanged(@Status int status, DownloadInfo info);

    /**
     * 默认实现：下载完成、取消或出错时从管理类中移除任务
     */
    StatusListener DEFAULT = new StatusListener(){

        @Override
        public void onStatusChanged(@Status int status, DownloadInfo info) {
            // Paused tasks stay registered, so a later start reuses the same task and resumes from
            // the cache files.
            if (status == STATUS_CANCELLED || status == STATUS_ERROR || status == STATUS_COMPLETED) {
                DownloadManager.getInstance().remove(info.getUrl());
            }
        }
    };
}
