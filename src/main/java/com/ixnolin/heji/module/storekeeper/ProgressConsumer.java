/*
 * Forwards each progress result to onProgressLoaded, which does nothing unless a subclass
 * overrides it to handle the result.
 */
package com.ixnolin.heji.module.storekeeper;

import com.ixnolin.heji.entity.bo.FreeShopProgressBo;

import io.reactivex.functions.Consumer;

class ProgressConsumer implements Consumer<FreeShopProgressBo> {
  @Override public void accept(FreeShopProgressBo bo) {
    onProgressLoaded(bo);
  }

  public void onProgressLoaded(FreeShopProgressBo bo) {

  }
}
