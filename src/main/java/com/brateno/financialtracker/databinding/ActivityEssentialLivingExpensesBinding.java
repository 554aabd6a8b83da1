/*
 * Gives the screen's code one typed, final reference for each view with an id in
 * activity_essential_living_expenses, so it never repeats findViewById or casts. Either inflate
 * overload builds the view tree and passes its root to bind, and bind also works on a tree
 * inflated elsewhere. bind checks each required id in turn inside a labelled block. Only once all
 * are found does it call the private constructor, which copies them into fields that never change
 * afterwards. A failed lookup leaves the block and turns the id into a NullPointerException
 * instead, and getRoot hands back the same root bind received.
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
 * Typed handles to the 30 views with ids in activity_essential_living_expenses (Essential Living
 * Expenses, pID 1) plus the root. Instances come only from bind, which builds one only after every
 * lookup has succeeded, so no public field is ever null.
 */
public final class ActivityEssentialLivingExpensesBinding implements ViewBinding {
  /**
   * Private because ViewBinding exposes the root only through getRoot; declaring it as
   * ConstraintLayout lets getRoot return that narrower type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBalance;

  @NonNull
  public final ConstraintLayout clGoal;

  /**
   * Typed as RelativeLayout although the other cl fields are ConstraintLayout. Changing the
   * layout's view class means changing this field, the constructor parameter and the lookup in
   * bind together, or bind throws ClassCastException.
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
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final LinearLayout llTypeELE;

  @NonNull
  public final LinearLayout llTypeYear;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar; a layout element of the
   * platform class under toolbarTrnHis would fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbarTrnHis;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalanceAmount;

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
  public final TextView tvTypeELE;

  @NonNull
  public final TextView tvTypeYear;

  /**
   * Declared with the app's own CustomViewPager class, so callers reach that class's members
   * without a cast.
   */
  @NonNull
  public final CustomViewPager viewPagerELE;

  private ActivityEssentialLivingExpensesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBalance, @NonNull ConstraintLayout clGoal,
      @NonNull RelativeLayout clMain, @NonNull ConstraintLayout clMonth,
      @NonNull ConstraintLayout clRecurringExpenses, @NonNull ConstraintLayout clSpent,
      @NonNull ConstraintLayout clTitle, @NonNull ConstraintLayout clTop, @NonNull ImageView ivAdd,
      @NonNull ImageView ivBack, @NonNull ImageView ivNext, @NonNull ImageView ivPrevious,
      @NonNull LinearLayout llTypeELE, @NonNull LinearLayout llTypeYear,
      @NonNull Toolbar toolbarTrnHis, @NonNull TextView tvBalance,
      @NonNull TextView tvBalanceAmount, @NonNull TextView tvGoal, @NonNull TextView tvGoalAmount,
      @NonNull TextView tvGoalPercent, @NonNull TextView tvMonthTitle, @NonNull TextView tvNext,
      @NonNull TextView tvRecurringExpenses, @NonNull TextView tvRecurringExpensesAmount,
      @NonNull TextView tvRecurringExpensesPercent, @NonNull TextView tvSpent,
      @NonNull TextView tvSpentAmount, @NonNull TextView tvTypeELE, @NonNull TextView tvTypeYear,
      @NonNull CustomViewPager viewPagerELE) {
    // Parameters are positional and many share a type, so when a view is added or removed, the
    // field list, this list, the lookups and the final call in bind must stay in the same order.
    // Swapping tvGoal and tvGoalAmount, both TextView, still compiles but binds each field to the
    // other's view.
    this.rootView = rootView;
    this.clBalance = clBalance;
    this.clGoal = clGoal;
    this.clMain = clMain;
    this.clMonth = clMonth;
    this.clRecurringExpenses = clRecurringExpenses;
    this.clSpent = clSpent;
    this.clTitle = clTitle;
    this.clTop = clTop;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.llTypeELE = llTypeELE;
    this.llTypeYear = llTypeYear;
    this.toolbarTrnHis = toolbarTrnHis;
    this.tvBalance = tvBalance;
    this.tvBalanceAmount = tvBalanceAmount;
    this.tvGoal = tvGoal;
    this.tvGoalAmount = tvGoalAmount;
    this.tvGoalPercent = tvGoalPercent;
    this.tvMonthTitle = tvMonthTitle;
    this.tvNext = tvNext;
    this.tvRecurringExpenses = tvRecurringExpenses;
    this.tvRecurringExpensesAmount = tvRecurringExpensesAmount;
    this.tvRecurringExpensesPercent = tvRecurringExpensesPercent;
    this.tvSpent = tvSpent;
    this.tvSpentAmount = tvSpentAmount;
    this.tvTypeELE = tvTypeELE;
    this.tvTypeYear = tvTypeYear;
    this.viewPagerELE = viewPagerELE;
  }

  /**
   * Returns the root that bind cast, never the parent given to inflate, even when attachToParent
   * was true.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false. With no parent, the inflater ignores the root's
   * layout_width and layout_height, and the root gets whatever params it is given when later added
   * to a container.
   */
  @NonNull
  public static ActivityEssentialLivingExpensesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEssentialLivingExpensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params for the root. The inflater never
    // attaches, so bind always receives the layout root; attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.activity_essential_living_expenses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // addView has already run when bind is called, so if bind throws for a missing view the parent
    // keeps the new root.
    return bind(root);
  }

  /**
   * Looks the views up in field order and stops at the first id that is absent, so the exception
   * names only that one id even when several are missing.
   */
  @NonNull
  public static ActivityEssentialLivingExpensesBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be named in the exception.
    int id;
    // break missingId jumps past the return to the code after the block, so leaving the block this
    // way always means a lookup failed. The String local named missingId below lives in a separate
    // namespace from this label, so the shared name does not clash.
    missingId: {
      id = R.id.cl_balance;
      // findChildViewById searches the root's descendants but skips the root itself. Its result
      // type is inferred from this variable, so a view of the wrong class throws
      // ClassCastException rather than taking the null branch.
      ConstraintLayout clBalance = ViewBindings.findChildViewById(rootView, id);
      if (clBalance == null) {
        break missingId;
      }

      id = R.id.cl_goal;
      ConstraintLayout clGoal = ViewBindings.findChildViewById(rootView, id);
      if (clGoal == null) {
        break missingId;
      }

      id = R.id.cl_main;
      // cl_main is a RelativeLayout, unlike the other cl_ views; the code hands it to
      // TransitionManager and PopupWindow.showAtLocation as the popups' anchor.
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

      id = R.id.ll_type_ELE;
      // Ids are matched by exact name, so ll_type_ELE and tv_type_ELE keep their upper-case
      // suffix in the layout.
      LinearLayout llTypeELE = ViewBindings.findChildViewById(rootView, id);
      if (llTypeELE == null) {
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
      // tv_Next (capital N) is the tutorial's Next link; the code shows it only for from=savings.
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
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

      id = R.id.tv_type_ELE;
      TextView tvTypeELE = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeELE == null) {
        break missingId;
      }

      id = R.id.tv_type_year;
      TextView tvTypeYear = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeYear == null) {
        break missingId;
      }

      id = R.id.viewPagerELE;
      // The layout must declare CustomViewPager (or a subclass) under this id; a plain ViewPager
      // fails this assignment with ClassCastException.
      CustomViewPager viewPagerELE = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerELE == null) {
        break missingId;
      }

      // The root is cast, not looked up: a root that is not a ConstraintLayout throws
      // ClassCastException here, after every child has been found.
      return new ActivityEssentialLivingExpensesBinding((ConstraintLayout) rootView, clBalance,
          clGoal, clMain, clMonth, clRecurringExpenses, clSpent, clTitle, clTop, ivAdd, ivBack,
          ivNext, ivPrevious, llTypeELE, llTypeYear, toolbarTrnHis, tvBalance, tvBalanceAmount,
          tvGoal, tvGoalAmount, tvGoalPercent, tvMonthTitle, tvNext, tvRecurringExpenses,
          tvRecurringExpensesAmount, tvRecurringExpensesPercent, tvSpent, tvSpentAmount, tvTypeELE,
          tvTypeYear, viewPagerELE);
    }
    // Reached only through a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry form, so a missing cl_goal reads as the
    // message followed by the package, then :id/cl_goal. The failure surfaces as an unchecked
    // NullPointerException, so neither bind nor inflate declares it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
