package com.ixnolin.heji.module.share;

/**
 * 分享预览页底部按钮的操作：操作类型和发出时所在的 tab
 */
public class EventShareBo {
    public static final int TYPE_DOWNLOAD = 0;
    public static final int TYPE_WECHAT = 1;
    public static final int TYPE_FRIEND_CIRCLE = 2;

    /**
     * One of the TYPE_ constants.
     */
    public int type;
    /**
     * Index of the preview tab the event was sent from; each page handles only its own.
     */
    public int position;

    public EventShareBo(int type, int position) {
        this.type = type;
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }
}
