/*
 * Holds typed references to the views of the subscription screen layout so callers avoid repeated
 * id lookups. Callers either inflate the layout through one of the inflate overloads, which then
 * call bind on the new root, or call bind directly on an existing root. bind looks up each
 * required view by id in a fixed order and builds the holder only when all of them are found. The
 * first missing view ends the search with a NullPointerException naming its resource. The nested
 * header layout gets its own binding, created from the view found under layout_header.
 */
package com.brateno.financialtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateno.financialtracker.R;

/**
 * The constructor is private, so instances come only from bind, and every field refers to a view
 * that bind found under the root.
 */
public final class ActivitySubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnMonth;

  @NonNull
  public final Button btnYear;

  @NonNull
  public final CardView card1;

  @NonNull
  public final ConstraintLayout clInner;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Holds a binding for the included header layout rather than a raw view, so its children are
   * reached through it.
   */
  @NonNull
  public final LayoutHeaderSubscriptionBinding layoutHeader;

  @NonNull
  public final TextView tvH1;

  @NonNull
  public final TextView tvH2;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvRestorePurchase;

  @NonNull
  public final TextView tvSubscribe;

  private ActivitySubscriptionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnMonth,
      @NonNull Button btnYear, @NonNull CardView card1, @NonNull ConstraintLayout clInner,
      @NonNull ConstraintLayout clMain, @NonNull LayoutHeaderSubscriptionBinding layoutHeader,
      @NonNull TextView tvH1, @NonNull TextView tvH2, @NonNull TextView tvLabel1,
      @NonNull TextView tvLabel2, @NonNull TextView tvLabel3, @NonNull TextView tvRestorePurchase,
      @NonNull TextView tvSubscribe) {
    this.rootView = rootView;
    this.btnMonth = btnMonth;
    this.btnYear = btnYear;
    this.card1 = card1;
    this.clInner = clInner;
    this.clMain = clMain;
    this.layoutHeader = layoutHeader;
    this.tvH1 = tvH1;
    this.tvH2 = tvH2;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvRestorePurchase = tvRestorePurchase;
    this.tvSubscribe = tvSubscribe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to take layout parameters from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachment forced off lets the inflater use the parent's layout
    // parameters yet return the inflated view itself, which bind needs as its root; attaching, if
    // asked, follows as a separate step.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so when several views are absent the exception names the first one
   * missing; for example, with both tvH2 and tvSubscribe gone it reports tvH2.
   */
  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btnMonth;
      Button btnMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnMonth == null) {
        break missingId;
      }

      id = R.id.btnYear;
      Button btnYear = ViewBindings.findChildViewById(rootView, id);
      if (btnYear == null) {
        break missingId;
      }

      id = R.id.card1;
      CardView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.cl_inner;
      ConstraintLayout clInner = ViewBindings.findChildViewById(rootView, id);
      if (clInner == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // The header binding is built only after its container view is confirmed to be non-null.
      LayoutHeaderSubscriptionBinding binding_layoutHeader = LayoutHeaderSubscriptionBinding.bind(layoutHeader);

      id = R.id.tvH1;
      TextView tvH1 = ViewBindings.findChildViewById(rootView, id);
      if (tvH1 == null) {
        break missingId;
      }

      id = R.id.tvH2;
      TextView tvH2 = ViewBindings.findChildViewById(rootView, id);
      if (tvH2 == null) {
        break missingId;
      }

      id = R.id.tvLabel1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tvLabel2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tvLabel3;
      TextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tvRestorePurchase;
      TextView tvRestorePurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvRestorePurchase == null) {
        break missingId;
      }

      id = R.id.tvSubscribe;
      TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all of
      // its children were found.
      return new ActivitySubscriptionBinding((ConstraintLayout) rootView, btnMonth, btnYear, card1,
          clInner, clMain, binding_layoutHeader, tvH1, tvH2, tvLabel1, tvLabel2, tvLabel3,
          tvRestorePurchase, tvSubscribe);
    }
    // The full resource name goes into the message, e.g.
    // "com.brateno.financialtracker:id/tvSubscribe".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
