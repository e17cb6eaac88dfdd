package com.quanoria.android.apps.f1calendarandremainder.ui.team.details;

import androidx.lifecycle.l0_2;

import data.Repository;
import data.RepositoryImpl;

import viewmodel.SelectedDriverDetailsProvider;
import viewmodel.TeamBaseViewModel;
import viewmodel.TeamDetailsCombiner;

import v4.Driver;

import w9.y0_2;

import xd.a0_2;
import xd.n0_2;

import be.c_2;

import util.FlowOperators;

public final class TeamDetailsViewModelImpl extends TeamBaseViewModel {
   public final a0_2 selectedDriverDetails;
   public final n0_2 selectedDriverId;
   public final l0_2 savedState;
   public final a0_2 teamDetails;
   public final Repository repository;

   public TeamDetailsViewModelImpl(RepositoryImpl repository, l0_2 savedState) {
      super();
      this.repository = repository;
      this.savedState = savedState;
      Object detailedTeam = savedState.b("detailedTeam");
      // Without "detailedTeam", construction throws IllegalArgumentException.
      if (detailedTeam == null) {
         throw new IllegalArgumentException("Required value was null.".toString());
      } else {
         n0_2 teamFlow = c_2.b(detailedTeam);
         // Unlike "detailedTeam", this key is not null-checked, so the selection may start out
         // empty.
         this.selectedDriverId = c_2.b(savedState.b("selectedDriverId"));
         // selectedDriverId must be assigned above this line. Moving it below would pass a null
         // field into combineStateIn.
         this.teamDetails = FlowOperators.combineStateIn(y0_2.i(this), teamFlow, this.selectedDriverId, TeamDetailsCombiner.INSTANCE);
         this.selectedDriverDetails = FlowOperators.stateIn(y0_2.i(this), teamFlow, new SelectedDriverDetailsProvider(this));
      }
   }

   @Override
   public final a0_2 getTeamDetails() {
      return this.teamDetails;
   }

   @Override
   public final a0_2 getSelectedDriverDetails() {
      return this.selectedDriverDetails;
   }

   @Override
   public final void selectDriver(Driver driver) {
      n0_2 selectedDriverIdFlow = this.selectedDriverId;
      // A null driver throws here. A null id is handed on unchanged to both the flow and the saved
      // copy.
      Long driverId = driver.id;
      selectedDriverIdFlow.setValue(driverId);
      // Also keep the selection in the saved state
      this.savedState.c(driverId, "selectedDriverId");
   }
}
