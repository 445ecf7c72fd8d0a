package com.prirarix.utils;

/**
 * 兼容方法类
 */
public class CompatUtils {
}
