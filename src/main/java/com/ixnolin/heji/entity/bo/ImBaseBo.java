/*
 * Holds a custom type, a live id and an audience consumer id, plus platform and app-version fields
 * fixed at construction. toGsonString serializes the object to JSON through GsonUtils' default
 * Gson. Because toJson uses the runtime class, subclasses' extra fields appear in the same output.
 */
package com.ixnolin.heji.entity.bo;

import com.prirarix.utils.Cxt;
import com.prirarix.utils.GsonUtils;
import com.ixnolin.heji.utils.PhoneUtils;

public class ImBaseBo extends BaseYJBo {

  /**
   * Final and initialized inline, so every instance carries the same platform string. It has no
   * getter and is seen only in toGsonString's output.
   */
  private final String appSystem = "android";
  /**
   * Computed on every construction by asking PhoneUtils for the version name of the context Cxt
   * returns.
   */
  private final String appVersion = PhoneUtils.getVersionName(Cxt.getAppContext());

  private int customType;
  private int liveId;
  private int audienceConsumerId;

  public void setCustomType(int customType) {
    this.customType = customType;
  }

  public String toGsonString() {
    return GsonUtils.getDefaultGson().toJson(this);
  }

  public void setLiveId(int liveId) {
    this.liveId = liveId;
  }

  /**
   * Leaves audienceConsumerId at 0.
   */
  public ImBaseBo(int customType, int liveId) {
    this.customType = customType;
    this.liveId = liveId;
  }

  public ImBaseBo(int customType, int liveId, int audienceConsumerId) {
    this.customType = customType;
    this.liveId = liveId;
    this.audienceConsumerId = audienceConsumerId;
  }

  public void setAudienceConsumerId(int audienceConsumerId) {
    this.audienceConsumerId = audienceConsumerId;
  }

  public ImBaseBo() {

  }

  public int getAudienceConsumerId() {
    return audienceConsumerId;
  }

  public int getCustomType() {
    return customType;
  }

  public int getLiveId() {
    return liveId;
  }
}
