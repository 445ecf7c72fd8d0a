package com.ixnolin.heji.entity.bo;

import java.io.Serializable;

/**
 * A label of a material, shown as "#labelName# ".
 */
public class LabelBo implements Serializable {

    private String labelName;

    public String getLabelName() {
        return labelName;
    }
}
