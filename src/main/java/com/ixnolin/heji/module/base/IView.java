/*
 * Declares an empty interface with no methods, usable as a marker type.
 */
package com.ixnolin.heji.module.base;

public interface IView {
}
