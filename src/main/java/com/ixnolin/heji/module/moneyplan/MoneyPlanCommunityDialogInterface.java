/*
 * Declares an empty interface with no methods or constants for implementers.
 */
package com.ixnolin.heji.module.moneyplan;

public interface MoneyPlanCommunityDialogInterface {
}
