package com.evvinex.smartbattery.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class SelectorUtil {

    /**
     * Sets the corner radius, in pixels, of the view's shape background.
     */
    public static void updateShapeCorners(View view, float radius) {
        getShape(view).setCornerRadius(radius);
    }

    /**
     * Sets the fill of the view's shape background; color is "#rrggbb" or "#aarrggbb".
     */
    public static void updateShapeSolidColor(View view, String color) {
        getShape(view).setColor(Color.parseColor(color));
    }

    /**
     * Gives the view's shape background a 1 dp border in the given colour.
     */
    public static void updateShapeStrokeColor(View view, String color) {
        getShape(view).setStroke(DisplayUtil.dip2px(view.getContext(), 1), Color.parseColor(color));
    }

    /**
     * The view's own shape background, mutated so other views sharing the drawable keep theirs.
     * A view without a shape background gets a new empty shape.
     */
    private static GradientDrawable getShape(View view) {
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            GradientDrawable shape = (GradientDrawable) background.mutate();
            if (shape != background) {
                view.setBackground(shape);
            }
            return shape;
        }
        GradientDrawable shape = new GradientDrawable();
        view.setBackground(shape);
        return shape;
    }
}
