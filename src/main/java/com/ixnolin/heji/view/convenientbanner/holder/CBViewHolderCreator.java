package com.ixnolin.heji.view.convenientbanner.holder;

/**
 * Makes a new Holder for each page a ConvenientBanner builds.
 */
public interface CBViewHolderCreator<H extends Holder> {

    H createHolder();
}
