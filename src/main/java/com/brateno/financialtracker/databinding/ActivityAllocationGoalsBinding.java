/*
 * Gives typed access to the allocation goals screen: a pie chart, a list, a header and several
 * labels and containers. inflate creates the layout and always ends in bind, which finds each
 * required child by ID in a fixed order, binds the included header separately and builds the
 * instance. The first view that cannot be found aborts binding with a NullPointerException naming
 * its resource. Callers keep the returned object and read its public final fields, which never
 * change after construction.
 */
package com.brateno.financialtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.brateno.financialtracker.R;

public final class ActivityAllocationGoalsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomData;

  @NonNull
  public final ConstraintLayout clDoneEditing;

  @NonNull
  public final ConstraintLayout clTotalPer;

  /**
   * This is the binding of an included layout rather than a view; its own root and children are
   * reached through it.
   */
  @NonNull
  public final LayoutHeaderBinding layoutHeader;

  /**
   * Chart view from the MPAndroidChart library, found and stored like the plain widgets.
   */
  @NonNull
  public final PieChart pieChartAllocationGoals;

  @NonNull
  public final RecyclerView rvAllocationGoal;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvEditAllocationGoals;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvTotalPerTitle;

  @NonNull
  public final TextView tvTotalPerTitleValue;

  /**
   * Private so that instances come only from bind, which guarantees that all twelve views are
   * present.
   */
  private ActivityAllocationGoalsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomData, @NonNull ConstraintLayout clDoneEditing,
      @NonNull ConstraintLayout clTotalPer, @NonNull LayoutHeaderBinding layoutHeader,
      @NonNull PieChart pieChartAllocationGoals, @NonNull RecyclerView rvAllocationGoal,
      @NonNull TextView tvDone, @NonNull TextView tvEditAllocationGoals, @NonNull TextView tvNext,
      @NonNull TextView tvPercent, @NonNull TextView tvTotalPerTitle,
      @NonNull TextView tvTotalPerTitleValue) {
    this.rootView = rootView;
    this.clBottomData = clBottomData;
    this.clDoneEditing = clDoneEditing;
    this.clTotalPer = clTotalPer;
    this.layoutHeader = layoutHeader;
    this.pieChartAllocationGoals = pieChartAllocationGoals;
    this.rvAllocationGoal = rvAllocationGoal;
    this.tvDone = tvDone;
    this.tvEditAllocationGoals = tvEditAllocationGoals;
    this.tvNext = tvNext;
    this.tvPercent = tvPercent;
    this.tvTotalPerTitle = tvTotalPerTitle;
    this.tvTotalPerTitleValue = tvTotalPerTitleValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllocationGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root's own layout parameters are dropped, since there is no
    // container to build them for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllocationGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to the parent itself, so the root View is returned here and
    // attached below. Passing the parent still lets its layout parameters apply. Calling with
    // attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_allocation_goals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllocationGoalsBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the exception.
    int id;
    // Lookups run one after another; the first null breaks out of this block, which skips the
    // return, so later views are never searched.
    missingId: {
      id = R.id.cl_bottom_data;
      ConstraintLayout clBottomData = ViewBindings.findChildViewById(rootView, id);
      if (clBottomData == null) {
        break missingId;
      }

      id = R.id.cl_done_editing;
      ConstraintLayout clDoneEditing = ViewBindings.findChildViewById(rootView, id);
      if (clDoneEditing == null) {
        break missingId;
      }

      id = R.id.cl_total_per;
      ConstraintLayout clTotalPer = ViewBindings.findChildViewById(rootView, id);
      if (clTotalPer == null) {
        break missingId;
      }

      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // The header's binding checks its own children and can throw on its own before the remaining
      // lookups run.
      LayoutHeaderBinding binding_layoutHeader = LayoutHeaderBinding.bind(layoutHeader);

      id = R.id.pie_chart_allocation_goals;
      // The variable's declared type decides the expected class; a view with this ID of another
      // type fails with ClassCastException at this assignment.
      PieChart pieChartAllocationGoals = ViewBindings.findChildViewById(rootView, id);
      if (pieChartAllocationGoals == null) {
        break missingId;
      }

      id = R.id.rvAllocationGoal;
      RecyclerView rvAllocationGoal = ViewBindings.findChildViewById(rootView, id);
      if (rvAllocationGoal == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_edit_allocation_goals;
      TextView tvEditAllocationGoals = ViewBindings.findChildViewById(rootView, id);
      if (tvEditAllocationGoals == null) {
        break missingId;
      }

      // This ID is spelled with a capital N, so it must match the layout exactly.
      id = R.id.tv_Next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_total_per_title;
      TextView tvTotalPerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPerTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_per_title_value;
      TextView tvTotalPerTitleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPerTitleValue == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The root must be a ConstraintLayout,
      // otherwise the cast throws ClassCastException.
      return new ActivityAllocationGoalsBinding((ConstraintLayout) rootView, clBottomData,
          clDoneEditing, clTotalPer, binding_layoutHeader, pieChartAllocationGoals, rvAllocationGoal,
          tvDone, tvEditAllocationGoals, tvNext, tvPercent, tvTotalPerTitle, tvTotalPerTitleValue);
    }
    // The name has the form package:type/entry, for example
    // com.brateno.financialtracker:id/tv_done.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name of the first view that was not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
