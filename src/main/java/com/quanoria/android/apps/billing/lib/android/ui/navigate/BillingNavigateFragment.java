/*
 * Works as a routing-only screen. On creation it reads the billing id from its arguments and asks
 * the global billing config whether a preview exists and may be shown. It then navigates to either
 * the preview screen or the billing screen, forwarding its own arguments.
 */
package com.quanoria.android.apps.billing.lib.android.ui.navigate;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import args.BillingArgs;

import billing.BillingConfig;
import billing.BillingManager;

import com.quanoria.android.apps.f1calendarandremainder.R;

public final class BillingNavigateFragment extends Fragment {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int billingId = BillingArgs.getBillingId(requireArguments());
        BillingConfig config = BillingManager.config;
        // The billing config must be set before this fragment is created; otherwise creation fails
        // here.
        if (config == null) {
            throw new IllegalArgumentException("Required value was null.");
        }

        int actionRes;
        // With preview data present and shouldSkipPreview false, the preview screen is chosen. If
        // preview data is present but skipping is requested, or no preview data exists, the route
        // goes straight to billing.
        if (config.getPreviewData(billingId) != null) {
            actionRes = config.shouldSkipPreview(billingId) ? R.id.action_billingNavigateFragment_to_billingFragment : R.id.action_billingNavigateFragment_to_billingPreviewFragment;
        } else {
            actionRes = R.id.action_billingNavigateFragment_to_billingFragment;
        }

        NavController navController = NavHostFragment.findNavController(this);
        // Forwarding the same arguments keeps the billing id available to the destination.
        navController.navigate(actionRes, requireArguments(), null);
    }
}
