/*
 * Carries only a message id, as a long, read through its getter.
 */
package com.ixnolin.heji.entity.bo;

/**
 * 协会信息
 */
public class AssociationMessageBo {

    private long messageId;

    public long getMessageId() {
        return messageId;
    }
}
