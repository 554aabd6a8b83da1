/*
 * Wraps a tab layout whose LinearLayout root holds an expense TextView and an income TextView, so
 * callers can set both texts without looking up ids. inflate creates the tree from the layout
 * resource, optionally adds it to a parent, and delegates to bind. bind finds both text views by
 * id and throws NullPointerException with the resource name of the first one it does not find.
 */
package com.brateno.financialtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateno.financialtracker.R;

public final class TabFutureTransactionBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is only ever set from the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvExpense;

  @NonNull
  public final TextView tvIncome;

  private TabFutureTransactionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvExpense,
      @NonNull TextView tvIncome) {
    this.rootView = rootView;
    this.tvExpense = tvExpense;
    this.tvIncome = tvIncome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabFutureTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabFutureTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. addView performs the attach below, so
    // attachToParent true with a null parent cannot succeed.
    View root = inflater.inflate(R.layout.tab_future_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabFutureTransactionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // tvExpense is checked before tvIncome. If both are absent, the message names tvExpense.
      id = R.id.tvExpense;
      TextView tvExpense = ViewBindings.findChildViewById(rootView, id);
      if (tvExpense == null) {
        break missingId;
      }

      id = R.id.tvIncome;
      TextView tvIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvIncome == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after both children were found.
      return new TabFutureTransactionBinding((LinearLayout) rootView, tvExpense, tvIncome);
    }
    // Reached only through a break, with id set to the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
