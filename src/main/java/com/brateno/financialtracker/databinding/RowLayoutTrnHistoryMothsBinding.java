/*
 * Wraps the row layout that holds a container, a nested RecyclerView and three text views, giving
 * typed access to each one. An instance comes either from inflate, which builds the view tree from
 * the layout resource, or from bind on a tree that already exists. Both paths end in bind, which
 * looks up every child by id and throws NullPointerException naming the first one absent.
 */
package com.brateno.financialtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateno.financialtracker.R;

public final class RowLayoutTrnHistoryMothsBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts the view passed to it to
   * ConstraintLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFirst;

  @NonNull
  public final RecyclerView rvTrnHistory;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvMothNm;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field of a finished
   * binding is null.
   */
  private RowLayoutTrnHistoryMothsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFirst, @NonNull RecyclerView rvTrnHistory,
      @NonNull TextView tvAmount, @NonNull TextView tvInfo, @NonNull TextView tvMothNm) {
    this.rootView = rootView;
    this.clFirst = clFirst;
    this.rvTrnHistory = rvTrnHistory;
    this.tvAmount = tvAmount;
    this.tvInfo = tvInfo;
    this.tvMothNm = tvMothNm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLayoutTrnHistoryMothsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout params against, so the
    // tree comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLayoutTrnHistoryMothsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view while it still uses parent for
    // layout params. The view is attached separately below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.row_layout_trn_history_moths, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLayoutTrnHistoryMothsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, reported below.
    int id;
    // Lookups run in a fixed order. If both tv_info and tv_moth_nm are absent, the error names
    // tv_info, because its break comes first.
    missingId: {
      id = R.id.cl_first;
      ConstraintLayout clFirst = ViewBindings.findChildViewById(rootView, id);
      if (clFirst == null) {
        break missingId;
      }

      id = R.id.rvTrnHistory;
      RecyclerView rvTrnHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvTrnHistory == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_moth_nm;
      TextView tvMothNm = ViewBindings.findChildViewById(rootView, id);
      if (tvMothNm == null) {
        break missingId;
      }

      return new RowLayoutTrnHistoryMothsBinding((ConstraintLayout) rootView, clFirst, rvTrnHistory,
          tvAmount, tvInfo, tvMothNm);
    }
    // id still holds the last id tried, which is the first view not found. getResourceName turns
    // it into the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
