/*
 * Binds the two TextViews of the activity_settings layout, whose root is a LinearLayout, to final
 * fields. The inflate overloads inflate without attaching, optionally add the root to a parent,
 * and hand it to bind, which requires both views and throws with the name of the first missing
 * one.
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

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView teraseData;

  @NonNull
  public final TextView treminders;

  /**
   * Private, so only bind creates instances, and only after both lookups succeed.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView teraseData,
      @NonNull TextView treminders) {
    this.rootView = rootView;
    this.teraseData = teraseData;
    this.treminders = treminders;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent set to true requires a non-null parent.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // terase_data is checked before treminders, so if both are missing only terase_data is
      // named.
      id = R.id.terase_data;
      TextView teraseData = ViewBindings.findChildViewById(rootView, id);
      if (teraseData == null) {
        break missingId;
      }

      id = R.id.treminders;
      TextView treminders = ViewBindings.findChildViewById(rootView, id);
      if (treminders == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new ActivitySettingsBinding((LinearLayout) rootView, teraseData, treminders);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
