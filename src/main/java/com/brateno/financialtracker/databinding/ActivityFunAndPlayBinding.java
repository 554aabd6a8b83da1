/*
 * Turns the activity_fun_and_play layout into an object holding typed references to its views, so
 * callers reach each view through a public final field instead of looking it up by id. Control
 * runs from either inflate overload, which builds the view tree from the layout resource, into
 * bind, which finds every required child by its R.id value and hands them all to the private
 * constructor. bind fails fast: the first id it cannot find stops the search and is reported by
 * resource name in a NullPointerException, so a returned binding never holds a null field. getRoot
 * returns the ConstraintLayout at the top of the tree.
 */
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateno.financialtracker.CustomViewPager;
import com.brateno.financialtracker.R;

/**
 * Instances come only from bind, because the constructor is private; every field is set once there
 * and never reassigned.
 */
public final class ActivityFunAndPlayBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the view it is given to ConstraintLayout, so a layout
   * whose top element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and the public ones below are filled only from lookups in bind that were checked
   * against null, which is what makes the NonNull marking hold.
   */
  @NonNull
  public final ConstraintLayout clBalance;

  @NonNull
  public final ConstraintLayout clGoal;

  /**
   * Unlike the other cl fields this one is a RelativeLayout; bind assigns the cl_main lookup to
   * that type, so the element in the layout and this field's type must change together or bind
   * throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout clMain;

  @NonNull
  public final ConstraintLayout clMonth;

  @NonNull
  public final ConstraintLayout clRecurringExpenses;

  @NonNull
  public final ConstraintLayout clSpent;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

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
  public final LinearLayout llTypeFP;

  @NonNull
  public final LinearLayout llTypeYear;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar, so the layout element with
   * id toolbarTrnHis must be of the appcompat class for the assignment in bind to succeed.
   */
  @NonNull
  public final Toolbar toolbarTrnHis;

  @NonNull
  public final TextView tvAllocated;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalanceAmount;

  @NonNull
  public final TextView tvFromIncome;

  @NonNull
  public final TextView tvGoal;

  @NonNull
  public final TextView tvGoalAmount;

  @NonNull
  public final TextView tvGoalPercent;

  @NonNull
  public final TextView tvMonthTitle;

  @NonNull
  public final TextView tvRecurringExpenses;

  @NonNull
  public final TextView tvRecurringExpensesAmount;

  @NonNull
  public final TextView tvRecurringExpensesPercent;

  @NonNull
  public final TextView tvSpent;

  @NonNull
  public final TextView tvSpentAmount;

  @NonNull
  public final TextView tvTotalFund;

  @NonNull
  public final TextView tvTypeFP;

  @NonNull
  public final TextView tvTypeYear;

  /**
   * Typed as the app's own CustomViewPager, so the element with id viewPagerFP must be that class
   * or a subclass of it.
   */
  @NonNull
  public final CustomViewPager viewPagerFP;

  /**
   * Only bind calls this, after each argument has been checked for null, so no check is repeated
   * here.
   */
  private ActivityFunAndPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBalance, @NonNull ConstraintLayout clGoal,
      @NonNull RelativeLayout clMain, @NonNull ConstraintLayout clMonth,
      @NonNull ConstraintLayout clRecurringExpenses, @NonNull ConstraintLayout clSpent,
      @NonNull ConstraintLayout clTitle, @NonNull ConstraintLayout clTop,
      @NonNull ConstraintLayout clView, @NonNull ImageView ivAdd, @NonNull ImageView ivBack,
      @NonNull ImageView ivLogo, @NonNull ImageView ivNext, @NonNull ImageView ivPrevious,
      @NonNull LinearLayout llHead, @NonNull LinearLayout llNext,
      @NonNull LinearLayout llPrevious, @NonNull LinearLayout llTypeFP,
      @NonNull LinearLayout llTypeYear, @NonNull Toolbar toolbarTrnHis,
      @NonNull TextView tvAllocated, @NonNull TextView tvBalance, @NonNull TextView tvBalanceAmount,
      @NonNull TextView tvFromIncome, @NonNull TextView tvGoal, @NonNull TextView tvGoalAmount,
      @NonNull TextView tvGoalPercent, @NonNull TextView tvMonthTitle,
      @NonNull TextView tvRecurringExpenses, @NonNull TextView tvRecurringExpensesAmount,
      @NonNull TextView tvRecurringExpensesPercent, @NonNull TextView tvSpent,
      @NonNull TextView tvSpentAmount, @NonNull TextView tvTotalFund, @NonNull TextView tvTypeFP,
      @NonNull TextView tvTypeYear, @NonNull CustomViewPager viewPagerFP) {
    this.rootView = rootView;
    this.clBalance = clBalance;
    this.clGoal = clGoal;
    this.clMain = clMain;
    this.clMonth = clMonth;
    this.clRecurringExpenses = clRecurringExpenses;
    this.clSpent = clSpent;
    this.clTitle = clTitle;
    this.clTop = clTop;
    this.clView = clView;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.llHead = llHead;
    this.llNext = llNext;
    this.llPrevious = llPrevious;
    this.llTypeFP = llTypeFP;
    this.llTypeYear = llTypeYear;
    this.toolbarTrnHis = toolbarTrnHis;
    this.tvAllocated = tvAllocated;
    this.tvBalance = tvBalance;
    this.tvBalanceAmount = tvBalanceAmount;
    this.tvFromIncome = tvFromIncome;
    this.tvGoal = tvGoal;
    this.tvGoalAmount = tvGoalAmount;
    this.tvGoalPercent = tvGoalPercent;
    this.tvMonthTitle = tvMonthTitle;
    this.tvRecurringExpenses = tvRecurringExpenses;
    this.tvRecurringExpensesAmount = tvRecurringExpensesAmount;
    this.tvRecurringExpensesPercent = tvRecurringExpensesPercent;
    this.tvSpent = tvSpent;
    this.tvSpentAmount = tvSpentAmount;
    this.tvTotalFund = tvTotalFund;
    this.tvTypeFP = tvTypeFP;
    this.tvTypeYear = tvTypeYear;
    this.viewPagerFP = viewPagerFP;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFunAndPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFunAndPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater derive the root's layout params from parent
    // without adding it, leaving the attach to the next step so it happens only when asked.
    View root = inflater.inflate(R.layout.activity_fun_and_play, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups in bind only search beneath root, so whether root was just attached makes no
    // difference to them.
    return bind(root);
  }

  @NonNull
  public static ActivityFunAndPlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A labelled block replaces nested ifs: each failed lookup breaks out to the error path after
    // the block, skipping the constructor call, while id still holds the value that failed.
    missingId: {
      id = R.id.cl_balance;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when nothing matches; its generic result is cast to the declared type at this
      // assignment, so a view of the wrong class throws ClassCastException instead of taking the
      // missing-id path.
      ConstraintLayout clBalance = ViewBindings.findChildViewById(rootView, id);
      if (clBalance == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first miss: if cl_balance is present but
      // cl_goal and cl_month are both absent, the break happens here with id equal to
      // R.id.cl_goal, so only cl_goal is named.
      id = R.id.cl_goal;
      ConstraintLayout clGoal = ViewBindings.findChildViewById(rootView, id);
      if (clGoal == null) {
        break missingId;
      }

      id = R.id.cl_main;
      RelativeLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.cl_month;
      ConstraintLayout clMonth = ViewBindings.findChildViewById(rootView, id);
      if (clMonth == null) {
        break missingId;
      }

      id = R.id.cl_recurring_expenses;
      ConstraintLayout clRecurringExpenses = ViewBindings.findChildViewById(rootView, id);
      if (clRecurringExpenses == null) {
        break missingId;
      }

      id = R.id.cl_spent;
      ConstraintLayout clSpent = ViewBindings.findChildViewById(rootView, id);
      if (clSpent == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.clView;
      ConstraintLayout clView = ViewBindings.findChildViewById(rootView, id);
      if (clView == null) {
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

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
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

      id = R.id.ll_type_FP;
      LinearLayout llTypeFP = ViewBindings.findChildViewById(rootView, id);
      if (llTypeFP == null) {
        break missingId;
      }

      id = R.id.ll_type_year;
      LinearLayout llTypeYear = ViewBindings.findChildViewById(rootView, id);
      if (llTypeYear == null) {
        break missingId;
      }

      id = R.id.toolbarTrnHis;
      Toolbar toolbarTrnHis = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTrnHis == null) {
        break missingId;
      }

      id = R.id.tv_allocated;
      TextView tvAllocated = ViewBindings.findChildViewById(rootView, id);
      if (tvAllocated == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_balance_amount;
      TextView tvBalanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceAmount == null) {
        break missingId;
      }

      id = R.id.tv_from_income;
      TextView tvFromIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvFromIncome == null) {
        break missingId;
      }

      id = R.id.tv_goal;
      TextView tvGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvGoal == null) {
        break missingId;
      }

      id = R.id.tv_goal_amount;
      TextView tvGoalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalAmount == null) {
        break missingId;
      }

      id = R.id.tv_goal_percent;
      TextView tvGoalPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalPercent == null) {
        break missingId;
      }

      id = R.id.tvMonthTitle;
      TextView tvMonthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthTitle == null) {
        break missingId;
      }

      id = R.id.tv_recurring_expenses;
      TextView tvRecurringExpenses = ViewBindings.findChildViewById(rootView, id);
      if (tvRecurringExpenses == null) {
        break missingId;
      }

      id = R.id.tv_recurring_expenses_amount;
      TextView tvRecurringExpensesAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRecurringExpensesAmount == null) {
        break missingId;
      }

      id = R.id.tv_recurring_expenses_percent;
      TextView tvRecurringExpensesPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvRecurringExpensesPercent == null) {
        break missingId;
      }

      id = R.id.tv_spent;
      TextView tvSpent = ViewBindings.findChildViewById(rootView, id);
      if (tvSpent == null) {
        break missingId;
      }

      id = R.id.tv_spent_amount;
      TextView tvSpentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSpentAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_fund;
      TextView tvTotalFund = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFund == null) {
        break missingId;
      }

      id = R.id.tv_type_FP;
      TextView tvTypeFP = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeFP == null) {
        break missingId;
      }

      id = R.id.tv_type_year;
      TextView tvTypeYear = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeYear == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor call below means every required view was found.
      id = R.id.viewPagerFP;
      CustomViewPager viewPagerFP = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerFP == null) {
        break missingId;
      }

      // rootView is cast only after all children are found, so a missing child is reported before
      // a wrong root type would be.
      return new ActivityFunAndPlayBinding((ConstraintLayout) rootView, clBalance, clGoal, clMain,
          clMonth, clRecurringExpenses, clSpent, clTitle, clTop, clView, ivAdd, ivBack, ivLogo,
          ivNext, ivPrevious, llHead, llNext, llPrevious, llTypeFP, llTypeYear, toolbarTrnHis,
          tvAllocated, tvBalance, tvBalanceAmount, tvFromIncome, tvGoal, tvGoalAmount, tvGoalPercent,
          tvMonthTitle, tvRecurringExpenses, tvRecurringExpensesAmount, tvRecurringExpensesPercent,
          tvSpent, tvSpentAmount, tvTotalFund, tvTypeFP, tvTypeYear, viewPagerFP);
    }
    // getResourceName turns the integer id into its full package:id/name form, for example ending
    // in :id/cl_goal, so the message carries a readable name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing while the binding is created means a layout lacking a view fails here, not later
    // when the field would first be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
