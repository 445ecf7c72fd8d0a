/*
 * Declares an empty interface with no constants or methods.
 */
package com.obleto.report.constant;

public interface BusinessType {
}
