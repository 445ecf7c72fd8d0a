/*
 * Holds one report event that ReportNewRequest serializes with Gson. The no-argument constructor
 * copies device strings, ReportNewUtils.reportKey and the singleton's token; the five-argument
 * constructor runs it, then sets the event fields and send time.
 */
package com.obleto.report.bo;

import com.obleto.report.tools.ReportNewUtils;

public class ReportNewBaseBean {

    public String eventId;
    public String eventType;
    public String accountId;
    public String eventValue;
    public KVBo extBo;
    public String phoneSystem;
    public String model;
    public String debugKey;
    public String token;
    public String eventTime;

    public ReportNewBaseBean() {
        // Any failure is printed and leaves the later fields null.
        try {
            //操作系统的名称+版本
            phoneSystem = "Android " + android.os.Build.VERSION.RELEASE;
            //获取手机品牌和型号：
            model = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
            debugKey = ReportNewUtils.reportKey;
            // Copied at construction, so a later setToken does not reach beans already built.
            token = ReportNewUtils.getInstance().getToken();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 获取手机型号
     */
    public static String getDeviceModel() {
        return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
    }

    /*
     * 获取手机系统版本
     */
    public static String getSystemVersion() {
        return "Android " + android.os.Build.VERSION.RELEASE;
    }

    /*
     * 获取手机型号、版本、设备ID信息
     */
    public static String buildMobileInfoJson(String deviceId) {
        // Yields a fragment, not an object: no braces and a trailing comma, so the caller must
        // embed it inside its own JSON object.
        return "\"mobile_system\":\"" + getSystemVersion() + "\"" + ",\"mobile\":\"" + getDeviceModel() + "\"" + ",\"mobile_id\":\"" + deviceId + "\"" + ",";
    }

    public ReportNewBaseBean(String eventId, String eventType, String accountId, String eventValue, KVBo extBo) {
        this();
        this.eventId = eventId;
        this.eventType = eventType;
        this.accountId = accountId;
        this.eventValue = eventValue;
        this.extBo = extBo;
        // Milliseconds since the epoch, as a decimal string.
        this.eventTime = System.currentTimeMillis() + "";
    }



    public static class KVBo {
    }
}
