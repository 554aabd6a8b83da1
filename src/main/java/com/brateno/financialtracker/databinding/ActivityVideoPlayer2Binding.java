/*
 * Binds the activity_video_player2 layout: a ConstraintLayout root holding one PlayerView. Both
 * inflate overloads inflate the layout detached, add it to the parent only when asked, and pass
 * the root to bind. bind finds player_view2 and is the only caller of the private constructor, so
 * a returned binding always holds a non-null player.
 */
package com.brateno.financialtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.brateno.financialtracker.R;

/**
 * Binding for activity_video_player2, the playlist player. Same shape as
 * ActivityVideoPlayerBinding, but the player's id is player_view2, so the field is
 * playerView2.
 */
@SuppressWarnings("deprecation")
public final class ActivityVideoPlayer2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlayerView playerView2;

  /**
   * Reached only from bind, after the player has been found.
   */
  private ActivityVideoPlayer2Binding(@NonNull ConstraintLayout rootView,
      @NonNull PlayerView playerView2) {
    this.rootView = rootView;
    this.playerView2 = playerView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayer2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the ConstraintLayout root.
    View root = inflater.inflate(R.layout.activity_video_player2, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayer2Binding bind(@NonNull View rootView) {
    // The id being looked up, for the exception message.
    int id;
    missingId: {
      id = R.id.player_view2;
      PlayerView playerView2 = ViewBindings.findChildViewById(rootView, id);
      if (playerView2 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here instead of the
      // NullPointerException below.
      return new ActivityVideoPlayer2Binding((ConstraintLayout) rootView, playerView2);
    }
    // Reached only through the break, so id still holds player_view2; getResourceName gives its
    // package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
