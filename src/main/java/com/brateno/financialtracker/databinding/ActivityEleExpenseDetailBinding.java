package com.brateno.financialtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateno.financialtracker.CustomViewPager;
import com.brateno.financialtracker.R;

/**
 * Typed handles to the 12 views with ids in activity_ele_expense_detail plus the root: one
 * sub-category's entries for the month, under a header the code colours per category. Instances
 * come only from bind, so every public field is non-null.
 */
public final class ActivityEleExpenseDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clMonth;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final LinearLayout llTypeYear;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView tvMonthTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeYear;

  @NonNull
  public final CustomViewPager viewPagerELEDetail;

  private ActivityEleExpenseDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHead, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clMonth, @NonNull ImageView ivBack, @NonNull ImageView ivNext,
      @NonNull ImageView ivPrevious, @NonNull LinearLayout llTypeYear, @NonNull TextView tvHeading,
      @NonNull TextView tvMonthTitle, @NonNull TextView tvTitle, @NonNull TextView tvTypeYear,
      @NonNull CustomViewPager viewPagerELEDetail) {
    this.rootView = rootView;
    this.clHead = clHead;
    this.clMain = clMain;
    this.clMonth = clMonth;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.llTypeYear = llTypeYear;
    this.tvHeading = tvHeading;
    this.tvMonthTitle = tvMonthTitle;
    this.tvTitle = tvTitle;
    this.tvTypeYear = tvTypeYear;
    this.viewPagerELEDetail = viewPagerELEDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEleExpenseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEleExpenseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach: it would then return the parent, and bind needs the
    // layout root. The parent is still passed so the root's layout params are built for it.
    View root = inflater.inflate(R.layout.activity_ele_expense_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each required view up by id in field order and stops at the first one that is absent;
   * the exception then names that id only.
   */
  @NonNull
  public static ActivityEleExpenseDetailBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cl_head;
      // The code recolours this header per category (green for income) with setBackgroundColor.
      ConstraintLayout clHead = ViewBindings.findChildViewById(rootView, id);
      if (clHead == null) {
        break missingId;
      }

      id = R.id.cl_main;
      // Anchor of the year popup, also passed to TransitionManager, so it has to be a ViewGroup.
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.cl_month;
      ConstraintLayout clMonth = ViewBindings.findChildViewById(rootView, id);
      if (clMonth == null) {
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

      id = R.id.ll_type_year;
      LinearLayout llTypeYear = ViewBindings.findChildViewById(rootView, id);
      if (llTypeYear == null) {
        break missingId;
      }

      id = R.id.tv_heading;
      TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      id = R.id.tvMonthTitle;
      TextView tvMonthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type_year;
      TextView tvTypeYear = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeYear == null) {
        break missingId;
      }

      id = R.id.viewPagerELEDetail;
      // Must be CustomViewPager or a subclass, or this assignment throws ClassCastException.
      CustomViewPager viewPagerELEDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerELEDetail == null) {
        break missingId;
      }

      // A root of another class throws ClassCastException here, only after all the lookups.
      return new ActivityEleExpenseDetailBinding((ConstraintLayout) rootView, clHead, clMain,
          clMonth, ivBack, ivNext, ivPrevious, llTypeYear, tvHeading, tvMonthTitle, tvTitle,
          tvTypeYear, viewPagerELEDetail);
    }
    // id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
