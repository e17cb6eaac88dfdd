package com.quanoria.android.apps.billing.lib.android.ui.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import adapter.BaseListAdapter;

import androidx.databinding.ViewDataBinding;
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

import oc.h_2;

import preview.PreviewData;

import ui.BaseFragment;
import ui.ScreenType;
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
        h_2.f(inflater, "inflater");
        // attachToParent is false because the returned root is attached to the container by the
        // fragment framework.
        BillingPreviewLayoutBinding inflate = (BillingPreviewLayoutBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.billing_preview_layout, container, false, null);
        h_2.e(inflate, "inflate(...)");
        inflate.O(z());
        this.viewBinding = inflate;
        View root = inflate.R;
        h_2.e(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        h_2.f(view, "view");
        super.onViewCreated(view, savedInstanceState);
        BillingPreviewLayoutBinding binding = this.viewBinding;
        // viewBinding is assigned only in onCreateView. If it is still null here, the code throws.
        if (binding == null) {
            h_2.l("viewDB");
            throw null;
        }
        PreviewData previewData = getPreviewData();
        binding.previewImage.setImageResource(previewData.imageRes);
        BillingPreviewLayoutBinding binding2 = this.viewBinding;
        if (binding2 == null) {
            h_2.l("viewDB");
            throw null;
        }

        // The title is the resource text with a colon appended.
        String string = ContextUtils.getString(R.string.getAccessTo, this).concat(":");

        h_2.e(string, "StringBuilder().apply(builderAction).toString()");
        binding2.titleText.setText(string);

        BillingPreviewLayoutBinding binding3 = this.viewBinding;
        if (binding3 == null) {
            h_2.l("viewDB");
            throw null;
        }
        View view2 = binding3.rootContainer;
        h_2.e(view2, "rootContainer");
        PreviewData previewData2 = getPreviewData();
        // backgroundColorRes is a colour resource id, resolved against the view's context into an
        // actual colour.
        view2.setBackgroundColor(c0.a_2.b(view2.getContext(), previewData2.backgroundColorRes));

        BillingPreviewLayoutBinding binding4 = this.viewBinding;
        if (binding4 == null) {
            h_2.l("viewDB");
            throw null;
        }

        RecyclerView recyclerView = binding4.featureList;
        recyclerView.setHasFixedSize(false);
        recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        BaseListAdapter listAdapter = this.adapter;
        recyclerView.setAdapter(listAdapter);
        // getPreviewData reads the config again on every call, so all three reads here depend on
        // it staying set.
        listAdapter.setItems(getPreviewData().features);

        BillingPreviewLayoutBinding viewDB = this.viewBinding;
        if (viewDB == null) {
            h_2.l("viewDB");
            throw null;
        } else {
            viewDB.buyButton.setOnClickListener(this);
        }
    }

    @Override
    public final ViewConfig createViewConfig() {
        return new ViewConfig.Screen("BillingPreviewView", ScreenType.SmallScreenPortrait, 2);
    }

    @Override
    public final void onActionClicked(int actionId) {
        // Only the buy button acts. The arguments are forwarded so the billing screen gets the
        // same billing id.
        if (actionId == R.id.buyButton) {
            NavController navController = NavHostFragment.findNavController(this);
            h_2.b(navController, "NavHostFragment.findNavController(this)");
            navController.navigate(R.id.action_billingPreviewFragment_to_billingFragment, e0(), null);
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

        PreviewData previewData = config.getPreviewData(BillingArgs.getBillingId(e0()));
        if (previewData == null) {
            throw new IllegalArgumentException("previewData not set".toString());
        }
        return previewData;
    }
}
