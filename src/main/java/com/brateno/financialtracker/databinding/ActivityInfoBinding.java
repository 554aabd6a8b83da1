/*
 * Gives typed access to the LinearLayout root of activity_info and to four TextViews below it.
 * inflate builds the tree and passes it to bind, which resolves each id in order and throws at the
 * first one that is absent, naming it.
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

/**
 * Binding for activity_info, whose root is a LinearLayout of four tappable TextViews.
 */
public final class ActivityInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tcalendarPermission;

  @NonNull
  public final TextView tprivacyPolicy;

  @NonNull
  public final TextView tsubsccriptionInfo;

  @NonNull
  public final TextView ttermsOfUse;

  /**
   * Only stores references. All four TextView parameters share a type, so their order must match
   * the call in bind or fields would silently be swapped.
   */
  private ActivityInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tcalendarPermission,
      @NonNull TextView tprivacyPolicy, @NonNull TextView tsubsccriptionInfo,
      @NonNull TextView ttermsOfUse) {
    this.rootView = rootView;
    this.tcalendarPermission = tcalendarPermission;
    this.tprivacyPolicy = tprivacyPolicy;
    this.tsubsccriptionInfo = tsubsccriptionInfo;
    this.ttermsOfUse = ttermsOfUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater drops the root's layout_ attributes from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the LinearLayout root, not the parent, is passed to bind.
    View root = inflater.inflate(R.layout.activity_info, parent, false);
    if (attachToParent) {
      // Added before bind runs, so a failed bind still leaves the tree in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Only the root's descendants are searched. A view of another class under this id throws
      // ClassCastException rather than reaching the null check.
      id = R.id.tcalendar_permission;
      TextView tcalendarPermission = ViewBindings.findChildViewById(rootView, id);
      if (tcalendarPermission == null) {
        break missingId;
      }

      id = R.id.tprivacy_policy;
      TextView tprivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tprivacyPolicy == null) {
        break missingId;
      }

      // The id keeps the original spelling tsubsccription_info; the field follows it.
      id = R.id.tsubsccription_info;
      TextView tsubsccriptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tsubsccriptionInfo == null) {
        break missingId;
      }

      id = R.id.tterms_of_use;
      TextView ttermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (ttermsOfUse == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new ActivityInfoBinding((LinearLayout) rootView, tcalendarPermission, tprivacyPolicy,
          tsubsccriptionInfo, ttermsOfUse);
    }
    // getResourceName turns the failed id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
