/*
 * Static helpers over KLog: printLog splits a packed type code between KLog's body processing and
 * its print call, getLogFileName builds a per-day log path from KLog's config, and initLogConfig
 * ties logging and console output to one debug flag.
 */
package com.ixnolin.heji.utils.log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LogUtils {
  private LogUtils() {
  }

  public static void printLog(int type, String tag, Object... object) {
    KLog.TagHead tagHead = KLog.processTagAndHead(tag);

    // The high bits (type & 0xf0) go to processBody and the low four bits to print; for 19 (0x13)
    // that is 0x10 and 3.
    String content = KLog.processBody(type & 0xf0, object);
    KLog.print(type & 15, tagHead.tag, tagHead.head + content);
  }

  /**
   * 根据系统的年月日生成日志文件名
   */
  public static String getLogFileName() {
    Date date = new Date(System.currentTimeMillis());
    SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
    String d = df.format(date);
    KLog.Config config = KLog.getConfig();
    return config.getLogDir() + config.getFilePrefix() + "_" + d + ".txt";
  }

  public static void initLogConfig(boolean debug) {
    KLog.Config mKLogConfig = KLog.getConfig();
    mKLogConfig.setLogSwitch(debug);
    mKLogConfig.setConsoleSwitch(debug);
    mKLogConfig.setLogHeadSwitch(false);
    mKLogConfig.setConsoleFilter(7);
  }

  /**
   * 打印日志
   * 借助于{@link KLog}
   */
  public static void printMessage(String message) {
    printLog(19, "", message);
  }

  public static void printThrowable(Throwable throwable) {
    printLog(19, "", throwable);
  }

}
