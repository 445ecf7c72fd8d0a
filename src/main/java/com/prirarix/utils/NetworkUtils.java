/*
 * Reads network details from the platform: the first local address of a chosen IP family, the kind
 * of the active connection, and the carrier's operator name. getNetworkType checks the active
 * connection in this order: if it is absent or unavailable the result is NO, then it tests for
 * Wi-Fi and Ethernet, and any other non-mobile type is UNKNOWN. For mobile connections the subtype
 * maps to 2G, 4G or 5G, and every other subtype counts as 3G.
 */
package com.prirarix.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 网络相关工具类
 */
public final class NetworkUtils {
  private NetworkUtils() {
    throw new UnsupportedOperationException("u can't instantiate me...");
  }

  public interface Callback {}

  public enum NetworkType {
    NETWORK_WIFI("WIFI"),
    NETWORK_ETHERNET("ETHERNET"),
    NETWORK_5G("5G"),
    NETWORK_4G("4G"),
    NETWORK_3G("3G"),
    NETWORK_2G("2G"),
    NETWORK_UNKNOWN("UNKNOWN"),
    NETWORK_NO("NO");

    /**
     * Each constant's constructor argument replaces this initializer.
     */
    private String value = "NO";

    NetworkType(String value) {
      this.value = value;
    }

    public String value() {
      return value;
    }
  }

  /**
   * The first address of an interface that is up and not loopback, IPv4 or IPv6 as asked; "" when none.
   */
  public static String getIpAddress(boolean useIPv4) {
    try {
      // Interfaces are visited in the order the platform returns them, so the result is simply the
      // first match, not a preferred one.
      for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
        if (!ni.isUp() || ni.isLoopback()) {
          continue;
        }
        for (InetAddress address : Collections.list(ni.getInetAddresses())) {
          // Comparing the instanceof result with useIPv4 picks an IPv4 address when it is true,
          // and any non-IPv4 address, such as IPv6, when it is false.
          if (!address.isLoopbackAddress() && (address instanceof Inet4Address) == useIPv4) {
            return address.getHostAddress();
          }
        }
      }
    } catch (Exception ignore) {
    }
    // Reached when no address matches or when the enumeration throws; getNetworkInterfaces may
    // return null, which Collections.list rejects, so that case also ends up here.
    return "";
  }

  public static NetworkType getNetworkType(Context context) {
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // A missing ConnectivityManager is treated the same as having no active network.
    NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
    if (info == null || !info.isAvailable()) {
      return NetworkType.NETWORK_NO;
    }
    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
      return NetworkType.NETWORK_WIFI;
    }
    if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
      return NetworkType.NETWORK_ETHERNET;
    }
    if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
      return NetworkType.NETWORK_UNKNOWN;
    }
    switch (info.getSubtype()) {
      case TelephonyManager.NETWORK_TYPE_GPRS:
      case TelephonyManager.NETWORK_TYPE_EDGE:
      case TelephonyManager.NETWORK_TYPE_CDMA:
      case TelephonyManager.NETWORK_TYPE_1xRTT:
      case TelephonyManager.NETWORK_TYPE_IDEN:
        return NetworkType.NETWORK_2G;
      case TelephonyManager.NETWORK_TYPE_LTE:
        return NetworkType.NETWORK_4G;
      case TelephonyManager.NETWORK_TYPE_NR:
        return NetworkType.NETWORK_5G;
      // For example, a UMTS or HSPA subtype, or any subtype not listed above, lands here and
      // reports 3G.
      default:
        return NetworkType.NETWORK_3G;
    }
  }

  public static String getNetworkOperatorName(Context context) {
    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    // Gives an empty string when the telephony service is unavailable.
    return tm == null ? "" : tm.getNetworkOperatorName();
  }
}
