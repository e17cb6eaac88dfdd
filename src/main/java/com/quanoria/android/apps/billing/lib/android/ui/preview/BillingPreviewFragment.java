package com.quanoria.android.apps.billing.lib.android.ui.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.BaseListAdapter;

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

/**
 * Preview screen for one billing id: an image, a background colour and a feature list. The buy
 * button leads on to the billing screen.
 */
public final class BillingPreviewFragment extends BaseFragment {
    public BillingPreviewLayoutBinding viewBinding;
    public final FeatureAdapter adapter = new FeatureAdapter();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the returned root is attached to the container by the
        // fragment framework.
        BillingPreviewLayoutBinding inflate = BillingPreviewLayoutBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        inflate.setLifecycleOwner(getViewLifecycleOwner());
        this.viewBinding = inflate;
        View root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        BillingPreviewLayoutBinding binding = this.viewBinding;
        // viewBinding is assigned only in onCreateView. If it is still null here, the code throws.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewDB");
            throw null;
        }
        PreviewData previewData = getPreviewData();
        binding.previewImage.setImageResource(previewData.imageRes);
        BillingPreviewLayoutBinding binding2 = this.viewBinding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewDB");
            throw null;
        }

        // The title is the resource text with a colon appended.
        String string = ContextUtils.getString(R.string.getAccessTo, this).concat(":");

        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder().apply(builderAction).toString()");
        binding2.titleText.setText(string);

        BillingPreviewLayoutBinding binding3 = this.viewBinding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewDB");
            throw null;
        }
        View view2 = binding3.rootContainer;
        Intrinsics.checkNotNullExpressionValue(view2, "rootContainer");
        PreviewData previewData2 = getPreviewData();
        // backgroundColorRes is a colour resource id, resolved against the view's context into an
        // actual colour.
        view2.setBackgroundColor(ContextCompat.getColor(view2.getContext(), previewData2.backgroundColorRes));

        BillingPreviewLayoutBinding binding4 = this.viewBinding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewDB");
            throw null;
        }

        RecyclerView recyclerView = binding4.featureList;
        recyclerView.setHasFixedSize(false);
        recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        BaseListAdapter listAdapter = this.adapter;
        recyclerView.setAdapter(listAdapter);
        // getPreviewData reads the config again on every call, so all three reads here depend on
        // it staying set.
        listAdapter.setItems(getPreviewData().features);

        BillingPreviewLayoutBinding viewDB = this.viewBinding;
        if (viewDB == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewDB");
            throw null;
        } else {
            viewDB.buyButton.setOnClickListener(this);
        }
    }

    @Override
    public final ViewConfig createViewConfig() {
        return new ViewConfig.Screen("BillingPreviewView", ScreenEventTypes.SmallScreenPortrait, 2);
    }

    @Override
    public final void onActionClicked(int actionId) {
        // Only the buy button acts. The arguments are forwarded so the billing screen gets the
        // same billing id.
        if (actionId == R.id.buyButton) {
            NavController navController = NavHostFragment.findNavController(this);
            Intrinsics.checkNotNull(navController, "NavHostFragment.findNavController(this)");
            navController.navigate(R.id.action_billingPreviewFragment_to_billingFragment, requireArguments(), null);
        }
    }

    /**
     * Both the config and this id's preview data must exist, or an IllegalArgumentException is
     * thrown. BillingNavigateFragment routes here only when preview data exists.
     */
    public final PreviewData getPreviewData() {
        BillingConfig config = BillingManager.config;
        if (config == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }

        PreviewData previewData = config.getPreviewData(BillingArgs.getBillingId(requireArguments()));
        if (previewData == null) {
            throw new IllegalArgumentException("previewData not set".toString());
        }
        return previewData;
    }
}
