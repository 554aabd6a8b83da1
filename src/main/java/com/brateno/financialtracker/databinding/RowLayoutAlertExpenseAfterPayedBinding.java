/*
 * Binds one inflated row_layout_alert_expense_after_payed layout: a ConstraintLayout container and
 * eight TextViews, including views with ids dash and slash. inflate creates the tree and delegates
 * to bind, which checks the nine ids in field order. It constructs the binding only when every id
 * is present; otherwise it throws a NullPointerException with the first missing id's resource
 * name. Compared with the income variant below, it adds dash, tvTypeAdded and tvTypePayment and
 * lacks tvTitle.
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

public final class RowLayoutAlertExpenseAfterPayedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAfterPayed;

  @NonNull
  public final TextView dash;

  @NonNull
  public final TextView slash;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDatee;

  @NonNull
  public final TextView tvScFname;

  @NonNull
  public final TextView tvSsFname;

  @NonNull
  public final TextView tvTypeAdded;

  @NonNull
  public final TextView tvTypePayment;

  /**
   * Private; the nine arguments arrive from bind already checked for null, in the same order as
   * the fields are declared.
   */
  private RowLayoutAlertExpenseAfterPayedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAfterPayed, @NonNull TextView dash, @NonNull TextView slash,
      @NonNull TextView tvAmount, @NonNull TextView tvDatee, @NonNull TextView tvScFname,
      @NonNull TextView tvSsFname, @NonNull TextView tvTypeAdded, @NonNull TextView tvTypePayment) {
    this.rootView = rootView;
    this.clAfterPayed = clAfterPayed;
    this.dash = dash;
    this.slash = slash;
    this.tvAmount = tvAmount;
    this.tvDatee = tvDatee;
    this.tvScFname = tvScFname;
    this.tvSsFname = tvSsFname;
    this.tvTypeAdded = tvTypeAdded;
    this.tvTypePayment = tvTypePayment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLayoutAlertExpenseAfterPayedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLayoutAlertExpenseAfterPayedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout parameters here; the row is added to it in the
    // next step if attachToParent is true, which makes a null parent an error in that case.
    View root = inflater.inflate(R.layout.row_layout_alert_expense_after_payed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLayoutAlertExpenseAfterPayedBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookup starts with cl_after_payed, then dash, then slash, so a layout lacking both slash
      // and tv_amount reports slash.
      id = R.id.cl_after_payed;
      ConstraintLayout clAfterPayed = ViewBindings.findChildViewById(rootView, id);
      if (clAfterPayed == null) {
        break missingId;
      }

      id = R.id.dash;
      TextView dash = ViewBindings.findChildViewById(rootView, id);
      if (dash == null) {
        break missingId;
      }

      id = R.id.slash;
      TextView slash = ViewBindings.findChildViewById(rootView, id);
      if (slash == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_datee;
      TextView tvDatee = ViewBindings.findChildViewById(rootView, id);
      if (tvDatee == null) {
        break missingId;
      }

      id = R.id.tv_scFname;
      TextView tvScFname = ViewBindings.findChildViewById(rootView, id);
      if (tvScFname == null) {
        break missingId;
      }

      id = R.id.tv_ssFname;
      TextView tvSsFname = ViewBindings.findChildViewById(rootView, id);
      if (tvSsFname == null) {
        break missingId;
      }

      id = R.id.tv_type_added;
      TextView tvTypeAdded = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeAdded == null) {
        break missingId;
      }

      id = R.id.tv_type_payment;
      TextView tvTypePayment = ViewBindings.findChildViewById(rootView, id);
      if (tvTypePayment == null) {
        break missingId;
      }

      // Built only when all nine lookups returned views; the cast of rootView can still fail with
      // ClassCastException if the root is not a ConstraintLayout.
      return new RowLayoutAlertExpenseAfterPayedBinding((ConstraintLayout) rootView, clAfterPayed,
          dash, slash, tvAmount, tvDatee, tvScFname, tvSsFname, tvTypeAdded, tvTypePayment);
    }
    // id names the lookup that failed, because every step assigns id before searching and the
    // break leaves it unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
