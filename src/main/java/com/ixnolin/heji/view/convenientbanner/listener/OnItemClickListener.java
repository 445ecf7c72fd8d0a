package com.ixnolin.heji.view.convenientbanner.listener;

/**
 * Tap on a ConvenientBanner page; position is the index in the banner's data list.
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
