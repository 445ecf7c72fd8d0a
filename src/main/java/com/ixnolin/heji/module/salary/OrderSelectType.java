/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package com.ixnolin.heji.module.salary;

public interface OrderSelectType {
}
