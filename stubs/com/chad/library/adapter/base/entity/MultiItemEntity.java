// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.entity
// .MultiItemEntity), which no registry here serves.
package com.chad.library.adapter.base.entity;

/**
 * An item that names its own view type, for adapters with several item layouts.
 */
public interface MultiItemEntity {
    int getItemType();
}
