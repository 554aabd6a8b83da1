/*
 * Binds the custom player-control layout, a ConstraintLayout root with eight required children:
 * five ImageButton controls, two TextView time labels and a DefaultTimeBar from the ExoPlayer UI
 * library. Either inflate overload inflates the layout and passes its root to bind, and bind can
 * also be called directly on an existing root. bind looks up every child by id and constructs the
 * binding only if none is missing; otherwise it throws, naming the first id it could not find.
 */
package com.brateno.financialtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.brateno.financialtracker.R;

@SuppressWarnings("all")
public final class LayoutExoplayerControlNewVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton exoClose;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoFfwd;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  /**
   * Typed as the library's DefaultTimeBar, so the view found under exo_progress must be that class
   * or a subclass, or bind fails with a ClassCastException when assigning the lookup result.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageButton exoRew;

  private LayoutExoplayerControlNewVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton exoClose, @NonNull TextView exoDuration, @NonNull ImageButton exoFfwd,
      @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgress, @NonNull ImageButton exoRew) {
    this.rootView = rootView;
    this.exoClose = exoClose;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoRew = exoRew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExoplayerControlNewVideoPlayerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExoplayerControlNewVideoPlayerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the ConstraintLayout root, not parent, is what bind receives and
    // casts. When attachToParent is true the root is added by hand, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.layout_exoplayer_control_new_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExoplayerControlNewVideoPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // exo_close is the only id here resolved from the app's R class; the other seven lookups use
      // ids from the ExoPlayer library's R class, so the layout must declare those library ids on
      // the matching views.
      id = R.id.exo_close;
      ImageButton exoClose = ViewBindings.findChildViewById(rootView, id);
      if (exoClose == null) {
        break missingId;
      }

      id = com.google.android.exoplayer2.R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = com.google.android.exoplayer2.R.id.exo_ffwd;
      ImageButton exoFfwd = ViewBindings.findChildViewById(rootView, id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = com.google.android.exoplayer2.R.id.exo_pause;
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = com.google.android.exoplayer2.R.id.exo_play;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = com.google.android.exoplayer2.R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = com.google.android.exoplayer2.R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = com.google.android.exoplayer2.R.id.exo_rew;
      ImageButton exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      return new LayoutExoplayerControlNewVideoPlayerBinding((ConstraintLayout) rootView, exoClose,
          exoDuration, exoFfwd, exoPause, exoPlay, exoPosition, exoProgress, exoRew);
    }
    // Resolves the id of the first view that was not found, whichever R class it came from, into
    // its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
