/*
 * Downloads one file in two steps. A plain GET first reads the length; the file is then split into
 * ranges that are fetched in parallel into a preallocated .tmp file, and each part keeps its
 * resume point in its own cache file. Network callbacks run on OkHttp threads and report through
 * postStatus, which sends status codes as messages to this Handler. handleMessage tallies the
 * per-part events and reports progress, completion, pause, cancel or error to the listener and the
 * status listener. The counters and flags are shared between those threads and the handler's
 * thread.
 */
package com.obleto.prirarix.ud.download;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 *下载完 创建文件
 */
public class DownloadTask extends Handler {

    /**
     * 线程数目----等于线程数
     */
    public int threadCount = 1 ;
    /**
     * These counters tally per-part messages, so completion, pause and cancel are reported only
     * after every part still involved has sent one.
     */
    public int cancelCount ;
    public int pauseCount ;
    public int completeCount ;

    /**
     * Each array has one slot per part: bytes done since that part's start, its speed in KB/s, and
     * its cache file.
     */
    public long[] threadDownloaded ;// 线程下载信息
    public float[] threadSpeeds ; // 线程下载速度
    public File[] threadFiles ;  //线程缓存文件
    public volatile boolean paused ;//是否暂停
    public volatile boolean cancelled ;//是否取消
    public volatile boolean started ;//是否开始
    public volatile boolean errorReported ;//是否发生错误

    public DownloadInfo info ;
    public DownloadListener listener;
    public StatusListener statusListener ;
    public long totalLength ;// 总长度
    public File tempFile ;
    /**
     * Picks the part count: 1 when ranges are off, 2 on fewer than 4 cores, otherwise 4. The
     * arrays are sized to match.
     */
    public DownloadTask(DownloadInfo info , DownloadListener listener , StatusListener statusListener) {
        /***
         * 初始化下载的，线程数，数据等等
         *
         */
        if (info.isSupportsRange()){
            if (Runtime.getRuntime().availableProcessors() < 4) {
                threadCount = 2 ;
            } else {
                threadCount = 4 ;
            }
        }
        this.info = info ;
        this.listener = listener ;
        this.statusListener = statusListener ;
        threadDownloaded = new long[threadCount];
        threadSpeeds = new float[threadCount] ;
        threadFiles = new File[threadCount] ;
    }
    @Override
    public void handleMessage(Message msg) {
        // With no listener every message is ignored, so the completion step below, including the
        // rename, does not run either.
        if (listener == null) return ;
        switch (msg.what) {
            case 1 :/*下载进度条更新 */
                long downloadLength = 0 ;
                for (long l : threadDownloaded) {
                    downloadLength += l ;
                }

                float downloadSpeed = 0 ;
                for (float v : threadSpeeds) {
                    downloadSpeed += v ;
                }
                // The second argument is a fraction, not bytes: 300 of 1200 bytes gives 0.25. The
                // speed is the sum of the part speeds divided by the part count.
                listener.onProgress(totalLength, downloadLength * 1.0f/totalLength, downloadSpeed/threadCount);
                break ;
            case 2 : /** 下载完成 */
                completeCount ++ ;
                // With 4 parts, the first three completion messages return here and only the
                // fourth finishes the download.
                if (completeCount % threadCount != 0){
                    return ;
                }
                resetFlags(); /** 重置flag */
                resetCounters();
                File saveFile = new File(info.getDirectory(), info.getFileName());
                // The temp file takes its final name before the cache files are deleted, so a
                // later download of the same name starts every part from its range start.
                tempFile.renameTo(saveFile);
                deleteFiles(threadFiles);
                listener.onComplete(saveFile);
                statusListener.onStatusChanged(StatusListener.STATUS_COMPLETED ,info);
                break ;
            case 3 :/**下载暂停 */
                pauseCount ++ ;
                // Waits for one pause message from each part still running: with 4 parts and 1
                // complete, the third pause message triggers onPause.
                if (pauseCount % (threadCount - completeCount) != 0) {
                    return ;
                }
                resetFlags();
                // Only pauseCount is cleared, so completeCount, the byte counts and the cache
                // files survive for the resume.
                pauseCount = 0 ;
                // paused is set after resetFlags cleared it, so it stays true. started is now
                // false, so start may run again and each part resumes at its cached offset.
                paused = true ;
                listener.onPause();
                statusListener.onStatusChanged(StatusListener.STATUS_PAUSED, info);
                break ;

            case 4 ://下载取消
                cancelCount ++ ;
                if (cancelCount % (threadCount - completeCount) != 0) {
                    return ;
                }
                resetFlags();
                resetCounters();
                cancelled = true ;
                listener.onCancel();
                statusListener.onStatusChanged(StatusListener.STATUS_CANCELLED, info);
                break ;

            case 5 ://下载错误

                // Errors that arrive after a cancel are ignored, since cancelled calls also end in
                // failures.
                if (cancelled) return ;
                resetCounters();
                // errorReported turns failures from several parts into one onError; it stays true
                // until the next start calls resetFlags.
                if (!errorReported) {
                    resetFlags();
                    deleteFiles(tempFile);
                    deleteFiles(threadFiles);
                    errorReported = true ;
                    listener.onError();
                    statusListener.onStatusChanged(StatusListener.STATUS_ERROR, info);
                }

                break ;
        }
    }




    /**
     * 线程信息重置
     */
    public final void resetCounters() {
        pauseCount = completeCount = cancelCount = 0 ;
        threadDownloaded = new long[threadCount];
        threadSpeeds = new float[threadCount] ;
    }

    /**
     * 状态重置
     */
    public final void resetFlags() {
        paused = cancelled = started = errorReported = false ;
    }


    public final void postStatus(int status) {
        // The lock is on the class, so it is shared by every task; messages from all parts are
        // queued one at a time.
        synchronized (DownloadTask.class) {
            sendEmptyMessage(status);
        }
    }

    /**
     * 直接取消服务返回
     */
    public void cancel() {
        cancelled = true ;
        // When requests are in flight, cancelling by URL tag makes their callbacks fail or their
        // read loops stop, and each part then posts its own cancel message.
        if (started) {
            /**
             * 取消网络请求
             */
            DownloadOkHttp.getInstance().cancelByTag(info.getUrl());
        } else {
           /**
            * 尚未开始请求，直接发送取消状态
            */
            cancelCount = threadCount - 1;
            // cancelCount was preset to threadCount - 1, so this single message completes the
            // tally in handleMessage: with 4 parts, 3 plus 1.
            postStatus(StatusListener.STATUS_CANCELLED);
        }
    }
    public final void deleteFiles(File... files) {
        try {
            for (File file : files) {
                if (file == null) continue ;
                // The result of delete is not checked, so a file that cannot be removed is skipped
                // silently.
                file.delete();
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    public void start() {
        // A second start while running does nothing; the finish, pause, cancel and error paths in
        // handleMessage clear started again.
        if (started) return ;
        resetFlags();
        /**
         * 是否启动下载
         */
        started = true ;
        // This first request only reads the length, and its body is closed unread.
        DownloadOkHttp.getInstance().getSimple(info.getUrl(), new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                if (cancelled) {
                    cancelCount = threadCount - 1;
                    postStatus(StatusListener.STATUS_CANCELLED);
                    return ;
                }
                postStatus(StatusListener.STATUS_ERROR);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                if (code != 200) {
                    closeQuietly(response.body());
                    postStatus(StatusListener.STATUS_ERROR);
                    return ;
                }

                totalLength = response.body().contentLength();
                closeQuietly(response.body());//响应体关闭
                // A negative length means the server gave none, so the file cannot be split and an
                // error is posted.
                if (totalLength < 0) {
                    postStatus(StatusListener.STATUS_ERROR);
                    return ;
                }

                /** 创建下载文件夹 */
                tempFile = new File(info.getDirectory(), info.getFileName() + ".tmp");

                if (!tempFile.getParentFile().exists()) tempFile.getParentFile().mkdirs();
                RandomAccessFile randomAccessFile = new RandomAccessFile(tempFile, "rw");
                try {
                    // The temp file is set to its full length first, so each part can write at its
                    // own offset.
                    randomAccessFile.setLength(totalLength);
                } finally {
                    closeQuietly(randomAccessFile);
                }
                /**分割下载文件块 开启多线程下载*/
                long partial = totalLength / threadCount;
                // The parts are equal and the last one takes the remainder: 1003 bytes over 4
                // parts gives 0-249, 250-499, 500-749 and 750-1002.
                for (int i=0;i<threadCount;i++) {
                    long startIndex = i * partial;
                    long endIndex = (i + 1) * partial - 1;
                    if (i == threadCount - 1) {
                        endIndex = totalLength - 1 ;
                    }
                    downloadThread(startIndex, endIndex, i);
                }
            }
        });
    }

    public void downloadThread(final long start , final long end , final int index)
            throws IOException {
        /**
         * 线程下载
         */
        final long offset;

        // The name holds the part index and the file name, so the same file is found again when
        // this download is started later.
        File cache = new File(info.getDirectory() , "thread" + index + "_" + info.getFileName() + ".cache");
        threadFiles[index] = cache ;
        final RandomAccessFile cacheAccess = new RandomAccessFile(cache , "rwd");
        if (cache.exists()) {
            // The first line holds the absolute byte position this part reached. If the line is
            // empty or cannot be parsed, the part's start is used instead.
            String startOffset = cacheAccess.readLine();
            long tempOffset = start ;
            if (!TextUtils.isEmpty(startOffset)) {
                try {
                    tempOffset = Long.parseLong(startOffset);
                } catch(NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }
            offset = tempOffset ;
        } else {
            offset = start ;
        }
        // Requests only the bytes from the saved offset to the end of this part.
        DownloadOkHttp.getInstance().getRange(info.getUrl(), offset, end, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                postStatus(cancelled ? StatusListener.STATUS_CANCELLED : StatusListener.STATUS_ERROR);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a 206 partial response is accepted; a 200 carrying the whole body is
                // treated as an error.
                if (response.isSuccessful() && response.code() == 206) {
                    try {
                        downloadChunk(index, response, offset, start, end, cacheAccess);
                    } catch (Exception e) {
                        e.printStackTrace();
                        postStatus(cancelled? StatusListener.STATUS_CANCELLED : StatusListener.STATUS_ERROR);
                        throw new IOException(e);
                    }
                } else {
                    closeQuietly(response.body());
                    postStatus(StatusListener.STATUS_ERROR);
                }
            }
        });
    }
    /**
     * A close failure is printed, not thrown, so the remaining closeables are still closed.
     */
    public final void closeQuietly(Closeable... closeables) {
        for (Closeable cos : closeables) {
            if (cos == null) continue ;
            try {
                cos.close();
            } catch(IOException cex) {
                cex.printStackTrace();
            }
        }

    }
    /**
     * Streams one part's body into a memory-mapped window of the temp file and checks for pause or
     * cancel between reads.
     */
    public final void downloadChunk(int index , Response response , final long offset , final long start
            , final long end , RandomAccessFile cacheAccess) throws Exception {

        ResponseBody body = response.body();
        InputStream is = body.byteStream();
        // 随机访问文件，可以指定断点续传的起始位置
        RandomAccessFile raf = new RandomAccessFile(tempFile , "rw");
        try {
            raf.seek(offset);
            FileChannel channel = raf.getChannel();
            // The mapped window starts at offset and spans the body length, so each put lands at
            // the right file position whatever raf.seek did.
            MappedByteBuffer mappedBuffer = channel.map(FileChannel.MapMode.READ_WRITE , offset ,body.contentLength());
            long lastTime = System.currentTimeMillis() ;
            long lastTotal = 0 , total = 0 , mark ;
            byte[] bytes = new byte[1024 * 4] ;
            int len = is.read(bytes);
            while(len != -1) {
                // This check runs before each write, so a pause or cancel stops within one 4 KB
                // read, and the cache file keeps the last position for resuming.
                if (cancelled || paused) {
                    closeQuietly(channel , cacheAccess , is , body);
                    postStatus(cancelled ? StatusListener.STATUS_CANCELLED : StatusListener.STATUS_PAUSED);
                    return ;
                }
                mappedBuffer.put(bytes , 0 , len);
                total += len;
                // mark is an absolute file position, and threadDownloaded counts from the part's
                // start, so bytes from an earlier session count too: start 250, offset 300 and
                // total 100 give 150.
                mark = offset + total ;
                //更新当前的下载位置，用于断点续传
                cacheAccess.seek(0);
                // The decimal position is written over the text from byte 0. Positions only grow,
                // so the new text is never shorter than the old and no stale digits remain.
                cacheAccess.write((mark + "").getBytes("utf-8"));
                /**
                 * 该线程下载信息更新
                 */
                threadDownloaded[index] = mark - start ;
                long currentTime = System.currentTimeMillis() ;

                // Speed is worked out about every 250 ms: 8192 bytes in 500 ms gives 8 KB / 0.5 s
                // = 16 KB/s. A progress message goes out at the same rate.
                if (currentTime - lastTime >= 250) {
                    /**
                     * 每 250 毫秒更新一次下载速度
                     */
                    float time = (currentTime - lastTime)/1000.0f ;
                    if (time == 0) {
                        time = 1.0f ;
                    }
                    float speed = (total - lastTotal) / 1024.0f ;
                    threadSpeeds[index] = speed/time;

                    lastTime = System.currentTimeMillis();
                    postStatus(StatusListener.STATUS_RUNNING);
                    lastTotal = total ;
                }
                len = is.read(bytes);
            }
            closeQuietly(channel , cacheAccess , is , body);
            // Each part posts its own completion; handleMessage waits until it has one from every
            // part.
            postStatus(StatusListener.STATUS_COMPLETED);
        } catch (Exception e) {
            closeQuietly(raf , cacheAccess , is , body);
            throw e;
        }
    }
}
