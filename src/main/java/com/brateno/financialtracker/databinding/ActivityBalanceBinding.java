/*
 * Binds the balance screen layout: a toolbar with back and info icons, a month header with
 * previous and next controls, an included transaction row and a custom view pager. inflate creates
 * the layout and always passes its root to bind. bind resolves each of the eighteen required
 * children by ID in a fixed order, binds the included row through RowTransactionLayoutBinding and
 * passes all of them to the private constructor. A missing view stops binding at the first gap
 * with a NullPointerException that names the missing resource. getRoot exposes the root
 * ConstraintLayout.
 */
package com.brateno.financialtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateno.financialtracker.CustomViewPager;
import com.brateno.financialtracker.R;

public final class ActivityBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clMonth;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout llNext;

  @NonNull
  public final LinearLayout llPrevious;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTypeYear;

  /**
   * Binding of the included transaction row rather than a view; the row's children are reached
   * through its fields.
   */
  @NonNull
  public final RowTransactionLayoutBinding rowTrnLayout;

  @NonNull
  public final Toolbar toolbarTrnHis;

  @NonNull
  public final TextView tvMonthTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeYear;

  /**
   * Pager class from this app's own package, looked up by ID like the platform widgets.
   */
  @NonNull
  public final CustomViewPager viewPagerBalance;

  /**
   * Only bind calls this, once all eighteen lookups have succeeded, so each field is set exactly
   * once and is never null.
   */
  private ActivityBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clMonth, @NonNull ImageView ivBack, @NonNull ImageView ivInfo,
      @NonNull ImageView ivNext, @NonNull ImageView ivPrevious, @NonNull LinearLayout llHead,
      @NonNull LinearLayout llNext, @NonNull LinearLayout llPrevious, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout llTypeYear, @NonNull RowTransactionLayoutBinding rowTrnLayout,
      @NonNull Toolbar toolbarTrnHis, @NonNull TextView tvMonthTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvTypeYear, @NonNull CustomViewPager viewPagerBalance) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clMain = clMain;
    this.clMonth = clMonth;
    this.ivBack = ivBack;
    this.ivInfo = ivInfo;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.llHead = llHead;
    this.llNext = llNext;
    this.llPrevious = llPrevious;
    this.llTitle = llTitle;
    this.llTypeYear = llTypeYear;
    this.rowTrnLayout = rowTrnLayout;
    this.toolbarTrnHis = toolbarTrnHis;
    this.tvMonthTitle = tvMonthTitle;
    this.tvTitle = tvTitle;
    this.tvTypeYear = tvTypeYear;
    this.viewPagerBalance = viewPagerBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the layout file are not applied, because
    // there is no container to build them for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the root is returned and attached manually below.
    // Passing the parent still lets it supply layout parameters. attachToParent set to true
    // requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBalanceBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the exception.
    int id;
    // Each lookup stores its ID first and breaks out of this block on null. The return at the end
    // is therefore reached only when every view exists, and code after the block runs only after a
    // failed lookup.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.cl_month;
      ConstraintLayout clMonth = ViewBindings.findChildViewById(rootView, id);
      if (clMonth == null) {
        break missingId;
      }

      // The image views and the linear layouts that follow are found the same way. The declared
      // variable type sets the expected class, so a view of another type under the same ID throws
      // ClassCastException here.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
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

      id = R.id.ll_head;
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.ll_next;
      LinearLayout llNext = ViewBindings.findChildViewById(rootView, id);
      if (llNext == null) {
        break missingId;
      }

      id = R.id.ll_previous;
      LinearLayout llPrevious = ViewBindings.findChildViewById(rootView, id);
      if (llPrevious == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_type_year;
      LinearLayout llTypeYear = ViewBindings.findChildViewById(rootView, id);
      if (llTypeYear == null) {
        break missingId;
      }

      id = R.id.row_trn_layout;
      View rowTrnLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowTrnLayout == null) {
        break missingId;
      }
      // The included row binds its own children, so a view missing inside the row makes that call
      // throw before the toolbar and later lookups run.
      RowTransactionLayoutBinding binding_rowTrnLayout = RowTransactionLayoutBinding.bind(rowTrnLayout);

      id = R.id.toolbarTrnHis;
      // The Toolbar type is the AppCompat widget, so the layout must use that class for this ID.
      Toolbar toolbarTrnHis = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTrnHis == null) {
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

      id = R.id.viewPagerBalance;
      // Last lookup; if it succeeds, construction below cannot fail except through the root cast.
      CustomViewPager viewPagerBalance = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerBalance == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new ActivityBalanceBinding((ConstraintLayout) rootView, clContent, clMain, clMonth,
          ivBack, ivInfo, ivNext, ivPrevious, llHead, llNext, llPrevious, llTitle, llTypeYear,
          binding_rowTrnLayout, toolbarTrnHis, tvMonthTitle, tvTitle, tvTypeYear,
          viewPagerBalance);
    }
    // id still holds the lookup that failed, because each step assigns id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the fixed prefix followed by the resource name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
