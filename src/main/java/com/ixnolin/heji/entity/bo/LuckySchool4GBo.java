package com.ixnolin.heji.entity.bo;

/**
 * The network state handed to the course page as JSON: workState is "cellular", "wifi",
 * "unknown", "none" or ""; isPromptUsers tells the page whether to prompt the user.
 */
public class LuckySchool4GBo {

    private String workState;
    private boolean isPromptUsers;

    public void setWorkState(String workState) {
        this.workState = workState;
    }

    public void setPromptUsers(boolean promptUsers) {
        isPromptUsers = promptUsers;
    }
}
