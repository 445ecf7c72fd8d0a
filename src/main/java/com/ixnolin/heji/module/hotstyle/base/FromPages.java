/*
 * Holds FromPage, a marker annotation with no members that source retention drops after compiling.
 */
package com.ixnolin.heji.module.hotstyle.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FromPages {

    @Retention(RetentionPolicy.SOURCE)
    public @interface FromPage {
    }

}
