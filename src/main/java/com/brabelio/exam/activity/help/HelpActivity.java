/*
 * Runs a swipeable help tour of five LauncherBaseFragment pages, shown in a GuideViewPager through
 * HelpPagerAdapter, with a row of dots that marks the current page. The activity and
 * HelpPageChangeListener share the fragments list, currentIndex and entryButton. On each page
 * change the listener moves the focused dot, deselects the old page and selects the new one, and
 * on the last page it pulses the entry button. Clicking the entry view hands control to
 * SkipClickListener, which opens MainActivity.
 */
package com.brabelio.exam.activity.help;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.view.GuideViewPager;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends FragmentActivity {

    /**
     * Sets the page order for both the adapter and the dot row; package-visible because
     * HelpPageChangeListener indexes it by page position.
     */
    List<LauncherBaseFragment> fragments = new ArrayList<LauncherBaseFragment>();
    private HelpPagerAdapter pagerAdapter;
    private GuideViewPager viewPager;
    private ImageView[] indicators;
    /**
     * Read from the launching intent and passed on unchanged when SkipClickListener starts
     * MainActivity.
     */
    boolean isFirstRun = false;

    ViewPager.OnPageChangeListener pageChangeListener = new HelpPageChangeListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The SKIP_HELP_ preference written below is keyed by the version code and is set as soon
        // as the screen is created, before any page has been viewed.
        setContentView(R.layout.help_activity_main);
        //标记当前版本已显示过帮助页
        PrefsUtils.putBoolean(this.getApplicationContext(), "SKIP_HELP_" + ((AppContext) this.getApplicationContext()).getVersionCode(), true);
        isFirstRun = getIntent().getBooleanExtra("is_first_run", false);

        HelpFragmentStart fragment1 = new HelpFragmentStart();

        HelpFragmentColor HelpFragmentColor = new HelpFragmentColor();
        HelpFragmentHome HelpFragmentHome = new HelpFragmentHome();
        HelpFragmentCase HelpFragmentCase = new HelpFragmentCase();
        HelpFragmentAnswer HelpFragmentAnswer = new HelpFragmentAnswer();


        // Add order, not declaration order, sets the page positions: 0 start, 1 home, 2 answer, 3
        // color, 4 case. So the case page is the one that triggers the entry button pulse.
        fragments.add(fragment1);
        fragments.add(HelpFragmentHome);
        fragments.add(HelpFragmentAnswer);
        fragments.add(HelpFragmentColor);
        fragments.add(HelpFragmentCase);

        ViewGroup group = (ViewGroup) findViewById(R.id.viewGroup);
        // One dot per fragment, so every page position is also a valid index into indicators.
        indicators = new ImageView[fragments.size()];
        for (int i = 0; i < indicators.length; i++) {
            ImageView imageView = new ImageView(HelpActivity.this);
            android.view.ViewGroup.LayoutParams param = new android.view.ViewGroup.LayoutParams(10, 10);
            imageView.setLayoutParams(param);
            // Dot 0 starts focused to match setCurrentItem(0) and the initial currentIndex of 0.
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                imageView.setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
            indicators[i] = imageView;
            // addView gives the dot these wrap-content parameters with 20 pixel side margins, in
            // place of the ones set just above.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(new android.view.ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            params1.leftMargin = 20;
            params1.rightMargin = 20;
            group.addView(imageView, params1);
        }

        viewPager = (GuideViewPager) findViewById(R.id.viewpager_launcher);
        //设置viewPager的背景带图片的方法
        viewPager.setBackGroud(BitmapFactory.decodeResource(getResources(), R.drawable.transparent));

        pagerAdapter = new HelpPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one alive; from position 2 that covers
        // all five pages.
        viewPager.setOffscreenPageLimit(2);
        // Set before the listener is attached, so no onPageSelected call is made for the initial
        // page.
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(pageChangeListener);

        entryButton = (TextView) findViewById(R.id.entry);
        entryButton.setOnClickListener(new SkipClickListener(this));
    }

    TextView entryButton;
    /**
     * Position of the page selected last; HelpPageChangeListener reads it to deselect that page
     * and then overwrites it.
     */
    int currentIndex;


    //更新下面的标示点
    final void updateIndicators(int index) {
        // Focuses only the dot at index; an index outside 0 to length minus 1 leaves every dot
        // unfocused.
        for (int i = 0; i < indicators.length; i++) {
            if (i == index) {
                indicators[i].setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                indicators[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
        }
    }

    /**
     * Grows the view to 1.3 times its size around its centre and fades it to 0.8 alpha over 500
     * ms, speeding up as it goes. fillAfter holds the final state, and a
     * HeartbeatAnimationListener built with the view receives the animation events.
     */
    public void playHeartbeatAnimation(View view) {
        AnimationSet animSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.8f);

        animSet.addAnimation(scaleAnimation);
        animSet.addAnimation(alphaAnimation);
        animSet.setDuration(500);
        animSet.setInterpolator(new AccelerateInterpolator());
        animSet.setFillAfter(true);
        animSet.setAnimationListener(new HeartbeatAnimationListener(this, view));

        view.startAnimation(animSet);
    }
}
