/*
 * Declares an empty class with no members or behavior.
 */
package com.prirarix.utils;

public class ClicksUtils {

}
