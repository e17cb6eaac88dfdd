/*
 * Shows the subscription purchase screen. onCreateView builds the binding and gets a
 * BillingViewModel from this fragment's store. setupViews wires five views to this fragment as
 * click listener, and onActionClicked logs an analytics event and then calls the matching
 * view-model action. It also fills the cancel hint and the terms and privacy links. On first
 * creation it adds a FeaturesFragment child that lists a remove-ads item followed by the premium
 * manager's features. The binding exists from onCreateView until clearBinding, and viewModel and
 * requireBinding throw outside that window.
 */
package com.quanoria.android.apps.billing.lib.android.ui.main

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.add
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import com.quanoria.android.apps.f1calendarandremainder.R
import unnamed.AdsApplication
import unnamed.Analytics
import unnamed.BaseFragment
import unnamed.BillingLayoutBinding
import unnamed.BillingViewModel
import unnamed.FeatureItem
import unnamed.FeatureList
import unnamed.FeaturesFragment
import unnamed.IconResource
import unnamed.LegalTexts
import unnamed.PremiumManager
import unnamed.ScreenInfo
import unnamed.ScreenType
import unnamed.SubscriptionViewModel

class BillingFragment : BaseFragment<SubscriptionViewModel>() {

  val legalTexts = LegalTexts()
  /**
   * Read when the fragment is constructed, so PremiumManager.instance must already be set or
   * construction throws.
   */
  val billingManager = checkNotNull(PremiumManager.instance)
  private var binding: BillingLayoutBinding? = null
  /**
   * Read through the binding, so it is only usable while the view exists.
   */
  override val viewModel: SubscriptionViewModel get() = checkNotNull(requireBinding().viewModel)

  override fun createScreenConfig() = ScreenInfo(
    "BillingView",
    ScreenType.SmallScreenPortrait,
    2
  )

  /**
   * Each handled id logs its event with empty attributes before delegating; any other id is
   * ignored.
   */
  override fun onActionClicked(id: Int) {
    val attrs = emptyMap<String, Any>()
    when (id) {
      R.id.resolveButton -> {
        Analytics.instance.logEvent("BillingResolveButtonClick", attrs)
        viewModel.onResolveClick()
      }
      R.id.restoreButton -> {
        Analytics.instance.logEvent("RestorePurchasesClick", attrs)
        viewModel.onRestoreClick()
      }
      R.id.monthlyContainer -> {
        Analytics.instance.logEvent("MonthlyPlanClick", attrs)
        viewModel.onMonthlyPlanClick()
      }
      R.id.annualContainer -> {
        Analytics.instance.logEvent("AnnualPlanClick", attrs)
        viewModel.onAnnualPlanClick()
      }
      R.id.purchaseButton -> {
        Analytics.instance.logEvent("PurchaseClick", attrs)
        viewModel.onPurchaseClick()
      }
    }
  }

  override fun clearBinding() {
    binding = null
  }

  override fun setupViews(savedInstanceState: Bundle?) {
    requireBinding().run {
      // The same five ids are handled in onActionClicked; a view added here needs a branch there
      // too.
      resolveButton.setOnClickListener(this@BillingFragment)
      restoreButton.setOnClickListener(this@BillingFragment)
      annualContainer.setOnClickListener(this@BillingFragment)
      monthlyContainer.setOnClickListener(this@BillingFragment)
      purchaseButton.setOnClickListener(this@BillingFragment)

      // Two strings are joined with a newline into one hint text.
      cancelHintTextView.text = "${getString(R.string.cancelSubscriptionAnyTimeLong)}\n${getString(R.string.cancelFreeTrialDesc)}"

      val legalContext = legalTexts.context
      // The anchors are substituted into the aAndB format string and then parsed as HTML, so both
      // translated labels become links.
      val termsLink = "<a href=\"https://vendor.example/legal/terms/app\">${legalContext.getString(R.string.termsOfUse)}</a>"
      val privacyLink = "<a href=\"https://vendor.example/legal/privacy/app\">${legalContext.getString(R.string.privacyPolicy)}</a>"
      textViewLicenseUrl.text = HtmlCompat.fromHtml(
        legalContext.getString(R.string.aAndB, termsLink, privacyLink),
        HtmlCompat.FROM_HTML_MODE_LEGACY
      )
      // Without LinkMovementMethod the parsed anchors are displayed but do not respond to taps.
      textViewLicenseUrl.movementMethod = LinkMovementMethod.getInstance()
      textViewLicenseUrl.linksClickable = true
    }

    // Skipped on restore, because the child fragment manager already holds the earlier
    // FeaturesFragment, and adding it again would duplicate it.
    if (savedInstanceState == null) {
      childFragmentManager.commit {
        val context = checkNotNull(AdsApplication.instance).appContext()
        // The remove-ads item always comes first, so a list of three premium features gives four
        // items.
        val features = when (val featureList = billingManager.featuresFunc.invoke(context)) {
          is FeatureList -> buildList {
            this += FeatureItem(
              context.getString(R.string.removeAds),
              context.getString(R.string.enjoyAppUninterrupted),
              IconResource(R.drawable.ad_off_24px)
            )
            addAll(featureList.features)
          }
        }
        // The list goes into the arguments under the "features" key for FeaturesFragment to read.
        add<FeaturesFragment>(
          R.id.fragmentContainerView,
          args = bundleOf(
            "features" to features
          )
        )
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // attachToParent is false because the returned root is attached by the fragment framework.
    val binding = BillingLayoutBinding.inflate(inflater, container, false)
    binding.viewModel = ViewModelProvider(
      viewModelStore,
      defaultViewModelProviderFactory,
      defaultViewModelCreationExtras
    ).get(BillingViewModel::class)
    // Ties the binding's observation to the view's lifecycle rather than the fragment's, which can
    // outlive its view.
    binding.lifecycleOwner = viewLifecycleOwner
    this.binding = binding
    return requireBinding().root
  }

  fun requireBinding(): BillingLayoutBinding = checkNotNull(binding)
}
