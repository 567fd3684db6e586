/*
 * Scales the sliding menu's canvas about its centre as the menu opens.
 */
package com.brabelio.lib.slidemenu;

import android.graphics.Canvas;

import com.brabelio.lib.wedget.slidingmenu.SlidingMenu;

class ScaleTransformer implements SlidingMenu.CanvasTransformer {
    final SlidingMenuHelper owner;

    ScaleTransformer(SlidingMenuHelper slidingmenuhelper) {
        super();
        owner = slidingmenuhelper;
    }

    @Override
    public void transformCanvas(Canvas canvas, float percentOpen) {
        // Linear from 0.75 when closed to 1.0 when fully open; for example, percentOpen 0.5 gives
        // 0.875.
        float f = (float) (0.75D + percentOpen * 0.25D);
        canvas.scale(f, f, canvas.getWidth() / 2, canvas.getHeight() / 2);
    }
}
