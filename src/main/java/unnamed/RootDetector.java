/*
 * Static helpers grouped in one abstract class: device checks (emulator, root and debugger flags),
 * hex and little-endian byte encoding, exact stream reads, zlib compress and decompress,
 * theme-attribute parsing into interpolators, message dialog display, JSON writer configuration,
 * cursor column lookup and reflective tracing calls. Most methods are independent pure functions.
 * A few build on each other: getDebugFlags combines isEmulator and isRooted, resolveInterpolator
 * relies on startsWithCall and parseControlPoint, readAllBytes hands its chunks to
 * assembleBuffers, and getColumnIndexOrThrow wraps getColumnIndex. The only mutable shared state
 * is the reflective Trace lookup that isTraceEnabled caches in static fields on first use.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Path;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Trace;
import android.util.Log;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;
import android.view.animation.PathInterpolator;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdError;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.AbstractList;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.logging.Logger;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class RootDetector implements EasingApplier, EasingHost {
    public static final SimpleLock emptyLock;
    public static final char[] HEX_DIGITS_LOWER;
    public static final char[] HEX_DIGITS_ALT;
    public static Method getDebugInfoMethod;
    public static final LenientFormatter lenientFormatter;
    /**
     * Filled in by isTraceEnabled on the first reflective call before API 29 and reused on later
     * calls.
     */
    public static long traceTagApp = 0L;
    /**
     * Null means the reflective lookup has not succeeded yet, so isTraceEnabled retries it until
     * it does.
     */
    public static Method isTagEnabledMethod = null;
    public static Method setTraceEnabledMethod = null;
    public static final int NONE = 0;

    static {
        // Both tables hold the same lowercase digits; toHexString reads this one, while toHexByte
        // and toHexInt read HEX_DIGITS_ALT.
        HEX_DIGITS_LOWER = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        HEX_DIGITS_ALT = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        emptyLock = new SimpleLock(0);
        lenientFormatter = new LenientFormatter(2);
    }

    /**
     * Handles exceptions from reflective calls: runtime failures thrown by the invoked method
     * propagate unchanged, while lookup and access failures are only logged.
     */
    public static void logReflectionFailure(String s, Exception e) {
        // An InvocationTargetException wraps whatever the target method threw, so the cause is
        // unwrapped before deciding what to do.
        if (e instanceof InvocationTargetException) {
            Throwable cause = e.getCause();
            // Unchecked causes are rethrown so callers see the real error; checked causes cannot
            // be rethrown here and are handed to Diagnostics.
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            } else {
                Diagnostics.logThrowable(cause);
            }
        } else {
            // Reached for lookup and access errors such as NoSuchMethodException, which are logged
            // at verbose level and swallowed.
            Log.v("Trace", "Unable to call " + s + " via reflection", e);
        }
    }

    /**
     * Produces two lowercase hex digits per byte, high nibble first, so the output is always twice
     * the input length; for example {0x3A, (byte) 0xF0} gives "3af0".
     */
    public static String toHexString(byte[] array) {
        char[] chars = new char[array.length * 2];
        for (int i = 0; i < array.length; i++) {
            // Masking with 0xFF turns the signed byte into 0..255, so a negative byte such as -16
            // becomes 240 before it is split into nibbles.
            int v = array[i] & 0xFF;
            chars[i * 2] = HEX_DIGITS_LOWER[v >>> 4];
            chars[i * 2 + 1] = HEX_DIGITS_LOWER[v & 0x0F];
        }
        return new String(chars);
    }

    /**
     * Looks up an entry whose key equals needle and whose value equals value in gatedFlow's
     * parallel arrays: kind holds the sorted keys and secondary holds the values, with primary as
     * the entry count. It returns the entry's index, or a negative insertion marker when no entry
     * matches.
     */
    public static final int indexOfElement(GatedFlow gatedFlow, Object value, int needle) {
        // With no entries there is nothing to search, so the result is -1, the marker for
        // inserting at position 0.
        int count = gatedFlow.primary;
        if (count == 0)
            return -1;
        int index;
        try {
            // A binary search only lands on some entry with this key, and several entries may
            // share it, so the scan below widens the search.
            index = ErrorUtils.binarySearch(gatedFlow.kind, count, needle);
        } catch (IndexOutOfBoundsException boundE) {
            ErrorReporter.report();
            return 0;
        }
        // A negative search result means the key is absent, so that value is returned unchanged.
        if (index < 0)
            return index;
        // The entry the search landed on is checked first before the run of equal keys is scanned.
        if (ErrorUtils.equal(value, gatedFlow.secondary[index]))
            return index;
        int i;
        // Scans forward through the run of equal keys; when the scan stops, i is one past the last
        // entry with this key.
        for (i = index + 1; i < count && gatedFlow.kind[i] == needle; i++) {
            if (ErrorUtils.equal(value, gatedFlow.secondary[i]))
                return i;
        }
        // Then scans backward from just before the landing point through the rest of the run.
        index--;
        while (index >= 0 && gatedFlow.kind[index] == needle) {
            if (ErrorUtils.equal(value, gatedFlow.secondary[index]))
                return index;
            index--;
        }
        // Nothing matched, so ~i marks the slot right after the run of equal keys; for example, a
        // run at indices 2..4 gives i = 5 and a result of -6.
        return ~i;
    }

    /**
     * Returns true when the product name contains "sdk" or the hardware is "goldfish" or "ranchu",
     * the names used by the standard Android emulator images.
     */
    public static boolean isEmulator() {
        return Build.PRODUCT.contains("sdk") || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu");
    }

    /**
     * Reports whether app-level tracing is enabled, using the public API on Android 10 and later
     * and reflection on older releases.
     */
    public static boolean isTraceEnabled() {
        // API 29 is Android 10, where tracing state can be read without reflection.
        if (Build.VERSION.SDK_INT >= 29) {
            return TraceApi.isEnabled();
        }
        try {
            // The field and method are resolved once and cached, so later calls only pay for the
            // invoke.
            if (isTagEnabledMethod == null) {
                traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", long.class);
            }
            return (Boolean) isTagEnabledMethod.invoke(null, traceTagApp);
        } catch (Exception e) {
            logReflectionFailure("isTagEnabled", e);
            return false;
        }
    }

    /**
     * Matches strings of the form fn(...); for example "path(M0,0 L1,1)" matches "path", while
     * "path" alone or "pathX(1)" do not.
     */
    public static boolean startsWithCall(String s, String fn) {
        return s.startsWith(fn + "(") && s.endsWith(")");
    }

    /**
     * Signed bytes -128..-65 are 0x80..0xBF, the UTF-8 continuation-byte range, so this returns
     * false for those bytes and true for every other byte.
     */
    public static boolean isContinuationByte(byte b) {
        return b > -65;
    }

    /**
     * Checks for signs of root: test-keys build tags, a Superuser.apk system app, or an su binary
     * in /system/xbin.
     */
    public static boolean isRooted() {
        boolean isEmulator = isEmulator();
        String tags = Build.TAGS;
        // The test-keys check is skipped on an emulator, so an emulator counts as rooted only
        // through the file checks below.
        if (!isEmulator && tags != null && tags.contains("test-keys")) {
            return true;
        }
        // This file check runs whether or not the device is an emulator.
        if (new File("/system/app/Superuser.apk").exists()) {
            return true;
        }
        // As with test-keys, the su binary does not count on an emulator.
        if (!isEmulator && new File("/system/xbin/su").exists()) {
            return true;
        }
        return false;
    }

    /**
     * Drains the iterator into a new list in iteration order, leaving the iterator exhausted.
     */
    public static ArrayList toList(Iterator iterator) {
        ArrayList list = new ArrayList();
        // The getClass call makes a null iterator fail immediately with a NullPointerException.
        iterator.getClass();
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return list;
    }

    /**
     * Reads exactly i bytes, returning null once the stream ends early; with i of 0 the loop is
     * skipped and an empty array comes back.
     */
    public static byte[] readExactly(InputStream is, int i) throws IOException {
        byte[] buffer = new byte[i];
        for (int totalRead = 0; totalRead < i; ) {
            // read may return fewer bytes than requested, so the loop keeps filling from the
            // current offset until the buffer is full.
            int read = is.read(buffer, totalRead, i - totalRead);
            // A negative count means end of stream before i bytes arrived; this is logged and
            // signalled with null rather than an exception.
            if (read < 0) {
                AppLogger.error(Strings.concatInt(i, "Not enough bytes to read: "));
                return null;
            }
            totalRead += read;
        }
        return buffer;
    }

    /**
     * Decompresses a zlib stream of exactly i compressed bytes into a new array of i2 bytes,
     * throwing IllegalStateException on an early end of stream, a wrong byte count, corrupt data
     * or an incomplete stream.
     */
    public static byte[] inflateStream(FileInputStream is, int i, int i2) throws IOException {
        Inflater inflater = new Inflater();
        try {
            byte[] result = new byte[i2];
            int bytesWritten = 0;
            int bytesRead = 0;
            byte[] buffer = new byte[2048];
            // Stops once the inflater reports the stream complete, asks for a preset dictionary,
            // or i bytes have been consumed.
            while (!inflater.finished() && !inflater.needsDictionary() && bytesRead < i) {
                int read = is.read(buffer);
                if (read < 0)
                    throw new IllegalStateException("Invalid zip data. Stream ended after " + bytesRead + " bytes. Expected " + i + " bytes");
                inflater.setInput(buffer, 0, read);
                try {
                    // The output window shrinks as data arrives, so inflate never writes past the
                    // i2 bytes allocated for the result.
                    bytesWritten += inflater.inflate(result, bytesWritten, i2 - bytesWritten);
                    bytesRead += read;
                } catch (DataFormatException e) {
                    throw new IllegalStateException(e.getMessage());
                }
            }
            // The compressed byte count must come out exactly equal to i, or the input is treated
            // as malformed.
            if (bytesRead != i)
                throw new IllegalStateException("Didn't read enough bytes during decompression. expected=" + i + " actual=" + bytesRead);
            // Catches input that was consumed in full but did not contain a complete deflate
            // stream.
            if (!inflater.finished())
                throw new IllegalStateException("Inflater did not finish");
            return result;
        } finally {
            // end releases the Inflater's native memory on both the success and the failure paths.
            inflater.end();
        }
    }

    /**
     * Reads i bytes and assembles them least significant byte first; for example, bytes 0x01 0x02
     * give 0x0201 = 513.
     */
    public static long readLittleEndianLong(InputStream is, int i) throws IOException {
        byte[] bytes = readExactly(is, i);
        if (bytes == null) throw new java.io.EOFException("Not enough bytes to read: " + i);
        long value = 0;
        for (int n = 0; n < i; n++) {
            // Byte n is masked to 0..255 and shifted by 8n bits, so a negative byte cannot
            // sign-extend into the higher bytes.
            value += (long) (bytes[n] & 0xFF) << (n * 8);
        }
        return value;
    }

    /**
     * Returns the theme attribute's data only when it resolves to a plain decimal integer, type
     * 0x10 (TYPE_INT_DEC); otherwise defValue is returned.
     */
    public static int resolveIntAttr(Context context, int attrId, int defValue) {
        TypedValue v = FlowFactory.resolveTypedValue(context, attrId);
        // A missing attribute or a value of any other type, such as a dimension or a reference,
        // falls back to defValue.
        return (v != null && v.type == 0x10) ? v.data : defValue;
    }

    /**
     * Turns a motion-easing theme attribute into an interpolator: an interpolator resource, a
     * string "cubic-bezier(x1,y1,x2,y2)", or a string "path(<path data>)". An unresolved attribute
     * yields defValue, while malformed values are logged and yield null.
     */
    public static TimeInterpolator resolveInterpolator(Context context, int attrId, TimeInterpolator defValue) {
        TypedValue v = new TypedValue();
        if (!context.getTheme().resolveAttribute(attrId, v, true)) {
            return defValue;
        } else if (v.type == 3) {
            // Type 3 is TYPE_STRING; for a string value, v.string carries the text to parse.
            String s = String.valueOf(v.string);
            if (!startsWithCall(s, "cubic-bezier") && !startsWithCall(s, "path"))
                return AnimationUtils.loadInterpolator(context, v.resourceId);
            else if (startsWithCall(s, "cubic-bezier")) {
                // Thirteen characters skip "cubic-bezier(" and the final character drops ")", so
                // "cubic-bezier(0.2,0,0,1)" splits into "0.2", "0", "0" and "1".
                String[] tokens = s.substring(13, s.length() - 1).split(",");
                // A Bézier curve needs exactly two control points, written as four numbers; any
                // other count is logged and gives null.
                if (tokens.length != 4) {
                    Diagnostics.logCountMessage(tokens.length, "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: ");
                    return null;
                } else {
                    // parseControlPoint rejects any value outside 0..1, so the y coordinates are
                    // held to that range as well as the x coordinates.
                    float p0 = parseControlPoint(0, tokens);
                    float p1 = parseControlPoint(1, tokens);
                    float p2 = parseControlPoint(2, tokens);
                    float p3 = parseControlPoint(3, tokens);
                    return new PathInterpolator(p0, p1, p2, p3);
                }
            } else if (startsWithCall(s, "path")) {
                // Five characters skip "path(" and the final character drops ")", leaving the raw
                // path data.
                String pathStr = s.substring(5, s.length() - 1);
                Path path = new Path();
                PathSegment[] segments = ListUtils.parsePathSegments(pathStr);
                // Only a failure while building the Path is caught here; the segments were already
                // parsed on the line above.
                try {
                    ListUtils.appendPathSegments(segments, path);
                } catch (RuntimeException e) {
                    Logs.error(("Error in parsing " + pathStr), e);
                    return null;
                }
                // PathInterpolator expects the path to run from (0,0) to (1,1), which is left to
                // the theme value to satisfy.
                return new PathInterpolator(path);
            } else {
                AppLogger.warn("Invalid motion easing type: " + s);
                return null;
            }
        } else {
            AppLogger.warn("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.");
            return null;
        }
    }

    /**
     * Reverses the order of the four bytes; for example 0x12345678 becomes 0x78563412.
     */
    public final static int reverseBytes(int value) {
        return ((value & 0x000000FF) << 24)
                | ((value & 0x0000FF00) << 8)
                | ((value & 0x00FF0000) >>> 8)
                | ((value & -0x1000000) >>> 24);
    }

    /**
     * Rounds to the nearest int, mapping NaN to 0 with a warning and clamping values outside the
     * int range to the nearest bound.
     */
    public static int roundToInt(double value) {
        if (Double.isNaN(value)) {
            AppLogger.warn("Cannot round NaN value.");
            return 0;
        }
        // The clamping happens before the cast, so 3.0e10 gives Integer.MAX_VALUE instead of a
        // wrapped value.
        if (value > Integer.MAX_VALUE) return Integer.MAX_VALUE;
        if (value < Integer.MIN_VALUE) return Integer.MIN_VALUE;
        // Math.round on a double returns a long, and the range checks above keep the narrowing
        // cast exact.
        return (int) Math.round(value);
    }

    /**
     * Math.round on a float already saturates at the int bounds, so only NaN needs special
     * handling.
     */
    public static int roundFloatToInt(float value) {
        if (!Float.isNaN(value))
            return Math.round(value);
        AppLogger.warn("Cannot round NaN value.");
        return 0;
    }

    /**
     * Math.round on a double saturates at the long bounds; NaN is logged and mapped to 0.
     */
    public static long roundToLong(double value) {
        if (!Double.isNaN(value))
            return Math.round(value);
        AppLogger.warn("Cannot round NaN value.");
        return 0;
    }

    /**
     * Returns the SHA-1 digest of input as 40 lowercase hex characters, or "" if the runtime lacks
     * SHA-1.
     */
    public static String sha1Hex(String input) {
        // getBytes without an argument uses the platform default charset, so non-ASCII input
        // hashes according to that charset.
        byte[] bytes = input.getBytes();
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            Log.e("FirebaseCrashlytics", "Could not create hashing algorithm: SHA-1, returning empty string.", e);
            return "";
        }
        md.update(bytes);
        // SHA-1 produces 20 bytes, which toHexString turns into 40 characters.
        return toHexString(md.digest());
    }

    /**
     * Shows a MessageDialogFragment under tag with the given title and message from inside a
     * fragment. Nothing happens when the fragment is not added, and any failure, including checked
     * reflection exceptions, is rethrown unchecked.
     */
    public static void showFragmentDialog(Fragment fragment, String tag, String title, String message) {
        try {
            BaseDialog baseDialog;
            message.getClass();
            Bundle arg = ListUtils.bundleOf(new Pair2("title", title), new Pair2("message", message));

            // The parent FragmentManager is only available once the fragment is attached, so an
            // unattached fragment skips the whole display step.
            if (fragment.isAdded()) {
                FragmentManager fm = fragment.getParentFragmentManager();

                fm.getClass();

                Object lifecycleOwner;
                try {
                    // getViewLifecycleOwner fails when the fragment has no view, so the error is
                    // captured in a FailureResult instead of propagating.
                    lifecycleOwner = fragment.getViewLifecycleOwner();
                } catch (Throwable th) {
                    lifecycleOwner = new FailureResult(th);
                }
                Throwable ex = PurchaseState.exceptionOrNull(lifecycleOwner);
                // With no view, the fragment itself becomes the lifecycle owner handed to
                // showDialog.
                lifecycleOwner = (ex == null) ? lifecycleOwner : fragment;
                lifecycleOwner.getClass();

                ya2 lfo = (ya2) lifecycleOwner;
                // An existing fragment under this tag is reused, so repeated calls do not stack
                // dialogs; the reused dialog keeps its earlier arguments rather than the title and
                // message passed now.
                Fragment f = fm.findFragmentByTag(tag);
                // If the tag belongs to a fragment of another type, this cast throws
                // ClassCastException, which the outer catch rethrows.
                baseDialog = (f != null) ? (MessageDialogFragment) f : null;
                if (baseDialog != null) {
                    baseDialog.showDialog(fm, lfo, tag);
                } else {
                    // Created reflectively through the no-argument constructor, which fragments
                    // need for recreation, with title and message passed as arguments.
                    Object obj = MessageDialogFragment.class.getDeclaredConstructor().newInstance();
                    BaseDialog bfg = (BaseDialog) obj;
                    bfg.setArguments(arg);
                    bfg.showDialog(fm, lfo, tag);
                    obj.getClass();
                    baseDialog = (BaseDialog) obj;
                }
                MessageDialogFragment ix = (MessageDialogFragment) baseDialog;
            }
        } catch (Throwable t) {
            // sneakyThrow never returns normally; the throw keyword only satisfies the compiler's
            // flow analysis.
            throw sneakyThrow(t);
        }
    }

    /**
     * Activity counterpart of showFragmentDialog: it reuses an existing MessageDialogFragment
     * under tag or creates one with title and message, passing the activity as the lifecycle
     * owner.
     */
    public static void showActivityDialog(FragmentActivity activity, String tag, String title, String message) {
        try {
            BaseDialog baseDialog;
            Bundle arg = ListUtils.bundleOf(new Pair2("title", title), new Pair2("message", message));

            FragmentManager fm = activity.getSupportFragmentManager();

            fm.getClass();

            // As in showFragmentDialog, a fragment found under tag is shown again with its
            // original arguments.
            Fragment f = fm.findFragmentByTag(tag);
            baseDialog = (f != null) ? (MessageDialogFragment) f : null;
            if (baseDialog != null) {
                baseDialog.showDialog(fm, activity, tag);
            } else {
                Object obj = MessageDialogFragment.class.getDeclaredConstructor().newInstance();
                BaseDialog bfg = (BaseDialog) obj;
                bfg.setArguments(arg);
                bfg.showDialog(fm, activity, tag);
                obj.getClass();
                baseDialog = (BaseDialog) obj;
            }
            MessageDialogFragment ix = (MessageDialogFragment) baseDialog;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Reads the entire stream as one string and closes the Scanner, and with it the stream, on
     * both the success and the failure paths.
     */
    public static String readStreamToString(FileInputStream is) {
        // The \A delimiter only matches at the start of input, so the first token is the entire
        // remaining content.
        Scanner s = new Scanner(is).useDelimiter("\\A");
        String result;
        try {
            // An empty stream has no token, which is mapped to "".
            result = s.hasNext() ? s.next() : "";
        } catch (Throwable t) {
            if (s != null) {
                try {
                    s.close();
                } catch (Throwable suppressed) {
                    t.addSuppressed(suppressed);
                }
            }
            throw t;
        }
        // Closing the Scanner also closes the underlying stream on the normal path.
        s.close();
        return result;
    }

    /**
     * Reads source to its end into a single array, growing chunk sizes geometrically to limit
     * copying; input longer than 2147483639 bytes raises OutOfMemoryError.
     */
    public static byte[] readAllBytes(ByteSource source) throws IOException {
        ArrayDeque<byte[]> input = new ArrayDeque<>(20);
        int bufSize = 8192;
        // highestOneBit(0) is 0, so this always evaluates to max(128, 0) = 128, making the first
        // chunk 128 bytes.
        bufSize = Math.min(bufSize, Math.max(128, Integer.highestOneBit(0) * 2));
        // 2147483639 is Integer.MAX_VALUE - 8, the largest array size the loop will aim for.
        for (int totalWritten = 0; totalWritten < 2147483639; ) {
            int wanted = Math.min(bufSize, 2147483639 - totalWritten);
            byte[] buffer = new byte[wanted];
            input.add(buffer);
            int writePos;
            for (writePos = 0; writePos < wanted; ) {
                int read = source.read(buffer, writePos, wanted - writePos);
                // End of stream: the chunks so far are joined into an array exactly totalWritten
                // long.
                if (read == -1)
                    return assembleBuffers(totalWritten, input);
                writePos += read;
                totalWritten += read;
            }
            // Chunks grow fourfold below 4096 and double from there: 128, 512, 2048, 8192, 16384
            // and so on.
            long next = (long) bufSize * (bufSize < 4096 ? 4 : 2);
            // The long arithmetic and these clamps stop a doubled size from overflowing; the cap
            // on wanted already keeps each chunk within the remaining limit.
            if (next > Integer.MAX_VALUE) {
                bufSize = Integer.MAX_VALUE;
            } else if (next < Integer.MIN_VALUE) {
                bufSize = Integer.MIN_VALUE;
            } else {
                bufSize = (int) next;
            }
        }
        // The limit was reached; a single extra read tells whether the input ended there or is too
        // large.
        if (source.read() == -1)
            return assembleBuffers(2147483639, input);
        throw new OutOfMemoryError("input is too large to fit in a byte array");
    }

    /**
     * Formats one byte as exactly two lowercase hex digits; for example (byte) 0xAB gives "ab".
     */
    public static final String toHexByte(byte b) {
        // Masking with 15 after the shift discards the sign bits that >> copies in for negative
        // bytes.
        char[] chars = {
                HEX_DIGITS_ALT[(b >> 4) & 15],
                HEX_DIGITS_ALT[b & 15],
        };
        return new String(chars);
    }

    /**
     * Formats i as unsigned lowercase hex without leading zeros; for example 0xA3 gives "a3" and
     * -1 gives "ffffffff".
     */
    public static final String toHexInt(int i) {
        // Zero is special-cased because stripping leading zeros from "00000000" would leave
        // nothing.
        if (i == 0)
            return "0";
        int requiredSize = 8;
        char[] chars = {
                HEX_DIGITS_ALT[(i >> 28) & 15],
                HEX_DIGITS_ALT[(i >> 24) & 15],
                HEX_DIGITS_ALT[(i >> 20) & 15],
                HEX_DIGITS_ALT[(i >> 16) & 15],
                HEX_DIGITS_ALT[(i >> 12) & 15],
                HEX_DIGITS_ALT[(i >> 8) & 15],
                HEX_DIGITS_ALT[(i >> 4) & 15],
                HEX_DIGITS_ALT[i & 15],
        };

        // Counts leading '0' digits so the string starts at the first significant digit; 0xA3 has
        // six.
        int offset = 0;
        while (offset < requiredSize && chars[offset] == '0') {
            offset++;
        }
        return StringHelper.charsToString(chars, offset, requiredSize);
    }

    /**
     * Returns a list that applies mapper to the elements of list; a RandomAccess input yields the
     * RandomAccess variant, so the marker interface carries over to the result.
     */
    public static AbstractList mapList(List list, ListMapper mapper) {
        if (list instanceof RandomAccess) {
            return new RandomAccessMappedList(list, mapper);
        }
        return new MappedList(list, mapper);
    }

    /**
     * Builds a JSON writer from the default format's settings as changed by block, returning null
     * after logging when the indent setting is invalid. The builder fields a..k mirror the config
     * fields copied in below.
     */
    public static JsonWriterImpl buildJsonWriter(ObjectTransform block) {
        JsonFormat j = JsonFormat.DEFAULT;
        j.getClass();
        block.getClass();

        // Seed the builder with the default configuration before the block adjusts it
        i62 jsonBuilder = new i62();
        // Every builder field is filled before block runs, so block only needs to set what it
        // changes.
        JsonConfig jsoni = j.config;
        jsonBuilder.a = jsoni.allowStructuredMapKeys;
        jsonBuilder.b = jsoni.allowSpecialFloatingPointValues;
        jsonBuilder.c = jsoni.ignoreUnknownKeys;
        jsonBuilder.d = jsoni.isLenient;
        jsonBuilder.e = jsoni.prettyPrint;
        String indent = jsoni.prettyPrintIndent;
        jsonBuilder.f = indent;
        jsonBuilder.g = jsoni.coerceInputValues;
        jsonBuilder.h = jsoni.useArrayPolymorphism;
        jsonBuilder.i = jsoni.useAlternativeNames;
        jsonBuilder.j = jsoni.encodeDefaults;
        jsonBuilder.k = j.serializersModule;

        // block may change any field, including the serializers module in k.
        block.invoke(jsonBuilder);

        boolean prettyPrint = jsonBuilder.e;
        indent = jsonBuilder.f;
        // Four spaces is the default indent, so a different indent is only accepted when pretty
        // printing is on.
        if (!prettyPrint) {
            if (!ErrorUtils.equal(indent, "    ")) {
                AppLogger.warn("Indent should not be specified when default printing mode is used");
                return null;
            }
        } else if (!ErrorUtils.equal(indent, "    ")) {
            // A custom indent may only contain spaces, tabs, carriage returns and newlines; "\t\t"
            // passes, while "--" is rejected and gives null.
            for (int i = 0; i < indent.length(); i++) {
                char c = indent.charAt(i);
                if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                    AppLogger.info("Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had " + indent);
                    return null;
                }
            }
        }
        // The builder fields are passed in the order the JsonConfig constructor expects, which
        // differs from the a..k letter order.
        JsonConfig jsonConfig = new JsonConfig(
                jsonBuilder.a, jsonBuilder.c,
                jsonBuilder.d, jsonBuilder.j,
                jsonBuilder.e, jsonBuilder.b,
                jsonBuilder.f, jsonBuilder.g,
                jsonBuilder.i, jsonBuilder.h
        );

        // The serializers module must not be null after block runs; a null module throws
        // NullPointerException here.
        return new JsonWriterImpl(jsonConfig, Objects.requireNonNull(jsonBuilder.k));
    }

    /**
     * Keeps at most the first 127 characters; shorter strings are returned as they are.
     */
    public static String truncateTo127(String s) {
        return s.length() <= 127 ? s : s.substring(0, 127);
    }

    /**
     * Logs a FINE line of the form "<tag name> <input padded to 22>: <event message>".
     */
    public static final void logFine(Logger logger, LogEvent event, LogTag tag, String input) {
        // %-22s left-aligns input and pads it to at least 22 characters, so "ab" becomes "ab"
        // followed by 20 spaces; longer input is not cut.
        String name = String.format("%-22s", Arrays.copyOf(new Object[]{input}, 1));
        logger.fine(tag.name + " " + name + ": " + event.message);
    }

    /**
     * Runs block with the continuation uCont while temporaryUpdate is installed in ctx's thread
     * context, restoring the previous thread value afterwards whether block returns, suspends or
     * throws.
     */
    public static final Object withTemporaryContext(pi0 ctx, Object originalStateOfThreadContext, Object temporaryUpdate, CoroutineFunction block, CoroutineContinuation uCont) {
        // The value returned here is the previous thread state, which the finally block puts back.
        Object originalValue = ContextUtils.updateThreadContext(ctx, temporaryUpdate);
        Object result;
        try {
            ContinuationWrapper intercepted = new ContinuationWrapper(uCont, ctx);
            if (!StringTemplates.withMoreParams(block)) {
                result = CoroutineUtils.invokeWithContinuation(block, originalStateOfThreadContext, intercepted);
            } else {
                fe4.g(2, block);
                result = block.invoke(originalStateOfThreadContext, intercepted);
            }
        } finally {
            // Restoring in finally keeps the temporary context from leaking to other work on this
            // thread when block throws.
            ContextUtils.restoreThreadContext(ctx, originalValue);
        }
        if (result == aj0.COROUTINE_SUSPENDED) {
            uCont.getClass();
        }
        return result;
    }

    /**
     * Writes the low byteCount bytes of value, least significant first; for example 0x1234 with a
     * count of 2 writes 0x34 and then 0x12.
     */
    public static void writeLittleEndian(ByteArrayOutputStream bos, long value, int byteCount) throws IOException {
        byte[] bytes = new byte[byteCount];
        for (int i = 0; i < byteCount; i++) {
            // An arithmetic shift of 8i bits followed by the mask picks out byte i.
            bytes[i] = (byte) ((value >> (i * 8)) & 0xFF);
        }
        bos.write(bytes);
    }

    /**
     * Writes the low 16 bits of data in little-endian order.
     */
    public static void writeShortLittleEndian(ByteArrayOutputStream bos, int data) throws IOException {
        writeLittleEndian(bos, (long) data, 2);
    }

    /**
     * Compares length bytes from the two offsets and returns true when all are equal; a length of
     * 0 returns true. There is no range check, so a range past either end throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final boolean regionMatches(byte[] source, int sourceOffset, byte[] target, int targetOffset, int length) {
        source.getClass();
        target.getClass();
        // Returns on the first mismatch, so only the bytes up to it are read.
        for (int i = 0; i < length; i++) {
            if (source[i + sourceOffset] != target[i + targetOffset])
                return false;
        }
        return true;
    }

    /**
     * Returns the value of the first attribute of the current tag whose name equals name, or null
     * if none does.
     */
    public static final String getAttributeValueByName(String name, XmlResourceParser parser) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if (parser.getAttributeName(i).equals(name)) {
                return parser.getAttributeValue(i);
            }
        }
        return null;
    }

    /**
     * Advances the parser past the end of the current element, including any nested elements. It
     * expects the parser to be on that element's START_TAG.
     */
    public static final void skipElement(XmlResourceParser parser) throws IOException, XmlPullParserException {
        // Depth starts at 1 for the element already entered; for example <a><b/></a> goes 1→2→1→0
        // and stops after </a>.
        int depth = 1;
        while (true) {
            if (depth == 0)
                break;
            switch (parser.next()) {
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
            }
        }
    }

    /**
     * Returns total device RAM in bytes as reported by ActivityManager; synchronized on the class,
     * so concurrent callers run one at a time.
     */
    public static synchronized long getTotalMemory(Context context) {
        android.app.ActivityManager.MemoryInfo memoryInfo = new android.app.ActivityManager.MemoryInfo();
        // "activity" is the value of Context.ACTIVITY_SERVICE.
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.totalMem;
    }

    /**
     * Subclasses supply the easing step itself, receiving the easing and two float values.
     */
    public abstract void applyEasing(
            Easing easing,
            float f,
            float f2
    );

    /**
     * Checks the first size entries of elements and reports the index of the first null through
     * KotlinIntrinsics.throwMessage; entries from size onward are not checked.
     */
    public static void requireNonNullElements(int size, Object[] elements) {
        for (int i = 0; i < size; i++) {
            if (elements[i] == null) {
                KotlinIntrinsics.throwMessage(Strings.concatInt(i, "at index "));
                return;
            }
        }
    }

    /**
     * Validates a range of byteCount bytes starting at offset within a buffer of size bytes,
     * throwing ArrayIndexOutOfBoundsException with all three values in the message.
     */
    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        // OR-ing the two longs is negative if either one is, so one test rejects both negatives.
        // Writing size - offset < byteCount avoids the overflow offset + byteCount could cause;
        // for example size 10, offset 8 and byteCount 3 fails because 2 < 3.
        if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(StringTemplates.startMessage(size, "size=", " offset=").append(offset)
                    .append(" byteCount=").append(byteCount).toString());
        }
    }

    /**
     * Closes closeable if it is not null, logging an IOException with logMessage rather than
     * throwing it; other exception types still propagate.
     */
    public static void closeQuietly(Closeable closeable, String logMessage) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Log.e("FirebaseCrashlytics", logMessage, e);
            }
        }
    }

    /**
     * Finds a cursor column by name, trying an exact match first, then the name as wrapped in
     * backticks by Strings.wrap, then, only on API 25 and lower, a column whose name ends in the
     * name qualified with a dot. Returns -1 when nothing matches.
     */
    public static final int getColumnIndex(xo3 cursor, String name) {
        cursor.getClass();
        String trimmedName;

        int columnCount = cursor.getColumnCount();
        int index = 0;
        while (true) {
            if (index >= columnCount) {
                index = -1;
                break;
            }
            if (name.equals(cursor.getColumnName(index))) {
                break;
            }
            index++;
        }

        if (index >= 0) {
            return index;
        }

        // Second pass compares every column with the backtick-wrapped form of name.
        trimmedName = Strings.wrap('`', "`", name);
        columnCount = cursor.getColumnCount();
        index = 0;
        while (true) {
            if (index >= columnCount) {
                index = -1;
                break;
            }
            if (trimmedName.equals(cursor.getColumnName(index))) {
                break;
            }
            index++;
        }
        if (index >= 0) {
            return index;
        }

        // The suffix match only runs on API 25 and lower; an empty name also returns -1, since
        // every qualified column would end with ".".
        if (Build.VERSION.SDK_INT > 25 || name.length() == 0) {
            return -1;
        }

        columnCount = cursor.getColumnCount();

        // Both suffixes carry the dot, so for name "id" the column "t.id" matches while "tid" does
        // not.
        String dotName = "." + name;
        String backtickName = Strings.wrap('`', ".", name);

        for (int i = 0; i < columnCount; i++) {
            trimmedName = cursor.getColumnName(i);

            // Match a column name qualified with '.', plain or backtick-quoted
            if (trimmedName.length() >= name.length() + 2
                    && (trimmedName.endsWith(dotName)
                    || (trimmedName.charAt(0) == '`' && trimmedName.endsWith(backtickName)))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Joins the chunks in buffers into one array of totalSize bytes, taking the chunks off the
     * deque as it goes.
     */
    public static byte[] assembleBuffers(int totalSize, ArrayDeque<byte[]> buffers) {
        // If there's nothing or only one buffer, no need to waste time allocating a single large
        // array and copying the other into it.
        if (buffers.isEmpty()) {
            return new byte[0];
        }

        byte[] firstBuffer = buffers.remove();
        // When the first chunk is exactly the right size, it is returned without copying.
        if (firstBuffer.length == totalSize) {
            return firstBuffer;
        }

        int remaining = totalSize - firstBuffer.length;
        // copyOf either pads the first chunk to totalSize or truncates it; for example, input that
        // ended after 50 bytes leaves a 128-byte first chunk that is cut to 50, and the loop below
        // is skipped.
        byte[] result = Arrays.copyOf(firstBuffer, totalSize);
        // Each later chunk fills the next gap, and the last one is copied only up to the bytes
        // actually read.
        while (remaining > 0) {
            byte[] nextBuffer = buffers.remove();
            int nextCopyLength = Math.min(remaining, nextBuffer.length);
            System.arraycopy(nextBuffer, 0, result, totalSize - remaining, nextCopyLength);
            remaining -= nextCopyLength;
        }

        return result;
    }

    /**
     * Compresses content at level 1, the fastest setting, and returns zlib-wrapped deflate output.
     */
    public static byte[] deflate(byte[] content) throws IOException {
        Deflater deflater = new Deflater(1);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Closing the stream at the end of the try block finishes the deflate stream, so all
        // compressed bytes are in outputStream before toByteArray runs.
        try (DeflaterOutputStream gzipOutputStream = new DeflaterOutputStream(outputStream, deflater)) {
            gzipOutputStream.write(content);
        } finally {
            // A Deflater passed in from outside is not ended when the stream closes, so its native
            // memory is released here.
            deflater.end();
        }
        return outputStream.toByteArray();
    }

    /**
     * Combines device checks into a bit set: 1 for an emulator, 2 for root and 4 for an attached
     * or awaited debugger; for example, a rooted phone with a debugger attached gives 6.
     */
    public static int getDebugFlags() {
        int flags = 0;
        if (isEmulator()) {
            flags |= 1;
        }
        if (isRooted()) {
            flags |= 2;
        }
        if (Debug.isDebuggerConnected() || Debug.waitingForDebugger()) {
            flags |= 4;
        }
        return flags;
    }

    /**
     * Returns the result of a future that is already done, retrying get while it is interrupted
     * and re-setting the interrupt flag before returning or throwing. A future that is not done is
     * logged and yields null.
     */
    public static Object getUninterruptibly(vc2 future) throws ExecutionException {
        if (future.isDone()) {
            boolean interrupted = false;
            // An interrupt never stops the wait here; it is recorded and get is called again.
            while (true) {
                try {
                    Object result = future.get();
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    return result;
                } catch (InterruptedException unused) {
                    // Remembered so the thread's interrupt status can be restored once get
                    // succeeds or fails.
                    interrupted = true;
                } catch (Throwable th) {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    throw th;
                }
            }
        } else {
            // Callers must only pass completed futures; otherwise nothing blocks and null comes
            // back.
            AppLogger.error(ViewUtils.format("Future was expected to be done: %s", future));
            return null;
        }
    }

    /**
     * Parses tokens[i] as a float that must lie in 0..1 inclusive; a value out of range throws
     * IllegalArgumentException, and text that is not a number throws NumberFormatException.
     */
    public static float parseControlPoint(int i, String[] tokens) {
        float value = Float.parseFloat(tokens[i]);
        if (value >= 0.0f && value <= 1.0f) {
            return value;
        }
        throw new IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: " + value);
    }

    /**
     * Builds an AdError with the given code and message and a fixed domain string.
     */
    public static AdError createAdError(int code, String message) {
        return new AdError(code, message, "com.google.ads.mediation.inmobi");
    }

    /**
     * Obtains the WebView support-library provider factory by reflection, loading
     * SupportLibReflectionUtil from the WebView implementation's class loader. It returns null
     * when the pre-API-28 getFactory lookup fails.
     */
    public static InvocationHandler createProviderFactoryHandler() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Object support_lib_factory;
        ClassLoader classLoader;

        // From API 28 the class loader comes from PermissionUtils; older releases take it from the
        // provider object returned by the hidden WebView.getFactory.
        if (Build.VERSION.SDK_INT >= 28) {
            classLoader = PermissionUtils.getClassLoader();
        } else {
            try {
                // getFactory is not public, so setAccessible is needed before the call.
                Method getFactoryMethod = WebView.class.getDeclaredMethod("getFactory");
                getFactoryMethod.setAccessible(true);
                support_lib_factory = getFactoryMethod.invoke(null);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                Diagnostics.logThrowable(e);
                return null;
            }
            classLoader = support_lib_factory.getClass().getClassLoader();
        }

        // Passing false loads the class without running its static initializers.
        Class reflectionUtilClass = Class.forName(
                "org.chromium.support_lib_glue.SupportLibReflectionUtil", false, classLoader);

        Method createWebViewProvider = reflectionUtilClass.getDeclaredMethod(
                "createWebViewProviderFactory");
        // createWebViewProviderFactory is static, so it is invoked without a receiver.
        return (InvocationHandler) createWebViewProvider.invoke(null);
    }

    /**
     * Formats a nanosecond duration rounded to the nearest s, ms or µs and right-aligned to six
     * characters; for example 1500000 ns gives (1500000 + 500000) / 1000000 = 2, shown as "  2
     * ms".
     */
    public static final String formatDuration(long nanos) {
        String str;
        // Negative values subtract half a unit because integer division truncates toward zero; for
        // example -1500 ns gives (-1500 - 500) / 1000 = -2 µs.
        if (nanos <= -999500000L) {
            str = Strings.appendValue(new StringBuilder(), (nanos - 500000000L) / 1000000000L, " s ");
        } else if (nanos <= -999500L) {
            str = Strings.appendValue(new StringBuilder(), (nanos - 500000L) / 1000000L, " ms");
        } else if (nanos <= 0L) {
            // Zero lands in this branch and shows as "0 µs".
            str = Strings.appendValue(new StringBuilder(), (nanos - 500L) / 1000L, " µs");
        } else if (nanos < 999500L) {
            str = Strings.appendValue(new StringBuilder(), (nanos + 500L) / 1000L, " µs");
        } else if (nanos < 999500000L) {
            str = Strings.appendValue(new StringBuilder(), (nanos + 500000L) / 1000000L, " ms");
        } else {
            str = Strings.appendValue(new StringBuilder(), (nanos + 500000000L) / 1000000000L, " s ");
        }

        // The seconds unit carries a trailing space so it matches the width of the two-character
        // units.
        return String.format("%6s", Arrays.copyOf(new Object[]{str}, 1));
    }

    /**
     * Creates an activity PendingIntent with FLAG_IMMUTABLE always added to flags; the second
     * argument is passed as the request code.
     */
    public static PendingIntent createActivityPendingIntent(Context context, int mutability, Intent intent, int flags) {
        return PendingIntent.getActivity(context, mutability, intent, flags | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Like getColumnIndex, but a missing column throws IllegalArgumentException after the
     * available column names have been logged.
     */
    public static final int getColumnIndexOrThrow(xo3 cursor, String name) {
        cursor.getClass();
        int index = getColumnIndex(cursor, name);
        if (index >= 0) {
            return index;
        } else {
            int endIndex = cursor.getColumnCount();
            // Collects every column name so the log line lists what the cursor actually contains.
            ArrayList list = new ArrayList(endIndex);
            for (int i = 0; i < endIndex; i++) {
                list.add(cursor.getColumnName(i));
            }
            String columnNames = t90.v0(list, null, null, null, null, 63);
            // When no column matches, this logs the available names and throws.
            AppLogger.logParts(93, "Column '", name, "' does not exist. Available columns: [", columnNames);
        }
        throw new IllegalArgumentException("Column '" + name + "' does not exist");
    }

    /**
     * Reads the comma-separated "loggedUserProperties" tracker property as a set of trimmed,
     * non-blank names; for example "a, ,b" yields a and b. A missing property falls back to u61.a.
     */
    public static Set getLoggedUserProperties() {
        AnalyticsEvents events = AnalyticsEvents.INSTANCE;

        events.getClass();
        // A property that is not a String would make this cast throw ClassCastException.
        String raw = (String) AnalyticsTracker.tracker.getProperties().get("loggedUserProperties");
        Set result;
        if (raw != null) {
            Iterable parts = StringSplitter.split(raw, new String[]{","}, 0, 6);
            ArrayList trimmed = new ArrayList<>(v90.f0(parts, 10));
            for (String part : (Iterable<String>) parts) {
                trimmed.add(StringSplitter.trim(part).toString());
            }
            ArrayList nonBlank = new ArrayList<>();
            int size = trimmed.size();
            int i = 0;
            while (i < size) {
                Object item = trimmed.get(i);
                i++;
                // Entries that are blank after trimming, such as those from ",," or a trailing
                // comma, are dropped.
                if (!StringSplitter.isBlank((String) item)) {
                    nonBlank.add(item);
                }
            }
            result = t90.S0(nonBlank);
        } else {
            result = null;
        }
        return result != null ? result : u61.a;
    }

    /**
     * Looks up the identifier of resource str of the given type in the package that owns the app
     * icon, falling back to the app's own package; getIdentifier returns 0 when there is no such
     * resource.
     */
    public static int getIconResourceId(Context context, String str, String type) {
        Resources resources = context.getResources();
        String id;
        int icon = context.getApplicationContext().getApplicationInfo().icon;
        // An icon id of 0 means no icon is set, so the app package is used directly.
        if (icon > 0) {
            String libMsg = null;
            try {
                libMsg = context.getResources().getResourcePackageName(icon);
                // An icon taken from the framework package "android" does not point to the app's
                // resources, so the app's own package is used instead.
                if ("android".equals(libMsg)) {
                    libMsg = context.getPackageName();
                }
                id = libMsg;
            } catch (Resources.NotFoundException ignored) {
                id = context.getPackageName();
            }
        } else {
            id = context.getPackageName();
        }
        // Resolves the resource by name, for example str "ic_stat" with type "drawable", in the
        // chosen package.
        return resources.getIdentifier(str, type, id);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased, so this cast is never checked at runtime and lets a checked
        // throwable leave undeclared; the RuntimeException return type lets callers write throw
        // sneakyThrow(t).
        throw (T) thrown;
    }
}
