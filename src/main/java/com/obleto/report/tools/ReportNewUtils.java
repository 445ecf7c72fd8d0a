/*
 * Holds reporting settings: static debugEnabled, serverUrl and reportKey, plus accountId and token
 * on a lazily created singleton. ReportNewBaseBean reads reportKey and token and ReportNewRequest
 * reads serverUrl when an event is built or sent, so these must be set before the send methods
 * run.
 */
package com.obleto.report.tools;

import com.obleto.report.bo.ReportNewBaseBean;

public class ReportNewUtils {
    public static boolean debugEnabled;
    public static String serverUrl;
    public static String reportKey;

    public static volatile ReportNewUtils instance;
    public String accountId = "";
    public String token = "";

    private ReportNewUtils() {
    }

    public static ReportNewUtils getInstance() {
        if (instance == null) {
            synchronized (ReportNewUtils.class) {
                if (instance == null) {
                    instance = new ReportNewUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Same as sendExtendedReport with no extension object.
     */
    public void sendCustomReport(String eventValue) {
        sendExtendedReport(eventValue, null);
    }

    /**
     * 扩展上报(eventType 为 "2")
     */
    public void sendExtendedReport(String eventValue, ReportNewBaseBean.KVBo extBo) {
        // Event type "2" marks the extended report; sendBasicReport sends type "1".
        ReportNewRequest.getInstance().postReport(accountId, "2", "40000", eventValue, extBo);
    }
    public String getToken() {
        return token;
    }
    public void setAccountId(String customerId) {
        this.accountId = customerId;
    }
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * 基础上报
     *
     */
    public void sendBasicReport(String eventValue) {
        ReportNewRequest.getInstance().postReport(accountId, "1", "40000", eventValue, null);
    }
    public interface ReportInterface {
    }
}
