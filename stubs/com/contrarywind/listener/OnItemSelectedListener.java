// Stand-in for Android-PickerView's wheel view (com.contrarywind.listener.OnItemSelectedListener),
// which no registry here serves.
package com.contrarywind.listener;

/**
 * Told the index a wheel settles on after the user turns it.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
