/*
 * Connects the views of the long-term savings screen layout to typed final fields, so callers can
 * reach them without repeated lookups. Callers either inflate the layout through an inflate
 * overload, which hands the new root to bind, or call bind directly on a view that is already
 * inflated. bind looks up each required child id in a fixed order. It either builds the object
 * with every view found or throws, so a returned instance never holds a null view. getRoot returns
 * the same root view that bind received.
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

public final class ActivityLongTermSavingsBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed only through getRoot. bind fills it by casting the
   * view it was given, so the root element of the layout must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBalance;

  @NonNull
  public final ConstraintLayout clDoneEditing;

  @NonNull
  public final ConstraintLayout clGoal;

  /**
   * Typed as RelativeLayout while the neighbouring containers are ConstraintLayouts. bind assigns
   * the found view to this type, so changing that view's class in the layout without changing this
   * field makes bind fail with a ClassCastException.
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
  public final LinearLayout llTypeLTS;

  @NonNull
  public final LinearLayout llTypeYear;

  @NonNull
  public final Toolbar toolbarTrnHis;

  @NonNull
  public final TextView tvAllTime;

  @NonNull
  public final TextView tvAllocated;

  @NonNull
  public final TextView tvBalanceAmount;

  @NonNull
  public final TextView tvDone;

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
  public final TextView tvNext;

  @NonNull
  public final TextView tvRecurringExpensesAmount;

  @NonNull
  public final TextView tvRecurringExpensesPercent;

  @NonNull
  public final TextView tvRecurringSavings;

  @NonNull
  public final TextView tvSaved;

  @NonNull
  public final TextView tvSpentAmount;

  @NonNull
  public final TextView tvTotalSaved;

  @NonNull
  public final TextView tvTypeLTS;

  @NonNull
  public final TextView tvTypeYear;

  /**
   * Typed as the app's CustomViewPager rather than a platform view. The view found under
   * R.id.viewPagerLTS is cast to this class in bind, so the layout must declare that class or a
   * subclass of it.
   */
  @NonNull
  public final CustomViewPager viewPagerLTS;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * checked for null by then. The root is passed separately from the children because it is the
   * view bind was called on, not a looked-up descendant.
   */
  private ActivityLongTermSavingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBalance, @NonNull ConstraintLayout clDoneEditing,
      @NonNull ConstraintLayout clGoal, @NonNull RelativeLayout clMain,
      @NonNull ConstraintLayout clMonth, @NonNull ConstraintLayout clRecurringExpenses,
      @NonNull ConstraintLayout clSpent, @NonNull ConstraintLayout clTitle,
      @NonNull ConstraintLayout clTop, @NonNull ImageView ivAdd, @NonNull ImageView ivBack,
      @NonNull ImageView ivLogo, @NonNull ImageView ivNext, @NonNull ImageView ivPrevious,
      @NonNull LinearLayout llHead, @NonNull LinearLayout llNext, @NonNull LinearLayout llPrevious,
      @NonNull LinearLayout llTypeLTS, @NonNull LinearLayout llTypeYear,
      @NonNull Toolbar toolbarTrnHis, @NonNull TextView tvAllTime, @NonNull TextView tvAllocated,
      @NonNull TextView tvBalanceAmount, @NonNull TextView tvDone, @NonNull TextView tvFromIncome,
      @NonNull TextView tvGoal, @NonNull TextView tvGoalAmount, @NonNull TextView tvGoalPercent,
      @NonNull TextView tvMonthTitle, @NonNull TextView tvNext,
      @NonNull TextView tvRecurringExpensesAmount, @NonNull TextView tvRecurringExpensesPercent,
      @NonNull TextView tvRecurringSavings, @NonNull TextView tvSaved,
      @NonNull TextView tvSpentAmount, @NonNull TextView tvTotalSaved, @NonNull TextView tvTypeLTS,
      @NonNull TextView tvTypeYear, @NonNull CustomViewPager viewPagerLTS) {
    // Only stores references and modifies no view, so each view keeps whatever state the inflated
    // layout gave it.
    this.rootView = rootView;
    this.clBalance = clBalance;
    this.clDoneEditing = clDoneEditing;
    this.clGoal = clGoal;
    this.clMain = clMain;
    this.clMonth = clMonth;
    this.clRecurringExpenses = clRecurringExpenses;
    this.clSpent = clSpent;
    this.clTitle = clTitle;
    this.clTop = clTop;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.llHead = llHead;
    this.llNext = llNext;
    this.llPrevious = llPrevious;
    this.llTypeLTS = llTypeLTS;
    this.llTypeYear = llTypeYear;
    this.toolbarTrnHis = toolbarTrnHis;
    this.tvAllTime = tvAllTime;
    this.tvAllocated = tvAllocated;
    this.tvBalanceAmount = tvBalanceAmount;
    this.tvDone = tvDone;
    this.tvFromIncome = tvFromIncome;
    this.tvGoal = tvGoal;
    this.tvGoalAmount = tvGoalAmount;
    this.tvGoalPercent = tvGoalPercent;
    this.tvMonthTitle = tvMonthTitle;
    this.tvNext = tvNext;
    this.tvRecurringExpensesAmount = tvRecurringExpensesAmount;
    this.tvRecurringExpensesPercent = tvRecurringExpensesPercent;
    this.tvRecurringSavings = tvRecurringSavings;
    this.tvSaved = tvSaved;
    this.tvSpentAmount = tvSpentAmount;
    this.tvTotalSaved = tvTotalSaved;
    this.tvTypeLTS = tvTypeLTS;
    this.tvTypeYear = tvTypeYear;
    this.viewPagerLTS = viewPagerLTS;
  }

  /**
   * Returns the same view passed to bind, typed as ConstraintLayout. After the single-argument
   * inflate the root is not attached anywhere, so it shows nothing until added to a hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root is detached, and layout_
   * attributes on the root element get no LayoutParams from a parent.
   */
  @NonNull
  public static ActivityLongTermSavingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then adds the root itself. This makes
   * inflater.inflate return the layout root rather than the parent, so bind receives the right
   * view. A given parent still supplies LayoutParams for the root.
   */
  @NonNull
  public static ActivityLongTermSavingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_long_term_savings, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because it is
    // dereferenced here without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after addView, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Searches the descendants of rootView for each required id with ViewBindings.findChildViewById
   * and casts each hit to the field's declared type. The ids are checked in the listed order,
   * which matches the field order, and id holds the one being looked up whenever the block is left
   * early. For example, if cl_balance exists but cl_done_editing does not, the second lookup
   * breaks out and the message names cl_done_editing; no later id is checked.
   */
  @NonNull
  public static ActivityLongTermSavingsBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // Labeled block used as a jump target: each break skips straight past the return to the error
    // path below. The block itself never completes normally, because it ends in a return.
    missingId: {
      id = R.id.cl_balance;
      // findChildViewById returns null when no descendant has the id. A view found with an
      // unexpected class instead fails with a ClassCastException and never takes the null path.
      ConstraintLayout clBalance = ViewBindings.findChildViewById(rootView, id);
      if (clBalance == null) {
        break missingId;
      }

      id = R.id.cl_done_editing;
      ConstraintLayout clDoneEditing = ViewBindings.findChildViewById(rootView, id);
      if (clDoneEditing == null) {
        break missingId;
      }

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

      id = R.id.ll_type_LTS;
      LinearLayout llTypeLTS = ViewBindings.findChildViewById(rootView, id);
      if (llTypeLTS == null) {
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

      id = R.id.tv_all_time;
      TextView tvAllTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTime == null) {
        break missingId;
      }

      id = R.id.tv_allocated;
      TextView tvAllocated = ViewBindings.findChildViewById(rootView, id);
      if (tvAllocated == null) {
        break missingId;
      }

      id = R.id.tv_balance_amount;
      TextView tvBalanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceAmount == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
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

      id = R.id.tv_Next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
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

      id = R.id.tv_recurring_savings;
      TextView tvRecurringSavings = ViewBindings.findChildViewById(rootView, id);
      if (tvRecurringSavings == null) {
        break missingId;
      }

      id = R.id.tv_saved;
      TextView tvSaved = ViewBindings.findChildViewById(rootView, id);
      if (tvSaved == null) {
        break missingId;
      }

      id = R.id.tv_spent_amount;
      TextView tvSpentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSpentAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_saved;
      TextView tvTotalSaved = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSaved == null) {
        break missingId;
      }

      id = R.id.tv_type_LTS;
      TextView tvTypeLTS = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeLTS == null) {
        break missingId;
      }

      id = R.id.tv_type_year;
      TextView tvTypeYear = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeYear == null) {
        break missingId;
      }

      // Last of the 39 child lookups; reaching the return below means every one of them was found.
      id = R.id.viewPagerLTS;
      CustomViewPager viewPagerLTS = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerLTS == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout. It
      // runs only after every child was found, so a wrong root type together with a missing child
      // reports the missing child.
      return new ActivityLongTermSavingsBinding((ConstraintLayout) rootView, clBalance,
          clDoneEditing, clGoal, clMain, clMonth, clRecurringExpenses, clSpent, clTitle, clTop,
          ivAdd, ivBack, ivLogo, ivNext, ivPrevious, llHead, llNext, llPrevious, llTypeLTS,
          llTypeYear, toolbarTrnHis, tvAllTime, tvAllocated, tvBalanceAmount, tvDone, tvFromIncome,
          tvGoal, tvGoalAmount, tvGoalPercent, tvMonthTitle, tvNext, tvRecurringExpensesAmount,
          tvRecurringExpensesPercent, tvRecurringSavings, tvSaved, tvSpentAmount, tvTotalSaved,
          tvTypeLTS, tvTypeYear, viewPagerLTS);
    }
    // Reached only through a break, so id is the first missing one. getResourceName turns it into
    // the package:type/entry form for the message, and it throws Resources.NotFoundException
    // itself if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no throws clause, and no partly filled binding
    // is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
