// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.Description), which no registry here serves.
package com.github.mikephil.charting.components;

/**
 * The description text of a chart. The stand-in's description has no text, so there is nothing
 * to draw.
 */
public class Description extends ComponentBase {
}
