/*
 * Builds one diagnostic snapshot of the app and device as a flat list of key and value pairs, each
 * made with new u33(key, value), drawing on the AppState singleton, Build fields, Android system
 * services, Settings, permission checks, the analytics and sessions singletons, and the
 * EventBuilder held in this$0. create makes a fresh copy that carries the continuation and stores
 * its argument in L$0. invoke runs create and then invokeSuspend on that copy, and invokeSuspend
 * does all the work in one straight pass from top to bottom. Most optional services are looked up
 * on their own, so a missing one gives null, false or true for that key only, and a lookup that
 * throws inside a try stores a pm3 that is then read as null. AppState.instance is read again
 * before several groups of keys; if it is null at any of those points, or the LocationManager is
 * missing, the method logs and returns null for the whole snapshot.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.LocaleManager;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

/**
 * Collects a snapshot of app and device state as a list of key/value pairs.
 * Values that cannot be retrieved are reported as {@code null}.
 */
public final class DeviceInfoCollector extends d44 implements dq1 {
    /**
     * Argument handed to create, stored on the new copy and read back as a zi0 when invokeSuspend
     * starts. Only create sets it, so an object built with the constructor alone keeps it null.
     */
    public Object L$0;

    /**
     * EventBuilder given at construction and passed on by create to every copy. invokeSuspend
     * reads several things from it: its code field as the sensor listener, its encodedPayload and
     * eventMillis lists for the screen and action sequences, and getSplitEntries for the previous
     * issues.
     */
    public final EventBuilder this$0;

    /**
     * Keeps the builder for later use by invokeSuspend; the continuation goes to the superclass
     * constructor together with the constant 2.
     */
    public DeviceInfoCollector(EventBuilder builder, kh0 continuation) {
        // The superclass constructor must run first in Java, so the builder is stored only after
        // it returns.
        super(2, continuation);

        // Nothing here copies the builder, so every copy made by create shares the same
        // EventBuilder instance and its lists.
        this.this$0 = builder;
    }

    @Override
    public final kh0 create(Object obj, kh0 continuation) {
        DeviceInfoCollector deviceInfoCollector = new DeviceInfoCollector(this.this$0, continuation);

        // L$0 is assigned after construction because the constructor takes only the builder and
        // the continuation; invokeSuspend reads this field back on its first step.
        deviceInfoCollector.L$0 = obj;

        return deviceInfoCollector;
    }

    @Override
    public final Object invoke(Object object, Object obj) {
        return ((DeviceInfoCollector) create((zi0) object, (kh0) obj)).invokeSuspend(dg4.a);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        zi0 scope = (zi0) L$0;

        x32.X(object);

        // First of several fresh reads of AppState.instance; if this one is null, control falls
        // straight to the final log and return null.
        AppState appState = AppState.instance;

        if (appState != null) {
            // appName is read from this same instance before it can change, and stored under the
            // key "AppName".
            String appName = appState.appName();

            u33 pair = new u33("AppName", appName);

            // getClass() here only dereferences AnalyticsEvents.instance, so a null instance
            // throws a NullPointerException at this point instead of returning null like the
            // AppState checks do.
            AnalyticsEvents.instance.getClass();

            // The user id comes from the static AnalyticsTracker.tracker; it is stored as
            // returned, null included.
            String firebaseUserId = AnalyticsTracker.tracker.getUserId();

            u33 pair2 = new u33("FirebaseUserId", firebaseUserId);

            // AppState.instance is read again before each of the next values, so if it turns null
            // between two reads, the matching else branch near the end logs "Required value was
            // null." and drops the whole snapshot.
            AppState appState2 = AppState.instance;

            if (appState2 != null) {
                long versionCode = appState2.versionCode();

                // versionCode is a primitive long, boxed with Long.valueOf so it can be stored as
                // an object value in the pair.
                u33 pair3 = new u33("VersionCode", Long.valueOf(versionCode));

                AppState appState3 = AppState.instance;

                if (appState3 != null) {
                    String versionName = appState3.versionName();

                    u33 pair4 = new u33("VersionName", versionName);

                    AppState appState4 = AppState.instance;

                    if (appState4 != null) {
                        String appId = appState4.appId();

                        u33 pair5 = new u33("AppId", appId);

                        AppState appState5 = AppState.instance;

                        if (appState5 != null) {
                            // The package name comes from the context held by AppState, while most
                            // later values use EventBuilder.getApplicationContext(), so the two
                            // sources are not interchangeable if those contexts ever differ.
                            String packageName = appState5.context().getPackageName();

                            u33 pair6 = new u33("PackagedName", packageName);

                            // Build.MANUFACTURER, DEVICE and BRAND are static platform strings and
                            // need no context or null checks.
                            String manufacturer = Build.MANUFACTURER;

                            u33 pair7 = new u33("Manufacturer", manufacturer);

                            String device = Build.DEVICE;

                            u33 pair8 = new u33("Device", device);

                            String brand = Build.BRAND;

                            u33 pair9 = new u33("Brand", brand);

                            // Prefixes the release string, so a RELEASE of "14" is stored as
                            // "Android 14".
                            String str = "Android " + Build.VERSION.RELEASE;

                            u33 pair10 = new u33("System", str);

                            // The Boolean from RootDetector.isRooted is stored as is, so a null
                            // from it would pass through unchanged.
                            Boolean isRooted = RootDetector.isRooted();

                            u33 pair11 = new u33("IsRooted", isRooted);

                            // Total RAM in bytes comes from RootDetector.getTotalRam and is stored
                            // as text formatted by ErrorUtils.formatBytes, not as a number.
                            String thresholdSize = ErrorUtils.formatBytes(RootDetector.getTotalRam(EventBuilder.getApplicationContext()));
                            u33 pair12 = new u33("TotalRAMMemory", thresholdSize);

                            // Each memory value below fills its own fresh MemoryInfo, so the three
                            // readings come from separate calls and can differ slightly.
                            ActivityManager.MemoryInfo memoryInfo1 = new ActivityManager.MemoryInfo();

                            ActivityManager activityManager1 = EventBuilder.getApplicationContext().getSystemService(ActivityManager.class);

                            // When no ActivityManager is returned, memoryInfo1 is never filled and
                            // its lowMemory field keeps the Java default of false, so LowRAMMemory
                            // then reports false rather than null.
                            if (activityManager1 != null) {
                                activityManager1.getMemoryInfo(memoryInfo1);
                            }

                            Boolean lowMemory = memoryInfo1.lowMemory;

                            u33 pair13 = new u33("LowRAMMemory", lowMemory);

                            // This MemoryInfo is filled through the service looked up by the name
                            // "activity" and cast directly, unlike the typed lookups around it.
                            ActivityManager.MemoryInfo memoryInfo2 = new ActivityManager.MemoryInfo();

                            ((ActivityManager) EventBuilder.getApplicationContext().getSystemService("activity")).getMemoryInfo(memoryInfo2);

                            // availMem is the available system memory in bytes, formatted as text
                            // the same way as the total RAM.
                            String availableSizeString = ErrorUtils.formatBytes(memoryInfo2.availMem);

                            u33 pair14 = new u33("AvailableRAMMemory", availableSizeString);

                            ActivityManager.MemoryInfo memoryInfo3 = new ActivityManager.MemoryInfo();

                            ActivityManager activityManager2 = EventBuilder.getApplicationContext().getSystemService(ActivityManager.class);

                            // If the manager is missing, threshold stays 0, so ThresholdRAMMemory
                            // then holds 0 bytes formatted as text.
                            if (activityManager2 != null) {
                                activityManager2.getMemoryInfo(memoryInfo3);
                            }

                            // threshold is the availMem level at which the system treats memory as
                            // low, so comparing it with AvailableRAMMemory shows how close the
                            // device is to that state.
                            String thresholdSizeString = ErrorUtils.formatBytes(memoryInfo3.threshold);

                            u33 pair15 = new u33("ThresholdRAMMemory", thresholdSizeString);

                            // Measures free space on the volume that holds the external storage
                            // directory.
                            StatFs statFs1 = new StatFs(Environment.getExternalStorageDirectory().getPath());

                            long availableBlocksLong = statFs1.getAvailableBlocksLong();

                            long blockSizeLong = statFs1.getBlockSizeLong();

                            // Free bytes are block size times available blocks; for example 4096
                            // bytes times 2,500,000 blocks gives 10,240,000,000 bytes. The product
                            // is computed in long, so sizes past the int range still come out
                            // right.
                            String formattedSize = ErrorUtils.formatBytes(blockSizeLong * availableBlocksLong);

                            u33 discPair = new u33("FreeDiscMemory", formattedSize);

                            // Holds either the installer name or a pm3 wrapping a thrown error, so
                            // a single variable carries both outcomes out of the try.
                            Object installingPackageName;

                            try {
                                // From API 30 the installer comes from getInstallSourceInfo; older
                                // releases use getInstallerPackageName on the same package name.
                                if (Build.VERSION.SDK_INT >= 30) {
                                    installingPackageName = EventBuilder.getApplicationContext().getPackageManager().getInstallSourceInfo(EventBuilder.getApplicationContext().getPackageName()).getInstallingPackageName();
                                } else {
                                    PackageManager packageManager = EventBuilder.getApplicationContext().getPackageManager();

                                    String packageName2 = EventBuilder.getApplicationContext().getPackageName();

                                    installingPackageName = packageManager.getInstallerPackageName(packageName2);
                                }
                            } catch (Throwable e) {
                                // Any Throwable, such as a NameNotFoundException, is caught and
                                // wrapped, so installer lookup never aborts the snapshot.
                                installingPackageName = new pm3(e);
                            }

                            // A pm3 becomes null here, and any other value, including a null
                            // installer, is cast to String.
                            String installerPackageName = (String) (installingPackageName instanceof pm3 ? null : installingPackageName);

                            u33 installerPair = new u33("InstallerPackageName", installerPackageName);

                            // Stays null on API 30 and above when there is no current activity or
                            // no WindowManager.
                            String windowMetricsPairValue = null;

                            if (Build.VERSION.SDK_INT >= 30) {
                                AppState appState6 = AppState.instance;

                                // On API 30 and above a null AppState ends the whole run right
                                // here, before the window value is stored.
                                if (appState6 == null) {
                                    Logger.log("Required value was null.");
                                    return null;
                                }

                                // Window metrics on API 30 and above need an Activity, because
                                // getCurrentWindowMetrics is read through its WindowManager.
                                Activity it = appState6.currentActivity();

                                if (it != null) {
                                    WindowManager windowMeasure = it.getWindowManager();

                                    if (windowMeasure != null) {
                                        WindowMetrics currentMetrics = windowMeasure.getCurrentWindowMetrics();

                                        Rect bounds = currentMetrics.getBounds();

                                        WindowInsets insets = currentMetrics.getWindowInsets();

                                        // The value joins the bounds rectangle and the
                                        // WindowInsets text into one string; for bounds of 1080 by
                                        // 2400 at the origin it begins "Bounds=Rect(0, 0 - 1080,
                                        // 2400)".
                                        windowMetricsPairValue = "Bounds=" + bounds + ", Density" + insets;
                                    }
                                }
                            } else {
                                DisplayMetrics displayMetrics2 = null;

                                // Below API 30 the default display, id 0, is read through
                                // DisplayManager and a display context, with no Activity needed.
                                DisplayManager displayManager2 = (DisplayManager) EventBuilder.getApplicationContext().getSystemService("display");

                                Display display = displayManager2.getDisplay(0);

                                if (display != null) {
                                    Context context4 = EventBuilder.getApplicationContext().createDisplayContext(display);

                                    if (context4 != null) {
                                        Resources resources = context4.getResources();

                                        if (resources != null) {
                                            displayMetrics2 = resources.getDisplayMetrics();
                                        }
                                    }
                                }

                                // String.valueOf turns a missing DisplayMetrics into the
                                // four-letter text "null", so on this path the stored value is
                                // never a real null.
                                windowMetricsPairValue = String.valueOf(displayMetrics2);
                            }

                            u33 windowPair = new u33("WindowMetrics", windowMetricsPairValue);

                            AppState appState7 = AppState.instance;

                            // Another fresh AppState read; if it is null, this group and
                            // everything after it are skipped and the run ends with null.
                            if (appState7 != null) {
                                Activity it2 = appState7.currentActivity();
                                String str3 = null;

                                // With no current activity, DisplaySize stays null; with no
                                // default display it becomes an empty string.
                                if (it2 != null) {
                                    DisplayManager displayManager = (DisplayManager) it2.getSystemService("display");

                                    Display display1 = displayManager.getDisplay(0);

                                    if (display1 == null) {
                                        str3 = "";
                                    } else {
                                        Context displayContext = it2.createDisplayContext(display1);

                                        DisplayMetrics displayMetrics = displayContext.getResources().getDisplayMetrics();

                                        // The diagonal in inches is the square root of the squared
                                        // width and height in inches, each being pixels divided by
                                        // dpi. For example, 1080 px at 400 dpi is 2.7 in and 2340
                                        // px at 400 dpi is 5.85 in; the sum of squares is 41.51
                                        // and its root is about 6.44.
                                        double sqrt = Math.sqrt(Math.pow(displayMetrics.widthPixels / displayMetrics.xdpi, 2.0d) + Math.pow(displayMetrics.heightPixels / displayMetrics.ydpi, 2.0d));

                                        Object[] objArr = new Object[1];

                                        objArr[0] = Double.valueOf(sqrt);

                                        // Locale.US keeps the decimal point a dot whatever the
                                        // device language, so the 6.44 example is stored as
                                        // "6.4-inch".
                                        str3 = String.format(Locale.US, "%.1f-inch", Arrays.copyOf(objArr, objArr.length));
                                    }
                                }

                                u33 pair18 = new u33("DisplaySize", str3);

                                // screenLayout masked with 15, the size mask, and compared with 3,
                                // the large size, so large and xlarge screens give true while
                                // small and normal screens give false.
                                Boolean isBigScreen = (EventBuilder.getApplicationContext().getResources().getConfiguration().screenLayout & 15) >= 3;

                                u33 pair19 = new u33("IsBigScreen", isBigScreen);

                                // uiMode masked with 48, the night mask, equals 32 only when night
                                // mode is on; the not-night and undefined values both give false.
                                Boolean isDarkModeOn = (EventBuilder.getApplicationContext().getResources().getConfiguration().uiMode & 48) == 32;

                                u33 pair20 = new u33("IsDarkModeOn", isDarkModeOn);

                                // fontScale is the user's text scale, where 1.0 is the default; it
                                // is boxed with Float.valueOf so it can be stored.
                                float fontScale = EventBuilder.getApplicationContext().getResources().getConfiguration().fontScale;

                                u33 pair21 = new u33("FontScale", Float.valueOf(fontScale));

                                // Orientation 1 is portrait, so landscape (2) and undefined (0)
                                // both report false.
                                Boolean isOrientationPortrait = EventBuilder.getApplicationContext().getResources().getConfiguration().orientation == 1;

                                u33 pair22 = new u33("IsOrientationPortrait", isOrientationPortrait);

                                // The system setting "accelerometer_rotation" defaults to 0 when
                                // absent, so a missing setting reports auto rotation as off.
                                Boolean isAutoRotationOn = Settings.System.getInt(EventBuilder.getApplicationContext().getContentResolver(), "accelerometer_rotation", 0) == 1;

                                u33 pair23 = new u33("IsAutoRotationOn", isAutoRotationOn);

                                kotlin.time.a now = h22.a.k();

                                u33 pair24 = new u33("Time", now);

                                // Locale.getDefault is the process default locale, which can
                                // differ from both the app locales and the system locales read
                                // next.
                                Locale locale = Locale.getDefault();

                                u33 pair25 = new u33("Locale", locale);

                                // Application locales come from the lz.U helper on the app context
                                // and are stored as the text its result produces.
                                String languageTags = lz.U(EventBuilder.getApplicationContext()).a.a();

                                u33 pair26 = new u33("ApplicationLocales", languageTags);

                                Context context2 = EventBuilder.getApplicationContext();

                                // Starts from bf2.b and keeps it on API 33 and above if no
                                // LocaleManager is returned.
                                bf2 empty = bf2.b;

                                // From API 33, system locales come from LocaleManager; from API
                                // 24, from the locale list of the system Resources configuration;
                                // older releases have only the single configuration.locale, so
                                // only one tag is reported there.
                                if (Build.VERSION.SDK_INT >= 33) {
                                    Object systemService = context2.getSystemService("locale");
                                    if (systemService != null) {
                                        LocaleManager localeManager = (LocaleManager) systemService;
                                        empty = bf2.c(localeManager.getSystemLocales());
                                    }
                                } else {
                                    Configuration configuration = Resources.getSystem().getConfiguration();
                                    if (Build.VERSION.SDK_INT >= 24) {
                                        empty = bf2.b(configuration.getLocales().toLanguageTags());
                                    } else {
                                        empty = bf2.b(configuration.locale.toLanguageTag());
                                    }
                                }

                                // The chosen result is turned into text the same way as the
                                // application locales, so both keys have the same format.
                                String systemLang = empty.a.a();

                                u33 pair27 = new u33("SystemLocales", systemLang);

                                // getClass() only forces r84.Companion to be dereferenced before
                                // the time zone is read.
                                r84.Companion.getClass();

                                String clientTimeZone = q84.a().toString();

                                u33 pair28 = new u33("TimeZone", clientTimeZone);

                                // Reads whether the user chose 24-hour time for this context, as
                                // DateFormat.is24HourFormat reports it.
                                Boolean is24HourFormat = DateFormat.is24HourFormat(EventBuilder.getApplicationContext());

                                u33 pair29 = new u33("Format24h", is24HourFormat);

                                // Each telephony value looks up TelephonyManager on its own, so a
                                // missing service gives null for that key only.
                                TelephonyManager telephonyManager1 = EventBuilder.getApplicationContext().getSystemService(TelephonyManager.class);

                                String mcc = null;

                                if (telephonyManager1 != null) {
                                    // getSimOperator gives the MCC and MNC of the SIM provider as
                                    // one digit string, empty when no SIM is ready.
                                    mcc = telephonyManager1.getSimOperator();
                                }

                                u33 pair30 = new u33("SimOperator", mcc);

                                TelephonyManager telephonyManager2 = EventBuilder.getApplicationContext().getSystemService(TelephonyManager.class);

                                String mnc = null;

                                if (telephonyManager2 != null) {
                                    // getSimOperatorName gives the provider name as text, which is
                                    // why it is stored separately from the numeric operator code.
                                    mnc = telephonyManager2.getSimOperatorName();
                                }

                                u33 pair31 = new u33("SimOperatorName", mnc);

                                TelephonyManager telephonyManager3 = EventBuilder.getApplicationContext().getSystemService(TelephonyManager.class);

                                // Defaults to false, so a missing TelephonyManager reports no SIM
                                // rather than null.
                                Boolean is = false;

                                // Only SIM state 5, ready, counts as available; absent, locked and
                                // unknown SIMs all give false.
                                if (telephonyManager3 != null) {
                                    is = telephonyManager3.getSimState() == 5;
                                }

                                u33 pair32 = new u33("IsSimAvailable", is);

                                ConnectivityManager connectivityManager = EventBuilder.getApplicationContext().getSystemService(ConnectivityManager.class);

                                Boolean is2 = null;

                                if (connectivityManager != null) {
                                    // Looks at the capabilities of the active network only, so the
                                    // key reports whether current traffic uses Wi-Fi, not whether
                                    // the Wi-Fi radio is switched on.
                                    NetworkCapabilities networkCapabilities1 = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());

                                    if (networkCapabilities1 != null) {
                                        // Transport 1 is Wi-Fi; the value stays null when there is
                                        // no ConnectivityManager or no capabilities are returned.
                                        is2 = networkCapabilities1.hasTransport(1);
                                    }
                                }

                                Boolean wifiEnabled = is2;

                                u33 pair33 = new u33("IsWifiOn", wifiEnabled);

                                ConnectivityManager connectivityManager2 = EventBuilder.getApplicationContext().getSystemService(ConnectivityManager.class);

                                Boolean is3 = null;

                                if (connectivityManager2 != null) {
                                    NetworkCapabilities networkCapabilities2 = connectivityManager2.getNetworkCapabilities(connectivityManager2.getActiveNetwork());

                                    if (networkCapabilities2 != null) {
                                        // Transport 0 is cellular, checked on the same active
                                        // network in a second, separate lookup.
                                        is3 = networkCapabilities2.hasTransport(0);
                                    }
                                }

                                Boolean cellularEnabled = is3;

                                u33 pair34 = new u33("IsCellularOn", cellularEnabled);

                                // Defaults to true because the separate background location
                                // permission exists only from API 29; older releases have nothing
                                // to check.
                                Boolean z = true;

                                if (Build.VERSION.SDK_INT >= 29) {
                                    Context appContext = EventBuilder.getApplicationContext();
                                    z = PermissionUtils.hasPermission(appContext, "android.permission.ACCESS_BACKGROUND_LOCATION");
                                }

                                Boolean hasBackgroundPermission = z;

                                u33 pair35 = new u33("HasBackgroundLocationPermission", hasBackgroundPermission);

                                boolean bluetoothGranted;

                                if (Build.VERSION.SDK_INT >= 31) {
                                    // From API 31, Bluetooth access is whatever
                                    // PermissionUtils.hasPermission returns for the two names
                                    // given together; below API 31 it is reported as granted.
                                    bluetoothGranted = PermissionUtils.hasPermission(EventBuilder.getApplicationContext(), "android.permission.BLUETOOTH", "android.permission.BLUETOOTH_CONNECT");
                                } else {
                                    bluetoothGranted = true;
                                }

                                Boolean hasBluetoothPermission = bluetoothGranted;

                                u33 pair36 = new u33("HasBluetoothPermission", hasBluetoothPermission);

                                Object systemService2 = EventBuilder.getApplicationContext().getSystemService(LocationManager.class);

                                // A missing LocationManager skips the rest of the run and ends in
                                // the log and return null further down, so it is one of the
                                // non-AppState reasons for a null snapshot.
                                if (systemService2 != null) {
                                    LocationManager locationManager = (LocationManager) systemService2;

                                    Boolean locationEnabled;
                                    // From API 28 one call reports whether location is on; older
                                    // releases count it as on when either the network or the gps
                                    // provider is enabled.
                                    if (Build.VERSION.SDK_INT >= 28) {
                                        locationEnabled = locationManager.isLocationEnabled();
                                    } else {
                                        locationEnabled = locationManager.isProviderEnabled("network") || locationManager.isProviderEnabled("gps");
                                    }

                                    u33 pair37 = new u33("IsGpsOn", locationEnabled);

                                    Object systemService3 = EventBuilder.getApplicationContext().getSystemService(LocationManager.class);
                                    if (systemService3 != null) {
                                        LocationManager locationManager2 = (LocationManager) systemService3;

                                        Boolean locationServiceEnabled = false;

                                        // From API 31, hasProvider answers whether a gps provider
                                        // exists at all, enabled or not.
                                        if (Build.VERSION.SDK_INT >= 31) {
                                            locationServiceEnabled = locationManager2.hasProvider("gps");
                                        } else {
                                            // Older releases first search the list of all
                                            // providers, then ask getProvider directly. A
                                            // SecurityException from that second step counts as no
                                            // gps.
                                            if (locationManager2.getAllProviders().contains("gps")) {
                                                locationServiceEnabled = true;
                                            } else {
                                                try {
                                                    if (locationManager2.getProvider("gps") != null) {
                                                        locationServiceEnabled = true;
                                                    }
                                                } catch (SecurityException securityException) {
                                                    locationServiceEnabled = false;
                                                }
                                            }
                                        }

                                        Boolean hasGps = locationServiceEnabled;

                                        u33 gpsPair = new u33("HasGps", hasGps);

                                        // The fine and coarse location checks are separate keys,
                                        // so a device that grants only approximate location shows
                                        // true for coarse and false for fine.
                                        Boolean hasFineLocation = PermissionUtils.hasPermission(EventBuilder.getApplicationContext(), "android.permission.ACCESS_FINE_LOCATION");

                                        u33 fineLocationPair = new u33("HasFineLocationPermission", hasFineLocation);

                                        Boolean hasCoarseLocation = PermissionUtils.hasPermission(EventBuilder.getApplicationContext(), "android.permission.ACCESS_COARSE_LOCATION");

                                        u33 coarseLocationPair = new u33("HasCoarseLocationPermission", hasCoarseLocation);

                                        Boolean z2 = true;

                                        // Below API 33 notifications need no runtime permission,
                                        // so the value stays true there.
                                        if (Build.VERSION.SDK_INT >= 33) {
                                            Context appContext2 = EventBuilder.getApplicationContext();

                                            z2 = PermissionUtils.hasPermission(appContext2, "android.permission.POST_NOTIFICATIONS");
                                        }

                                        Boolean hasPostNotifications = z2;

                                        u33 notificationsPair = new u33("HasNotificationPermission", hasPostNotifications);

                                        // Storage and camera permissions are checked on every API
                                        // level with no version branch.
                                        Boolean hasWriteStorage = PermissionUtils.hasPermission(EventBuilder.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE");

                                        u33 writeStoragePair = new u33("HasWriteExternalStoragePermission", hasWriteStorage);

                                        Boolean hasReadStorage = PermissionUtils.hasPermission(EventBuilder.getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE");

                                        u33 readStoragePair = new u33("HasReadExternalStoragePermission", hasReadStorage);

                                        Boolean hasCamera = PermissionUtils.hasPermission(EventBuilder.getApplicationContext(), "android.permission.CAMERA");

                                        u33 cameraPair = new u33("HasCameraPermission", hasCamera);

                                        // These feature flags come from
                                        // PackageManager.hasSystemFeature: back camera, front
                                        // camera, and any camera, which also covers external ones.
                                        Boolean hasBackCamera = EventBuilder.getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.camera");

                                        u33 backCameraPair = new u33("HasBackCamera", hasBackCamera);

                                        Boolean hasFrontCamera = EventBuilder.getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.camera.front");

                                        u33 frontCameraPair = new u33("HasFrontCamera", hasFrontCamera);

                                        Boolean hasGeneralCamera = EventBuilder.getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.camera.any");

                                        u33 anyCameraPair = new u33("HasAnyCamera", hasGeneralCamera);

                                        // Exact alarms are reported as allowed below API 31. From
                                        // API 31 the value is reset to null first, so a missing
                                        // AlarmManager reports null instead of the default true.
                                        Boolean canScheduleExactAlarms = true;

                                        if (Build.VERSION.SDK_INT >= 31) {
                                            Object alarmService = EventBuilder.getApplicationContext().getSystemService(AlarmManager.class);

                                            canScheduleExactAlarms = null;
                                            if (alarmService != null) {
                                                AlarmManager alarmManager = (AlarmManager) alarmService;

                                                canScheduleExactAlarms = alarmManager.canScheduleExactAlarms();
                                            }
                                        }

                                        Boolean canScheduleExactAlarmsVal = canScheduleExactAlarms;

                                        u33 canScheduleExactAlarmsPair = new u33("CanScheduleExactAlarms", canScheduleExactAlarmsVal);

                                        // Another fresh AppState read; a null here ends the run.
                                        AppState appState8 = AppState.instance;

                                        if (appState8 != null) {
                                            // The service registry contents are cast to a Set;
                                            // each service is reported only by the simple name of
                                            // its class.
                                            Iterable runningServices = (Set) appState8.serviceRegistry.services;
                                            ArrayList serviceNames = new ArrayList<>();

                                            for (Object service : runningServices) {
                                                serviceNames.add(service.getClass().getSimpleName());
                                            }
                                            // The class names are run through t90.S0 and then
                                            // t90.O0 before storing; the loop alone keeps registry
                                            // order and duplicates.
                                            List value = t90.O0(t90.S0(serviceNames));
                                            u33 pair38 = new u33("RunningServices", value);

                                            AppState appState9 = AppState.instance;

                                            if (appState9 != null) {
                                                // runningActivities from AppState is stored as
                                                // returned.
                                                ArrayList value2 = appState9.runningActivities();
                                                u33 pair39 = new u33("RunningActivities", value2);

                                                AppState appState10 = AppState.instance;

                                                if (appState10 != null) {
                                                    // firstInstallTime from AppState is stored as
                                                    // returned, null included.
                                                    kotlin.time.a value3 = appState10.firstInstallTime();
                                                    u33 pair40 = new u33("FirstAppInstallTime", value3);

                                                    AppState appState11 = AppState.instance;

                                                    if (appState11 != null) {
                                                        Object lastUpdate;
                                                        try {
                                                            PackageManager packageManager2 = appState11.context().getPackageManager();
                                                            String packageName3 = appState11.context().getPackageName();
                                                            // Flags 0 asks for basic package info only;
                                                            // lastUpdateTime is in milliseconds since the epoch
                                                            // and is converted by q00.l.
                                                            PackageInfo packageInfo = packageManager2.getPackageInfo(packageName3, 0);

                                                            lastUpdate = q00.l(packageInfo.lastUpdateTime);
                                                        } catch (Throwable instant2) {
                                                            // Any Throwable, such as a NameNotFoundException, is
                                                            // wrapped in a pm3 and read back as null on the next
                                                            // line, so this key alone goes null.
                                                            lastUpdate = new pm3(instant2);
                                                        }

                                                        kotlin.time.a instant3 = (kotlin.time.a) (lastUpdate instanceof pm3 ? null : lastUpdate);
                                                        u33 pair41 = new u33("LastAppUpdateTime", instant3);

                                                        Object lastKnownLocation;
                                                        try {
                                                            LocationManager locationManager3 = EventBuilder.getApplicationContext().getSystemService(LocationManager.class);

                                                            if (locationManager3 == null) {
                                                                lastKnownLocation = null;
                                                            } else {
                                                                // Only providers that are enabled are tried, in the
                                                                // order the manager returns them.
                                                                Iterable iterable = locationManager3.getProviders(true);
                                                                Iterator it3 = iterable.iterator();

                                                                // The loop stops at the first provider with a known
                                                                // location; if every one returns null, the else
                                                                // branch sets null and leaves the loop.
                                                                while (true) {
                                                                    if (it3.hasNext()) {
                                                                        String name = (String) it3.next();

                                                                        lastKnownLocation = locationManager3.getLastKnownLocation(name);

                                                                        if (lastKnownLocation == null) {
                                                                            continue;
                                                                        }
                                                                        break;
                                                                    } else {
                                                                        lastKnownLocation = null;
                                                                        break;
                                                                    }
                                                                }
                                                            }
                                                        } catch (Throwable locationError) {
                                                            // A throwable from any step, such as a
                                                            // SecurityException when location permission is
                                                            // missing, becomes a null location instead of ending
                                                            // the run.
                                                            lastKnownLocation = new pm3(locationError);
                                                        }

                                                        Location location = (Location) (lastKnownLocation instanceof pm3 ? null : lastKnownLocation);
                                                        String formatted = null;

                                                        if (location != null) {
                                                            double latitude = location.getLatitude();

                                                            double longitude = location.getLongitude();

                                                            // The value is latitude, longitude and fix time
                                                            // joined by commas; for a fix at 52.52 and 13.405 it
                                                            // starts "52.52,13.405," followed by the time
                                                            // converted by q00.l.
                                                            formatted = latitude + "," + longitude + "," + q00.l(location.getTime());
                                                        }

                                                        String lastLocationValue = formatted;

                                                        u33 pair42 = new u33("LastUserLocation", lastLocationValue);

                                                        SensorManager sensorManager = EventBuilder.getApplicationContext().getSystemService(SensorManager.class);

                                                        // The builder is captured once here and used below
                                                        // for the sensor listener, the sequences and the
                                                        // previous issues.
                                                        EventBuilder builder = this.this$0;

                                                        ArrayList workingSensorNames;

                                                        if (sensorManager == null) {
                                                            workingSensorNames = null;
                                                        } else {
                                                            // Type -1 lists sensors of every type.
                                                            List<Sensor> sensors = sensorManager.getSensorList(-1);
                                                            ArrayList registrations = new ArrayList<>(v90.f0(sensors, 10));

                                                            for (Sensor it4 : sensors) {
                                                                // Registering builder.code for each sensor at delay
                                                                // 3, the normal rate, happens while the snapshot is
                                                                // being built. A cast failure on builder.code throws
                                                                // out of this method.
                                                                Boolean registered = sensorManager.registerListener((DeviceSensorListener) builder.code, it4, 3);
                                                                // Each pair keeps the sensor with its registration
                                                                // flag; the pair's a is read back as the Sensor and
                                                                // b as the Boolean, in the order passed to the
                                                                // constructor.
                                                                registrations.add(new u33(it4, registered));
                                                            }

                                                            // Keep only the sensors the listener could be registered for
                                                            ArrayList registeredPairs = new ArrayList<>();
                                                            for (Object registration : registrations) {
                                                                if ((Boolean) ((u33) registration).b) {
                                                                    registeredPairs.add(registration);
                                                                }
                                                            }

                                                            // Three passes narrow the list: keep pairs whose
                                                            // flag is true, take the sensors, then take their
                                                            // names. For example, flags true, false and true for
                                                            // three sensors give the names of the first and
                                                            // third only.
                                                            ArrayList registeredSensors = new ArrayList<>(v90.f0(registeredPairs, 10));
                                                            for (Object registration : registeredPairs) {
                                                                registeredSensors.add((Sensor) ((u33) registration).a);
                                                            }

                                                            workingSensorNames = new ArrayList<>(v90.f0(registeredSensors, 10));
                                                            for (Object sensor : registeredSensors) {
                                                                workingSensorNames.add(((Sensor) sensor).getName());
                                                            }
                                                        }

                                                        // Null when there is no SensorManager, and an empty
                                                        // list when no registration succeeded.
                                                        List value4 = workingSensorNames;
                                                        u33 workingSensorsPair = new u33("WorkingSensors", value4);

                                                        Object bondedDevicesResult;
                                                        try {
                                                            // Every step of the Bluetooth lookup sits inside one
                                                            // try, so a missing manager, adapter or device set
                                                            // gives null, and so does any throwable.
                                                            BluetoothManager bluetoothManager = EventBuilder.getApplicationContext().getSystemService(BluetoothManager.class);

                                                            if (bluetoothManager == null) {
                                                                bondedDevicesResult = null;
                                                            } else {
                                                                BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
                                                                if (bluetoothAdapter == null) {
                                                                    bondedDevicesResult = null;
                                                                } else {
                                                                    Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();

                                                                    if (pairedDevices == null) {
                                                                        bondedDevicesResult = null;
                                                                    } else {
                                                                        ArrayList pairedDeviceNames = new ArrayList<>(v90.f0(pairedDevices, 10));

                                                                        for (BluetoothDevice pairedDevice : pairedDevices) {
                                                                            // Bonded devices are reported by name only; getName
                                                                            // itself can return null, so the list may hold null
                                                                            // entries.
                                                                            pairedDeviceNames.add(pairedDevice.getName());
                                                                        }

                                                                        bondedDevicesResult = pairedDeviceNames;
                                                                    }
                                                                }
                                                            }
                                                        } catch (Throwable bondedDevices) {
                                                            // A throwable such as a SecurityException when
                                                            // Bluetooth connect permission is missing on API 31
                                                            // and above is wrapped here and becomes null below.
                                                            bondedDevicesResult = new pm3(bondedDevices);
                                                        }

                                                        List bondedDevicesPairValue = (List) (bondedDevicesResult instanceof pm3 ? null : bondedDevicesResult);
                                                        u33 bluetoothPair = new u33("BluetoothBondedDevices", bondedDevicesPairValue);

                                                        Boolean isMobileDataSaverOn = false;

                                                        // Data saver exists only from API 24; below that, or
                                                        // with no ConnectivityManager, the value stays
                                                        // false.
                                                        if (Build.VERSION.SDK_INT >= 24) {
                                                            Object connectivityService = EventBuilder.getApplicationContext().getSystemService(ConnectivityManager.class);

                                                            if (connectivityService != null) {
                                                                ConnectivityManager connectivityManager3 = (ConnectivityManager) connectivityService;

                                                                // Status 3 means restrict background is enabled for
                                                                // this app; status 2, where this app is exempted,
                                                                // counts as off.
                                                                if (connectivityManager3.getRestrictBackgroundStatus() == 3) {
                                                                    isMobileDataSaverOn = true;
                                                                }
                                                            }
                                                        }

                                                        Boolean isMobileDataSaverOnPairValue = isMobileDataSaverOn;

                                                        u33 mobileDataSaverPair = new u33("IsMobileDataSaverOn", isMobileDataSaverOnPairValue);

                                                        Object systemService4 = EventBuilder.getApplicationContext().getSystemService(PowerManager.class);

                                                        Boolean isPowerSaveModeOn;

                                                        if (systemService4 != null) {
                                                            PowerManager powerManager = (PowerManager) systemService4;

                                                            // Power save mode needs no version check here, so
                                                            // the only null case is a missing PowerManager.
                                                            isPowerSaveModeOn = powerManager.isPowerSaveMode();
                                                        } else {
                                                            isPowerSaveModeOn = null;
                                                        }

                                                        Boolean isPowerSaveModeOnVal = isPowerSaveModeOn;

                                                        u33 powerSavePair = new u33("IsPowerSaveModeOn", isPowerSaveModeOnVal);

                                                        Boolean isLowPowerStandbyOn = false;

                                                        // Low power standby is checked only from API 33.
                                                        // Below that it reports false; on API 33 and above a
                                                        // missing PowerManager gives null.
                                                        if (Build.VERSION.SDK_INT >= 33) {
                                                            Object powerService = EventBuilder.getApplicationContext().getSystemService(PowerManager.class);

                                                            if (powerService == null) {
                                                                isLowPowerStandbyOn = null;
                                                            } else {
                                                                PowerManager powerManager2 = (PowerManager) powerService;

                                                                isLowPowerStandbyOn = powerManager2.isLowPowerStandbyEnabled();
                                                            }
                                                        }

                                                        Boolean isLowPowerStandbyOnPairValue = isLowPowerStandbyOn;

                                                        u33 lowPowerStandbyPair = new u33("IsLowPowerStandbyOn", isLowPowerStandbyOnPairValue);

                                                        String mode = "Disabled";

                                                        // Below API 28, and for mode 0 or a missing
                                                        // PowerManager, the text stays "Disabled".
                                                        if (Build.VERSION.SDK_INT >= 28) {
                                                            Object powerService2 = EventBuilder.getApplicationContext().getSystemService(PowerManager.class);

                                                            Integer obj = null;

                                                            if (powerService2 != null) {
                                                                PowerManager powerManager3 = (PowerManager) powerService2;

                                                                obj = powerManager3.getLocationPowerSaveMode();
                                                            }

                                                            String str6 = "All the location providers will be kept available, but location fixes should only be provided to foreground apps";

                                                            // Each test replaces the text until one matches. For
                                                            // mode 2, the first test finds 2 is not 3 and sets
                                                            // the all-disabled text, then the next test finds 2
                                                            // equals 2 and stops, so that text is kept. Mode 3
                                                            // keeps the first text, 1 the GPS text, 4 the
                                                            // throttle text, and any other value falls back to
                                                            // "Disabled".
                                                            if (!Objects.equals(obj, 3)) {
                                                                str6 = "All location providers should be disabled when battery saver is on and the device is non-interactive.";

                                                                if (!Objects.equals(obj, 2)) {
                                                                    str6 = "In this mode, the GPS based location provider should be disabled when battery saver is on and the device is non-interactive.";

                                                                    if (!Objects.equals(obj, 1)) {
                                                                        str6 = "Location will not be turned off, but LocationManager will throttle all requests to providers when the device is non-interactive.";

                                                                        if (!Objects.equals(obj, 4)) {
                                                                            str6 = mode;
                                                                        }
                                                                    }
                                                                }
                                                            }

                                                            mode = str6;
                                                        }

                                                        String lowPowerModeVal = mode;

                                                        u33 lowPowerModePair = new u33("LowPowerLocationMode", lowPowerModeVal);

                                                        // A missing "airplane_mode_on" setting counts as 0,
                                                        // so it reports airplane mode as off.
                                                        Boolean isOn = Settings.Global.getInt(EventBuilder.getApplicationContext().getContentResolver(), "airplane_mode_on", 0) != 0;

                                                        u33 airplanePair = new u33("IsAirplaneModeOn", isOn);

                                                        Object systemService5 = EventBuilder.getApplicationContext().getSystemService(BatteryManager.class);

                                                        Integer batteryLevel = null;

                                                        if (systemService5 != null) {
                                                            BatteryManager batteryManager = (BatteryManager) systemService5;

                                                            // Property 4 is the battery capacity as a whole
                                                            // percentage, for example 57 for 57 percent.
                                                            batteryLevel = batteryManager.getIntProperty(4);
                                                        }

                                                        Integer batteryLevelValue = batteryLevel;

                                                        u33 batteryLevelPair = new u33("BatteryLevel", batteryLevelValue);

                                                        Object systemService6 = EventBuilder.getApplicationContext().getSystemService(BatteryManager.class);

                                                        Boolean isBatteryCharging = null;

                                                        if (systemService6 != null) {
                                                            BatteryManager batteryManager2 = (BatteryManager) systemService6;

                                                            // isCharging reads the charging state directly; the
                                                            // value is null only when there is no
                                                            // BatteryManager.
                                                            isBatteryCharging = batteryManager2.isCharging();
                                                        }

                                                        Boolean isBatteryChargingPairValue = isBatteryCharging;

                                                        u33 batteryChargingPair = new u33("IsBatteryCharging", isBatteryChargingPairValue);

                                                        Object systemService7 = EventBuilder.getApplicationContext().getSystemService(NotificationManager.class);

                                                        Integer currentInterruptionFilter = null;

                                                        if (systemService7 != null) {
                                                            NotificationManager notificationManager = (NotificationManager) systemService7;

                                                            // The current interruption filter is the active
                                                            // do-not-disturb level as a number.
                                                            currentInterruptionFilter = notificationManager.getCurrentInterruptionFilter();
                                                        }

                                                        Integer currentInterruptionFilterVal = currentInterruptionFilter;

                                                        String text = "No notifications are suppressed";

                                                        // Filter 3 is none, 4 is alarms only and 2 is
                                                        // priority only; 1 (all), 0 (unknown) and a null
                                                        // from a missing manager all keep the default text.
                                                        if (Objects.equals(currentInterruptionFilterVal, 3)) {
                                                            text = "All notifications are suppressed and all audio streams (except those used for phone calls) and vibrations are muted.";
                                                        } else if (Objects.equals(currentInterruptionFilterVal, 4)) {
                                                            text = "All notifications except those of category Notification.CATEGORY_ALARM are suppressed.";
                                                        } else if (Objects.equals(currentInterruptionFilterVal, 2)) {
                                                            text = "All notifications are suppressed except those that match the priority criteria.";
                                                        }

                                                        String text2 = text;

                                                        u33 notificationFilterPair = new u33("NotificationInterruptionFilter", text2);

                                                        // Only dereferences AnalyticsEvents.instance, as
                                                        // before the user id, before the tracker is read
                                                        // again.
                                                        AnalyticsEvents.instance.getClass();

                                                        // The remote config map is passed through hi2.p0 and
                                                        // then t90.v0 with ", ", a dt3 built with 11, and
                                                        // 30, and the resulting String is stored.
                                                        String remoteConfigMapPairValue = t90.v0(hi2.p0(AnalyticsTracker.tracker.getRemoteConfig()), ", ", null, null, new dt3(11), 30);

                                                        u33 remoteConfigMapPair = new u33("RemoteConfigMap", remoteConfigMapPairValue);

                                                        // The config id is read from the same tracker as the
                                                        // config map above it.
                                                        String remoteConfigId = AnalyticsTracker.tracker.getRemoteConfigId();

                                                        u33 remoteConfigIdPair = new u33("RemoteConfigId", remoteConfigId);

                                                        // Both sequences come from lists on the builder,
                                                        // cast to ArrayList, and passed to t90.v0 with "->";
                                                        // screens come from encodedPayload and actions from
                                                        // eventMillis.
                                                        String screenSequence = t90.v0((ArrayList) builder.encodedPayload, "->", null, null, null, 62);
                                                        u33 screenSequencePair = new u33("ScreenSequence", screenSequence);

                                                        String actionSequence = t90.v0((ArrayList) builder.eventMillis, "->", null, null, null, 62);
                                                        u33 actionSequencePair = new u33("ActionSequence", actionSequence);

                                                        // Whether the tracker recorded a crash in the
                                                        // previous run is stored as returned.
                                                        Boolean didCrashOnPreviousExecution = AnalyticsTracker.tracker.didCrashOnPreviousExecution();

                                                        u33 pair47 = new u33("DidCrashOnPreviousExecution", didCrashOnPreviousExecution);

                                                        // getSplitEntries on the builder supplies the
                                                        // previous issues list as is.
                                                        ArrayList previousIssues = builder.getSplitEntries();

                                                        u33 previousIssuesPair = new u33("PreviousIssues", previousIssues);

                                                        Object systemService8 = EventBuilder.getApplicationContext().getSystemService(AudioManager.class);

                                                        String notification = null;

                                                        if (systemService8 != null) {
                                                            AudioManager audioManager = (AudioManager) systemService8;

                                                            // Stream 5 is notifications; the calls below use 4
                                                            // for alarm, 3 for music, 2 for ring and 0 for voice
                                                            // call, each with its own AudioManager lookup.
                                                            notification = PermissionUtils.getVolumeLevel(audioManager, 5);
                                                        }

                                                        String soundLevelNotification = notification;

                                                        u33 soundLevelNotificationPair = new u33("SoundLevelNotification", soundLevelNotification);

                                                        Object systemService9 = EventBuilder.getApplicationContext().getSystemService(AudioManager.class);

                                                        String alarm = null;

                                                        if (systemService9 != null) {
                                                            AudioManager audioManager2 = (AudioManager) systemService9;

                                                            alarm = PermissionUtils.getVolumeLevel(audioManager2, 4);
                                                        }

                                                        String soundLevelAlarm = alarm;

                                                        u33 soundLevelAlarmPair = new u33("SoundLevelAlarm", soundLevelAlarm);

                                                        Object systemService10 = EventBuilder.getApplicationContext().getSystemService(AudioManager.class);

                                                        String musicLevel = null;

                                                        if (systemService10 != null) {
                                                            AudioManager audioManager3 = (AudioManager) systemService10;

                                                            musicLevel = PermissionUtils.getVolumeLevel(audioManager3, 3);
                                                        }

                                                        String soundLevelMusic = musicLevel;

                                                        u33 soundLevelMusicPair = new u33("SoundLevelMusic", soundLevelMusic);

                                                        Object systemService11 = EventBuilder.getApplicationContext().getSystemService(AudioManager.class);

                                                        String soundLevelRing = null;

                                                        if (systemService11 != null) {
                                                            AudioManager audioManager4 = (AudioManager) systemService11;

                                                            soundLevelRing = PermissionUtils.getVolumeLevel(audioManager4, 2);
                                                        }

                                                        String soundLevelRing2 = soundLevelRing;

                                                        u33 soundLevelRingPair = new u33("SoundLevelRing", soundLevelRing2);

                                                        Object systemService12 = EventBuilder.getApplicationContext().getSystemService(AudioManager.class);

                                                        String voiceCall = null;

                                                        if (systemService12 != null) {
                                                            AudioManager audioManager5 = (AudioManager) systemService12;

                                                            voiceCall = PermissionUtils.getVolumeLevel(audioManager5, 0);
                                                        }

                                                        String soundLevelVoiceCall = voiceCall;

                                                        u33 soundLevelVoiceCallPair = new u33("SoundLevelVoiceCall", soundLevelVoiceCall);

                                                        AppState appState12 = AppState.instance;

                                                        // Another fresh AppState read; a null here ends the
                                                        // run.
                                                        if (appState12 != null) {
                                                            LowMemoryTracker lowMemoryTracker = appState12.lowMemoryTracker;
                                                            // refresh() is called before lastLowMemoryDate is
                                                            // read, so the date reflects the tracker after that
                                                            // call rather than whatever the field held before
                                                            // it.
                                                            lowMemoryTracker.refresh();

                                                            kotlin.time.a instant4 = lowMemoryTracker.lastLowMemoryDate;
                                                            u33 pair54 = new u33("LastLowMemoryDate", instant4);

                                                            // This check only tests AppState.instance for null
                                                            // and reads nothing from it; the values after it
                                                            // come from the Java runtime.
                                                            if (AppState.instance != null) {
                                                                Runtime runtime = Runtime.getRuntime();

                                                                // totalMemory is the heap the VM holds now,
                                                                // freeMemory the unused part of it, and maxMemory
                                                                // the most it may grow to.
                                                                long totalMemory = runtime.totalMemory();
                                                                long availableMemory = runtime.freeMemory();
                                                                long maxMemory = runtime.maxMemory();

                                                                // The second argument is heap room left: max minus
                                                                // used, where used is total minus free. For example,
                                                                // max 256 MB, total 64 MB and free 16 MB give 48 MB
                                                                // used and 208 MB left.
                                                                MemoryInfoSnapshot memoryInfo = new MemoryInfoSnapshot(maxMemory, maxMemory - (totalMemory - availableMemory));

                                                                u33 memoryInfoPair = new u33("MemoryInfo", memoryInfo);

                                                                // Only dereferences SessionsAnalytics.instance; the
                                                                // config itself comes from
                                                                // SessionsConfigProvider.config.
                                                                SessionsAnalytics.instance.getClass();

                                                                SessionsConfig sessionsConfig = SessionsConfigProvider.config;

                                                                // The app and activity values come from the remote
                                                                // config values, looked up with the appKey and
                                                                // activityKey held by the sessions config, and are
                                                                // cast to String.
                                                                String sessionsApp = (String) sessionsConfig.remoteConfig.getValues().getString(sessionsConfig.appKey);

                                                                u33 sessionsAppPair = new u33("SessionsApp", sessionsApp);

                                                                String activityName = (String) sessionsConfig.remoteConfig.getValues().getString(sessionsConfig.activityKey);

                                                                u33 pair57 = new u33("SessionsActivity", activityName);

                                                                // Gathers all 79 pairs into one array in the order
                                                                // they were collected and hands it to u90.b0, whose
                                                                // list is the method's result.
                                                                List result = u90.b0(new u33[]{pair, pair2, pair3, pair4, pair5, pair6, pair7, pair8,
                                                                        pair9, pair10, pair11, pair12, pair13, pair14, pair15, discPair, installerPair, windowPair,
                                                                        pair18, pair19, pair20, pair21, pair22, pair23, pair24, pair25, pair26,
                                                                        pair27, pair28, pair29, pair30, pair31, pair32, pair33, pair34, pair35,
                                                                        pair36, pair37, gpsPair, fineLocationPair, coarseLocationPair, notificationsPair,
                                                                        writeStoragePair, readStoragePair, cameraPair, backCameraPair, frontCameraPair,
                                                                        anyCameraPair, canScheduleExactAlarmsPair, pair38, pair39, pair40, pair41, pair42,
                                                                        workingSensorsPair, bluetoothPair, mobileDataSaverPair, powerSavePair,
                                                                        lowPowerStandbyPair, lowPowerModePair, airplanePair, batteryLevelPair,
                                                                        batteryChargingPair, notificationFilterPair, remoteConfigMapPair, remoteConfigIdPair,
                                                                        screenSequencePair, actionSequencePair, pair47, previousIssuesPair,
                                                                        soundLevelNotificationPair, soundLevelAlarmPair, soundLevelMusicPair,
                                                                        soundLevelRingPair, soundLevelVoiceCallPair, pair54, memoryInfoPair,
                                                                        sessionsAppPair, pair57});

                                                                return result;
                                                            }
                                                            // This null return and the ones after it each end
                                                            // one nested check, from the innermost outward. They
                                                            // all log the same text and drop the whole snapshot,
                                                            // so the log alone cannot tell which check failed.
                                                            Logger.log("Required value was null.");
                                                            return null;
                                                        }
                                                        Logger.log("Required value was null.");
                                                        return null;
                                                    }
                                                    Logger.log("Required value was null.");
                                                    return null;
                                                }
                                                Logger.log("Required value was null.");
                                                return null;
                                            }
                                            Logger.log("Required value was null.");
                                            return null;
                                        }
                                        Logger.log("Required value was null.");
                                        return null;
                                    }
                                    Logger.log("Required value was null.");
                                    return null;
                                }
                                // Reached when no LocationManager is returned, not when AppState
                                // is null, yet it logs the same message.
                                Logger.log("Required value was null.");
                                return null;
                            }
                            Logger.log("Required value was null.");
                            return null;
                        }
                        Logger.log("Required value was null.");
                        return null;
                    }
                    Logger.log("Required value was null.");
                    return null;
                }
                Logger.log("Required value was null.");
                return null;
            }
            Logger.log("Required value was null.");
            return null;
        }

        // Reached when AppState.instance is null at the very start, before any value is read.
        Logger.log("Required value was null.");
        return null;
    }
}
