// Stand-in for Android-PickerView (com.bigkoo.pickerview.listener.OnTimeSelectChangeListener),
// which no registry here serves.
package com.bigkoo.pickerview.listener;

import java.util.Date;

/**
 * Told the date a time picker shows each time one of its wheels settles.
 */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
