/*
 * Handles a year choice in a spinner: it parses the label to a year, logs an analytics event, and
 * then either applies the year as the current session or refuses it. Users who are not premium may
 * only pick the current year or later. A refused pick restores the spinner to the last accepted
 * position and, when the host is the main activity, opens the billing screen. selectionState is
 * shared with the creator and holds the last accepted position.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;

import com.quanoria.android.apps.f1calendarandremainder.R;
import com.quanoria.android.apps.f1calendarandremainder.ui.main.MainActivity;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

/**
 * The Year spinner's OnItemSelectedListener.
 */
public final class YearSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final Ref.IntRef selectionState;
    public final ArrayList yearLabels;
    public final YearMenuPresenter menuPresenter;
    public final int currentYear;
    public final SessionKey currentYearEvent;
    public final Spinner yearSpinner;

    public YearSpinnerListener(Ref.IntRef selectionState, ArrayList yearLabels, YearMenuPresenter menuPresenter, int currentYear, SessionKey currentYearEvent, Spinner yearSpinner) {
      this.selectionState = selectionState;
      this.yearLabels = yearLabels;
      this.menuPresenter = menuPresenter;
      this.currentYear = currentYear;
      this.currentYearEvent = currentYearEvent;
      this.yearSpinner = yearSpinner;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
      // Reselecting the accepted position returns here without logging or navigating. This
      // includes the callback that the setSelection revert below may trigger.
      if (this.selectionState.element == position) return;
      final String yearLabel = (String) this.yearLabels.get(position);
      final Integer parsedYear = StringsKt.toIntOrNull(yearLabel);
      // Example: "2024" parses directly to 2024. "2023/2024" fails to parse, so it is split into
      // "2023" and "2024" and the last part, 2024, is used. A label whose last part is not a
      // number throws NumberFormatException.
      final int selectedYear = parsedYear != null
          ? parsedYear
          // Otherwise take one part of the label split at "/"
          : Integer.parseInt((String) CollectionsKt.last(StringsKt.split(yearLabel, new String[]{"/"}, false, 0)));

      Analytics.getInstance().logEvent("NewYearClick", MapsKt.emptyMap());

      if (this.menuPresenter.purchaseState.isPremium() || selectedYear >= this.currentYear) {
        // The stored current-year key is reused when its year matches; any other year gets a new
        // key with the flag false.
        if (this.currentYearEvent.year == selectedYear) {
          this.menuPresenter.raceCalendarRepository.setSession(this.currentYearEvent);
        } else {
          this.menuPresenter.raceCalendarRepository.setSession(new SessionKey(selectedYear, false));
        }
        this.selectionState.element = position;
      } else {
        this.yearSpinner.setSelection(this.selectionState.element);
        FragmentActivity host = this.menuPresenter.host;
        final MainActivity mainActivity = host instanceof MainActivity
            ? (MainActivity) host : null;
        if (mainActivity != null) {
          NavController navController = mainActivity.getNavController();
          BillingManager billing = mainActivity.billing;
          // The activity must have billing set before a pick is refused; otherwise an
          // uninitialized-property exception is thrown.
          if (billing == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billing");
            throw null;
          }
          final Bundle arguments = billing.createArguments("Year");
          // Navigate to the billing destination with an argument.
          navController.navigate(R.id.navigation_billing, arguments, null);
        }
      }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
  }
