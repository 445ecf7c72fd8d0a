/*
 * Start-up service that preloads two sets of data from the presenter and blocks its worker thread
 * until both have arrived. onHandleIntent starts both loads. The presenter reports back through
 * showGlobalPath and showActivityConfig, and each callback sets one volatile flag. The worker
 * polls these flags every 200 ms. Activity config results are stored in HeJiApp, and two sound
 * files are downloaded in the background.
 */
package com.ixnolin.heji.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import androidx.annotation.Nullable;

import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.common.H5UrlManager;
import com.ixnolin.heji.entity.bo.GlobalPathBo;
import com.ixnolin.heji.module.hotstyle.entry.ActivityConfigBo;
import com.ixnolin.heji.module.main.MainContract;
import com.ixnolin.heji.module.main.MainPresenter;
import com.ixnolin.heji.network.FileDownloadSingleThreadUtil;
import com.ixnolin.heji.utils.log.KLog;

public class PreLoadService extends IntentService implements MainContract.IPreServiceView {

    /**
     * Built with this service as its view, so its callbacks come back to the methods below.
     */
    public final MainPresenter presenter = new MainPresenter(this);

    public PreLoadService() {
        super("启动页，预加载数据服务");
    }

    public static void start(Context context) {
        try {
            Intent intent = new Intent(context, PreLoadService.class);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Volatile so that writes from the callback thread are seen by the polling loop in
     * onHandleIntent.
     */
    public volatile boolean pathLoaded;
    public volatile boolean configLoaded;

    @Override
    public void showActivityConfig(ActivityConfigBo bo) {
        // Data is stored and sounds are fetched only for a non-null reply with errorCode 0.
        if (null != bo && bo.errorCode == 0) {
            HeJiApp.activityConfigData = bo.data;
            try {
                // Both sounds are saved to the app's external Downloads folder. An exception such
                // as a null folder skips both downloads and is ignored.
                FileDownloadSingleThreadUtil.getInstance().download(HeJiApp.activityConfigData.orderSoundUrl, getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), new FileDownloadSingleThreadUtil.DownloadListener() {
                    @Override
                    public void onDownloadSuccess(String msg) {
                        KLog.log("orderSoundUrl:" + msg);
                    }

                    @Override
                    public void onProgress(float progress) {

                    }

                    @Override
                    public void onFailure() {
                        KLog.log("orderSoundUrl: failed");
                    }
                });
                FileDownloadSingleThreadUtil.getInstance().download(HeJiApp.activityConfigData.orderBroadcastSoundUrl, getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), new FileDownloadSingleThreadUtil.DownloadListener() {
                    @Override
                    public void onDownloadSuccess(String msg) {
                        KLog.log("orderBroadcastSoundUrl:" + msg);
                    }

                    @Override
                    public void onProgress(float progress) {

                    }

                    @Override
                    public void onFailure() {
                        KLog.log("orderBroadcastSoundUrl: failed");
                    }
                });
            } catch (Exception ignore) {
            }
        }
        // Set even for a null or failed reply, so the wait in onHandleIntent still ends.
        configLoaded = true;
    }

    @Override
    public void showGlobalPath(GlobalPathBo bo) {
        // A null bo is passed to saveGlobalPath as well, and the flag is still set.
        H5UrlManager.getInstance().saveGlobalPath(bo);
        pathLoaded = true;
    }

    @Override
    public void onCreate() {
        // The presenter is set up before the service's own creation work runs.
        presenter.onCreate();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // Both loads are started before the wait, so they run at the same time.
        presenter.loadGlobalPath();
        presenter.loadFloatEntrance();

        // 等待两项数据都加载完成
        do {
            try {
                // An interrupt is only printed, and the loop keeps waiting. There is no time
                // limit; the loop ends only after both callbacks have run.
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } while (!pathLoaded || !configLoaded);
    }

}
