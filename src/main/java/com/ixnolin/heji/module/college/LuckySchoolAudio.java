/*
 * Lets a screen report whether audio is playing, stop it, and close itself.
 */
package com.ixnolin.heji.module.college;

public interface LuckySchoolAudio {
  boolean isAudioPlaying();

  void stopAudio(boolean shouldFinish);

  void finishActivity();
}
