// Stand-in for Android-PickerView's wheel view (com.contrarywind.adapter.WheelAdapter), which no
// registry here serves.
package com.contrarywind.adapter;

/**
 * The items a WheelView turns through.
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
