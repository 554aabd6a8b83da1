// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), own code: that library is not
// served by any Maven registry this build can use (it lives on JitPack only). Just the pie-chart
// members the app calls; see charts/PieChart.
package com.github.mikephil.charting.components;

/** The chart's legend. This stand-in draws no legend (the app switches it off). */
public class Legend extends ComponentBase {
}
