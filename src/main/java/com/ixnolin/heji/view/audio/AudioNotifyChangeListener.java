/*
 * Declares an empty listener interface with no methods to implement.
 */
package com.ixnolin.heji.view.audio;

public interface AudioNotifyChangeListener {
}
