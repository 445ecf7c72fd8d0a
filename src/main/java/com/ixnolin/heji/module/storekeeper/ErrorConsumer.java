/*
 * Forwards each error to onLoadError, which does nothing unless a subclass overrides it.
 */
package com.ixnolin.heji.module.storekeeper;

import io.reactivex.functions.Consumer;

class ErrorConsumer implements Consumer<Throwable> {
  @Override public void accept(Throwable throwable) {
    onLoadError(throwable);
  }

  public void onLoadError(Throwable throwable) {

  }
}
