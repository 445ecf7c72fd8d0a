package com.ixnolin.heji.entity.bo;

import java.io.Serializable;

/**
 * The envelope of every server answer: errorCode 0 is success, anything else comes with errorMessage.
 * Subclasses add the answer's own fields (usually data).
 */
public class BaseYJBo implements Serializable {

    public int errorCode;

    public String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }
}
