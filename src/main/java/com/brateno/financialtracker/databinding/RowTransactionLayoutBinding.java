/*
 * Wraps the transaction row layout, whose root ConstraintLayout doubles as the bottom-sheet
 * container, with a RelativeLayout, a RecyclerView and a TextView beneath it. inflate builds the
 * tree from the layout resource, optionally attaches it to a parent, then hands it to bind. bind
 * is also the entry point for a view that is already inflated. It resolves each child by id in
 * order and throws NullPointerException naming the first one missing.
 */
package com.brateno.financialtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateno.financialtracker.R;

public final class RowTransactionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, so this field and getRoot() are interchangeable.
   */
  @NonNull
  public final ConstraintLayout clBottomSheetLayout;

  /**
   * Typed as RelativeLayout. Code that uses it must treat it as one, whatever its prefix suggests.
   */
  @NonNull
  public final RelativeLayout clTransaction;

  @NonNull
  public final RecyclerView rvBalanceBottomSheet;

  @NonNull
  public final TextView tvTransaction;

  private RowTransactionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomSheetLayout, @NonNull RelativeLayout clTransaction,
      @NonNull RecyclerView rvBalanceBottomSheet, @NonNull TextView tvTransaction) {
    this.rootView = rootView;
    this.clBottomSheetLayout = clBottomSheetLayout;
    this.clTransaction = clTransaction;
    this.rvBalanceBottomSheet = rvBalanceBottomSheet;
    this.tvTransaction = tvTransaction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTransactionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTransactionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching the view, and addView attaches it below
    // instead. So parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_transaction_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTransactionLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // The root itself is the bottom-sheet view, so there is no lookup and it can never be
      // reported missing. A root that is not a ConstraintLayout fails with ClassCastException on
      // this line.
      ConstraintLayout clBottomSheetLayout = (ConstraintLayout) rootView;

      // The three children are checked in this order. If both rvBalanceBottomSheet and
      // tv_transaction are absent, only rvBalanceBottomSheet is reported.
      id = R.id.cl_transaction;
      RelativeLayout clTransaction = ViewBindings.findChildViewById(rootView, id);
      if (clTransaction == null) {
        break missingId;
      }

      id = R.id.rvBalanceBottomSheet;
      RecyclerView rvBalanceBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (rvBalanceBottomSheet == null) {
        break missingId;
      }

      id = R.id.tv_transaction;
      TextView tvTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvTransaction == null) {
        break missingId;
      }

      return new RowTransactionLayoutBinding((ConstraintLayout) rootView, clBottomSheetLayout,
          clTransaction, rvBalanceBottomSheet, tvTransaction);
    }
    // Converts the last id tried into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
