/*
 * Declares a generic callback interface that has no methods to implement.
 */
package com.ixnolin.heji.listener;

public interface LoadCallback<T> {

}
