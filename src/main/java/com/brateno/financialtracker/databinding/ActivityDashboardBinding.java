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

import com.brateno.financialtracker.R;

/**
 * Binding for activity_dashboard. The root ConstraintLayout carries the id main_layout, so it
 * is exposed twice, as the root and as mainLayout, the view the period popup is shown over.
 */
public final class ActivityDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAllocationGoal;

  @NonNull
  public final ConstraintLayout clBalance;

  @NonNull
  public final ConstraintLayout clCgp;

  @NonNull
  public final ConstraintLayout clEle;

  @NonNull
  public final ConstraintLayout clFf;

  @NonNull
  public final ConstraintLayout clFp;

  @NonNull
  public final ConstraintLayout clIncome;

  @NonNull
  public final ConstraintLayout clLts;

  @NonNull
  public final ConstraintLayout clPg;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final LinearLayout llCgp;

  @NonNull
  public final LinearLayout llEle;

  @NonNull
  public final LinearLayout llFf;

  @NonNull
  public final LinearLayout llFp;

  @NonNull
  public final LinearLayout llLts;

  @NonNull
  public final LinearLayout llPg;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView tvBalanceValue;

  @NonNull
  public final TextView tvCgpBalanceAmount;

  @NonNull
  public final TextView tvCgpGoalAmount;

  @NonNull
  public final TextView tvCgpGoalPer;

  @NonNull
  public final TextView tvCgpPer;

  @NonNull
  public final TextView tvCgpSpentAmount;

  @NonNull
  public final TextView tvCgpSpentPer;

  @NonNull
  public final TextView tvEleBalanceAmount;

  @NonNull
  public final TextView tvEleGoalAmount;

  @NonNull
  public final TextView tvEleGoalPer;

  @NonNull
  public final TextView tvElePer;

  @NonNull
  public final TextView tvEleSpentAmount;

  @NonNull
  public final TextView tvEleSpentPer;

  @NonNull
  public final TextView tvFfGoalAmount;

  @NonNull
  public final TextView tvFfGoalPer;

  @NonNull
  public final TextView tvFfPer;

  @NonNull
  public final TextView tvFfSavedAmount;

  @NonNull
  public final TextView tvFfSavedPer;

  @NonNull
  public final TextView tvFfTotalSavingsAmount;

  @NonNull
  public final TextView tvFpBalanceAmount;

  @NonNull
  public final TextView tvFpGoalAmount;

  @NonNull
  public final TextView tvFpGoalPer;

  @NonNull
  public final TextView tvFpPer;

  @NonNull
  public final TextView tvFpSpentAmount;

  @NonNull
  public final TextView tvFpSpentPer;

  @NonNull
  public final TextView tvIncomeValue;

  @NonNull
  public final TextView tvLtsGoalAmount;

  @NonNull
  public final TextView tvLtsGoalPer;

  @NonNull
  public final TextView tvLtsPer;

  @NonNull
  public final TextView tvLtsSavedAmount;

  @NonNull
  public final TextView tvLtsSavedPer;

  @NonNull
  public final TextView tvLtsTotalSavingsAmount;

  @NonNull
  public final TextView tvPgBalanceAmount;

  @NonNull
  public final TextView tvPgGoalAmount;

  @NonNull
  public final TextView tvPgGoalPer;

  @NonNull
  public final TextView tvPgPer;

  @NonNull
  public final TextView tvPgSpentAmount;

  @NonNull
  public final TextView tvPgSpentPer;

  @NonNull
  public final TextView tvSpentValue;

  /**
   * Most parameters are TextViews in a fixed alphabetical order. Swapping two of them still
   * compiles but shows an amount in the wrong tile, so bind must keep this order.
   */
  private ActivityDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAllocationGoal, @NonNull ConstraintLayout clBalance,
      @NonNull ConstraintLayout clCgp, @NonNull ConstraintLayout clEle,
      @NonNull ConstraintLayout clFf, @NonNull ConstraintLayout clFp,
      @NonNull ConstraintLayout clIncome, @NonNull ConstraintLayout clLts,
      @NonNull ConstraintLayout clPg, @NonNull ImageView ivInfo, @NonNull LinearLayout llCgp,
      @NonNull LinearLayout llEle, @NonNull LinearLayout llFf, @NonNull LinearLayout llFp,
      @NonNull LinearLayout llLts, @NonNull LinearLayout llPg, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView tvBalanceValue, @NonNull TextView tvCgpBalanceAmount,
      @NonNull TextView tvCgpGoalAmount, @NonNull TextView tvCgpGoalPer, @NonNull TextView tvCgpPer,
      @NonNull TextView tvCgpSpentAmount, @NonNull TextView tvCgpSpentPer,
      @NonNull TextView tvEleBalanceAmount, @NonNull TextView tvEleGoalAmount,
      @NonNull TextView tvEleGoalPer, @NonNull TextView tvElePer,
      @NonNull TextView tvEleSpentAmount, @NonNull TextView tvEleSpentPer,
      @NonNull TextView tvFfGoalAmount, @NonNull TextView tvFfGoalPer, @NonNull TextView tvFfPer,
      @NonNull TextView tvFfSavedAmount, @NonNull TextView tvFfSavedPer,
      @NonNull TextView tvFfTotalSavingsAmount, @NonNull TextView tvFpBalanceAmount,
      @NonNull TextView tvFpGoalAmount, @NonNull TextView tvFpGoalPer, @NonNull TextView tvFpPer,
      @NonNull TextView tvFpSpentAmount, @NonNull TextView tvFpSpentPer,
      @NonNull TextView tvIncomeValue, @NonNull TextView tvLtsGoalAmount,
      @NonNull TextView tvLtsGoalPer, @NonNull TextView tvLtsPer,
      @NonNull TextView tvLtsSavedAmount, @NonNull TextView tvLtsSavedPer,
      @NonNull TextView tvLtsTotalSavingsAmount, @NonNull TextView tvPgBalanceAmount,
      @NonNull TextView tvPgGoalAmount, @NonNull TextView tvPgGoalPer, @NonNull TextView tvPgPer,
      @NonNull TextView tvPgSpentAmount, @NonNull TextView tvPgSpentPer,
      @NonNull TextView tvSpentValue) {
    this.rootView = rootView;
    this.clAllocationGoal = clAllocationGoal;
    this.clBalance = clBalance;
    this.clCgp = clCgp;
    this.clEle = clEle;
    this.clFf = clFf;
    this.clFp = clFp;
    this.clIncome = clIncome;
    this.clLts = clLts;
    this.clPg = clPg;
    this.ivInfo = ivInfo;
    this.llCgp = llCgp;
    this.llEle = llEle;
    this.llFf = llFf;
    this.llFp = llFp;
    this.llLts = llLts;
    this.llPg = llPg;
    this.mainLayout = mainLayout;
    this.tvBalanceValue = tvBalanceValue;
    this.tvCgpBalanceAmount = tvCgpBalanceAmount;
    this.tvCgpGoalAmount = tvCgpGoalAmount;
    this.tvCgpGoalPer = tvCgpGoalPer;
    this.tvCgpPer = tvCgpPer;
    this.tvCgpSpentAmount = tvCgpSpentAmount;
    this.tvCgpSpentPer = tvCgpSpentPer;
    this.tvEleBalanceAmount = tvEleBalanceAmount;
    this.tvEleGoalAmount = tvEleGoalAmount;
    this.tvEleGoalPer = tvEleGoalPer;
    this.tvElePer = tvElePer;
    this.tvEleSpentAmount = tvEleSpentAmount;
    this.tvEleSpentPer = tvEleSpentPer;
    this.tvFfGoalAmount = tvFfGoalAmount;
    this.tvFfGoalPer = tvFfGoalPer;
    this.tvFfPer = tvFfPer;
    this.tvFfSavedAmount = tvFfSavedAmount;
    this.tvFfSavedPer = tvFfSavedPer;
    this.tvFfTotalSavingsAmount = tvFfTotalSavingsAmount;
    this.tvFpBalanceAmount = tvFpBalanceAmount;
    this.tvFpGoalAmount = tvFpGoalAmount;
    this.tvFpGoalPer = tvFpGoalPer;
    this.tvFpPer = tvFpPer;
    this.tvFpSpentAmount = tvFpSpentAmount;
    this.tvFpSpentPer = tvFpSpentPer;
    this.tvIncomeValue = tvIncomeValue;
    this.tvLtsGoalAmount = tvLtsGoalAmount;
    this.tvLtsGoalPer = tvLtsGoalPer;
    this.tvLtsPer = tvLtsPer;
    this.tvLtsSavedAmount = tvLtsSavedAmount;
    this.tvLtsSavedPer = tvLtsSavedPer;
    this.tvLtsTotalSavingsAmount = tvLtsTotalSavingsAmount;
    this.tvPgBalanceAmount = tvPgBalanceAmount;
    this.tvPgGoalAmount = tvPgGoalAmount;
    this.tvPgGoalPer = tvPgGoalPer;
    this.tvPgPer = tvPgPer;
    this.tvPgSpentAmount = tvPgSpentAmount;
    this.tvPgSpentPer = tvPgSpentPer;
    this.tvSpentValue = tvSpentValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached: DashboardActivity adds the root to the drawer layout itself, at index
    // 0, so the parent is normally null here.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so a missing one can be named.
    int id;
    missingId: {
      id = R.id.cl_allocation_goal;
      ConstraintLayout clAllocationGoal = ViewBindings.findChildViewById(rootView, id);
      if (clAllocationGoal == null) {
        break missingId;
      }

      id = R.id.cl_balance;
      ConstraintLayout clBalance = ViewBindings.findChildViewById(rootView, id);
      if (clBalance == null) {
        break missingId;
      }

      id = R.id.cl_cgp;
      ConstraintLayout clCgp = ViewBindings.findChildViewById(rootView, id);
      if (clCgp == null) {
        break missingId;
      }

      id = R.id.cl_ele;
      ConstraintLayout clEle = ViewBindings.findChildViewById(rootView, id);
      if (clEle == null) {
        break missingId;
      }

      id = R.id.cl_ff;
      ConstraintLayout clFf = ViewBindings.findChildViewById(rootView, id);
      if (clFf == null) {
        break missingId;
      }

      id = R.id.cl_fp;
      ConstraintLayout clFp = ViewBindings.findChildViewById(rootView, id);
      if (clFp == null) {
        break missingId;
      }

      id = R.id.cl_income;
      ConstraintLayout clIncome = ViewBindings.findChildViewById(rootView, id);
      if (clIncome == null) {
        break missingId;
      }

      id = R.id.cl_lts;
      ConstraintLayout clLts = ViewBindings.findChildViewById(rootView, id);
      if (clLts == null) {
        break missingId;
      }

      id = R.id.cl_pg;
      ConstraintLayout clPg = ViewBindings.findChildViewById(rootView, id);
      if (clPg == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      // The six ll_ squares get LinearLayout.LayoutParams from the activity, so each must sit
      // directly in a LinearLayout, not only be one.
      id = R.id.ll_cgp;
      LinearLayout llCgp = ViewBindings.findChildViewById(rootView, id);
      if (llCgp == null) {
        break missingId;
      }

      id = R.id.ll_ele;
      LinearLayout llEle = ViewBindings.findChildViewById(rootView, id);
      if (llEle == null) {
        break missingId;
      }

      id = R.id.ll_ff;
      LinearLayout llFf = ViewBindings.findChildViewById(rootView, id);
      if (llFf == null) {
        break missingId;
      }

      id = R.id.ll_fp;
      LinearLayout llFp = ViewBindings.findChildViewById(rootView, id);
      if (llFp == null) {
        break missingId;
      }

      id = R.id.ll_lts;
      LinearLayout llLts = ViewBindings.findChildViewById(rootView, id);
      if (llLts == null) {
        break missingId;
      }

      id = R.id.ll_pg;
      LinearLayout llPg = ViewBindings.findChildViewById(rootView, id);
      if (llPg == null) {
        break missingId;
      }

      // The root is never looked up by id: findChildViewById searches only below the root. It
      // is cast instead, and a root of another type throws ClassCastException here.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.tv_balance_value;
      TextView tvBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceValue == null) {
        break missingId;
      }

      id = R.id.tv_cgp_balance_amount;
      TextView tvCgpBalanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCgpBalanceAmount == null) {
        break missingId;
      }

      id = R.id.tv_cgp_goal_amount;
      TextView tvCgpGoalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCgpGoalAmount == null) {
        break missingId;
      }

      id = R.id.tv_cgp_goal_per;
      TextView tvCgpGoalPer = ViewBindings.findChildViewById(rootView, id);
      if (tvCgpGoalPer == null) {
        break missingId;
      }

      id = R.id.tv_cgp_per;
      TextView tvCgpPer = ViewBindings.findChildViewById(rootView, id);
      if (tvCgpPer == null) {
        break missingId;
      }

      id = R.id.tv_cgp_spent_amount;
      TextView tvCgpSpentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCgpSpentAmount == null) {
        break missingId;
      }

      id = R.id.tv_cgp_spent_per;
      TextView tvCgpSpentPer = ViewBindings.findChildViewById(rootView, id);
      if (tvCgpSpentPer == null) {
        break missingId;
      }

      id = R.id.tv_ele_balance_amount;
      TextView tvEleBalanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvEleBalanceAmount == null) {
        break missingId;
      }

      id = R.id.tv_ele_goal_amount;
      TextView tvEleGoalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvEleGoalAmount == null) {
        break missingId;
      }

      id = R.id.tv_ele_goal_per;
      TextView tvEleGoalPer = ViewBindings.findChildViewById(rootView, id);
      if (tvEleGoalPer == null) {
        break missingId;
      }

      id = R.id.tv_ele_per;
      TextView tvElePer = ViewBindings.findChildViewById(rootView, id);
      if (tvElePer == null) {
        break missingId;
      }

      id = R.id.tv_ele_spent_amount;
      TextView tvEleSpentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvEleSpentAmount == null) {
        break missingId;
      }

      id = R.id.tv_ele_spent_per;
      TextView tvEleSpentPer = ViewBindings.findChildViewById(rootView, id);
      if (tvEleSpentPer == null) {
        break missingId;
      }

      id = R.id.tv_ff_goal_amount;
      TextView tvFfGoalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFfGoalAmount == null) {
        break missingId;
      }

      id = R.id.tv_ff_goal_per;
      TextView tvFfGoalPer = ViewBindings.findChildViewById(rootView, id);
      if (tvFfGoalPer == null) {
        break missingId;
      }

      id = R.id.tv_ff_per;
      TextView tvFfPer = ViewBindings.findChildViewById(rootView, id);
      if (tvFfPer == null) {
        break missingId;
      }

      id = R.id.tv_ff_saved_amount;
      TextView tvFfSavedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFfSavedAmount == null) {
        break missingId;
      }

      id = R.id.tv_ff_saved_per;
      TextView tvFfSavedPer = ViewBindings.findChildViewById(rootView, id);
      if (tvFfSavedPer == null) {
        break missingId;
      }

      id = R.id.tv_ff_total_savings_amount;
      TextView tvFfTotalSavingsAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFfTotalSavingsAmount == null) {
        break missingId;
      }

      id = R.id.tv_fp_balance_amount;
      TextView tvFpBalanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFpBalanceAmount == null) {
        break missingId;
      }

      id = R.id.tv_fp_goal_amount;
      TextView tvFpGoalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFpGoalAmount == null) {
        break missingId;
      }

      id = R.id.tv_fp_goal_per;
      TextView tvFpGoalPer = ViewBindings.findChildViewById(rootView, id);
      if (tvFpGoalPer == null) {
        break missingId;
      }

      id = R.id.tv_fp_per;
      TextView tvFpPer = ViewBindings.findChildViewById(rootView, id);
      if (tvFpPer == null) {
        break missingId;
      }

      id = R.id.tv_fp_spent_amount;
      TextView tvFpSpentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFpSpentAmount == null) {
        break missingId;
      }

      id = R.id.tv_fp_spent_per;
      TextView tvFpSpentPer = ViewBindings.findChildViewById(rootView, id);
      if (tvFpSpentPer == null) {
        break missingId;
      }

      id = R.id.tv_income_value;
      TextView tvIncomeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeValue == null) {
        break missingId;
      }

      id = R.id.tv_lts_goal_amount;
      TextView tvLtsGoalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLtsGoalAmount == null) {
        break missingId;
      }

      id = R.id.tv_lts_goal_per;
      TextView tvLtsGoalPer = ViewBindings.findChildViewById(rootView, id);
      if (tvLtsGoalPer == null) {
        break missingId;
      }

      id = R.id.tv_lts_per;
      TextView tvLtsPer = ViewBindings.findChildViewById(rootView, id);
      if (tvLtsPer == null) {
        break missingId;
      }

      id = R.id.tv_lts_saved_amount;
      TextView tvLtsSavedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLtsSavedAmount == null) {
        break missingId;
      }

      id = R.id.tv_lts_saved_per;
      TextView tvLtsSavedPer = ViewBindings.findChildViewById(rootView, id);
      if (tvLtsSavedPer == null) {
        break missingId;
      }

      id = R.id.tv_lts_total_savings_amount;
      TextView tvLtsTotalSavingsAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLtsTotalSavingsAmount == null) {
        break missingId;
      }

      id = R.id.tv_pg_balance_amount;
      TextView tvPgBalanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPgBalanceAmount == null) {
        break missingId;
      }

      id = R.id.tv_pg_goal_amount;
      TextView tvPgGoalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPgGoalAmount == null) {
        break missingId;
      }

      id = R.id.tv_pg_goal_per;
      TextView tvPgGoalPer = ViewBindings.findChildViewById(rootView, id);
      if (tvPgGoalPer == null) {
        break missingId;
      }

      id = R.id.tv_pg_per;
      TextView tvPgPer = ViewBindings.findChildViewById(rootView, id);
      if (tvPgPer == null) {
        break missingId;
      }

      id = R.id.tv_pg_spent_amount;
      TextView tvPgSpentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPgSpentAmount == null) {
        break missingId;
      }

      id = R.id.tv_pg_spent_per;
      TextView tvPgSpentPer = ViewBindings.findChildViewById(rootView, id);
      if (tvPgSpentPer == null) {
        break missingId;
      }

      id = R.id.tv_spent_value;
      TextView tvSpentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSpentValue == null) {
        break missingId;
      }

      // Every lookup succeeded; mainLayout and the root are the same object.
      return new ActivityDashboardBinding((ConstraintLayout) rootView, clAllocationGoal, clBalance,
          clCgp, clEle, clFf, clFp, clIncome, clLts, clPg, ivInfo, llCgp, llEle, llFf, llFp, llLts,
          llPg, mainLayout, tvBalanceValue, tvCgpBalanceAmount, tvCgpGoalAmount, tvCgpGoalPer,
          tvCgpPer, tvCgpSpentAmount, tvCgpSpentPer, tvEleBalanceAmount, tvEleGoalAmount,
          tvEleGoalPer, tvElePer, tvEleSpentAmount, tvEleSpentPer, tvFfGoalAmount, tvFfGoalPer,
          tvFfPer, tvFfSavedAmount, tvFfSavedPer, tvFfTotalSavingsAmount, tvFpBalanceAmount,
          tvFpGoalAmount, tvFpGoalPer, tvFpPer, tvFpSpentAmount, tvFpSpentPer, tvIncomeValue,
          tvLtsGoalAmount, tvLtsGoalPer, tvLtsPer, tvLtsSavedAmount, tvLtsSavedPer,
          tvLtsTotalSavingsAmount, tvPgBalanceAmount, tvPgGoalAmount, tvPgGoalPer, tvPgPer,
          tvPgSpentAmount, tvPgSpentPer, tvSpentValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
