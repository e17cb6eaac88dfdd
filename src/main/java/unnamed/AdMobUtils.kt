/*
 * Google Mobile Ads adapter class names are shortened to readable labels, which are reused to
 * report each adapter's initialization state and which adapter served an ad. Separate helpers walk
 * context wrappers to reach a hosting FragmentActivity and check whether an installed package is
 * enabled.
 */
@file:JvmName("AdMobUtils")

package unnamed

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus

/**
 * Keeps the last dotted segment and strips known suffixes, e.g. "x.y.FacebookMediationAdapter"
 * becomes "Facebook" and "x.MobileAds" becomes "AdMob".
 */
fun toAdapterName(className: String): String {
    return className.split(".").last()
        .replace("MediationAdapter", "")
        .replace("MobileAds", "AdMob")
        .replace("AdMobAdapter", "AdMob")
}

fun describeAdapters(adapterStatus: InitializationStatus): String {
    val adapterStatusList = adapterStatus.adapterStatusMap.toList().map { (key, value) ->
        Pair(toAdapterName(key), value)
    }
    // Sorting by label gives a stable order, e.g. "AdMob initialized true, Facebook initialized
    // false".
    return adapterStatusList.sortedWith(compareBy { it.first }).joinToString(", ") {
        "${it.first} initialized ${it.second.initializationState == AdapterStatus.State.READY}"
    }
}

fun loadedAdapterName(info: ResponseInfo): String {
    val className = info.loadedAdapterResponseInfo?.adapterClassName
    val name = className?.let { toAdapterName(it) }
    // With no loaded adapter info, name is null and the result is the literal string "null".
    return name.toString()
}

fun findActivity(context: Context): FragmentActivity? {
    when (context) {
        is FragmentActivity -> return context
        is ContextWrapper -> {
            val base = context.baseContext
            // Recurses through nested wrappers until a FragmentActivity is found or a null base
            // ends the chain.
            return if (base != null) findActivity(base) else null
        }
    }
    return null
}

fun isAppEnabled(context: Context, packageName: String): Boolean {
    // Any exception, such as a missing package, yields false.
    return runCatching { context.packageManager.getApplicationInfo(packageName, 0).enabled }.getOrElse { false }
}
