package com.quanoria.android.apps.f1calendarandremainder.ui.team.details;

import androidx.lifecycle.l0_2;

import data.Repository;
import data.RepositoryImpl;

import viewmodel.BaseViewModel;
import viewmodel.DriverDetailsMapper;
import viewmodel.DriverDetailsProvider;

import w9.y0_2;

import xd.a0_2;
import xd.n0_2;

import be.c_2;

import util.FlowOperators;

public final class DriverDetailsViewModelImpl extends BaseViewModel {
   public final a0_2 driverDetails;
   public final Repository repository;

   public DriverDetailsViewModelImpl(RepositoryImpl repository, l0_2 savedState) {
      super();
      this.repository = repository;
      Object detailedDriver = savedState.b("detailedDriver");
      // Construction fails with IllegalArgumentException unless "detailedDriver" is present, so
      // this view model cannot exist without it.
      if (detailedDriver == null) {
         throw new IllegalArgumentException("Required value was null.".toString());
      } else {
         n0_2 detailedDriverFlow = c_2.b(detailedDriver);
         // These are two chained stages: driverFlow is built from the raw value, and driverDetails
         // is then derived from it. Keep this order, because the second call reads driverFlow.
         a0_2 driverFlow = FlowOperators.stateIn(y0_2.i(this), detailedDriverFlow, new DriverDetailsProvider(this));
         this.driverDetails = FlowOperators.stateIn(y0_2.i(this), driverFlow, DriverDetailsMapper.INSTANCE);
      }
   }

   @Override
   public final a0_2 getDriverDetails() {
      return this.driverDetails;
   }
}
