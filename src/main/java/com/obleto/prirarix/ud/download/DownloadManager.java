package com.obleto.prirarix.ud.download;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 下载管理类
 */
public class DownloadManager {

    /**
     * One task per URL key. Adding a URL that is already present with another directory or file
     * name puts a new task in place of the stored one; with the same ones the stored task is kept,
     * with its listener.
     */
    public Map<String, DownloadTask> tasks = new HashMap<>();

    public static final AtomicReference<DownloadManager> INSTANCE
            = new AtomicReference<>();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        DownloadManager down;
        // If another thread wins compareAndSet, this thread's instance is dropped and the next
        // pass returns the winner's, so every caller gets the same manager.
        for(;;) {//死循环，是为了多线程下拿到相同的 请缓存
            down = INSTANCE.get();
            if (down != null) return down;
            down = new DownloadManager();
            if (INSTANCE.compareAndSet(null, down)) return down;//第一次为空的话就创建一个新的实例，一个cas 操作
        }
    }

    public synchronized DownloadManager add(String url, String directory, String fileName, DownloadListener listener) {
        /**
         * 如果 directory 文件夹名字为空，就设置默认值，下载路径赋值
         *如果 fileName 文件名为空，就进行RUL分割
         */
        if (TextUtils.isEmpty(directory)) directory = getDefaultDir();
        if (TextUtils.isEmpty(fileName)) fileName = getFileNameFromUrl(url);
        DownloadInfo info = new DownloadInfo(url, directory, fileName);
        if (tasks.containsKey(url)) {//如果当前 URL 包含在当前集合
            if(!info.equals(tasks.get(url).info)) {
                tasks.put(url, new DownloadTask(info, listener, StatusListener.DEFAULT));//存入集合
            }
        } else {
            tasks.put(url, new DownloadTask(info, listener, StatusListener.DEFAULT));
        }
        return this;
    }

    /**
     *  cancel 取消下载
     */
    public void cancel(String... urls) {
        for (String url : urls) {
            if (tasks.containsKey(url)) {
                tasks.get(url).cancel();
            }
        }
    }

    /**
     *  cancel 取消所有下载
     */
    public void cancelAll() {
        Set<String> keySet = tasks.keySet();
        // Cancels a copy of the keys, so removals that StatusListener.DEFAULT makes later do not
        // touch the set while it is being walked.
        cancel(keySet.toArray(new String[keySet.size()]));
    }

    /**
     * Start binding the url task and start downloading the file
     * @param url
     */
    public synchronized void start(String... url) {
        for (String s : url) {
            if (!tasks.containsKey(s)) {
                // start needs a prior add. An unknown URL throws and ends the loop, so URLs after
                // it in the same call are not started.
                throw new NullPointerException("download task need add(...)");
            }
            tasks.get(s).start();
        }
    }

    public String defaultDir ;
    /**
     *获取下载路径
     */
    public final String getDefaultDir() {
        if (TextUtils.isEmpty(defaultDir)) {
            // The path is cached only once storage is mounted or not removable. Otherwise it stays
            // null and is checked again on the next call.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                    !Environment.isExternalStorageRemovable()){
                defaultDir = Environment.getExternalStorageDirectory() + File.separator + "download";
            }
        }
        return defaultDir;
    }
    /**
     *生成文件名称，进行文件链接分割
     */
    public String getFileNameFromUrl(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    public void remove(String url) {
        if (tasks.containsKey(url)) tasks.remove(url);
    }

    /**
     * 直接开始下载
     */
    public void addAndStart(String url, String dir, DownloadListener listener) {
        // A null file name makes add derive it from the URL.
        add(url, dir, null, listener);
        start(url);
    }

    public void addAndStartNamed(String url, String dir, String fileName, DownloadListener listener) {
        add(url, dir, fileName, listener);
        start(url);
    }
}
