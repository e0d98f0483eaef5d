/*
 * Small UI helpers: showing and hiding the soft keyboard, reporting a view's size once it is laid
 * out, and checking the saved user's role.
 */
package com.fenlano.android.hayyloapp.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public class UiUtils {

    public interface Listener {
        void onGetSizeListener(int width, int height);
    }

    public static void hideSoftKeyboard(Activity activity) {
        // The decor view's window token is used, so this works whichever view has focus.
        inputMethodManager(activity).hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static void showSoftKeyboard(Activity activity, View view) {
        // With SHOW_IMPLICIT the system may decline to show the keyboard, for example when the
        // view lacks focus.
        inputMethodManager(view.getContext()).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    private static InputMethodManager inputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void getSizeView(final View view, final Listener listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself first makes the listener fire once, on the first layout pass,
                // when width and height are known.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                listener.onGetSizeListener(view.getWidth(), view.getHeight());
            }
        });
    }

    public static boolean isClientOrFaf() {
        String role = LoginHelper.user().role;
        // Comparing from the constant side handles a null role, as when no user is saved, and
        // gives false.
        return "client".equals(role) || "faf".equals(role);
    }
}
