// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), own code: that library is not
// served by any Maven registry this build can use (it lives on JitPack only). Just the pie-chart
// members the app calls; see charts/PieChart.
package com.github.mikephil.charting.components;

/** A part of a chart that can be switched on and off. */
public abstract class ComponentBase {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
