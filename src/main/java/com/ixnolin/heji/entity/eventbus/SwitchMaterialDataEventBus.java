/*
 * Holds one public boolean flag, false by default because no constructor sets it.
 */
package com.ixnolin.heji.entity.eventbus;

public class SwitchMaterialDataEventBus {

    public boolean isShowMaterial;
}
