package com.ixnolin.heji.utils;

/**
 * Declares no fields or methods, so it offers nothing to call.
 */
public class ListViewUtils {

}
