// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), own code: that library is not
// served by any Maven registry this build can use (it lives on JitPack only). Just the pie-chart
// members the app calls; see charts/PieChart.
package com.github.mikephil.charting.data;

/** What a PieChart shows: one data set, and whether its values are written on the slices. */
public class PieData {
    private final PieDataSet dataSet;
    private boolean drawValues = true;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }
}
