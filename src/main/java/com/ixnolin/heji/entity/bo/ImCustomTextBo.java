/*
 * Adds text, a nickname, a rank and a diamond count to the base payload. Its only constructor
 * passes type, live id and audience id up to ImBaseBo, and toGsonString then emits these fields
 * alongside the inherited ones.
 */
package com.ixnolin.heji.entity.bo;

public class ImCustomTextBo extends ImBaseBo {

  private int rank;
  private int diamond;
  private String text;
  private String nick;

  public ImCustomTextBo(int customType, int liveId, int audienceConsumerId, String text,String nick, int rank,
      int diamond) {
    super(customType, liveId, audienceConsumerId);
    this.text = text;
    this.nick = nick;
    this.rank = rank;
    this.diamond = diamond;
  }

  public int getDiamond() {
    return diamond;
  }

  public void setDiamond(int diamond) {
    this.diamond = diamond;
  }

  public String getNick() {
    return nick;
  }

  public void setNick(String nick) {
    this.nick = nick;
  }

  public int getRank() {
    return rank;
  }

  public void setRank(int rank) {
    this.rank = rank;
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }
}
