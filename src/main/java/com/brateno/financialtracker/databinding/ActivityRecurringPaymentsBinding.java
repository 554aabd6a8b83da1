/*
 * Holds typed references to every view in the recurring-payments screen layout, so callers use
 * fields instead of repeated id lookups. The static inflate methods build the view tree from
 * R.layout.activity_recurring_payments and pass its root to bind. bind looks up each required
 * child by id, in a fixed order, and builds the object only when all of them are found. If any
 * lookup returns null, no instance is built and a NullPointerException names the first absent id.
 * The header region is exposed as a nested LayoutHeaderBinding rather than a raw view.
 */
package com.brateno.financialtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.brateno.financialtracker.R;

/**
 * Immutable holder: every field is final and set once in the private constructor. The only way to
 * get an instance is through bind, or through inflate, which ends in bind. So every non-null field
 * annotation holds for any instance a caller can see.
 */
public final class ActivityRecurringPaymentsBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same object passed to bind, cast to ConstraintLayout, so the
   * layout's top-level element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public final fields can be read directly, e.g. binding.btnBiWeekly, but cannot be reassigned;
   * replacing a view in the tree at runtime does not update these references.
   */
  @NonNull
  public final MaterialButton btnBiWeekly;

  @NonNull
  public final RadioButton btnFr;

  @NonNull
  public final RadioButton btnMo;

  @NonNull
  public final MaterialButton btnMonthly;

  @NonNull
  public final MaterialButton btnQuarterly;

  @NonNull
  public final RadioButton btnSa;

  @NonNull
  public final RadioButton btnSu;

  @NonNull
  public final RadioButton btnTh;

  /**
   * Holds the MaterialButton fields above as children in the layout; bind finds them independently
   * by id, so each is reachable both through this group and through its own field.
   */
  @NonNull
  public final MaterialButtonToggleGroup btnToggleGroupRecurringPayment;

  @NonNull
  public final RadioButton btnTu;

  @NonNull
  public final RadioButton btnWe;

  @NonNull
  public final MaterialButton btnWeekly;

  @NonNull
  public final CardView card1;

  @NonNull
  public final CardView card2;

  @NonNull
  public final CardView card3;

  @NonNull
  public final CardView card4;

  @NonNull
  public final CardView card5;

  @NonNull
  public final CardView card6;

  @NonNull
  public final CardView card7;

  @NonNull
  public final CardView card8;

  @NonNull
  public final CardView card9;

  /**
   * Container fields use camelCase names while several of their resource ids use underscores
   * (cl_automatic_withdraw becomes clAutomaticWithdraw); renaming an id in the layout requires
   * matching the R.id constant used in bind.
   */
  @NonNull
  public final ConstraintLayout clAutomaticWithdraw;

  @NonNull
  public final ConstraintLayout clDayWeekMonth;

  @NonNull
  public final ConstraintLayout clEnterAmount;

  @NonNull
  public final ConstraintLayout clExpenseName;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clMarkAsPaid;

  @NonNull
  public final ConstraintLayout clNextRecurringDate;

  @NonNull
  public final ConstraintLayout clNotificationBiWeekly;

  @NonNull
  public final ConstraintLayout clNotificationWeekly;

  @NonNull
  public final ConstraintLayout clRecurring;

  @NonNull
  public final ConstraintLayout clRecurringAmount;

  @NonNull
  public final ConstraintLayout clRecurringData;

  @NonNull
  public final ConstraintLayout clRecurringReminder;

  @NonNull
  public final ConstraintLayout clStartDate;

  @NonNull
  public final EditText etExpenseName;

  @NonNull
  public final EditText etRecurringAmount;

  /**
   * Parent of the RadioButton fields in the layout; bind still resolves each RadioButton by its
   * own id rather than through this group.
   */
  @NonNull
  public final RadioGroup groupWeeks;

  /**
   * A nested binding, not a View: bind finds the header's root view by R.id.layout_header and
   * wraps it with LayoutHeaderBinding.bind, so header children are reached as
   * layoutHeader.<field>.
   */
  @NonNull
  public final LayoutHeaderBinding layoutHeader;

  @NonNull
  public final SwitchCompat switchAutomaticWithdrawReminder;

  @NonNull
  public final SwitchCompat switchMarkAsPaid;

  @NonNull
  public final SwitchCompat switchRecurring;

  @NonNull
  public final SwitchCompat switchReminder;

  @NonNull
  public final TextView tvAutomaticWithdrawReminder;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvExpenseName;

  @NonNull
  public final TextView tvMarkAsPaid;

  @NonNull
  public final TextView tvNextRecurringDate;

  @NonNull
  public final TextView tvNextRecurringDateValue;

  @NonNull
  public final TextView tvNotifyDaily;

  @NonNull
  public final TextView tvRecurring;

  @NonNull
  public final TextView tvRecurringAmount;

  @NonNull
  public final TextView tvRecurringReminder;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStartDateValue;

  /**
   * Typed only as View, so only the base View API is available on these fields without a cast.
   */
  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final View v5;

  @NonNull
  public final View v6;

  @NonNull
  public final View v7;

  @NonNull
  public final View v8;

  @NonNull
  public final View v9;

  /**
   * Private so that instances come only from bind, which guarantees every argument is non-null.
   * Many parameters share a type (nine CardView, fourteen ConstraintLayout after the root, eight
   * View), so swapping two of them in the call inside bind would still compile and silently wire a
   * field to the wrong view. The argument order there must match this list exactly.
   */
  private ActivityRecurringPaymentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBiWeekly, @NonNull RadioButton btnFr, @NonNull RadioButton btnMo,
      @NonNull MaterialButton btnMonthly, @NonNull MaterialButton btnQuarterly,
      @NonNull RadioButton btnSa, @NonNull RadioButton btnSu, @NonNull RadioButton btnTh,
      @NonNull MaterialButtonToggleGroup btnToggleGroupRecurringPayment,
      @NonNull RadioButton btnTu, @NonNull RadioButton btnWe, @NonNull MaterialButton btnWeekly,
      @NonNull CardView card1, @NonNull CardView card2, @NonNull CardView card3,
      @NonNull CardView card4, @NonNull CardView card5, @NonNull CardView card6,
      @NonNull CardView card7, @NonNull CardView card8, @NonNull CardView card9,
      @NonNull ConstraintLayout clAutomaticWithdraw, @NonNull ConstraintLayout clDayWeekMonth,
      @NonNull ConstraintLayout clEnterAmount, @NonNull ConstraintLayout clExpenseName,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clMarkAsPaid,
      @NonNull ConstraintLayout clNextRecurringDate,
      @NonNull ConstraintLayout clNotificationBiWeekly,
      @NonNull ConstraintLayout clNotificationWeekly, @NonNull ConstraintLayout clRecurring,
      @NonNull ConstraintLayout clRecurringAmount, @NonNull ConstraintLayout clRecurringData,
      @NonNull ConstraintLayout clRecurringReminder, @NonNull ConstraintLayout clStartDate,
      @NonNull EditText etExpenseName, @NonNull EditText etRecurringAmount,
      @NonNull RadioGroup groupWeeks, @NonNull LayoutHeaderBinding layoutHeader,
      @NonNull SwitchCompat switchAutomaticWithdrawReminder, @NonNull SwitchCompat switchMarkAsPaid,
      @NonNull SwitchCompat switchRecurring, @NonNull SwitchCompat switchReminder,
      @NonNull TextView tvAutomaticWithdrawReminder, @NonNull TextView tvDefault,
      @NonNull TextView tvExpenseName, @NonNull TextView tvMarkAsPaid,
      @NonNull TextView tvNextRecurringDate, @NonNull TextView tvNextRecurringDateValue,
      @NonNull TextView tvNotifyDaily, @NonNull TextView tvRecurring,
      @NonNull TextView tvRecurringAmount, @NonNull TextView tvRecurringReminder,
      @NonNull TextView tvStartDate, @NonNull TextView tvStartDateValue, @NonNull View v1,
      @NonNull View v2, @NonNull View v3, @NonNull View v5, @NonNull View v6, @NonNull View v7,
      @NonNull View v8, @NonNull View v9) {
    // Plain field copies with no validation; the non-null guarantee comes from the checks in bind,
    // not from this constructor.
    this.rootView = rootView;
    this.btnBiWeekly = btnBiWeekly;
    this.btnFr = btnFr;
    this.btnMo = btnMo;
    this.btnMonthly = btnMonthly;
    this.btnQuarterly = btnQuarterly;
    this.btnSa = btnSa;
    this.btnSu = btnSu;
    this.btnTh = btnTh;
    this.btnToggleGroupRecurringPayment = btnToggleGroupRecurringPayment;
    this.btnTu = btnTu;
    this.btnWe = btnWe;
    this.btnWeekly = btnWeekly;
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.card4 = card4;
    this.card5 = card5;
    this.card6 = card6;
    this.card7 = card7;
    this.card8 = card8;
    this.card9 = card9;
    this.clAutomaticWithdraw = clAutomaticWithdraw;
    this.clDayWeekMonth = clDayWeekMonth;
    this.clEnterAmount = clEnterAmount;
    this.clExpenseName = clExpenseName;
    this.clMain = clMain;
    this.clMarkAsPaid = clMarkAsPaid;
    this.clNextRecurringDate = clNextRecurringDate;
    this.clNotificationBiWeekly = clNotificationBiWeekly;
    this.clNotificationWeekly = clNotificationWeekly;
    this.clRecurring = clRecurring;
    this.clRecurringAmount = clRecurringAmount;
    this.clRecurringData = clRecurringData;
    this.clRecurringReminder = clRecurringReminder;
    this.clStartDate = clStartDate;
    this.etExpenseName = etExpenseName;
    this.etRecurringAmount = etRecurringAmount;
    this.groupWeeks = groupWeeks;
    this.layoutHeader = layoutHeader;
    this.switchAutomaticWithdrawReminder = switchAutomaticWithdrawReminder;
    this.switchMarkAsPaid = switchMarkAsPaid;
    this.switchRecurring = switchRecurring;
    this.switchReminder = switchReminder;
    this.tvAutomaticWithdrawReminder = tvAutomaticWithdrawReminder;
    this.tvDefault = tvDefault;
    this.tvExpenseName = tvExpenseName;
    this.tvMarkAsPaid = tvMarkAsPaid;
    this.tvNextRecurringDate = tvNextRecurringDate;
    this.tvNextRecurringDateValue = tvNextRecurringDateValue;
    this.tvNotifyDaily = tvNotifyDaily;
    this.tvRecurring = tvRecurring;
    this.tvRecurringAmount = tvRecurringAmount;
    this.tvRecurringReminder = tvRecurringReminder;
    this.tvStartDate = tvStartDate;
    this.tvStartDateValue = tvStartDateValue;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.v5 = v5;
    this.v6 = v6;
    this.v7 = v7;
    this.v8 = v8;
    this.v9 = v9;
  }

  /**
   * Satisfies ViewBinding; the returned root is what a caller hands to setContentView or adds to a
   * container, and it carries every view referenced by the fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment. Because no parent is given, the inflater
   * has no container to resolve the root's layout parameters against.
   */
  @NonNull
  public static ActivityRecurringPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null the inflater uses it to generate layout parameters for the root.
   * Whether the root is actually added depends only on attachToParent.
   */
  @NonNull
  public static ActivityRecurringPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the inflated root itself; with
    // true it would return parent, and bind would search the wrong tree and cast parent to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_recurring_payments, parent, false);
    // Attachment is done manually after inflation. Calling with attachToParent true and a null
    // parent fails here with a NullPointerException from parent.addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so when attachToParent is true the returned object refers
    // to views already placed in parent.
    return bind(root);
  }

  /**
   * Resolves each required child under rootView, checks each for null, and either returns a
   * complete binding or throws. Works on any view tree built from this layout, not only one made
   * by inflate, as long as rootView is a ConstraintLayout containing all the ids.
   */
  @NonNull
  public static ActivityRecurringPaymentsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after leaving the labeled block, it holds the id of the
    // lookup that failed; the error path reads it to name the view.
    int id;
    // Labeled block used as a single failure exit: every null check breaks out to the code after
    // the block, while the success path leaves by the return inside it. Code after the block
    // therefore runs only when a view is absent, and lookups stop at the first absence.
    missingId: {
      id = R.id.btnBiWeekly;
      // findChildViewById searches rootView's descendants by id. Its generic result is cast to the
      // local variable's type, so a view of another class under this id raises ClassCastException
      // here instead of the missing-view exception.
      MaterialButton btnBiWeekly = ViewBindings.findChildViewById(rootView, id);
      if (btnBiWeekly == null) {
        break missingId;
      }

      id = R.id.btnFr;
      RadioButton btnFr = ViewBindings.findChildViewById(rootView, id);
      if (btnFr == null) {
        break missingId;
      }

      id = R.id.btnMo;
      RadioButton btnMo = ViewBindings.findChildViewById(rootView, id);
      if (btnMo == null) {
        break missingId;
      }

      id = R.id.btnMonthly;
      MaterialButton btnMonthly = ViewBindings.findChildViewById(rootView, id);
      if (btnMonthly == null) {
        break missingId;
      }

      id = R.id.btnQuarterly;
      MaterialButton btnQuarterly = ViewBindings.findChildViewById(rootView, id);
      if (btnQuarterly == null) {
        break missingId;
      }

      id = R.id.btnSa;
      RadioButton btnSa = ViewBindings.findChildViewById(rootView, id);
      if (btnSa == null) {
        break missingId;
      }

      id = R.id.btnSu;
      RadioButton btnSu = ViewBindings.findChildViewById(rootView, id);
      if (btnSu == null) {
        break missingId;
      }

      id = R.id.btnTh;
      RadioButton btnTh = ViewBindings.findChildViewById(rootView, id);
      if (btnTh == null) {
        break missingId;
      }

      // The toggle group is looked up after its child buttons, not before; the order only affects
      // which id gets reported when several are absent.
      id = R.id.btnToggleGroupRecurringPayment;
      MaterialButtonToggleGroup btnToggleGroupRecurringPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleGroupRecurringPayment == null) {
        break missingId;
      }

      id = R.id.btnTu;
      RadioButton btnTu = ViewBindings.findChildViewById(rootView, id);
      if (btnTu == null) {
        break missingId;
      }

      id = R.id.btnWe;
      RadioButton btnWe = ViewBindings.findChildViewById(rootView, id);
      if (btnWe == null) {
        break missingId;
      }

      id = R.id.btnWeekly;
      MaterialButton btnWeekly = ViewBindings.findChildViewById(rootView, id);
      if (btnWeekly == null) {
        break missingId;
      }

      // The nine cards are checked card1 through card9 in order. Example: if card3 is absent, id
      // holds R.id.card3 at the break, and the exception names card3 even when later cards are
      // also absent.
      id = R.id.card1;
      CardView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card2;
      CardView card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.card3;
      CardView card3 = ViewBindings.findChildViewById(rootView, id);
      if (card3 == null) {
        break missingId;
      }

      id = R.id.card4;
      CardView card4 = ViewBindings.findChildViewById(rootView, id);
      if (card4 == null) {
        break missingId;
      }

      id = R.id.card5;
      CardView card5 = ViewBindings.findChildViewById(rootView, id);
      if (card5 == null) {
        break missingId;
      }

      id = R.id.card6;
      CardView card6 = ViewBindings.findChildViewById(rootView, id);
      if (card6 == null) {
        break missingId;
      }

      id = R.id.card7;
      CardView card7 = ViewBindings.findChildViewById(rootView, id);
      if (card7 == null) {
        break missingId;
      }

      id = R.id.card8;
      CardView card8 = ViewBindings.findChildViewById(rootView, id);
      if (card8 == null) {
        break missingId;
      }

      id = R.id.card9;
      CardView card9 = ViewBindings.findChildViewById(rootView, id);
      if (card9 == null) {
        break missingId;
      }

      // The local variable name differs from the resource id here; what must match the layout is
      // the R.id constant, not the variable name.
      id = R.id.cl_automatic_withdraw;
      ConstraintLayout clAutomaticWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (clAutomaticWithdraw == null) {
        break missingId;
      }

      id = R.id.cl_day_week_month;
      ConstraintLayout clDayWeekMonth = ViewBindings.findChildViewById(rootView, id);
      if (clDayWeekMonth == null) {
        break missingId;
      }

      id = R.id.clEnterAmount;
      ConstraintLayout clEnterAmount = ViewBindings.findChildViewById(rootView, id);
      if (clEnterAmount == null) {
        break missingId;
      }

      id = R.id.cl_expense_name;
      ConstraintLayout clExpenseName = ViewBindings.findChildViewById(rootView, id);
      if (clExpenseName == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.cl_mark_as_paid;
      ConstraintLayout clMarkAsPaid = ViewBindings.findChildViewById(rootView, id);
      if (clMarkAsPaid == null) {
        break missingId;
      }

      id = R.id.cl_next_recurring_date;
      ConstraintLayout clNextRecurringDate = ViewBindings.findChildViewById(rootView, id);
      if (clNextRecurringDate == null) {
        break missingId;
      }

      id = R.id.cl_notificationBiWeekly;
      ConstraintLayout clNotificationBiWeekly = ViewBindings.findChildViewById(rootView, id);
      if (clNotificationBiWeekly == null) {
        break missingId;
      }

      id = R.id.cl_notificationWeekly;
      ConstraintLayout clNotificationWeekly = ViewBindings.findChildViewById(rootView, id);
      if (clNotificationWeekly == null) {
        break missingId;
      }

      id = R.id.cl_recurring;
      ConstraintLayout clRecurring = ViewBindings.findChildViewById(rootView, id);
      if (clRecurring == null) {
        break missingId;
      }

      id = R.id.cl_recurring_amount;
      ConstraintLayout clRecurringAmount = ViewBindings.findChildViewById(rootView, id);
      if (clRecurringAmount == null) {
        break missingId;
      }

      id = R.id.cl_recurring_data;
      ConstraintLayout clRecurringData = ViewBindings.findChildViewById(rootView, id);
      if (clRecurringData == null) {
        break missingId;
      }

      id = R.id.cl_recurring_reminder;
      ConstraintLayout clRecurringReminder = ViewBindings.findChildViewById(rootView, id);
      if (clRecurringReminder == null) {
        break missingId;
      }

      id = R.id.cl_start_date;
      ConstraintLayout clStartDate = ViewBindings.findChildViewById(rootView, id);
      if (clStartDate == null) {
        break missingId;
      }

      id = R.id.etExpenseName;
      EditText etExpenseName = ViewBindings.findChildViewById(rootView, id);
      if (etExpenseName == null) {
        break missingId;
      }

      id = R.id.etRecurringAmount;
      EditText etRecurringAmount = ViewBindings.findChildViewById(rootView, id);
      if (etRecurringAmount == null) {
        break missingId;
      }

      id = R.id.groupWeeks;
      RadioGroup groupWeeks = ViewBindings.findChildViewById(rootView, id);
      if (groupWeeks == null) {
        break missingId;
      }

      // The header is first found as a plain View, since only its presence is checked at this
      // level.
      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // The nested binding is built only after the null check above, so LayoutHeaderBinding.bind
      // never receives null from this method. Its result is what the constructor stores as
      // layoutHeader.
      LayoutHeaderBinding binding_layoutHeader = LayoutHeaderBinding.bind(layoutHeader);

      // Each of the four switches is a separate required view; a layout variant that lacks any one
      // of them makes bind throw.
      id = R.id.switch_automatic_withdraw_reminder;
      SwitchCompat switchAutomaticWithdrawReminder = ViewBindings.findChildViewById(rootView, id);
      if (switchAutomaticWithdrawReminder == null) {
        break missingId;
      }

      id = R.id.switch_mark_as_paid;
      SwitchCompat switchMarkAsPaid = ViewBindings.findChildViewById(rootView, id);
      if (switchMarkAsPaid == null) {
        break missingId;
      }

      id = R.id.switch_recurring;
      SwitchCompat switchRecurring = ViewBindings.findChildViewById(rootView, id);
      if (switchRecurring == null) {
        break missingId;
      }

      id = R.id.switch_reminder;
      SwitchCompat switchReminder = ViewBindings.findChildViewById(rootView, id);
      if (switchReminder == null) {
        break missingId;
      }

      // TextView lookups follow the same pattern: the first absent id in this sequence is the one
      // reported.
      id = R.id.tvAutomaticWithdrawReminder;
      TextView tvAutomaticWithdrawReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvAutomaticWithdrawReminder == null) {
        break missingId;
      }

      id = R.id.tvDefault;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tvExpenseName;
      TextView tvExpenseName = ViewBindings.findChildViewById(rootView, id);
      if (tvExpenseName == null) {
        break missingId;
      }

      id = R.id.tvMarkAsPaid;
      TextView tvMarkAsPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkAsPaid == null) {
        break missingId;
      }

      id = R.id.tvNextRecurringDate;
      TextView tvNextRecurringDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNextRecurringDate == null) {
        break missingId;
      }

      id = R.id.tvNextRecurringDateValue;
      TextView tvNextRecurringDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNextRecurringDateValue == null) {
        break missingId;
      }

      id = R.id.tvNotifyDaily;
      TextView tvNotifyDaily = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyDaily == null) {
        break missingId;
      }

      id = R.id.tvRecurring;
      TextView tvRecurring = ViewBindings.findChildViewById(rootView, id);
      if (tvRecurring == null) {
        break missingId;
      }

      id = R.id.tvRecurringAmount;
      TextView tvRecurringAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRecurringAmount == null) {
        break missingId;
      }

      id = R.id.tvRecurringReminder;
      TextView tvRecurringReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvRecurringReminder == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tvStartDateValue;
      TextView tvStartDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDateValue == null) {
        break missingId;
      }

      // The View-typed lookups skip R.id.v4 only in the sense that no such lookup appears here;
      // bind requires exactly the ids it queries, so adding a field means adding a lookup here, a
      // constructor parameter, and an assignment.
      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v3;
      View v3 = ViewBindings.findChildViewById(rootView, id);
      if (v3 == null) {
        break missingId;
      }

      id = R.id.v5;
      View v5 = ViewBindings.findChildViewById(rootView, id);
      if (v5 == null) {
        break missingId;
      }

      id = R.id.v6;
      View v6 = ViewBindings.findChildViewById(rootView, id);
      if (v6 == null) {
        break missingId;
      }

      id = R.id.v7;
      View v7 = ViewBindings.findChildViewById(rootView, id);
      if (v7 == null) {
        break missingId;
      }

      id = R.id.v8;
      View v8 = ViewBindings.findChildViewById(rootView, id);
      if (v8 == null) {
        break missingId;
      }

      id = R.id.v9;
      View v9 = ViewBindings.findChildViewById(rootView, id);
      if (v9 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout root to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown here. Arguments must stay in
      // the constructor's parameter order, with binding_layoutHeader rather than the raw header
      // view in the layoutHeader slot.
      return new ActivityRecurringPaymentsBinding((ConstraintLayout) rootView, btnBiWeekly, btnFr,
          btnMo, btnMonthly, btnQuarterly, btnSa, btnSu, btnTh, btnToggleGroupRecurringPayment,
          btnTu, btnWe, btnWeekly, card1, card2, card3, card4, card5, card6, card7, card8, card9,
          clAutomaticWithdraw, clDayWeekMonth, clEnterAmount, clExpenseName, clMain, clMarkAsPaid,
          clNextRecurringDate, clNotificationBiWeekly, clNotificationWeekly, clRecurring,
          clRecurringAmount, clRecurringData, clRecurringReminder, clStartDate, etExpenseName,
          etRecurringAmount, groupWeeks, binding_layoutHeader, switchAutomaticWithdrawReminder,
          switchMarkAsPaid, switchRecurring, switchReminder, tvAutomaticWithdrawReminder, tvDefault,
          tvExpenseName, tvMarkAsPaid, tvNextRecurringDate, tvNextRecurringDateValue,
          tvNotifyDaily, tvRecurring, tvRecurringAmount, tvRecurringReminder, tvStartDate,
          tvStartDateValue, v1, v2, v3, v5, v6, v7, v8, v9);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name. Example: a
    // missing card3 yields "com.brateno.financialtracker:id/card3". If the id is not known to
    // these Resources, this call itself throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first absent view by resource name rather than by number, so the message points
    // straight at the layout entry that is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
