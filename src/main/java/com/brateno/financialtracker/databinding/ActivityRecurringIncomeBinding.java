/*
 * Binds the views of the activity_recurring_income layout so code can reach each one through a
 * final field instead of calling findViewById again. The inflate overloads build the view tree and
 * hand its root to bind. bind looks up every required view under that root in a fixed order and
 * nests a LayoutHeaderBinding for the header. It then passes the found views to the private
 * constructor. If any lookup returns null, bind throws a NullPointerException naming that id, so a
 * caller never gets a binding with a missing view.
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
 * Immutable holder: every field is final and set once in the constructor, so a binding always
 * reflects the view tree it was built from. If that tree is replaced, a new binding has to be made
 * with bind or inflate.
 */
public final class ActivityRecurringIncomeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed ConstraintLayout because bind casts
   * the root it is given to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBiWeekly;

  /**
   * One of seven RadioButton fields (btnFr, btnMo, btnSa, btnSu, btnTh, btnTu, btnWe); like every
   * field here it is guaranteed non-null once the binding exists.
   */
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
   * Typed as MaterialButtonToggleGroup rather than a plain View, so its toggle-group methods are
   * usable without a cast.
   */
  @NonNull
  public final MaterialButtonToggleGroup btnToggleGroupRecurringIncome;

  @NonNull
  public final RadioButton btnTu;

  @NonNull
  public final RadioButton btnWe;

  @NonNull
  public final MaterialButton btnWeekly;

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
  public final CardView card8;

  @NonNull
  public final ConstraintLayout clAddAutomatic;

  @NonNull
  public final ConstraintLayout clDayWeekMonth;

  @NonNull
  public final ConstraintLayout clEnterAmount;

  @NonNull
  public final ConstraintLayout clIncomeName;

  @NonNull
  public final ConstraintLayout clMain;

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
  public final ConstraintLayout clStartDate;

  @NonNull
  public final EditText etIncomeName;

  @NonNull
  public final EditText etRecurringAmount;

  @NonNull
  public final RadioGroup groupWeeks;

  /**
   * Unlike the other fields this holds a nested binding, not a view; the header's own views are
   * reached through layoutHeader rather than through fields of this class.
   */
  @NonNull
  public final LayoutHeaderBinding layoutHeader;

  @NonNull
  public final SwitchCompat switchAddIncomeAutomaticReminder;

  @NonNull
  public final SwitchCompat switchRecurring;

  @NonNull
  public final TextView tvAddIncomeAutomatically;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvIncomeName;

  @NonNull
  public final TextView tvNotifyDaily;

  @NonNull
  public final TextView tvRecurring;

  @NonNull
  public final TextView tvRecurringAmount;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStartDateValue;

  /**
   * The v-numbered fields are typed only as View, so anything beyond View methods needs a cast by
   * the caller.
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

  private ActivityRecurringIncomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBiWeekly, @NonNull RadioButton btnFr, @NonNull RadioButton btnMo,
      @NonNull MaterialButton btnMonthly, @NonNull MaterialButton btnQuarterly,
      @NonNull RadioButton btnSa, @NonNull RadioButton btnSu, @NonNull RadioButton btnTh,
      @NonNull MaterialButtonToggleGroup btnToggleGroupRecurringIncome,
      @NonNull RadioButton btnTu, @NonNull RadioButton btnWe, @NonNull MaterialButton btnWeekly,
      @NonNull CardView card2, @NonNull CardView card3, @NonNull CardView card4,
      @NonNull CardView card5, @NonNull CardView card6, @NonNull CardView card8,
      @NonNull ConstraintLayout clAddAutomatic, @NonNull ConstraintLayout clDayWeekMonth,
      @NonNull ConstraintLayout clEnterAmount, @NonNull ConstraintLayout clIncomeName,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clNotificationBiWeekly,
      @NonNull ConstraintLayout clNotificationWeekly, @NonNull ConstraintLayout clRecurring,
      @NonNull ConstraintLayout clRecurringAmount, @NonNull ConstraintLayout clRecurringData,
      @NonNull ConstraintLayout clStartDate, @NonNull EditText etIncomeName,
      @NonNull EditText etRecurringAmount, @NonNull RadioGroup groupWeeks,
      @NonNull LayoutHeaderBinding layoutHeader,
      @NonNull SwitchCompat switchAddIncomeAutomaticReminder, @NonNull SwitchCompat switchRecurring,
      @NonNull TextView tvAddIncomeAutomatically, @NonNull TextView tvDefault,
      @NonNull TextView tvIncomeName, @NonNull TextView tvNotifyDaily, @NonNull TextView tvRecurring,
      @NonNull TextView tvRecurringAmount, @NonNull TextView tvStartDate,
      @NonNull TextView tvStartDateValue, @NonNull View v1, @NonNull View v2, @NonNull View v3,
      @NonNull View v5, @NonNull View v6, @NonNull View v7, @NonNull View v8) {
    // Each assignment stores the reference bind found, so the fields point at the live views in
    // the tree, not at copies.
    this.rootView = rootView;
    this.btnBiWeekly = btnBiWeekly;
    this.btnFr = btnFr;
    this.btnMo = btnMo;
    this.btnMonthly = btnMonthly;
    this.btnQuarterly = btnQuarterly;
    this.btnSa = btnSa;
    this.btnSu = btnSu;
    this.btnTh = btnTh;
    this.btnToggleGroupRecurringIncome = btnToggleGroupRecurringIncome;
    this.btnTu = btnTu;
    this.btnWe = btnWe;
    this.btnWeekly = btnWeekly;
    this.card2 = card2;
    this.card3 = card3;
    this.card4 = card4;
    this.card5 = card5;
    this.card6 = card6;
    this.card8 = card8;
    this.clAddAutomatic = clAddAutomatic;
    this.clDayWeekMonth = clDayWeekMonth;
    this.clEnterAmount = clEnterAmount;
    this.clIncomeName = clIncomeName;
    this.clMain = clMain;
    this.clNotificationBiWeekly = clNotificationBiWeekly;
    this.clNotificationWeekly = clNotificationWeekly;
    this.clRecurring = clRecurring;
    this.clRecurringAmount = clRecurringAmount;
    this.clRecurringData = clRecurringData;
    this.clStartDate = clStartDate;
    this.etIncomeName = etIncomeName;
    this.etRecurringAmount = etRecurringAmount;
    this.groupWeeks = groupWeeks;
    this.layoutHeader = layoutHeader;
    this.switchAddIncomeAutomaticReminder = switchAddIncomeAutomaticReminder;
    this.switchRecurring = switchRecurring;
    this.tvAddIncomeAutomatically = tvAddIncomeAutomatically;
    this.tvDefault = tvDefault;
    this.tvIncomeName = tvIncomeName;
    this.tvNotifyDaily = tvNotifyDaily;
    this.tvRecurring = tvRecurring;
    this.tvRecurringAmount = tvRecurringAmount;
    this.tvStartDate = tvStartDate;
    this.tvStartDateValue = tvStartDateValue;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.v5 = v5;
    this.v6 = v6;
    this.v7 = v7;
    this.v8 = v8;
  }

  /**
   * Returns the same view that was passed to bind, which for inflate is the layout's inflated
   * root; it is never the parent given to inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityRecurringIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must not be null, because addView is called on it
   * directly and a null parent fails with a NullPointerException there.
   */
  @NonNull
  public static ActivityRecurringIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view by hand afterwards. With true,
    // LayoutInflater would return the parent instead of the layout root, and bind would then
    // search the wrong view.
    View root = inflater.inflate(R.layout.activity_recurring_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Views are looked up only after the root has been attached, if requested, so the binding sees
    // the same tree the parent now holds.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, not only on one built by inflate.
   * ViewBindings.findChildViewById searches the descendants of rootView, so each required view
   * must sit somewhere below the root rather than be the root itself.
   */
  @NonNull
  public static ActivityRecurringIncomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported after the block.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path, and only a full
    // pass reaches the return inside it. Lookups run in the order written, so when several views
    // are missing the first one in this sequence is the one reported.
    missingId: {
      // Example: if btnBiWeekly is found but btnFr is not, id has just been set to R.id.btnFr when
      // the break runs, and the exception message names btnFr.
      id = R.id.btnBiWeekly;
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

      id = R.id.btnToggleGroupRecurringIncome;
      MaterialButtonToggleGroup btnToggleGroupRecurringIncome = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleGroupRecurringIncome == null) {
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

      id = R.id.card8;
      CardView card8 = ViewBindings.findChildViewById(rootView, id);
      if (card8 == null) {
        break missingId;
      }

      // The resource id is cl_add_automatic while the field is clAddAutomatic, so the layout XML
      // has to be searched by the snake_case name. Ids in this layout mix both styles, as
      // clEnterAmount below shows.
      id = R.id.cl_add_automatic;
      ConstraintLayout clAddAutomatic = ViewBindings.findChildViewById(rootView, id);
      if (clAddAutomatic == null) {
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

      id = R.id.cl_income_name;
      ConstraintLayout clIncomeName = ViewBindings.findChildViewById(rootView, id);
      if (clIncomeName == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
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

      id = R.id.cl_start_date;
      ConstraintLayout clStartDate = ViewBindings.findChildViewById(rootView, id);
      if (clStartDate == null) {
        break missingId;
      }

      id = R.id.etIncomeName;
      EditText etIncomeName = ViewBindings.findChildViewById(rootView, id);
      if (etIncomeName == null) {
        break missingId;
      }

      id = R.id.etRecurringAmount;
      EditText etRecurringAmount = ViewBindings.findChildViewById(rootView, id);
      if (etRecurringAmount == null) {
        break missingId;
      }

      // The RadioGroup is looked up separately from the radio buttons; finding one says nothing
      // about whether the other is present.
      id = R.id.groupWeeks;
      RadioGroup groupWeeks = ViewBindings.findChildViewById(rootView, id);
      if (groupWeeks == null) {
        break missingId;
      }

      // The header is looked up as a plain View, because the nested binding must be built from the
      // header's root rather than taken from the tree directly.
      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // Built only after the null check above, so LayoutHeaderBinding.bind always receives an
      // existing view.
      LayoutHeaderBinding binding_layoutHeader = LayoutHeaderBinding.bind(layoutHeader);

      id = R.id.switch_add_income_automatic_reminder;
      SwitchCompat switchAddIncomeAutomaticReminder = ViewBindings.findChildViewById(rootView, id);
      if (switchAddIncomeAutomaticReminder == null) {
        break missingId;
      }

      id = R.id.switch_recurring;
      SwitchCompat switchRecurring = ViewBindings.findChildViewById(rootView, id);
      if (switchRecurring == null) {
        break missingId;
      }

      id = R.id.tvAddIncomeAutomatically;
      TextView tvAddIncomeAutomatically = ViewBindings.findChildViewById(rootView, id);
      if (tvAddIncomeAutomatically == null) {
        break missingId;
      }

      id = R.id.tvDefault;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tvIncomeName;
      TextView tvIncomeName = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeName == null) {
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

      // The remaining lookups follow the same pattern; removing a view from the layout without
      // removing its lookup here makes every bind call on this layout throw.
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

      // Reached only when every lookup above returned a view. The cast requires the layout's root
      // to be a ConstraintLayout; any other root type fails here with a ClassCastException, not
      // the missing-view error.
      return new ActivityRecurringIncomeBinding((ConstraintLayout) rootView, btnBiWeekly, btnFr,
          btnMo, btnMonthly, btnQuarterly, btnSa, btnSu, btnTh, btnToggleGroupRecurringIncome,
          btnTu, btnWe, btnWeekly, card2, card3, card4, card5, card6, card8, clAddAutomatic,
          clDayWeekMonth, clEnterAmount, clIncomeName, clMain, clNotificationBiWeekly,
          clNotificationWeekly, clRecurring, clRecurringAmount, clRecurringData, clStartDate,
          etIncomeName, etRecurringAmount, groupWeeks, binding_layoutHeader,
          switchAddIncomeAutomaticReminder, switchRecurring, tvAddIncomeAutomatically, tvDefault,
          tvIncomeName, tvNotifyDaily, tvRecurring, tvRecurringAmount, tvStartDate, tvStartDateValue,
          v1, v2, v3, v5, v6, v7, v8);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name appended, so a mismatch between
    // layout and binding shows up immediately at bind time rather than later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
