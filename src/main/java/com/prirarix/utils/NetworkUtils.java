package com.prirarix.utils;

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
    NETWORK_4G("4G"),
    NETWORK_3G("3G"),
    NETWORK_2G("2G"),
    NETWORK_UNKNOWN("UNKNOWN"),
    NETWORK_NO("NO");

    /**
     * The constructor overwrites this default, so each constant keeps its own label.
     */
    private String value = "NO";

    NetworkType(String value) {
      this.value = value;
    }

    /**
     * Returns the label given above, e.g. NETWORK_4G gives "4G".
     */
    public String value() {
      return value;
    }
  }
}
