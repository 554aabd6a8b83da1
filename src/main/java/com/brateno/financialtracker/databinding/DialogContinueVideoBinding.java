/*
 * Gives typed access to the three text views of the continue-video dialog layout. Both inflate
 * methods inflate the layout and pass its root to bind, which can also be called on an existing
 * view tree. bind finds each view by id in order and either returns a binding holding all three or
 * throws naming the first id it could not find.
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

public final class DialogContinueVideoBinding implements ViewBinding {
  /**
   * The LinearLayout at the top of the layout; getRoot returns it and the text views are inside
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvWatchLater;

  @NonNull
  public final TextView tvWatchNow;

  /**
   * Private; bind calls it only once every view reference has been found.
   */
  private DialogContinueVideoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvInfo,
      @NonNull TextView tvWatchLater, @NonNull TextView tvWatchNow) {
    this.rootView = rootView;
    this.tvInfo = tvInfo;
    this.tvWatchLater = tvWatchLater;
    this.tvWatchNow = tvWatchNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContinueVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContinueVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, and addView is done here only on request, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_continue_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContinueVideoBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block through a break keeps in id the view that was not found.
    missingId: {
      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvWatchLater;
      TextView tvWatchLater = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchLater == null) {
        break missingId;
      }

      id = R.id.tvWatchNow;
      TextView tvWatchNow = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchNow == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new DialogContinueVideoBinding((LinearLayout) rootView, tvInfo, tvWatchLater,
          tvWatchNow);
    }
    // Only reached through a break; the numeric id becomes its resource name so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
