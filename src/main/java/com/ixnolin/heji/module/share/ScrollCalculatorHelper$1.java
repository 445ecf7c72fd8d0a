package com.ixnolin.heji.module.share;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Starts the player with no checks. player must be set before run, or it throws.
 */
public class ScrollCalculatorHelper$1 implements Runnable {
  public GSYBaseVideoPlayer player;


  @Override
  public void run() {
    player.startPlayLogic();
  }
}
