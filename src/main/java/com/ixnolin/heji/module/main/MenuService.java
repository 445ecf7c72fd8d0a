/*
 * An empty interface: it declares no methods or constants.
 */
package com.ixnolin.heji.module.main;

public interface MenuService {

}
