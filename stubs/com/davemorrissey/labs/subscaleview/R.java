/* Stands in for the R class that an Android build generates for the library subsampling-scale-image-view 3.10.0
   (its classes.jar leaves R out; the app build writes it with the app's resource ids). This build's aapt writes only
   com.brabelio.exam.R, so this class hands on that class's ids for the library's attributes (res/values/attrs.xml). */
package com.davemorrissey.labs.subscaleview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int assetName = com.brabelio.exam.R.attr.assetName;
        public static final int panEnabled = com.brabelio.exam.R.attr.panEnabled;
        public static final int quickScaleEnabled = com.brabelio.exam.R.attr.quickScaleEnabled;
        public static final int src = com.brabelio.exam.R.attr.src;
        public static final int tileBackgroundColor = com.brabelio.exam.R.attr.tileBackgroundColor;
        public static final int zoomEnabled = com.brabelio.exam.R.attr.zoomEnabled;
    }

    public static final class styleable {
        public static final int[] SubsamplingScaleImageView = com.brabelio.exam.R.styleable.SubsamplingScaleImageView;
        public static final int SubsamplingScaleImageView_assetName = com.brabelio.exam.R.styleable.SubsamplingScaleImageView_assetName;
        public static final int SubsamplingScaleImageView_panEnabled = com.brabelio.exam.R.styleable.SubsamplingScaleImageView_panEnabled;
        public static final int SubsamplingScaleImageView_quickScaleEnabled = com.brabelio.exam.R.styleable.SubsamplingScaleImageView_quickScaleEnabled;
        public static final int SubsamplingScaleImageView_src = com.brabelio.exam.R.styleable.SubsamplingScaleImageView_src;
        public static final int SubsamplingScaleImageView_tileBackgroundColor = com.brabelio.exam.R.styleable.SubsamplingScaleImageView_tileBackgroundColor;
        public static final int SubsamplingScaleImageView_zoomEnabled = com.brabelio.exam.R.styleable.SubsamplingScaleImageView_zoomEnabled;
    }
}
