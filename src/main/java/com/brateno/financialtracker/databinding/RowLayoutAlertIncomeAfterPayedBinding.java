/*
 * Binds one inflated row_layout_alert_income_after_payed layout to a ConstraintLayout container
 * and six TextViews held as final fields. inflate builds the tree, adds it to a parent if asked,
 * and calls bind. bind finds the seven ids in declaration order and only then runs the private
 * constructor; the first id that cannot be found is reported in a NullPointerException. Apart from
 * having tvTitle and lacking dash, tvTypeAdded and tvTypePayment, its flow matches the expense
 * variant above.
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

public final class RowLayoutAlertIncomeAfterPayedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAfterPayed;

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
  public final TextView tvTitle;

  /**
   * Stores references only; the guarantee that none is null comes from bind, its only caller.
   */
  private RowLayoutAlertIncomeAfterPayedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAfterPayed, @NonNull TextView slash, @NonNull TextView tvAmount,
      @NonNull TextView tvDatee, @NonNull TextView tvScFname, @NonNull TextView tvSsFname,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clAfterPayed = clAfterPayed;
    this.slash = slash;
    this.tvAmount = tvAmount;
    this.tvDatee = tvDatee;
    this.tvScFname = tvScFname;
    this.tvSsFname = tvSsFname;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLayoutAlertIncomeAfterPayedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLayoutAlertIncomeAfterPayedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the row root that bind expects;
    // with true, LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.row_layout_alert_income_after_payed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLayoutAlertIncomeAfterPayedBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // First of seven lookups; if cl_after_payed were missing, the other six would not be
      // searched and the message would name cl_after_payed.
      id = R.id.cl_after_payed;
      ConstraintLayout clAfterPayed = ViewBindings.findChildViewById(rootView, id);
      if (clAfterPayed == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; getRoot later
      // returns this same object.
      return new RowLayoutAlertIncomeAfterPayedBinding((ConstraintLayout) rootView, clAfterPayed,
          slash, tvAmount, tvDatee, tvScFname, tvSsFname, tvTitle);
    }
    // Reached only through a break, so id is the id whose lookup returned null; getResourceName
    // converts it to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
