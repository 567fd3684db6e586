/*
 * Closes ImageShowerActivity when the attached view is clicked, by calling finish on it.
 */
package com.brabelio.exam.activity;

import android.view.View;

class ImageShowerCloseClickListener implements View.OnClickListener
{
    final ImageShowerActivity activity;

    ImageShowerCloseClickListener(ImageShowerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
