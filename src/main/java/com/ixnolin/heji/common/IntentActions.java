/*
 * Declares an empty interface with no constants or methods.
 */
package com.ixnolin.heji.common;

public interface IntentActions {}
