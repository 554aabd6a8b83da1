package com.brateno.financialtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateno.financialtracker.CustomViewPager;
import com.brateno.financialtracker.R;

/**
 * Holds the views of activity_income. IncomeActivity also looks up ll_type_income,
 * tv_type_income, ll_type_year, tv_type_year and viewPagerIncome by findViewById, so those
 * ids have fields here too and must stay in the layout.
 */
public final class ActivityIncomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom2;

  @NonNull
  public final RelativeLayout clMain;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final LinearLayout llTypeIncome;

  @NonNull
  public final LinearLayout llTypeYear;

  @NonNull
  public final TextView tvAmountTotal;

  @NonNull
  public final TextView tvMonthTitle;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTypeIncome;

  @NonNull
  public final TextView tvTypeYear;

  @NonNull
  public final CustomViewPager viewPagerIncome;

  private ActivityIncomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom2, @NonNull RelativeLayout clMain, @NonNull ImageView ivAdd,
      @NonNull ImageView ivBack, @NonNull ImageView ivNext, @NonNull ImageView ivPrevious,
      @NonNull LinearLayout llTypeIncome, @NonNull LinearLayout llTypeYear,
      @NonNull TextView tvAmountTotal, @NonNull TextView tvMonthTitle, @NonNull TextView tvNext,
      @NonNull TextView tvTypeIncome, @NonNull TextView tvTypeYear,
      @NonNull CustomViewPager viewPagerIncome) {
    this.rootView = rootView;
    this.clBottom2 = clBottom2;
    this.clMain = clMain;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.llTypeIncome = llTypeIncome;
    this.llTypeYear = llTypeYear;
    this.tvAmountTotal = tvAmountTotal;
    this.tvMonthTitle = tvMonthTitle;
    this.tvNext = tvNext;
    this.tvTypeIncome = tvTypeIncome;
    this.tvTypeYear = tvTypeYear;
    this.viewPagerIncome = viewPagerIncome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves the root's layout params; attaching is done separately so
    // that bind receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncomeBinding bind(@NonNull View rootView) {
    // The first id whose lookup fails is kept for the exception message.
    int id;
    missingId: {
      id = R.id.cl_bottom2;
      ConstraintLayout clBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (clBottom2 == null) {
        break missingId;
      }

      // cl_main is a RelativeLayout despite its prefix. The activity only uses it as a
      // ViewGroup, as the popup anchor and transition root.
      id = R.id.cl_main;
      RelativeLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.ll_type_income;
      LinearLayout llTypeIncome = ViewBindings.findChildViewById(rootView, id);
      if (llTypeIncome == null) {
        break missingId;
      }

      id = R.id.ll_type_year;
      LinearLayout llTypeYear = ViewBindings.findChildViewById(rootView, id);
      if (llTypeYear == null) {
        break missingId;
      }

      // The id tv_amount_Total keeps its capital T, and maps to the field tvAmountTotal.
      id = R.id.tv_amount_Total;
      TextView tvAmountTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTotal == null) {
        break missingId;
      }

      id = R.id.tvMonthTitle;
      TextView tvMonthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthTitle == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_type_income;
      TextView tvTypeIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeIncome == null) {
        break missingId;
      }

      id = R.id.tv_type_year;
      TextView tvTypeYear = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeYear == null) {
        break missingId;
      }

      // Must be a CustomViewPager (or subclass): the activity calls disableScroll on it.
      id = R.id.viewPagerIncome;
      CustomViewPager viewPagerIncome = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIncome == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast after all lookups succeeded.
      return new ActivityIncomeBinding((ConstraintLayout) rootView, clBottom2, clMain, ivAdd,
          ivBack, ivNext, ivPrevious, llTypeIncome, llTypeYear, tvAmountTotal, tvMonthTitle, tvNext,
          tvTypeIncome, tvTypeYear, viewPagerIncome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
