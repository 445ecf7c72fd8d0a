/*
 * Declares an empty interface with no route constants or methods.
 */
package com.ixnolin.heji.common;

public interface ARouterPath {
}
