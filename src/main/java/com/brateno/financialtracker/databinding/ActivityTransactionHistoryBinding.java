/*
 * Holds typed references to the views of the transaction history screen, including a month header
 * with previous and next controls and a CustomViewPager for the content. inflate builds the layout
 * and passes its root to bind, and bind can also be used on a view already inflated elsewhere.
 * bind resolves every required id in a fixed order and constructs the holder only once each lookup
 * succeeds. Otherwise it throws a NullPointerException carrying the first missing resource name.
 */
package com.brateno.financialtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateno.financialtracker.CustomViewPager;
import com.brateno.financialtracker.R;

/**
 * The private constructor leaves bind as the only way to get an instance, so no field is ever
 * null.
 */
public final class ActivityTransactionHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardMonth;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clMonth;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final LinearLayout llNext;

  @NonNull
  public final LinearLayout llPrevious;

  @NonNull
  public final TextView tvMonthTitle;

  /**
   * Kept as a plain View, so only generic View operations are available without a cast.
   */
  @NonNull
  public final View v1;

  /**
   * Typed as the app's own pager class, so a different kind of element under this id would fail
   * with ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final CustomViewPager viewpager;

  private ActivityTransactionHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardMonth, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clMonth,
      @NonNull ImageView ivNext, @NonNull ImageView ivPrevious, @NonNull LinearLayout llNext,
      @NonNull LinearLayout llPrevious, @NonNull TextView tvMonthTitle, @NonNull View v1,
      @NonNull CustomViewPager viewpager) {
    this.rootView = rootView;
    this.cardMonth = cardMonth;
    this.clContent = clContent;
    this.clMain = clMain;
    this.clMonth = clMonth;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.llNext = llNext;
    this.llPrevious = llPrevious;
    this.tvMonthTitle = tvMonthTitle;
    this.v1 = v1;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the following step so the inflater returns this layout's root rather
    // than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_transaction_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is looked up among the root's children, and the first absent one in lookup order, from
   * cardMonth through viewpager, is the one reported.
   */
  @NonNull
  public static ActivityTransactionHistoryBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cardMonth;
      CardView cardMonth = ViewBindings.findChildViewById(rootView, id);
      if (cardMonth == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.cl_month;
      ConstraintLayout clMonth = ViewBindings.findChildViewById(rootView, id);
      if (clMonth == null) {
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

      id = R.id.tvMonthTitle;
      TextView tvMonthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthTitle == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      // viewpager is checked last, so it is reported only when every earlier view was present.
      id = R.id.viewpager;
      CustomViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast without a check, so the layout's top element must be a ConstraintLayout.
      return new ActivityTransactionHistoryBinding((ConstraintLayout) rootView, cardMonth,
          clContent, clMain, clMonth, ivNext, ivPrevious, llNext, llPrevious, tvMonthTitle, v1,
          viewpager);
    }
    // The message ends with the full resource name, e.g.
    // "com.brateno.financialtracker:id/viewpager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
