/*
 * Declares an empty class with no fields or methods.
 */
package com.ixnolin.heji.utils;

public class Constants {
}
