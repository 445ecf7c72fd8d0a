package com.ixnolin.heji.entity.bo;

/**
 * A calendar reminder: the event's title, content and time, and the text shown once it is set.
 */
public class ShopRemindBo {

    private String title;
    private String content;
    private String time;
    private String remindStr;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRemindStr() {
        return remindStr;
    }

    public void setRemindStr(String remindStr) {
        this.remindStr = remindStr;
    }
}
