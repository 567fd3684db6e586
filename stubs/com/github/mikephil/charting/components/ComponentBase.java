/* Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack): a chart part that can be hidden. */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
