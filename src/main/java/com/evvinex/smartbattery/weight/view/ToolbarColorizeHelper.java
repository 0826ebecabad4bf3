/*
 * Applies one colour to a Toolbar: it tints icon buttons and menu item drawables, and sets the
 * title and subtitle colours. It also registers a layout listener on the activity's decor view.
 * That listener finds the overflow button by its content description and tints its icon. The menu
 * drawables are tinted in posted runnables, and the overflow icon after a global layout pass, so
 * both happen after this method returns.
 */
package com.evvinex.smartbattery.weight.view;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;

import androidx.annotation.ColorInt;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.evvinex.smartbattery.R;

import java.util.ArrayList;

public class ToolbarColorizeHelper {



    /**
     * Goes over the toolbar's direct children only. Image buttons are tinted at once, while action
     * menu items are tinted later through posted runnables.
     */
    public static void colorizeToolbar(Toolbar toolbar, @ColorInt int color, final Activity activity) {
        // SRC_IN keeps each icon's alpha shape and fills it with the given colour, so an icon of
        // any colour comes out in the single tint colour.
        final PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);

        for (int i = 0; i < toolbar.getChildCount(); i++) {
            final View v = toolbar.getChildAt(i);

            // Covers image buttons that are direct children of the toolbar.
            if (v instanceof ImageButton) {
                ((ImageButton) v).getDrawable().setColorFilter(colorFilter);
            }

            if (v instanceof ActionMenuView) {
                for (int j = 0; j < ((ActionMenuView) v).getChildCount(); j++) {
                    final View innerView = ((ActionMenuView) v).getChildAt(j);
                    if (innerView instanceof ActionMenuItemView) {
                        // Each non-null compound drawable of a menu item gets its own posted task,
                        // which runs on the UI thread after this loop returns.
                        int drawablesCount = ((ActionMenuItemView) innerView).getCompoundDrawables().length;
                        for (int k = 0; k < drawablesCount; k++) {
                            if (((ActionMenuItemView) innerView).getCompoundDrawables()[k] != null) {
                                final int finalK = k;
                                innerView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((ActionMenuItemView) innerView).getCompoundDrawables()[finalK].setColorFilter(colorFilter);
                                    }
                                });
                            }
                        }
                    }
                }
            }
            // These three calls run once for each toolbar child, and each setOverflowButtonColor
            // call adds another layout listener.
            toolbar.setTitleTextColor(color);
            toolbar.setSubtitleTextColor(color);
            setOverflowButtonColor(activity, colorFilter);
        }
    }

    /**
     * The overflow button may not exist yet, so the search waits for a global layout of the decor
     * view.
     */
    private static void setOverflowButtonColor(final Activity activity, final PorterDuffColorFilter colorFilter) {
        // AppCompat's overflow button carries this string as its content description, which is
        // what the search matches.
        final String overflowDescription = activity.getString(R.string.abc_action_menu_overflow_description);
        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        final ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final ArrayList<View> outViews = new ArrayList<View>();
                // Collects every view under the decor view whose content description matches the
                // overflow description.
                decorView.findViewsWithText(outViews, overflowDescription,
                        View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
                if (outViews.isEmpty()) {
                    return;
                }
                // Takes the first match and casts its parent to ActionMenuView; a match with any
                // other parent type would throw.
                ActionMenuView overflowViewParent = (ActionMenuView) outViews.get(0).getParent();
                // AppCompat's ActionMenuView has getOverflowIcon on every API level.
                overflowViewParent.getOverflowIcon().setColorFilter(colorFilter);
                // The listener is removed only after a successful tint; with no match it stays and
                // checks again on the next layout.
                removeOnGlobalLayoutListener(decorView, this);
            }
        });
    }

    /**
     * removeOnGlobalLayoutListener only exists from API 16 (Jelly Bean), so older versions use the
     * deprecated removeGlobalOnLayoutListener.
     */
    private static void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

}
