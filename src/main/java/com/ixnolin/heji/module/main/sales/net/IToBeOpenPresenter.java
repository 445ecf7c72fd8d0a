/*
 * Declares the single call that loads the items about to go on sale.
 */
package com.ixnolin.heji.module.main.sales.net;

public interface IToBeOpenPresenter {

    /**
     * 即将开售
     */
    void loadToBeOpen();
}
