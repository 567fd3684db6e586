/* Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack): a chart part that can be hidden.
   The plain chart draws no legend or description, so there is nothing to hide. */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    public void setEnabled(boolean enabled) {
    }
}
