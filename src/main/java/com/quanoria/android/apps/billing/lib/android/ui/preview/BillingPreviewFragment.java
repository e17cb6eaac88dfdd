/*
 * Shows what a billing option unlocks: an image, a title, a background colour and a feature list,
 * all taken from the preview data that the global billing config holds for the billing id in this
 * fragment's arguments. Pressing the buy button moves on to the billing screen with the same
 * arguments. getPreviewData resolves the data anew on every call and throws if either the config
 * or the data is missing.
 */
package com.quanoria.android.apps.billing.lib.android.ui.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import args.BillingArgs;

import billing.BillingConfig;
import billing.BillingManager;

import com.quanoria.android.apps.f1calendarandremainder.R;

import databinding.BillingPreviewLayoutBinding;

import features.FeatureAdapter;

import kotlin.jvm.internal.Intrinsics;

import preview.PreviewData;

import ui.BaseFragment;
import unnamed.ScreenEventTypes;
import ui.ViewConfig;

import util.ContextUtils;

public final class BillingPreviewFragment extends BaseFragment {
    /**
     * Set in onCreateView and read in onViewCreated. It stays null until the view has been
     * inflated.
     */
    public BillingPreviewLayoutBinding viewBinding;
    /**
     * Created once per fragment instance, so each time the view is recreated the same adapter is
     * reattached and its items are replaced.
     */
    public final FeatureAdapter adapter = new FeatureAdapter();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BillingPreviewLayoutBinding binding = BillingPreviewLayoutBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        this.viewBinding = binding;
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BillingPreviewLayoutBinding binding = this.viewBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewDB");
            throw null;
        }
        // Each getPreviewData call in this method repeats the config lookup and the null checks.
        binding.previewImage.setImageResource(getPreviewData().imageRes);

        // The title is the localized getAccessTo string followed by a colon.
        String string = ContextUtils.getString(R.string.getAccessTo, this).concat(":");
        binding.titleText.setText(string);

        View rootContainer = binding.rootContainer;
        rootContainer.setBackgroundColor(ContextCompat.getColor(rootContainer.getContext(), getPreviewData().backgroundColorRes));

        RecyclerView recyclerView = binding.featureList;
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setItems(getPreviewData().features);

        // The fragment itself is the click listener; onActionClicked acts only on this button's
        // id.
        binding.buyButton.setOnClickListener(this);
    }

    @Override
    public final ViewConfig createViewConfig() {
        return new ViewConfig.Screen("BillingPreviewView", ScreenEventTypes.SmallScreenPortrait, 2);
    }

    @Override
    public final void onActionClicked(int actionId) {
        if (actionId == R.id.buyButton) {
            NavController navController = NavHostFragment.findNavController(this);
            // Passes the same arguments on, so the billing screen sees the same billing id.
            navController.navigate(R.id.action_billingPreviewFragment_to_billingFragment, requireArguments(), null);
        }
    }

    /**
     * Throws IllegalArgumentException when the config is unset or holds no preview for this
     * billing id. BillingNavigateFragment routes here only when preview data exists.
     */
    public final PreviewData getPreviewData() {
        BillingConfig config = BillingManager.config;
        if (config == null) {
            throw new IllegalArgumentException("Required value was null.");
        }

        PreviewData previewData = config.getPreviewData(BillingArgs.getBillingId(requireArguments()));
        if (previewData == null) {
            throw new IllegalArgumentException("previewData not set");
        }
        return previewData;
    }
}
