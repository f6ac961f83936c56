package app.util;

import android.content.Context;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzbae;
import com.google.android.gms.internal.ads.zzbuy;
import com.google.android.gms.internal.ads.zzdtn;
import com.google.android.gms.internal.ads.zzfm;
import com.google.android.gms.internal.ads.zzfo;
import com.inmobi.commons.core.utilities.Logger;
import com.inmobi.rendering.RenderView;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

import org.xmlpull.v1.XmlPullParser;


/**
 * Small shared helper methods.
 */
public class ViewUtils {

    /**
     * Returns (factor - start) * scale + max.
     */
    public static float lerpScaled(float factor, float start, float scale, float max) {
        // No clamping is done; "max" is only added. Example: lerpScaled(5, 2, 3, 10) = (5 - 2) * 3
        // + 10 = 19.
        float diff = (factor - start) * scale;
        return max + diff;
    }

    /**
     * Scales x by y, divides by v, adds u.
     */
    public static int scaleInt(int x, int y, int v, int u) {
        // Multiplies before dividing, and integer division truncates toward zero. Example:
        // scaleInt(7, 3, 2, 1) = 21 / 2 + 1 = 11. v of 0 throws ArithmeticException, and y * x can
        // overflow int.
        int product = y * x;
        int quotient = product / v;
        return quotient + u;
    }

    /**
     * Computes length of string representation plus base.
     */
    public static int lengthOf(Object obj, int base) {
        // String.valueOf turns null into "null", so a null obj counts as length 4.
        String s = String.valueOf(obj);
        int len = s.length();
        return len + base;
    }

    /**
     * Computes size of a collection times size factor plus base.
     */
    public static int sizeTimes(List list, int factor, int base) {
        // A null list throws NullPointerException; the result can overflow int for large factors.
        int sz = list.size();
        return sz * factor + base;
    }

    /**
     * Logs the message and throwable and returns a new RemoteException.
     */
    public static RemoteException logRemoteError(String msg, Throwable tr) {
        // The returned exception has no message or cause; the caller decides whether to throw it.
        zzbae.zzc(msg, tr);
        return new RemoteException();
    }

    /**
     * Adds a child view with given layout params to parent, and returns new LinearLayout layout params.
     */
    public static LinearLayout.LayoutParams addChildWithParams(LinearLayout parent, View child, ViewGroup.LayoutParams params, int width, int height) {
        // The child keeps the params passed in; the returned params are new and not attached to
        // any view.
        parent.addView(child, params);
        return new LinearLayout.LayoutParams(width, height);
    }

    /**
     * Sets gravity on text view and returns new layout params.
     */
    public static LinearLayout.LayoutParams setGravityParams(TextView view, int gravity, int width, int height) {
        view.setGravity(gravity);
        return new LinearLayout.LayoutParams(width, height);
    }

    /**
     * Creates a linear layout with the given orientation and returns it.
     */
    public static LinearLayout createLinearLayout(Context ctx, int orientation) {
        LinearLayout layout = new LinearLayout(ctx);
        layout.setOrientation(orientation);
        return layout;
    }

    /**
     * Creates a zzbuy for the object and executor and passes it with the tag to zzdtn.
     */
    public static zzbuy runAsync(Object obj, Executor exec, String tag) {
        // The same instance handed to zzdtn.zza is the one returned.
        zzbuy result = new zzbuy(obj, exec);
        zzdtn.zza(result, tag);
        return result;
    }

    /**
     * Appends exception message to builder and returns the shared com.inmobi.commons.core.a.a instance.
     */
    public static com.inmobi.commons.core.a.a appendMessage(Exception e, StringBuilder sb) {
        // A null message is appended as the text "null".
        sb.append(e.getMessage());
        return com.inmobi.commons.core.a.a.a();
    }

    /**
     * Reads a strong binder from the parcel, wraps it as an IObjectWrapper and recycles the parcel.
     */
    public static IObjectWrapper readBinderFromParcel(Parcel in) {
        // The binder must be read before recycle(); the caller must not touch the parcel after
        // this returns.
        IObjectWrapper remoteObject = IObjectWrapper.Stub.asInterface(in.readStrongBinder());
        in.recycle();
        return remoteObject;
    }

    /**
     * Concatenates base string, a char, suffix and a number.
     */
    public static String buildString(int cap, String base, char newline1, String suffix, int num) {
        // cap is only the starting capacity; longer content still fits because the builder grows.
        StringBuilder sb = new StringBuilder(cap);
        sb.append(base).append(newline1).append(suffix).append(num);
        return sb.toString();
    }

    /**
     * Appends base string and a number.
     */
    public static String buildStringInt(int cap, String base, int num) {
        StringBuilder sb = new StringBuilder(cap);
        sb.append(base).append(num);
        return sb.toString();
    }

    /**
     * Appends base string, a number, and a suffix.
     */
    public static String buildStringIntStr(int cap, String base, int num, String suffix) {
        StringBuilder sb = new StringBuilder(cap);
        sb.append(base).append(num).append(suffix);
        return sb.toString();
    }

    /**
     * Appends base string, a number, a suffix, and another number.
     */
    public static String buildStringIntStrInt(int cap, String base, int num1, String suffix, int num2) {
        StringBuilder sb = new StringBuilder(cap);
        sb.append(base).append(num1).append(suffix).append(num2);
        return sb.toString();
    }

    /**
     * Appends base string and a long.
     */
    public static String buildStringLong(int cap, String base, long num) {
        StringBuilder sb = new StringBuilder(cap);
        sb.append(base).append(num);
        return sb.toString();
    }

    /**
     * Appends base string and a suffix.
     */
    public static String buildStringStr(int cap, String base, String suffix) {
        StringBuilder sb = new StringBuilder(cap);
        sb.append(base).append(suffix);
        return sb.toString();
    }

    /**
     * Appends base string, a suffix, and another suffix.
     */
    public static String buildStringStrStr(int cap, String base, String suffix1, String suffix2) {
        StringBuilder sb = new StringBuilder(cap);
        sb.append(base).append(suffix1).append(suffix2);
        return sb.toString();
    }

    /**
     * Appends exception label and returns string.
     */
    public static String appendExceptionLabel(RecyclerView v, StringBuilder sb) {
        // Returns everything in the builder, including text appended before this call.
        sb.append(v.exceptionLabel());
        return sb.toString();
    }

    /**
     * Concatenates string and int.
     */
    public static String concatInt(String s, int i) {
        // A null s or obj is rendered as "null" by string concatenation.
        return s + i;
    }

    /**
     * Concatenates string and object.
     */
    public static String concatObject(String prefix, Object obj) {
        return prefix + obj;
    }

    /**
     * Concatenates string, object, and string.
     */
    public static String concatObjectString(String prefix, Object obj, String suffix) {
        return prefix + obj + suffix;
    }

    /**
     * Concatenates two strings.
     */
    public static String concatString(String a, String b) {
        return a + b;
    }

    /**
     * Concatenates three strings.
     */
    public static String concatStrings3(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Appends two strings to a StringBuilder and returns string.
     */
    public static String appendTwo(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    /**
     * Appends parser position description, a separator string, and returns full string.
     */
    public static String appendPositionDescription(XmlPullParser parser, StringBuilder sb, String separator) {
        // The result is the builder's whole content, not just the two parts appended here.
        sb.append(parser.getPositionDescription());
        sb.append(separator);
        return sb.toString();
    }

    /**
     * Creates a StringBuilder with capacity and appends four strings.
     */
    public static StringBuilder newStringBuilder4(int cap, String s1, String s2, String s3, String s4) {
        StringBuilder sb = new StringBuilder(cap);
        sb.append(s1).append(s2).append(s3).append(s4);
        return sb;
    }

    /**
     * Logs a message at given level and returns a new StringBuilder holding the initial string.
     */
    public static StringBuilder logAndBuild(Logger.InternalLogLevel level, String tag, String msg, String initial) {
        // Logging happens first; a null initial then makes new StringBuilder throw
        // NullPointerException.
        Logger.a(level, tag, msg);
        return new StringBuilder(initial);
    }

    /**
     * Calls RenderView.b(a, b, c) and returns a new StringBuilder holding the initial string.
     */
    public static StringBuilder logRenderAndBuild(RenderView view, String a, String b, String c, String initial) {
        // The call runs before the builder is created, and the builder does not depend on it.
        view.b(a, b, c);
        return new StringBuilder(initial);
    }

    /**
     * Creates StringBuilder with base string.
     */
    public static StringBuilder newBuilderWith(String s) {
        // Unlike new StringBuilder(s), appending tolerates null and adds "null".
        StringBuilder sb = new StringBuilder();
        sb.append(s);
        return sb;
    }

    /**
     * Creates StringBuilder, appends prefix string, an int, and a suffix string.
     */
    public static StringBuilder newBuilderWithIntStr(String prefix, int num, String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix).append(num).append(suffix);
        return sb;
    }

    /**
     * Creates a HashMap, puts one entry, and returns it.
     */
    public static HashMap newHashMapOf(Object key, Object value) {
        // HashMap accepts a null key and a null value.
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /**
     * Obtains a parcel with the interface token, writes the interface into it and sends it with the given code.
     */
    public static void writeInterface(zzfm remote, IInterface iface, int code) throws RemoteException {
        // The payload is written after the interface token already in the parcel, then sent under
        // code.
        Parcel data = remote.obtainAndWriteInterfaceToken();
        zzfo.zza(data, iface);
        remote.zza(code, data);
    }

    /**
     * Obtains a parcel with the interface token, writes the parcelable into it and sends it with the given code.
     */
    public static void writeParcelable(zzfm remote, Parcelable obj, int code) throws RemoteException {
        Parcel data = remote.obtainAndWriteInterfaceToken();
        zzfo.zza(data, obj);
        remote.zza(code, data);
    }

    /**
     * Appends exception message to builder and appends a separator string.
     */
    public static void appendException(Exception e, StringBuilder sb, String suffix) {
        sb.append(e.getMessage());
        sb.append(suffix);
    }

    /**
     * Appends four strings to a StringBuilder.
     */
    public static void appendFour(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    /**
     * Wraps a throwable and passes it to the reporter.
     */
    public static void reportThrowable(Throwable t, com.inmobi.commons.core.a.a reporter) {
        reporter.a(new com.inmobi.commons.core.e.a(t));
    }

    /**
     * Returns c - f * a / b.
     */
    public static float inverseLerp(float f, float a, float b, float c) {
        // Float division: b of 0 gives infinity or NaN, not an exception. Example: inverseLerp(2,
        // 3, 4, 10) = 10 - 6 / 4 = 8.5.
        float p1 = f * a;
        float p2 = p1 / b;
        return c - p2;
    }

    /**
     * Creates a new com.facebook.ads.internal.s.a_2.a_3 and passes the given string to it.
     */
    public static com.facebook.ads.internal.s.a_2.a_3 createFacebookSettings(String placementId) {
        return new com.facebook.ads.internal.s.a_2.a_3().a(placementId);
    }

    /**
     * Creates a StringBuilder with the given capacity and appends four parts.
     */
    public static StringBuilder newStringBuilder5(int cap, String p2, int p3, String p4, int p5) {
        // Append order is string, int, string, int; cap is only an initial size.
        StringBuilder sb = new StringBuilder(cap);
        sb.append(p2).append(p3).append(p4).append(p5);
        return sb;
    }

    /**
     * Appends two strings to a new StringBuilder.
     */
    public static StringBuilder newStringBuilder2(String a, String b) {
        StringBuilder sb = new StringBuilder();
        sb.append(a).append(b);
        return sb;
    }

    /**
     * Concatenates a string and an int into a new string and discards it.
     */
    public static void concatDiscardInt(String s, int i) {
        String unused = s + i;
    }

    /**
     * Concatenates a string and an object into a new string and discards it.
     */
    public static void concatDiscardObject(String s, Object o) {
        String unused = s + o;
    }

    /**
     * Concatenates three strings into a new string and discards it.
     */
    public static void concatDiscard3(String a, String b, String c) {
        String unused = a + b + c;
    }

    /**
     * Appends two strings to a StringBuilder and discards the resulting string.
     */
    public static void appendTwoDiscard(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        // The string is dropped, but sb itself keeps both appended parts.
        sb.toString();
    }

    /**
     * Concatenates two strings into a new string and discards it.
     */
    public static void concatDiscard(String a, String b) {
        String unused = a + b;
    }
}
