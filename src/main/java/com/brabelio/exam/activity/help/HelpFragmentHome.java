/*
 * Help page for the home layout. When it is selected and slideBitmap has been set, it slides
 * slideView downward with a 500 ms TranslateAnimation that keeps its end position.
 */
package com.brabelio.exam.activity.help;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.brabelio.exam.R;

public class HelpFragmentHome extends LauncherBaseFragment {

    ImageView headerView;
    private Bitmap slideBitmap;
    private ImageView slideView;
    boolean selected;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.help_fragment_home, null);

        // Runs the selection path once at view creation as well.
        onSelected();
        return result;
    }

    @Override
    public void onSelected() {
        selected = true;
        if (slideBitmap != null) {
            // The distance is twice the bitmap height plus 80 pixels; a 100 pixel high bitmap
            // gives 280.
            TranslateAnimation anim = new TranslateAnimation(0, 0, 0, slideBitmap.getHeight() * 2 + 80);
            anim.setDuration(500);
            anim.setFillAfter(true);
            slideView.startAnimation(anim);
            anim.setAnimationListener(new SlideAnimationListener(this));


        }
    }

    @Override
    public void onDeselected() {
        selected = false;
    }

}
