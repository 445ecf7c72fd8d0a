/*
 * Generic RecyclerView adapter backed by a nullable list, where subclasses inflate a ViewBinding
 * per view type and fill it per item. onCreateViewHolder inflates and then wraps the binding in a
 * holder, and onBindViewHolder passes that holder's binding and the list element to bindItem.
 */
package com.ixnolin.heji.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class CommonVBAdapter<T> (
    var  items : ArrayList<T>? = null
) : RecyclerView.Adapter<CommonViewHolder>()  {

    abstract fun createViewBinding(
        inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewBinding

    // Returning null makes onCreateViewHolder fall back to a plain CommonViewHolder.
    open fun createCustomViewHolder(itemView: ViewBinding, viewType: Int): CommonViewHolder? = null

    abstract  fun bindItem(holder: ViewBinding, item: T, position: Int)

    /**
     * A null list counts as empty, so no rows are created or bound until items is set.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        // When items is null or the element is null, bindItem is skipped and the row keeps
        // whatever content it had.
        items?.get(position)?.let {
            getItemViewType(position)
            bindItem(holder.binding, it,position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewBinding = createViewBinding(inflater, parent, viewType)
        val customViewHolder = createCustomViewHolder(viewBinding, viewType)
        return  customViewHolder ?: CommonViewHolder(viewBinding)
    }

}
