/*
 * Holds a row's ViewBinding, whose root becomes the item view, for later binding.
 */
package com.ixnolin.heji.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class CommonViewHolder(viewBinding: ViewBinding) : RecyclerView.ViewHolder(viewBinding.root) {

    var binding: ViewBinding  = viewBinding

}
