package com.prirarix.utils;

/**
 * 输入输出工具类
 */
public class IOUtils {

}
