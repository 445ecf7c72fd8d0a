/*
 * Declares an interface whose two nested interfaces are both empty.
 */
package com.obleto.report.constant;

public interface ReportConstants {
    interface PageIds {
    }

    interface Page {
    }
}
