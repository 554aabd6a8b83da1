/*
 * Binds the views of the activity_reminder layout to typed final fields so activity code can reach
 * them without repeated findViewById calls. Callers either inflate the layout through one of the
 * two inflate methods, which both end in bind, or pass an already inflated root straight to bind.
 * bind looks up each required id in a fixed order, wraps the included header in its own binding,
 * and builds the instance only when every lookup succeeded. Otherwise it throws with the resource
 * name of the first id it could not find. The object holds no other state, and getRoot hands back
 * the same root view bind received.
 */
package com.brateno.financialtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.brateno.financialtracker.R;

public final class ActivityReminderBinding implements ViewBinding {
  /**
   * The view bind was given, kept private and exposed only through getRoot; bind casts it to
   * ConstraintLayout, so a layout whose root is another type cannot produce an instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDaily;

  /**
   * The RadioButton fields btnFr, btnMo, btnSa, btnSu, btnTh, btnTu and btnWe are all required
   * lookups; a layout lacking any one of them makes bind throw instead of leaving the field null.
   */
  @NonNull
  public final RadioButton btnFr;

  @NonNull
  public final RadioButton btnMo;

  @NonNull
  public final MaterialButton btnMonthly;

  @NonNull
  public final RadioButton btnSa;

  @NonNull
  public final RadioButton btnSu;

  @NonNull
  public final RadioButton btnTh;

  /**
   * Found by its own id and stored independently of btnDaily, btnWeekly and btnMonthly; this class
   * sets no listener or checked state on any of them.
   */
  @NonNull
  public final MaterialButtonToggleGroup btnToggleGroup;

  @NonNull
  public final RadioButton btnTu;

  @NonNull
  public final RadioButton btnWe;

  @NonNull
  public final MaterialButton btnWeekly;

  @NonNull
  public final ConstraintLayout card1;

  @NonNull
  public final ConstraintLayout cardDMW;

  @NonNull
  public final ConstraintLayout cardDate;

  @NonNull
  public final ConstraintLayout cardNotificationDWM;

  @NonNull
  public final ConstraintLayout cardTime;

  @NonNull
  public final ConstraintLayout clClearData;

  @NonNull
  public final ConstraintLayout clDatePick;

  @NonNull
  public final ConstraintLayout clDayWeekMonth;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clNotificationDaily;

  @NonNull
  public final ConstraintLayout clNotificationMonthly;

  @NonNull
  public final ConstraintLayout clNotificationWeekly;

  @NonNull
  public final ConstraintLayout clReminder;

  @NonNull
  public final ConstraintLayout clTimePick;

  /**
   * Stored as found; this class reads no checked id from it, so selection state has to be queried
   * from the live view.
   */
  @NonNull
  public final RadioGroup groupWeeks;

  /**
   * Unlike the other fields this is a nested binding, not a view, built by
   * LayoutHeaderBinding.bind from the view whose id is layout_header.
   */
  @NonNull
  public final LayoutHeaderBinding layoutHeader;

  @NonNull
  public final SwitchCompat switchReminder;

  @NonNull
  public final TextView tvChooseDate;

  @NonNull
  public final TextView tvChooseTime;

  @NonNull
  public final TextView tvClearData;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNotifyDaily;

  @NonNull
  public final TextView tvNotifyMonthly;

  @NonNull
  public final TextView tvReminder;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final View v4;

  @NonNull
  public final View v5;

  @NonNull
  public final TextView valTime;

  @NonNull
  public final TextView valTimeM;

  private ActivityReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDaily, @NonNull RadioButton btnFr, @NonNull RadioButton btnMo,
      @NonNull MaterialButton btnMonthly, @NonNull RadioButton btnSa, @NonNull RadioButton btnSu,
      @NonNull RadioButton btnTh, @NonNull MaterialButtonToggleGroup btnToggleGroup,
      @NonNull RadioButton btnTu, @NonNull RadioButton btnWe, @NonNull MaterialButton btnWeekly,
      @NonNull ConstraintLayout card1, @NonNull ConstraintLayout cardDMW,
      @NonNull ConstraintLayout cardDate, @NonNull ConstraintLayout cardNotificationDWM,
      @NonNull ConstraintLayout cardTime, @NonNull ConstraintLayout clClearData,
      @NonNull ConstraintLayout clDatePick, @NonNull ConstraintLayout clDayWeekMonth,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clNotificationDaily,
      @NonNull ConstraintLayout clNotificationMonthly,
      @NonNull ConstraintLayout clNotificationWeekly, @NonNull ConstraintLayout clReminder,
      @NonNull ConstraintLayout clTimePick, @NonNull RadioGroup groupWeeks,
      @NonNull LayoutHeaderBinding layoutHeader, @NonNull SwitchCompat switchReminder,
      @NonNull TextView tvChooseDate, @NonNull TextView tvChooseTime, @NonNull TextView tvClearData,
      @NonNull TextView tvDate, @NonNull TextView tvNotifyDaily, @NonNull TextView tvNotifyMonthly,
      @NonNull TextView tvReminder, @NonNull TextView tvTime, @NonNull View v1, @NonNull View v2,
      @NonNull View v3, @NonNull View v4, @NonNull View v5, @NonNull TextView valTime,
      @NonNull TextView valTimeM) {
    this.rootView = rootView;
    this.btnDaily = btnDaily;
    this.btnFr = btnFr;
    this.btnMo = btnMo;
    this.btnMonthly = btnMonthly;
    this.btnSa = btnSa;
    this.btnSu = btnSu;
    this.btnTh = btnTh;
    this.btnToggleGroup = btnToggleGroup;
    this.btnTu = btnTu;
    this.btnWe = btnWe;
    this.btnWeekly = btnWeekly;
    this.card1 = card1;
    this.cardDMW = cardDMW;
    this.cardDate = cardDate;
    this.cardNotificationDWM = cardNotificationDWM;
    this.cardTime = cardTime;
    this.clClearData = clClearData;
    this.clDatePick = clDatePick;
    this.clDayWeekMonth = clDayWeekMonth;
    this.clMain = clMain;
    this.clNotificationDaily = clNotificationDaily;
    this.clNotificationMonthly = clNotificationMonthly;
    this.clNotificationWeekly = clNotificationWeekly;
    this.clReminder = clReminder;
    this.clTimePick = clTimePick;
    this.groupWeeks = groupWeeks;
    this.layoutHeader = layoutHeader;
    this.switchReminder = switchReminder;
    this.tvChooseDate = tvChooseDate;
    this.tvChooseTime = tvChooseTime;
    this.tvClearData = tvClearData;
    this.tvDate = tvDate;
    this.tvNotifyDaily = tvNotifyDaily;
    this.tvNotifyMonthly = tvNotifyMonthly;
    this.tvReminder = tvReminder;
    this.tvTime = tvTime;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
    this.v5 = v5;
    this.valTime = valTime;
    this.valTimeM = valTimeM;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout type and returns the exact
   * object that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent; with a null parent LayoutInflater has no
   * container to build LayoutParams from, so layout_ attributes on the XML root are not applied.
   */
  @NonNull
  public static ActivityReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent set to true needs a non-null parent, since the root is then added
   * to it directly.
   */
  @NonNull
  public static ActivityReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the new layout root rather than the parent, which
    // is what bind needs; parent is still given so the root gets LayoutParams suited to that
    // container.
    View root = inflater.inflate(R.layout.activity_reminder, parent, false);
    if (attachToParent) {
      // Attaching after inflation gives the same tree as letting the inflater attach, but keeps
      // the reference to the inflated root.
      parent.addView(root);
    }
    // Binding runs after attachment, so if a view is missing the exception comes after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout; it inflates nothing and only searches the
   * views below rootView, so the root's own id is never matched.
   */
  @NonNull
  public static ActivityReminderBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Labeled block: a failed lookup breaks out of it, skipping the return and falling through to
    // the throw below with id still set.
    missingId: {
      // Lookups run in alphabetical order of the field names, so when several views are missing
      // only the first in this order is named; for example, if both tvDate and valTime are absent,
      // the message names tvDate.
      id = R.id.btnDaily;
      MaterialButton btnDaily = ViewBindings.findChildViewById(rootView, id);
      if (btnDaily == null) {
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

      id = R.id.btnToggleGroup;
      MaterialButtonToggleGroup btnToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleGroup == null) {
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

      id = R.id.card1;
      ConstraintLayout card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.cardDMW;
      ConstraintLayout cardDMW = ViewBindings.findChildViewById(rootView, id);
      if (cardDMW == null) {
        break missingId;
      }

      id = R.id.cardDate;
      ConstraintLayout cardDate = ViewBindings.findChildViewById(rootView, id);
      if (cardDate == null) {
        break missingId;
      }

      id = R.id.cardNotificationDWM;
      ConstraintLayout cardNotificationDWM = ViewBindings.findChildViewById(rootView, id);
      if (cardNotificationDWM == null) {
        break missingId;
      }

      id = R.id.cardTime;
      ConstraintLayout cardTime = ViewBindings.findChildViewById(rootView, id);
      if (cardTime == null) {
        break missingId;
      }

      // From here the resource ids use the XML names, which differ from the field names
      // (cl_clearData feeds clClearData), so search the layout for the underscored form.
      id = R.id.cl_clearData;
      ConstraintLayout clClearData = ViewBindings.findChildViewById(rootView, id);
      if (clClearData == null) {
        break missingId;
      }

      id = R.id.cl_date_pick;
      ConstraintLayout clDatePick = ViewBindings.findChildViewById(rootView, id);
      if (clDatePick == null) {
        break missingId;
      }

      id = R.id.cl_day_week_month;
      ConstraintLayout clDayWeekMonth = ViewBindings.findChildViewById(rootView, id);
      if (clDayWeekMonth == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.cl_notificationDaily;
      ConstraintLayout clNotificationDaily = ViewBindings.findChildViewById(rootView, id);
      if (clNotificationDaily == null) {
        break missingId;
      }

      id = R.id.cl_notificationMonthly;
      ConstraintLayout clNotificationMonthly = ViewBindings.findChildViewById(rootView, id);
      if (clNotificationMonthly == null) {
        break missingId;
      }

      id = R.id.cl_notificationWeekly;
      ConstraintLayout clNotificationWeekly = ViewBindings.findChildViewById(rootView, id);
      if (clNotificationWeekly == null) {
        break missingId;
      }

      id = R.id.cl_reminder;
      ConstraintLayout clReminder = ViewBindings.findChildViewById(rootView, id);
      if (clReminder == null) {
        break missingId;
      }

      id = R.id.cl_time_pick;
      ConstraintLayout clTimePick = ViewBindings.findChildViewById(rootView, id);
      if (clTimePick == null) {
        break missingId;
      }

      id = R.id.groupWeeks;
      RadioGroup groupWeeks = ViewBindings.findChildViewById(rootView, id);
      if (groupWeeks == null) {
        break missingId;
      }

      // The include is found as a plain View and then handed to LayoutHeaderBinding.bind, so the
      // stored field is that nested binding rather than the view.
      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // Runs right after its null check and before the lookups that follow, so the header binding
      // is built even if a later view turns out to be missing.
      LayoutHeaderBinding binding_layoutHeader = LayoutHeaderBinding.bind(layoutHeader);

      id = R.id.switch_reminder;
      SwitchCompat switchReminder = ViewBindings.findChildViewById(rootView, id);
      if (switchReminder == null) {
        break missingId;
      }

      id = R.id.tvChooseDate;
      TextView tvChooseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseDate == null) {
        break missingId;
      }

      id = R.id.tvChooseTime;
      TextView tvChooseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseTime == null) {
        break missingId;
      }

      id = R.id.tvClearData;
      TextView tvClearData = ViewBindings.findChildViewById(rootView, id);
      if (tvClearData == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvNotifyDaily;
      TextView tvNotifyDaily = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyDaily == null) {
        break missingId;
      }

      id = R.id.tvNotifyMonthly;
      TextView tvNotifyMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyMonthly == null) {
        break missingId;
      }

      id = R.id.tvReminder;
      TextView tvReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvReminder == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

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

      id = R.id.v4;
      View v4 = ViewBindings.findChildViewById(rootView, id);
      if (v4 == null) {
        break missingId;
      }

      id = R.id.v5;
      View v5 = ViewBindings.findChildViewById(rootView, id);
      if (v5 == null) {
        break missingId;
      }

      id = R.id.valTime;
      TextView valTime = ViewBindings.findChildViewById(rootView, id);
      if (valTime == null) {
        break missingId;
      }

      id = R.id.valTimeM;
      TextView valTimeM = ViewBindings.findChildViewById(rootView, id);
      if (valTimeM == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException otherwise, after every child lookup has
      // already passed.
      return new ActivityReminderBinding((ConstraintLayout) rootView, btnDaily, btnFr, btnMo,
          btnMonthly, btnSa, btnSu, btnTh, btnToggleGroup, btnTu, btnWe, btnWeekly, card1, cardDMW,
          cardDate, cardNotificationDWM, cardTime, clClearData, clDatePick, clDayWeekMonth, clMain,
          clNotificationDaily, clNotificationMonthly, clNotificationWeekly, clReminder, clTimePick,
          groupWeeks, binding_layoutHeader, switchReminder, tvChooseDate, tvChooseTime, tvClearData,
          tvDate, tvNotifyDaily, tvNotifyMonthly, tvReminder, tvTime, v1, v2, v3, v4, v5, valTime,
          valTimeM);
    }
    // getResourceName turns the numeric id into a readable name, for example
    // "com.brateno.financialtracker:id/btnDaily".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // binding with unset fields; the message ends with the resolved resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
