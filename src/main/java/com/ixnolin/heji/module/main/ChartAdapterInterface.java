/*
 * Declares an empty interface that adds no methods or constants to its implementers.
 */
package com.ixnolin.heji.module.main;

public interface ChartAdapterInterface {
}
