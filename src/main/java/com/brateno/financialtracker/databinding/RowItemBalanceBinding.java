/*
 * Wraps one inflated row_item_balance layout and holds direct references to its eleven
 * ConstraintLayout containers and seventeen TextViews as fields. Both inflate overloads build the
 * view tree and hand its root to bind. bind resolves every child id in a fixed order and only then
 * calls the private constructor. A missing id stops construction with a NullPointerException
 * naming that id, so a returned binding never holds a null view. The root itself must be a
 * ConstraintLayout, because bind casts it.
 */
package com.brateno.financialtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateno.financialtracker.R;

public final class RowItemBalanceBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; it is the same
   * object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The container fields from here through clSecondPart are set once by the constructor and are
   * never null, because bind refuses to construct the binding if any lookup fails.
   */
  @NonNull
  public final ConstraintLayout clAdvExpense;

  @NonNull
  public final ConstraintLayout clAdvIncome;

  @NonNull
  public final ConstraintLayout clBegBalance;

  @NonNull
  public final ConstraintLayout clCurrentBal;

  @NonNull
  public final ConstraintLayout clData;

  @NonNull
  public final ConstraintLayout clExistingFunds;

  @NonNull
  public final ConstraintLayout clExpense;

  @NonNull
  public final ConstraintLayout clFirstPart;

  @NonNull
  public final ConstraintLayout clIncome;

  @NonNull
  public final ConstraintLayout clMonthlyBal;

  @NonNull
  public final ConstraintLayout clSecondPart;

  /**
   * The TextView fields from here to the end follow the same rule: each was found under this root
   * by its own id, so changing one affects only views in this root's tree.
   */
  @NonNull
  public final TextView tvAdvExpense;

  @NonNull
  public final TextView tvAdvExpenseValue;

  @NonNull
  public final TextView tvAdvIncome;

  @NonNull
  public final TextView tvAdvIncomeValue;

  @NonNull
  public final TextView tvBegBal;

  @NonNull
  public final TextView tvBegBalValue;

  @NonNull
  public final TextView tvCurrentBal;

  @NonNull
  public final TextView tvCurrentBalValue;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvExistingFunds;

  @NonNull
  public final TextView tvExistingFundsValue;

  @NonNull
  public final TextView tvExpense;

  @NonNull
  public final TextView tvExpenseValue;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvIncomeValue;

  @NonNull
  public final TextView tvMonthlyBal;

  @NonNull
  public final TextView tvMonthlyBalValue;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked all
   * twenty-eight child views; the constructor does no checking and only stores the references.
   */
  private RowItemBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAdvExpense, @NonNull ConstraintLayout clAdvIncome,
      @NonNull ConstraintLayout clBegBalance, @NonNull ConstraintLayout clCurrentBal,
      @NonNull ConstraintLayout clData, @NonNull ConstraintLayout clExistingFunds,
      @NonNull ConstraintLayout clExpense, @NonNull ConstraintLayout clFirstPart,
      @NonNull ConstraintLayout clIncome, @NonNull ConstraintLayout clMonthlyBal,
      @NonNull ConstraintLayout clSecondPart, @NonNull TextView tvAdvExpense,
      @NonNull TextView tvAdvExpenseValue, @NonNull TextView tvAdvIncome,
      @NonNull TextView tvAdvIncomeValue, @NonNull TextView tvBegBal,
      @NonNull TextView tvBegBalValue, @NonNull TextView tvCurrentBal,
      @NonNull TextView tvCurrentBalValue, @NonNull TextView tvDate,
      @NonNull TextView tvExistingFunds, @NonNull TextView tvExistingFundsValue,
      @NonNull TextView tvExpense, @NonNull TextView tvExpenseValue, @NonNull TextView tvIncome,
      @NonNull TextView tvIncomeValue, @NonNull TextView tvMonthlyBal,
      @NonNull TextView tvMonthlyBalValue) {
    this.rootView = rootView;
    this.clAdvExpense = clAdvExpense;
    this.clAdvIncome = clAdvIncome;
    this.clBegBalance = clBegBalance;
    this.clCurrentBal = clCurrentBal;
    this.clData = clData;
    this.clExistingFunds = clExistingFunds;
    this.clExpense = clExpense;
    this.clFirstPart = clFirstPart;
    this.clIncome = clIncome;
    this.clMonthlyBal = clMonthlyBal;
    this.clSecondPart = clSecondPart;
    this.tvAdvExpense = tvAdvExpense;
    this.tvAdvExpenseValue = tvAdvExpenseValue;
    this.tvAdvIncome = tvAdvIncome;
    this.tvAdvIncomeValue = tvAdvIncomeValue;
    this.tvBegBal = tvBegBal;
    this.tvBegBalValue = tvBegBalValue;
    this.tvCurrentBal = tvCurrentBal;
    this.tvCurrentBalValue = tvCurrentBalValue;
    this.tvDate = tvDate;
    this.tvExistingFunds = tvExistingFunds;
    this.tvExistingFundsValue = tvExistingFundsValue;
    this.tvExpense = tvExpense;
    this.tvExpenseValue = tvExpenseValue;
    this.tvIncome = tvIncome;
    this.tvIncomeValue = tvIncomeValue;
    this.tvMonthlyBal = tvMonthlyBal;
    this.tvMonthlyBalValue = tvMonthlyBalValue;
  }

  /**
   * Returns the root bind was given, typed as ConstraintLayout rather than View because bind
   * already cast it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so LayoutInflater creates the root without layout parameters
   * derived from a parent.
   */
  @NonNull
  public static RowItemBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; when
   * false, parent may be null and is used only during inflation.
   */
  @NonNull
  public static RowItemBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, even when attaching is requested, so the returned
    // view is the row's own root rather than the parent, while a given parent still lets the
    // inflater build matching layout parameters.
    View root = inflater.inflate(R.layout.row_item_balance, parent, false);
    // Attaching happens before bind runs, so if bind throws, the new row has already been added to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the children of an existing root and never inflates; the cast at the end throws
   * ClassCastException if rootView is not a ConstraintLayout, and that can only happen after every
   * id lookup has succeeded.
   */
  @NonNull
  public static RowItemBalanceBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // The labeled block ends either at the return, when all lookups succeed, or at a break that
    // skips to the throw with id still holding the failed lookup's id.
    missingId: {
      // Lookups run in field order and stop at the first null; if both cl_adv_income and tv_date
      // were absent, only cl_adv_income would be reported, because it comes first.
      id = R.id.cl_adv_expense;
      ConstraintLayout clAdvExpense = ViewBindings.findChildViewById(rootView, id);
      if (clAdvExpense == null) {
        break missingId;
      }

      id = R.id.cl_adv_income;
      ConstraintLayout clAdvIncome = ViewBindings.findChildViewById(rootView, id);
      if (clAdvIncome == null) {
        break missingId;
      }

      id = R.id.cl_beg_balance;
      ConstraintLayout clBegBalance = ViewBindings.findChildViewById(rootView, id);
      if (clBegBalance == null) {
        break missingId;
      }

      id = R.id.cl_current_bal;
      ConstraintLayout clCurrentBal = ViewBindings.findChildViewById(rootView, id);
      if (clCurrentBal == null) {
        break missingId;
      }

      id = R.id.cl_data;
      ConstraintLayout clData = ViewBindings.findChildViewById(rootView, id);
      if (clData == null) {
        break missingId;
      }

      id = R.id.cl_existing_funds;
      ConstraintLayout clExistingFunds = ViewBindings.findChildViewById(rootView, id);
      if (clExistingFunds == null) {
        break missingId;
      }

      id = R.id.cl_expense;
      ConstraintLayout clExpense = ViewBindings.findChildViewById(rootView, id);
      if (clExpense == null) {
        break missingId;
      }

      id = R.id.cl_first_part;
      ConstraintLayout clFirstPart = ViewBindings.findChildViewById(rootView, id);
      if (clFirstPart == null) {
        break missingId;
      }

      id = R.id.cl_income;
      ConstraintLayout clIncome = ViewBindings.findChildViewById(rootView, id);
      if (clIncome == null) {
        break missingId;
      }

      id = R.id.cl_monthly_bal;
      ConstraintLayout clMonthlyBal = ViewBindings.findChildViewById(rootView, id);
      if (clMonthlyBal == null) {
        break missingId;
      }

      id = R.id.cl_second_part;
      ConstraintLayout clSecondPart = ViewBindings.findChildViewById(rootView, id);
      if (clSecondPart == null) {
        break missingId;
      }

      // The same pattern resolves the TextViews; a view with the right id but a different class
      // would not come back as null but would fail at the assignment with ClassCastException.
      id = R.id.tv_adv_expense;
      TextView tvAdvExpense = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvExpense == null) {
        break missingId;
      }

      id = R.id.tv_adv_expense_value;
      TextView tvAdvExpenseValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvExpenseValue == null) {
        break missingId;
      }

      id = R.id.tv_adv_income;
      TextView tvAdvIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvIncome == null) {
        break missingId;
      }

      id = R.id.tv_adv_income_value;
      TextView tvAdvIncomeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvIncomeValue == null) {
        break missingId;
      }

      id = R.id.tv_beg_bal;
      TextView tvBegBal = ViewBindings.findChildViewById(rootView, id);
      if (tvBegBal == null) {
        break missingId;
      }

      id = R.id.tv_beg_bal_value;
      TextView tvBegBalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBegBalValue == null) {
        break missingId;
      }

      id = R.id.tv_current_bal;
      TextView tvCurrentBal = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentBal == null) {
        break missingId;
      }

      id = R.id.tv_current_bal_value;
      TextView tvCurrentBalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentBalValue == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_existing_funds;
      TextView tvExistingFunds = ViewBindings.findChildViewById(rootView, id);
      if (tvExistingFunds == null) {
        break missingId;
      }

      id = R.id.tv_existing_funds_value;
      TextView tvExistingFundsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExistingFundsValue == null) {
        break missingId;
      }

      id = R.id.tv_expense;
      TextView tvExpense = ViewBindings.findChildViewById(rootView, id);
      if (tvExpense == null) {
        break missingId;
      }

      id = R.id.tv_expense_value;
      TextView tvExpenseValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExpenseValue == null) {
        break missingId;
      }

      id = R.id.tv_income;
      TextView tvIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tv_income_value;
      TextView tvIncomeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeValue == null) {
        break missingId;
      }

      id = R.id.tv_monthly_bal;
      TextView tvMonthlyBal = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyBal == null) {
        break missingId;
      }

      id = R.id.tv_monthly_bal_value;
      TextView tvMonthlyBalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyBalValue == null) {
        break missingId;
      }

      // Reached only when all twenty-eight locals are non-null; the argument order must match the
      // constructor's parameter order, since many arguments share a type and a swap would compile
      // but fill the wrong fields.
      return new RowItemBalanceBinding((ConstraintLayout) rootView, clAdvExpense, clAdvIncome,
          clBegBalance, clCurrentBal, clData, clExistingFunds, clExpense, clFirstPart, clIncome,
          clMonthlyBal, clSecondPart, tvAdvExpense, tvAdvExpenseValue, tvAdvIncome, tvAdvIncomeValue,
          tvBegBal, tvBegBalValue, tvCurrentBal, tvCurrentBalValue, tvDate, tvExistingFunds,
          tvExistingFundsValue, tvExpense, tvExpenseValue, tvIncome, tvIncomeValue, tvMonthlyBal,
          tvMonthlyBalValue);
    }
    // getResourceName turns the integer id into its full resource name, so the message names the
    // view instead of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
