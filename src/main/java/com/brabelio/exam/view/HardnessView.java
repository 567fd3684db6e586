/*
 * Shows a difficulty rating as five star images inflated from a layout. setHardness and setTheme
 * each store their value and then redraw all five stars, using the hardness to decide which stars
 * are full and the theme to pick each image. Neither the initial hardness nor the initial theme is
 * drawn until one of these setters runs.
 */
package com.brabelio.exam.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brabelio.exam.R;
import com.brabelio.lib.config.Constants;

/**
 * 难易度使用的星星模型
 */
public class HardnessView extends LinearLayout {
    /**
     * Applied only once a setter runs; the constructors do not draw it, so the layout's own images
     * show until then.
     */
    private float hardness = 3; //难易度

    /**
     * Both constructors start at THEME_DEFAULT; setStar reads it to pick images.
     */
    private int theme;

    private ImageView starView1;
    private ImageView starView2;
    private ImageView starView3;
    private ImageView starView4;
    private ImageView starView5;

    public HardnessView(Context context) {
        super(context);

        this.theme = Constants.THEME_DEFAULT;
        initViews();
    }

    public HardnessView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.theme = Constants.THEME_DEFAULT;
        initViews();
    }

    private void initViews() {
        LinearLayout.inflate(getContext(), R.layout._view_hardness, this);

        this.starView1 = (ImageView) findViewById(R.id.question_star1);
        this.starView2 = (ImageView) findViewById(R.id.question_star2);
        this.starView3 = (ImageView) findViewById(R.id.question_star3);
        this.starView4 = (ImageView) findViewById(R.id.question_star4);
        this.starView5 = (ImageView) findViewById(R.id.question_star5);
    }

    /**
     * Star n is full when hardness >= n, so fractions round down: 4.9 fills four stars, and 0 or a
     * negative value fills none.
     */
    private void updateStars(){
        if(this.hardness >= 1){
            setStar(starView1,true);
        } else {
            setStar(starView1,false);
        }
        if(this.hardness >= 2){
            setStar(starView2,true);
        } else {
            setStar(starView2,false);
        }
        if(this.hardness >= 3){
            setStar(starView3,true);
        } else {
            setStar(starView3,false);
        }
        if(this.hardness >= 4){
            setStar(starView4,true);
        } else {
            setStar(starView4,false);
        }
        if(this.hardness >= 5){
            setStar(starView5,true);
        } else {
            setStar(starView5,false);
        }
    }

    /**
     * Full stars have only a night and a non-night image; an empty star whose theme is not one of
     * the six listed keeps its previous image.
     */
    private void setStar(ImageView view, boolean bol) {
        if(bol){
            if(this.theme == Constants.THEME_NIGHT){
                view.setImageResource(R.drawable.icon_difficulty_star_full_night);
            } else {
                view.setImageResource(R.drawable.icon_difficulty_star_full_d);
            }
        } else {
            if(this.theme == Constants.THEME_DEFAULT){
                view.setImageResource(R.drawable.icon_difficulty_star_empty_default_d);
            } else if(this.theme == Constants.THEME_ROUMEI){
                view.setImageResource(R.drawable.icon_difficulty_star_empty_roumei_d);
            } else if(this.theme == Constants.THEME_HUYAN){
                view.setImageResource(R.drawable.icon_difficulty_star_empty_huyan_d);
            } else if(this.theme == Constants.THEME_HUAIJIU){
                view.setImageResource(R.drawable.icon_difficulty_star_empty_huaijiu_d);
            } else if(this.theme == Constants.THEME_QINGXIN){
                view.setImageResource(R.drawable.icon_difficulty_star_empty_qingxin_d);
            } else if(this.theme == Constants.THEME_NIGHT){
                view.setImageResource(R.drawable.icon_difficulty_star_empty_n);
            }
        }
    }

    public void setHardness(float heatdness){
        this.hardness = heatdness;

        updateStars();
    }

    /**
     * Redraws all stars with the current hardness, so the new theme shows at once.
     */
    public void setTheme(int theme){
        this.theme = theme;

        updateStars();
    }
}
