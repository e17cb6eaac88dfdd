/*
 * Turns the driver stored under the saved-state key "detailedDriver" into a read-only StateFlow
 * for the details screen, in two chained steps run in the view model's scope: first a
 * DriverDetailsProvider given this view model, then DriverDetailsMapper.
 */
package com.quanoria.android.apps.f1calendarandremainder.ui.team.details;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;

import data.DataManager;

import viewmodel.DriverDetailsMapper;
import viewmodel.DriverDetailsProvider;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import util.FlowOperators;

public final class DriverDetailsViewModelImpl extends DriverDetailsViewModel {
   public final StateFlow driverDetails;
   public final DataManager repository;

   public DriverDetailsViewModelImpl(DataManager repository, SavedStateHandle savedState) {
      super();
      this.repository = repository;
      Object detailedDriver = savedState.get("detailedDriver");
      // The argument is required, so a missing value stops construction with
      // IllegalArgumentException instead of building flows over null.
      if (detailedDriver == null) {
         throw new IllegalArgumentException("Required value was null.");
      } else {
         // This flow is seeded once with the argument, and no code in this class writes to it
         // later.
         MutableStateFlow detailedDriverFlow = StateFlowKt.MutableStateFlow(detailedDriver);
         StateFlow driverFlow = FlowOperators.stateIn(ViewModelKt.getViewModelScope(this), detailedDriverFlow, new DriverDetailsProvider(this));
         this.driverDetails = FlowOperators.stateIn(ViewModelKt.getViewModelScope(this), driverFlow, DriverDetailsMapper.INSTANCE);
      }
   }

   @Override
   public final StateFlow getDriverDetails() {
      return this.driverDetails;
   }
}
