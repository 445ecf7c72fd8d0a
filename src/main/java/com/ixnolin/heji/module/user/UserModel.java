/*
 * Builds the network streams for the user screens. Most methods create a UserService client for
 * the default API host or a named host and pass its call through applySchedulers. The two upload
 * methods instead wrap the upload manager's callback API in Observable.create: they name each
 * object after the cached user's id and a nanosecond timestamp, then turn the returned key into a
 * public image URL. getUserInfo adds a side step that caches the user on success and opens the
 * login route on error code 2. Each upload starts inside subscribe, so it runs again on every
 * subscription.
 */
package com.ixnolin.heji.module.user;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.entity.bo.CommunityNameBoNew;
import com.ixnolin.heji.entity.bo.ConnectionInfoBo;
import com.ixnolin.heji.entity.bo.DemoteApplyEntranceBo;
import com.ixnolin.heji.entity.bo.QrCodeCheckResultBo;
import com.ixnolin.heji.entity.bo.UploadRespBo;
import com.ixnolin.heji.entity.bo.UploadTokenBo;
import com.ixnolin.heji.entity.bo.UserInfoBoNew;
import com.ixnolin.heji.entity.bo.UserInfoProfileBo;
import com.ixnolin.heji.entity.bo.WeChatInfoBo;
import com.ixnolin.heji.module.base.BaseModel;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.log.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UserModel extends BaseModel {

    public static Observable<UserInfoProfileBo> getUserInfoProfile() {
        UserService rf = createDefaultApi(UserService.class);
        return applySchedulers(rf.getUserProfile());
    }

    public static Observable<UploadTokenBo> getUploadToken(int fileType) {
        // Upload tokens come from the OBLETO_USER host, not the default API host.
        UserService rf = createApi(UserService.class, HeJiApp.OBLETO_USER);
        return applySchedulers(rf.getUploadToken(fileType));
    }

    public static Observable<CommunityNameBoNew> getCommunityName() {
        UserService rf = createDefaultApi(UserService.class);
        return applySchedulers(rf.getCommunityName());
    }

    /**
     * The path is sent to the QR code checking host rather than the default one; it is not checked
     * here.
     */
    public static Observable<QrCodeCheckResultBo> checkQrCode(String path) {
        UserService rf = createApi(UserService.class, HeJiApp.BASE_QRCODE_URL);
        return applySchedulers(rf.checkQrCode(path));
    }

    public static Observable<BaseYJBo> bindCommunityName(String name) {
        UserService rf = createDefaultApi(UserService.class);
        return applySchedulers(rf.saveCommunityName(name));
    }

    public static Observable<WeChatInfoBo> getWeChatHelpInfo(String type) {
        UserService rf = createDefaultApi(UserService.class);
        return applySchedulers(rf.getWeChatHelp(type));
    }

    public static Observable<BaseYJBo> submitWeChatQrCode(String weChatId, String weChatQrCode) {
        UserService rf = createDefaultApi(UserService.class);
        return applySchedulers(rf.saveWeChatInfo(weChatId, weChatQrCode));
    }

    public static Observable<WeChatInfoBo> getWeChatInfo() {
        UserService rf = createDefaultApi(UserService.class);
        return applySchedulers(rf.getWeChatInfo());
    }

    public static Observable<DemoteApplyEntranceBo> getDemoteApplyEntrance() {
        return applySchedulers(createDefaultApi(UserService.class)
                .getDemoteApplyEntrance());
    }

    public static Observable<ConnectionInfoBo> getConnectionInfo(String airBoxNo,String wifiName,String wifiPwd){
        UserService rf = createDefaultApi(UserService.class);
        return applySchedulers(rf.getConnectionInfo(airBoxNo,wifiName,wifiPwd));
    }

    /**
     * path is the local image file, and key is the upload token handed to the upload manager. The
     * callback's own key parameter shadows it and holds the stored object key. The stream emits
     * one UploadRespBo whose param is the public URL, or an error.
     */
    public static Observable<UploadRespBo> uploadImage(final String path, final String key) {
        return Observable.create(new ObservableOnSubscribe<UploadRespBo>() {
            @Override
            public void subscribe(
                    final ObservableEmitter<UploadRespBo> emitter) {
                UploadManager uploadManager = new UploadManager();
                // The user id comes from the cached user info, and nanoTime keeps repeated uploads
                // by one user from sharing a name; user 42 gives WECHATQRCode_42_<nanoTime>.jpg.
                String timeStamp = "WECHATQRCode_" + HJPreferences.getInstance().getUserInfo().getUserId()
                        + "_" + System.nanoTime();
                String qiniuKey = timeStamp + ".jpg";
                File file = new File(path);
                // A missing file fails the stream before any network call is made.
                if (!file.exists()) {
                    emitter.onError(new RuntimeException());
                    return;
                }
                // The final null passes no upload options, so the manager's defaults apply.
                uploadManager.put(file, qiniuKey, key, new UpCompletionHandler() {

                    @Override
                    public void complete(String key, ResponseInfo info,
                                         JSONObject response) {
                        // Only status 200 counts as success. With key WECHATQRCode_42_7.jpg, the
                        // emitted param is BASE_IMG_URL followed by that key.
                        if (info.statusCode == 200) {
                            UploadRespBo imgUrl = new UploadRespBo();
                            imgUrl.param = HeJiApp.BASE_IMG_URL + key;
                            emitter.onNext(imgUrl);
                        } else {
                            emitter.onError(new RuntimeException());
                        }
                    }
                }, null);
            }
        });
    }

    /**
     * Starts one upload per path without waiting and gathers the URLs in a synchronized list. It
     * emits the whole list once, when the count of successes equals the number of paths. If three
     * paths all succeed, the third completion emits three URLs; if any upload fails, the stream
     * errors once and no list is emitted. An empty path list starts nothing, so nothing is ever
     * emitted.
     */
    public static Observable<List<String>> uploadImages(List<String> imagePaths, final String key) {
        return Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(
                    ObservableEmitter<List<String>> emitter) {
                // A once-flag stored under a single time-based key. It starts true and the first
                // failure turns it false, so later failures do not call onError again.
                final Map<String, Boolean> error = Collections
                        .synchronizedMap(new HashMap<String, Boolean>());
                final String uuid = System.currentTimeMillis() + "";
                error.put(uuid, true);
                final List<String> resultList = Collections
                        .synchronizedList(new ArrayList<String>());
                for (String s : imagePaths) {
                    UploadManager uploadManager = new UploadManager();
                    String timeStamp = "WECHATQRCode_" + HJPreferences.getInstance().getUserInfo().getUserId()
                            + "_" + System.nanoTime();
                    String qiniuKey = timeStamp + ".jpg";
                    File file = new File(s);
                    // Uploads already started keep running, but the loop stops here. The success
                    // count can then never reach the path count, so only the error is delivered.
                    if (!file.exists()) {
                        if (error.get(uuid)) {
                            error.put(uuid, false);
                            emitter.onError(new RuntimeException());
                        }
                        return;
                    }
                    uploadManager.put(file, qiniuKey, key, new UpCompletionHandler() {

                        @Override
                        public void complete(String key, ResponseInfo info,
                                             JSONObject response) {
                            if (info.statusCode == 200) {
                                resultList.add(HeJiApp.BASE_IMG_URL + key);
                                if (resultList.size() == imagePaths.size()) {
                                    // Sorting is lexicographic on the URLs, so the emitted order
                                    // does not depend on which upload finished first.
                                    Collections.sort(resultList);
                                    emitter.onNext(resultList);
                                }
                            } else {
                                // report only the first failed upload
                                if (error.get(uuid)) {
                                    error.put(uuid, false);
                                    emitter.onError(new RuntimeException());
                                }
                            }
                        }
                    }, null);
                }
            }
        });
    }

    /**
     * doAfterNext runs after the subscriber has received the item, so the caching and login
     * redirect happen after the screen sees the result. act is only tested for null.
     */
    public static Observable<UserInfoBoNew> getUserInfo(final Activity act) {
        return applySchedulers(createDefaultApi(UserService.class)
                .getUserInfo())
                .doAfterNext(new Consumer<UserInfoBoNew>() {
                    @Override
                    public void accept(UserInfoBoNew userInfoBo) throws Exception {
                        if (userInfoBo != null) {
                            if (userInfoBo.errorCode == 0) {
                                // Error code 0 stores data even when it is null; the lucky charm
                                // id is stored only for non-null data.
                                HJPreferences.getInstance().setUserInfo(userInfoBo.data);
                                if (userInfoBo.data != null) {
                                    HJPreferences.getInstance().setLuckyCharmWxId(userInfoBo.data.getLuckyCharmWxId());
                                }
                            }
                            // Error code 2 shows the server's message and logs the full response.
                            // When an activity was given, it also opens the login chooser route.
                            // Other codes trigger nothing here.
                            if (userInfoBo.errorCode == 2) {
                                CommonToast.showShortToast(userInfoBo.errorMessage);
                                LogUtils.printMessage("获取用户信息接口异常：getUserInfo\n接口返回Response：" + userInfoBo.toString());
                                if (act != null) {
                                    ARouter.getInstance().build("/login/LoginChoose").navigation();
                                }
                            }
                        }
                    }
                });
    }

}
