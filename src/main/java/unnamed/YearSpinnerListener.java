package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.quanoria.android.apps.f1calendarandremainder.R;
import com.quanoria.android.apps.f1calendarandremainder.ui.main.MainActivity;

import java.util.ArrayList;

/**
 * The Year spinner's OnItemSelectedListener.
 */
public final class YearSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final MutableIndex selectionState;
    public final ArrayList yearLabels;
    public final YearMenuPresenter fragmentHolder;
    public final int currentYear;
    public final SessionKey currentYearEvent;
    public final Spinner yearSpinner;

    public YearSpinnerListener(MutableIndex selectionState, ArrayList yearLabels, YearMenuPresenter fragmentHolder, int currentYear, SessionKey currentYearEvent, Spinner yearSpinner) {
      this.selectionState = selectionState;
      this.yearLabels = yearLabels;
      this.fragmentHolder = fragmentHolder;
      this.currentYear = currentYear;
      this.currentYearEvent = currentYearEvent;
      this.yearSpinner = yearSpinner;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
      // Reselecting the accepted position does nothing; this also absorbs the callback caused by
      // setSelection below when reverting.
      if (this.selectionState.value == position) return;
      final String yearLabel = (String) this.yearLabels.get(position);
      final Integer parsedYear = StringParsing.toIntOrNull(yearLabel);
      // If the label is not a plain integer, it is split at "/" and one part parsed; parseInt
      // throws NumberFormatException if that part is not numeric.
      final int selectedYear = parsedYear != null
          ? parsedYear
          // Otherwise take one part of the label split at "/"
          : Integer.parseInt((String) ListUtils.pickElement(StringSplitter.split(yearLabel, new String[]{"/"}, 0, 6)));

      EventLogger logger = AnalyticsTracker.logger;
      int analyticsMode = AnalyticsConfig.mode;
      logger.logEvent("NewYearClick", AnalyticsParams.NONE);

      // Without a purchase only the current year or later can be chosen.
      if (this.fragmentHolder.purchaseState.isPurchased() || selectedYear >= this.currentYear) {
        // For the current year the existing key is passed as is, not a new SessionKey.
        if (this.currentYearEvent.year == selectedYear) {
          this.fragmentHolder.raceCalendarRepository.setSession(this.currentYearEvent);
        } else {
          this.fragmentHolder.raceCalendarRepository.setSession(new SessionKey(selectedYear, false));
        }
        // Updated only when the choice is accepted, so a revert goes back to the last allowed
        // year.
        this.selectionState.value = position;
      } else {
        this.yearSpinner.setSelection(this.selectionState.value);
        androidx.fragment.app.p fragmentHost = this.fragmentHolder.host;
        final MainActivity mainActivity = fragmentHost instanceof MainActivity
            ? (MainActivity) fragmentHost : null;
        // Under any other host the spinner is reverted but no navigation happens.
        if (mainActivity != null) {
          AppNavigator navController = mainActivity.getNavController();
          BillingManager billing = mainActivity.billing;
          // Fails when billing was never set; the throw after it is never reached.
          if (billing == null) {
            ErrorUtils.throwUninitializedProperty("billing");
            throw null;
          }
          final String string = billing.createArguments("Year");
          // Navigate to the billing destination with an argument.
          navController.navigate(R.id.navigation_billing, string, null);
        }
      }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
  }
