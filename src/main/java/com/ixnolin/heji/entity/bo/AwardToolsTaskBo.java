/*
 * Carries a single package-private task type; the constructor sets nothing.
 */
package com.ixnolin.heji.entity.bo;

public class AwardToolsTaskBo {

    int taskType;//tmall传1，wx传4，其他传8

    public AwardToolsTaskBo() {
    }

}
