// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.entity
// .IExpandable), which no registry here serves.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * An item with child items that follow it in the adapter's data while it is expanded.
 */
public interface IExpandable<T> {
    boolean isExpanded();

    List<T> getSubItems();
}
