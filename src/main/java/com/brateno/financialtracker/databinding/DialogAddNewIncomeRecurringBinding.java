/*
 * Gives typed access to the views of the recurring-income dialog layout, so callers read fields
 * instead of looking views up by id. Both inflate methods inflate the layout and pass the new root
 * to bind; a caller can also call bind directly on a view tree that already holds this layout.
 * bind looks up eleven child views by id in a fixed order and either builds the binding from all
 * of them or throws, naming the first id it could not find. Every field is final and set once, so
 * a binding stays tied to the single view tree it was built from.
 */
package com.brateno.financialtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateno.financialtracker.R;

public final class DialogAddNewIncomeRecurringBinding implements ViewBinding {
  /**
   * The top-level LinearLayout of the layout, handed out by getRoot; every public field below is
   * one of its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clEnterEarning;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final EditText etRecurringEarning;

  @NonNull
  public final EditText etRecurringNameIncome;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvRecurringDate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYes;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null
   * before calling here.
   */
  private DialogAddNewIncomeRecurringBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clEnterEarning, @NonNull ConstraintLayout clTitle,
      @NonNull EditText etRecurringEarning, @NonNull EditText etRecurringNameIncome,
      @NonNull ImageView ivBack, @NonNull LinearLayout llTitle, @NonNull TextView tvDefault,
      @NonNull TextView tvNo, @NonNull TextView tvRecurringDate, @NonNull TextView tvTitle,
      @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.clEnterEarning = clEnterEarning;
    this.clTitle = clTitle;
    this.etRecurringEarning = etRecurringEarning;
    this.etRecurringNameIncome = etRecurringNameIncome;
    this.ivBack = ivBack;
    this.llTitle = llTitle;
    this.tvDefault = tvDefault;
    this.tvNo = tvNo;
    this.tvRecurringDate = tvRecurringDate;
    this.tvTitle = tvTitle;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddNewIncomeRecurringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddNewIncomeRecurringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand only when asked;
    // passing parent still lets the inflater build layout params for it. attachToParent true needs
    // a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_add_new_income_recurring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddNewIncomeRecurringBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a failed lookup breaks out with id still holding the id that was not found,
    // so the code after the block can report it.
    missingId: {
      // id is assigned before each lookup, not after, so that on a break it names the view that
      // was missing.
      id = R.id.clEnterEarning;
      ConstraintLayout clEnterEarning = ViewBindings.findChildViewById(rootView, id);
      if (clEnterEarning == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.etRecurringEarning;
      EditText etRecurringEarning = ViewBindings.findChildViewById(rootView, id);
      if (etRecurringEarning == null) {
        break missingId;
      }

      id = R.id.etRecurringNameIncome;
      EditText etRecurringNameIncome = ViewBindings.findChildViewById(rootView, id);
      if (etRecurringNameIncome == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvDefault;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tvNo;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvRecurringDate;
      TextView tvRecurringDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRecurringDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvYes;
      TextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast requires the root of the layout
      // to be a LinearLayout, otherwise it throws ClassCastException.
      return new DialogAddNewIncomeRecurringBinding((LinearLayout) rootView, clEnterEarning,
          clTitle, etRecurringEarning, etRecurringNameIncome, ivBack, llTitle, tvDefault, tvNo,
          tvRecurringDate, tvTitle, tvYes);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full name, e.g.
    // "com.brateno.financialtracker:id/tvYes" if that were the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
