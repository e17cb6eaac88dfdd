/*
 * Holds the state of the team details screen, built from the team stored under "detailedTeam" and
 * a selected driver id restored from "selectedDriverId". teamDetails merges both inputs through
 * TeamDetailsCombiner, so it changes whenever selectDriver runs. selectedDriverDetails comes from
 * the team flow alone, through a SelectedDriverDetailsProvider given this view model, and every
 * flow runs in the view model's scope.
 */
package com.quanoria.android.apps.f1calendarandremainder.ui.team.details;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;

import data.DataManager;

import viewmodel.SelectedDriverDetailsProvider;
import viewmodel.TeamBaseViewModel;
import viewmodel.TeamDetailsCombiner;

import model.Driver;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import util.FlowOperators;

public final class TeamDetailsViewModelImpl extends TeamBaseViewModel {
   public final StateFlow selectedDriverDetails;
   public final MutableStateFlow selectedDriverId;
   public final SavedStateHandle savedState;
   public final StateFlow teamDetails;
   public final DataManager repository;

   public TeamDetailsViewModelImpl(DataManager repository, SavedStateHandle savedState) {
      super();
      this.repository = repository;
      this.savedState = savedState;
      Object detailedTeam = savedState.get("detailedTeam");
      // A missing team argument stops construction with IllegalArgumentException.
      if (detailedTeam == null) {
         throw new IllegalArgumentException("Required value was null.");
      } else {
         MutableStateFlow teamFlow = StateFlowKt.MutableStateFlow(detailedTeam);
         // The flow starts from any id saved earlier, or from null when nothing was stored under
         // that key, so a selection made before the state was recreated comes back.
         this.selectedDriverId = StateFlowKt.MutableStateFlow(savedState.get("selectedDriverId"));
         this.teamDetails = FlowOperators.combineStateIn(ViewModelKt.getViewModelScope(this), teamFlow, this.selectedDriverId, TeamDetailsCombiner.INSTANCE);
         this.selectedDriverDetails = FlowOperators.stateIn(ViewModelKt.getViewModelScope(this), teamFlow, new SelectedDriverDetailsProvider(this));
      }
   }

   @Override
   public final StateFlow getTeamDetails() {
      return this.teamDetails;
   }

   @Override
   public final StateFlow getSelectedDriverDetails() {
      return this.selectedDriverDetails;
   }

   @Override
   public final void selectDriver(Driver driver) {
      Long driverId = driver.id;
      // Writing the flow pushes the new id through the combiner into teamDetails.
      this.selectedDriverId.setValue(driverId);
      // Also keep the selection in the saved state
      this.savedState.set("selectedDriverId", driverId);
   }
}
