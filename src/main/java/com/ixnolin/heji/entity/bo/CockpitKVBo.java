/*
 * Adds a string type tag to the key-value bean it extends from ReportNewBaseBean.
 */
package com.ixnolin.heji.entity.bo;

import com.obleto.report.bo.ReportNewBaseBean;

public class CockpitKVBo extends ReportNewBaseBean.KVBo {

    public String type;

}
