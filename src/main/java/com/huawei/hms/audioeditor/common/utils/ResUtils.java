/*
 * Reads Android resource values (booleans, colors, dimensions, drawables, strings, arrays and
 * more) and converts between dp, sp and pixels. Most getters come in two forms. The deprecated
 * form goes through the global context from AppContext. The other takes a Context and resolves its
 * Resources through getResources(Context), which falls back to that same global context. Most
 * getters catch only Resources.NotFoundException, log it through SmartLog and return a default
 * such as false, 0, null or an empty array, so a caller cannot tell a missing resource from a real
 * zero or false.
 */
package com.huawei.hms.audioeditor.common.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.huawei.hms.audioeditor.common.network.http.ability.util.AppContext;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

/**
 * The class provides access to some Android resources.
 *
 */
public final class ResUtils {
    private static final String TAG = "ResUtils";
    /**
     * Added before the float-to-int cast so positive results round to the nearest integer instead
     * of always down: 10.3 + 0.5 = 10.8 truncates to 10, while 10.6 + 0.5 = 11.1 truncates to 11.
     */
    private static final float ROUNDING = 0.5f;

    private ResUtils() {
    }

    /**
     * Returns false both when no global context is set and when the ID is not found, so false does
     * not prove the resource exists; exceptions other than NotFoundException reach the caller.
     */
    @Deprecated
    public static boolean getBoolean(int id) {
        Resources res = null;
        try {
            if (AppContext.getContext() == null) return false;
            res = AppContext.getContext().getResources();
            return res.getBoolean(id);
        } catch (Resources.NotFoundException e) {
            SmartLog.e(TAG, e.getMessage());
            return false;
        }
    }

    /**
     * Resolves Resources through getResources(Context), so a null context is served from the
     * global application context rather than rejected.
     */
    public static boolean getBoolean(Context context, int id) {
        try {
            Resources res = getResources(context);
            return res.getBoolean(id);
        } catch (Resources.NotFoundException e) {
            SmartLog.e(TAG, e.getMessage());
            return false;
        }
    }

    @Deprecated
    public static int getColor(int id) {
        Resources res;
        try {
            if (AppContext.getContext() == null) return 0;
            res = AppContext.getContext().getResources();
            // Resources.getColor(int) resolves without a theme, so theme-dependent color
            // attributes are not applied to the returned value.
            return res.getColor(id);
        } catch (Resources.NotFoundException e) {
            SmartLog.e(TAG, e.getMessage());
            return 0;
        }
    }

    public static int getColor(Context context, int id) {
        try {
            Resources res = getResources(context);
            return res.getColor(id);
        } catch (Resources.NotFoundException e) {
            SmartLog.e(TAG, e.getMessage());
            return 0;
        }
    }

    @Deprecated
    public static ColorStateList getColorStateList(int id) {
        Resources res;
        try {
            if (AppContext.getContext() == null) return null;
            res = AppContext.getContext().getResources();
            return res.getColorStateList(id);
        } catch (Resources.NotFoundException e) {
            SmartLog.e(TAG, e.getMessage());
            return null;
        }
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        try {
            Resources res = getResources(context);
            return res.getColorStateList(id);
        } catch (Resources.NotFoundException e) {
            SmartLog.e(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * Returns the Configuration of the global context's Resources through getResources(); nothing
     * is caught here.
     */
    @Deprecated
    public static Configuration getConfiguration() {
        return getResources().getConfiguration();
    }

    /**
     * Returns null only when a NotFoundException is caught; otherwise the configuration of the
     * context's Resources, or of the global ones when the context is null.
     */
    public static Configuration getConfiguration(Context context) {
        try {
            Resources res = getResources(context);
            return res.getConfiguration();
        } catch (Resources.NotFoundException e) {
            SmartLog.e(TAG, e.getMessage());
            return null;
        }
    }

    @Deprecated
    public static float getDimension(int id) {
        Resources res;
        try {
            if (AppContext.getContext() == null) return 0;
            res = AppContext.getContext().getResources();
            return res.getDimension(id);
        } catch (Resources.NotFoundException e) {
            SmartLog.e(TAG, e.getMessage());
            return 0;
        }
    }

    public static float getDimension(Context context, int id) {
        try {
            Resources res = getResources(context);
            return res.getDimension(id);
        } catch (Resources.NotFoundException e) {
            SmartLog.e(TAG, e.getMessage());
            return 0;
        }
    }

    /**
     * The offset form truncates the scaled dimension toward zero, whereas getDimensionPixelSize
     * rounds it and keeps any nonzero size at least one pixel.
     */
    @Deprecated
    public static int getDimensionPixelOffset(int id) {
        try {
            Resources res = getResources();
            return res.getDimensionPixelOffset(id);
        } catch (Resources.NotFoundException e) {
            SmartLog.e(TAG, e.getMessage());
            return 0;
        }
    }

    public static int getDimensionPixelOffset(Context context, int id) {
        try {
            Resources res = getResources(context);
            return res.getDimensionPixelOffset(id);
        } catch (Resources.NotFoundException e) {
            SmartLog.e(TAG, e.getMessage());
            return 0;
        }
    }

    @Deprecated
    public static int getDimensionPixelSize(int id) {
        Resources res;
        try {
            if (AppContext.getContext() == null) return 0;
            res = AppContext.getContext().getResources();
            return res.getDimensionPixelSize(id);
        } catch (Resources.NotFoundException e) {
            SmartLog.e(TAG, e.getMessage());
            return 0;
        }
    }

    public static int getDimensionPixelSize(Context context, int id) {
        try {
            Resources res = getResources(context);
            return res.getDimensionPixelSize(id);
        } catch (Resources.NotFoundException e) {
            SmartLog.e(TAG, e.getMessage());
            return 0;
        }
    }

    /**
     * Returns the DisplayMetrics whose density and scaledDensity are the values that dp2Px, px2Dp
     * and sp2Px multiply or divide by; nothing is caught here.
     */
    @Deprecated
    public static DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        try {
            Resources res = getResources(context);
            return res.getDisplayMetrics();
        } catch (Resources.NotFoundException e) {
            SmartLog.e(TAG, e.getMessage());
            return null;
        }
    }

    @Deprecated
    public static Drawable getDrawable(int id) {
        Resources res;
        try {
            if (AppContext.getContext() == null) return null;
            res = AppContext.getContext().getResources();
            return res.getDrawable(id);
        } catch (Resources.NotFoundException e) {
            SmartLog.e(TAG, e.getMessage());
            return null;
        }
    }

    public static Drawable getDrawable(Context context, int id) {
        try {
            Resources res = getResources(context);
            return res.getDrawable(id);
        } catch (Resources.NotFoundException e) {
            SmartLog.e(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * Fills a TypedValue with references resolved (true), so an ID that points at another resource
     * yields the final value, which getFloat then reads as a float.
     */
    @Deprecated
    public static float getFloat(int id) {
        Resources res;
        try {
            if (AppContext.getContext() == null) return 0;
            res = AppContext.getContext().getResources();
            TypedValue value = new TypedValue();
            res.getValue(id, value, true);
            return value.getFloat();
        } catch (Resources.NotFoundException e) {
            SmartLog.e(TAG, e.getMessage());
            return 0;
        }
    }

    public static float getFloat(Context context, int id) {
        try {
            Resources res = getResources(context);
            TypedValue value = new TypedValue();
            res.getValue(id, value, true);
            return value.getFloat();
        } catch (Resources.NotFoundException e) {
            SmartLog.e(TAG, e.getMessage());
            return 0;
        }
    }

    /**
     * Looks a resource ID up by name, type and package; the Android lookup returns 0 when nothing
     * matches, the same value this method returns on a missing context or a caught exception.
     */
    @Deprecated
    public static int getIdentifier(String name, String defType, String defPackage) {
        Resources res;
        try {
            if (AppContext.getContext() == null) return 0;
            res = AppContext.getContext().getResources();
            return res.getIdentifier(name, defType, defPackage);
        } catch (Resources.NotFoundException e) {
            SmartLog.e(TAG, e.getMessage());
            return 0;
        }
    }

    public static int getIdentifier(Context context, String name, String defType, String defPackage) {
        try {
            Resources res = getResources(context);
            return res.getIdentifier(name, defType, defPackage);
        } catch (Resources.NotFoundException e) {
            SmartLog.e(TAG, e.getMessage());
            return 0;
        }
    }

    @Deprecated
    public static int getInt(int id) {
        Resources res;
        try {
            if (AppContext.getContext() == null) return 0;
            res = AppContext.getContext().getResources();
            return res.getInteger(id);
        } catch (Resources.NotFoundException e) {
            SmartLog.e(TAG, e.getMessage());
            return 0;
        }
    }

    public static int getInt(Context context, int id) {
        try {
            Resources res = getResources(context);
            return res.getInteger(id);
        } catch (Resources.NotFoundException e) {
            SmartLog.e(TAG, e.getMessage());
            return 0;
        }
    }

    /**
     * Returns an empty array, not null, on a missing context or ID, so callers can iterate the
     * result directly.
     */
    @Deprecated
    public static int[] getIntegerArray(int id) {
        Resources res;
        try {
            if (AppContext.getContext() == null) return new int[0];
            res = AppContext.getContext().getResources();
            return res.getIntArray(id);
        } catch (Resources.NotFoundException e) {
            SmartLog.e(TAG, e.getMessage());
            return new int[0];
        }
    }

    public static int[] getIntegerArray(Context context, int id) {
        try {
            Resources res = getResources(context);
            return res.getIntArray(id);
        } catch (Resources.NotFoundException e) {
            SmartLog.e(TAG, e.getMessage());
            return new int[0];
        }
    }

    /**
     * Picks the plural form for quantity under the current locale's rules and then fills in
     * formatArgs; in English, quantity 1 selects the "one" form.
     */
    @Deprecated
    public static String getQuantityString(int id, int quantity, Object... formatArgs) {
        Resources res;
        try {
            if (AppContext.getContext() == null) return null;
            res = AppContext.getContext().getResources();
            return res.getQuantityString(id, quantity, formatArgs);
        } catch (Resources.NotFoundException e) {
            SmartLog.e(TAG, e.getMessage());
            return null;
        }
    }

    public static String getQuantityString(Context context, int id, int quantity, Object... formatArgs) {
        try {
            Resources res = getResources(context);
            return res.getQuantityString(id, quantity, formatArgs);
        } catch (Resources.NotFoundException e) {
            SmartLog.e(TAG, e.getMessage());
            return null;
        }
    }

    @Deprecated
    public static Resources getResources() {
        return AppContext.getContext().getResources();
    }

    /**
     * Prefers the caller's Context and its Resources; when the context is null or gives null
     * Resources, the global application context from AppContext is used instead.
     */
    public static Resources getResources(Context context) {
        if (context != null) {
            Resources res = context.getResources();
            if (res != null) {
                return res;
            }
        }
        return AppContext.getContext().getResources();
    }

    /**
     * Returns null both when no global context is set and when the ID is missing.
     */
    @Deprecated
    public static String getString(int id) {
        try {
            if (AppContext.getContext() == null) return null;
            return AppContext.getContext().getString(id);
        } catch (Resources.NotFoundException e) {
            SmartLog.e(TAG, e.getMessage());
            return null;
        }
    }

    @Deprecated
    public static String getString(int id, Object... formatArgs) {
        try {
            if (AppContext.getContext() == null) return null;
            return AppContext.getContext().getString(id, formatArgs);
        } catch (Resources.NotFoundException e) {
            SmartLog.e(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * Unlike the other Context overloads this one has no fallback to AppContext: a null context
     * returns null straight away.
     */
    public static String getString(Context context, int id) {
        try {
            if (context != null) {
                return context.getString(id);
            }
        } catch (Resources.NotFoundException e) {
            SmartLog.e(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * Formats the string resource with formatArgs as String.format does; a format mismatch throws
     * an exception other than NotFoundException, which is not caught here.
     */
    public static String getString(Context context, int id, Object... formatArgs) {
        try {
            if (context != null) {
                return context.getString(id, formatArgs);
            }
        } catch (Resources.NotFoundException e) {
            SmartLog.e(TAG, e.getMessage());
        }
        return null;
    }


    @Deprecated
    public static String[] getStringArray(int id) {
        Resources res;
        try {
            if (AppContext.getContext() == null) return new String[0];
            res = AppContext.getContext().getResources();
            return res.getStringArray(id);
        } catch (Resources.NotFoundException e) {
            SmartLog.e(TAG, e.getMessage());
            return new String[0];
        }
    }

    public static String[] getStringArray(Context context, int id) {
        try {
            Resources res = getResources(context);
            return res.getStringArray(id);
        } catch (Resources.NotFoundException e) {
            SmartLog.e(TAG, e.getMessage());
            return new String[0];
        }
    }

    /**
     * Compares the global configuration's layout direction with LTR, so a right-to-left locale
     * such as Arabic gives false.
     */
    @Deprecated
    public static boolean isDirectionLTR() {
        return getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_LTR;
    }

    /**
     * Same test on the given context's configuration, or on the global one when the context is
     * null.
     */
    public static boolean isDirectionLTR(Context context) {
        return getResources(context).getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_LTR;
    }

    /**
     * Multiplies by density and rounds with ROUNDING: 10 dp at density 2.75 gives 27.5 + 0.5 =
     * 28.0, so 28 px; with no global context it returns 0.
     */
    @Deprecated
    public static int dp2Px(float dp) {
        if (AppContext.getContext() == null) return 0;
        final float scale = AppContext.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + ROUNDING);
    }

    public static int dp2Px(Context context, float dp) {
        try {
            Resources res = getResources(context);
            final float scale = res.getDisplayMetrics().density;
            return (int) (dp * scale + ROUNDING);
        } catch (Resources.NotFoundException e) {
            SmartLog.e(TAG, e.getMessage());
            return 0;
        }
    }

    /**
     * Divides by density: 100 px at density 3.0 gives 33.33 + 0.5 = 33.83, cast to 33 dp.
     */
    @Deprecated
    public static int px2Dp(float px) {
        if (AppContext.getContext() == null) return 0;
        final float scale = AppContext.getContext().getResources().getDisplayMetrics().density;
        return (int) (px / scale + ROUNDING);
    }

    public static int px2Dp(Context context, float px) {
        try {
            Resources res = getResources(context);
            final float scale = res.getDisplayMetrics().density;
            return (int) (px / scale + ROUNDING);
        } catch (Resources.NotFoundException e) {
            SmartLog.e(TAG, e.getMessage());
            return 0;
        }
    }

    /**
     * Uses scaledDensity, which includes the user's font scale, so the same sp gives more pixels
     * when larger text is set: 14 sp at scaledDensity 3.0 gives 42.0 + 0.5 = 42.5, cast to 42.
     */
    @Deprecated
    public static int sp2Px(float sp) {
        if (AppContext.getContext() == null) return 0;
        final float scale = AppContext.getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + ROUNDING);
    }

    /**
     * Same conversion on the given context's metrics; only a caught NotFoundException yields 0.
     */
    public static int sp2Px(Context context, float sp) {
        try {
            Resources res = getResources(context);
            final float scale = res.getDisplayMetrics().scaledDensity;
            return (int) (sp * scale + ROUNDING);
        } catch (Resources.NotFoundException e) {
            SmartLog.e(TAG, e.getMessage());
            return 0;
        }
    }
}
