/*
 * Serves two Flutter channels for one Activity. Method calls by name return user info, ticket and
 * base URL strings, finish the activity, or save a base64 image sent as JSON. Binary messages on
 * the image channel carry a leading tag byte that chooses between saving the image and sharing it
 * to WeChat. Saving goes through the activity's storage permission check, and the save outcome
 * comes back through messageHandler as a toast.
 */
package com.ixnolin.heji.module.flutter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.ImageUtils;
import com.ixnolin.heji.utils.PermissionConstant;
import com.ixnolin.heji.utils.StringUtils;
import com.ixnolin.heji.utils.WXUtils;
import com.ixnolin.heji.utils.log.KLog;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.json.JSONObject;

public class BaseChannelHandler implements BasicMessageChannel.MessageHandler,MethodChannel.MethodCallHandler {

    /**
     * Channel names must match the names used on the Flutter side; FlutterEnterActivity registers
     * this handler on both.
     */
    public static String BASE_CHANNEL = "ixnolin.base/plugin";
    public static String IMAGE_CHANNEL = "ixnolin.image/plugin";

    /**
     * Method names compared with call.method; any other name gets notImplemented.
     */
    private static String USER_INFO_METHOD = "getUserInfo";
    private static String TICKET_METHOD = "getTicket";
    private static String BASE_URL_METHOD = "getBaseUrl";
    private static String BACK_PRESS_METHOD = "onBackPress";

    private static String BASE64_TRANSFER_METHOD = "base64DataTransfer";
    private Activity activity;

    public BaseChannelHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (USER_INFO_METHOD.equals(call.method)) {
            UserInfoBo userInfo = HJPreferences.getInstance().getUserInfo();
            JsonObject userObject = new JsonObject();
            if (userInfo != null) {
                // Each value is concatenated with "", so a null field arrives as the text "null"
                // rather than being left out.
                userObject.addProperty("name", "" + userInfo.getName());
                userObject.addProperty("headUrl", "" + userInfo.getHeadUrl());
                userObject.addProperty("userId", "" + userInfo.getUserId());
                userObject.addProperty("teacherOrgId", "" + userInfo.getTeacherOrgId());
                userObject.addProperty("partnerOrgId", "" + userInfo.getPartnerOrgId());
                userObject.addProperty("orgName", "" + userInfo.getOrgName());
                userObject.addProperty("orgType", "" + userInfo.getOrgType());
            }
            // With no stored user, the result is an empty string rather than a JSON object.
            result.success(userInfo == null ? "" : userObject.toString());
        } else if (TICKET_METHOD.equals(call.method)) {
            String ticket = HJPreferences.getInstance().getTicket();
            // A null or empty ticket is returned as "" so Flutter always gets a string.
            result.success(TextUtils.isEmpty(ticket) ? "" : ticket);
        } else if (BASE_URL_METHOD.equals(call.method)) {
            String baseUrl = HeJiApp.APP_URL;
            result.success(TextUtils.isEmpty(baseUrl) ? "" : baseUrl);
        } else if (BACK_PRESS_METHOD.equals(call.method)) {
            // Flutter calls this when it has no page left to pop; see
            // FlutterEnterActivity.onBackPressed.
            if (activity != null) {
                activity.finish();
            }
        } else if (BASE64_TRANSFER_METHOD.equals(call.method)) {
            // Expects a JSON string with bizType and base64Content; anything else is ignored, and
            // JSON errors are logged by the outer catch.
            if (call.arguments != null && call.arguments instanceof String) {
                new GsonBuilder().setLenient().create();
                try {
                    JSONObject paramsJson = new JSONObject((String) call.arguments);
                    if ("1".equals(paramsJson.getString("bizType"))) {
                        // Only BaseActivityNew offers checkPermission, so with any other activity
                        // the request is dropped.
                        if (activity != null && activity instanceof BaseActivityNew) {
                            ((BaseActivityNew) activity).checkPermission(new BaseActivityNew.CheckPermListener() {
                                @Override
                                public void onCheckResult(boolean granted) {
                                    if (granted) {
                                        try {
                                            // Decoding runs only after permission is granted; bad
                                            // base64 or image data is caught and logged here.
                                            byte[] bitmapArray = StringUtils.decodeBase64(paramsJson.getString("base64Content"));
                                            Bitmap newBitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
                                            ImageUtils.saveBitmap(Cxt.getAppContext(), newBitmap, "", messageHandler);
                                        } catch (Exception e) {
                                            KLog.error("e:" + e);
                                        }
                                    }
                                }
                            }, 21, "存储", PermissionConstant.PermissionGroup.storagePermissions);
                        }
                    } else if ("2".equals(paramsJson.getString("bizType"))) {

                    }
                } catch (Exception e) {
                    KLog.error("e:" + e);
                }
            }
        } else {
            result.notImplemented();
        }
    }

    @Override
    public void onMessage(Object o, BasicMessageChannel.Reply reply) {
        // Byte arrays reach here from the image channel's StandardMessageCodec; other types and
        // empty arrays are ignored.
        if (o != null && o instanceof byte[]) {
            byte[] receiverBytes = (byte[]) o;
            if (receiverBytes != null && receiverBytes.length > 0) {
                // The first byte is the tag: 0x01 saves, 0x02 shares, and any other value does
                // nothing. Example: {0x01, b1..bn} saves the image decoded from b1..bn.
                byte checkByte = receiverBytes[0];
                try {
                    if (checkByte == 0x01) {
                        saveImage(receiverBytes);
                    } else if (checkByte == 0x02) {
                        sendImageToWeChat(receiverBytes);
                    }
                } catch (Exception e) {
                    KLog.error("e:" + e);
                }
            }
        }
    }

    private void saveImage(byte[] data) {
        // Decoding happens only in the permission callback, so nothing is decoded when permission
        // is refused or the activity is not a BaseActivityNew.
        if (activity != null && activity instanceof BaseActivityNew) {
            ((BaseActivityNew)activity).checkPermission(new BaseActivityNew.CheckPermListener() {
                @Override
                public void onCheckResult(boolean granted) {
                    if (granted) {
                        try {
                            // Skips the tag byte: the image starts at offset 1 and spans length
                            // minus 1 bytes.
                            Bitmap newBitmap = BitmapFactory.decodeByteArray(data, 1, data.length - 1);
                            ImageUtils.saveBitmap(Cxt.getAppContext(), newBitmap,"",messageHandler);
                        } catch (Exception e) {
                            KLog.error("e:" + e);
                        }
                    }
                }
            },21,"存储", PermissionConstant.PermissionGroup.storagePermissions);
        }
    }

    private void sendImageToWeChat(byte[] data) {
        // No permission check is made here. BitmapFactory returns null for data it cannot decode,
        // and that value is passed on as is.
        Bitmap newBitmap = BitmapFactory.decodeByteArray(data, 1, data.length - 1);
        WXUtils.getInstance().shareImageToWeChat(newBitmap);
    }

    /**
     * Receives the save outcome from ImageUtils: SAVE_SUCCESS shows the success toast, and
     * SAVE_FAILED the failure toast. It is created on the constructing thread's Looper, and returning false lets
     * the Handler's own handleMessage run too.
     */
    private Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == ImageUtils.SAVE_SUCCESS) {
                CommonToast.show("图片保存成功");
            } else if (message.what == ImageUtils.SAVE_FAILED) {
                CommonToast.show("图片保存失败");
            }
            return false;
        }
    });

}
