/*
 * Binds the views of the activity_select_pay_option layout to typed final fields. Both inflate
 * overloads inflate the layout without attaching it, optionally add it to the given parent, and
 * then pass the root to bind. bind looks up the thirteen required children in alphabetical field
 * order and builds the instance only if none is missing. A missing id ends in a
 * NullPointerException naming it, so every field of a returned binding is non-null.
 */
package com.brateno.financialtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateno.financialtracker.R;

public final class ActivitySelectPayOptionBinding implements ViewBinding {
  /**
   * Distinct from mainLayout and clMainOne: this is the view passed to bind, while those are found
   * among its descendants, so mainLayout is never the root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clMainOne;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView tvAddNewIncomeType;

  @NonNull
  public final TextView tvBiWeekly;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvInfo3;

  @NonNull
  public final TextView tvMonthly;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvWeekly;

  /**
   * Private; bind calls it only after all thirteen lookups have returned a view.
   */
  private ActivitySelectPayOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clMainOne,
      @NonNull ImageView ivAdd, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView tvAddNewIncomeType, @NonNull TextView tvBiWeekly, @NonNull TextView tvFirst,
      @NonNull TextView tvInfo1, @NonNull TextView tvInfo2, @NonNull TextView tvInfo3,
      @NonNull TextView tvMonthly, @NonNull TextView tvNext, @NonNull TextView tvWeekly) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clMainOne = clMainOne;
    this.ivAdd = ivAdd;
    this.mainLayout = mainLayout;
    this.tvAddNewIncomeType = tvAddNewIncomeType;
    this.tvBiWeekly = tvBiWeekly;
    this.tvFirst = tvFirst;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvInfo3 = tvInfo3;
    this.tvMonthly = tvMonthly;
    this.tvNext = tvNext;
    this.tvWeekly = tvWeekly;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout_ attributes on the XML root get no LayoutParams to apply to.
   */
  @NonNull
  public static ActivitySelectPayOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent set to true requires a non-null parent, because the root is added
   * to it directly.
   */
  @NonNull
  public static ActivitySelectPayOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of parent, while parent still
    // supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.activity_select_pay_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only below rootView and inflates nothing, so it also works on a view inflated
   * elsewhere from the same layout.
   */
  @NonNull
  public static ActivitySelectPayOptionBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids use the XML names, such as cl_bottom for clBottom and main_layout for mainLayout.
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_main_one;
      ConstraintLayout clMainOne = ViewBindings.findChildViewById(rootView, id);
      if (clMainOne == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.tvAddNewIncomeType;
      TextView tvAddNewIncomeType = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNewIncomeType == null) {
        break missingId;
      }

      id = R.id.tvBiWeekly;
      TextView tvBiWeekly = ViewBindings.findChildViewById(rootView, id);
      if (tvBiWeekly == null) {
        break missingId;
      }

      id = R.id.tvFirst;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tvInfo1;
      TextView tvInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tvInfo2;
      TextView tvInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.tvInfo3;
      TextView tvInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo3 == null) {
        break missingId;
      }

      id = R.id.tvMonthly;
      TextView tvMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthly == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvWeekly;
      TextView tvWeekly = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekly == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown here rather than the missing-view error.
      return new ActivitySelectPayOptionBinding((ConstraintLayout) rootView, clBottom, clMainOne,
          ivAdd, mainLayout, tvAddNewIncomeType, tvBiWeekly, tvFirst, tvInfo1, tvInfo2, tvInfo3,
          tvMonthly, tvNext, tvWeekly);
    }
    // Example message: "Missing required view with ID:
    // com.brateno.financialtracker:id/tvNext".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
