/*
 * Resolves resource names to ids through Resources.getIdentifier in the app's own package, with
 * one wrapper per resource type; findId and findLayout only forward to getId and getLayoutId.
 */
package app.util;

import android.content.Context;

/**
 * Looks up the app's resources by name at run time; 0 when there is none of that name.
 */
public class ResourceUtil {

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getStringId(Context context, String name) {
        return getIdentifier(context, name, "string");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int findId(Context context, String name) {
        return getId(context, name);
    }

    public static int findLayout(Context context, String name) {
        return getLayoutId(context, name);
    }

    /**
     * getIdentifier gives 0 for an unknown name, so callers must check for 0 before using the id;
     * for example, getLayoutId(ctx, "missing") returns 0.
     */
    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
