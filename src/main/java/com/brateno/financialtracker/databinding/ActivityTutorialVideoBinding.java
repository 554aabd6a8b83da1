/*
 * Inflates or wraps the activity_tutorial_video layout and exposes its eight tutorial TextViews as
 * public final fields. Both inflate overloads end in bind, which looks up each required view by id
 * in a fixed order and returns a binding only when all eight are found. If any is absent, bind
 * stops at the first one missing and throws a NullPointerException that names its resource id.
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
 * Binding for activity_tutorial_video: one TextView per tutorial video, in index order.
 */
public final class ActivityTutorialVideoBinding implements ViewBinding {
  /**
   * The layout's own root view, kept so that getRoot can return it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tallocationGoals;

  @NonNull
  public final TextView tcategories;

  @NonNull
  public final TextView tonboardingWelcome;

  @NonNull
  public final TextView tpiggies;

  @NonNull
  public final TextView trecurringExpenses;

  @NonNull
  public final TextView trecurringIncome;

  @NonNull
  public final TextView tsavings;

  @NonNull
  public final TextView ttopBoxes;

  /**
   * All eight parameters are TextViews. Swapping two still compiles but starts the wrong video,
   * so bind must keep this order.
   */
  private ActivityTutorialVideoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tallocationGoals, @NonNull TextView tcategories,
      @NonNull TextView tonboardingWelcome, @NonNull TextView tpiggies,
      @NonNull TextView trecurringExpenses, @NonNull TextView trecurringIncome,
      @NonNull TextView tsavings, @NonNull TextView ttopBoxes) {
    this.rootView = rootView;
    this.tallocationGoals = tallocationGoals;
    this.tcategories = tcategories;
    this.tonboardingWelcome = tonboardingWelcome;
    this.tpiggies = tpiggies;
    this.trecurringExpenses = trecurringExpenses;
    this.trecurringIncome = trecurringIncome;
    this.tsavings = tsavings;
    this.ttopBoxes = ttopBoxes;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which bind needs for its LinearLayout cast.
    View root = inflater.inflate(R.layout.activity_tutorial_video, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the throw below, with id still holding the id
    // that was not found; a full match returns inside the block, so the throw is skipped.
    missingId: {
      // Ids with one underscore, like tallocation_goals, map to tallocationGoals; ids
      // without one, like tcategories, keep their name.
      id = R.id.tallocation_goals;
      // findChildViewById returns null when rootView holds no view with this id, which triggers
      // the break.
      TextView tallocationGoals = ViewBindings.findChildViewById(rootView, id);
      if (tallocationGoals == null) {
        break missingId;
      }

      id = R.id.tcategories;
      TextView tcategories = ViewBindings.findChildViewById(rootView, id);
      if (tcategories == null) {
        break missingId;
      }

      id = R.id.tonboarding_welcome;
      TextView tonboardingWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tonboardingWelcome == null) {
        break missingId;
      }

      id = R.id.tpiggies;
      TextView tpiggies = ViewBindings.findChildViewById(rootView, id);
      if (tpiggies == null) {
        break missingId;
      }

      id = R.id.trecurring_expenses;
      TextView trecurringExpenses = ViewBindings.findChildViewById(rootView, id);
      if (trecurringExpenses == null) {
        break missingId;
      }

      id = R.id.trecurring_income;
      TextView trecurringIncome = ViewBindings.findChildViewById(rootView, id);
      if (trecurringIncome == null) {
        break missingId;
      }

      id = R.id.tsavings;
      TextView tsavings = ViewBindings.findChildViewById(rootView, id);
      if (tsavings == null) {
        break missingId;
      }

      id = R.id.ttop_boxes;
      TextView ttopBoxes = ViewBindings.findChildViewById(rootView, id);
      if (ttopBoxes == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails the cast here.
      return new ActivityTutorialVideoBinding((LinearLayout) rootView, tallocationGoals,
          tcategories, tonboardingWelcome, tpiggies, trecurringExpenses, trecurringIncome, tsavings,
          ttopBoxes);
    }
    // Example: if only tpiggies is absent, the first three lookups succeed, id is left as
    // R.id.tpiggies, and the message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
