/*
 * Renders a grid of numbered answer-card cells, one for each answer-state byte in the list it is
 * given. Each cell's background depends on three things: the answer state, whether the cell is the
 * selected position, and the day or night theme. The list is read on every getCount and getView
 * call, so its size sets the number of cells and its contents set their colours at bind time.
 * getView reuses inflated rows through a view holder stored as the row's tag.
 */
package com.brabelio.exam.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.config.Constants;
import com.brabelio.lib.core.AppContext;

import java.util.List;

public class AnswerCardAdapter2 extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Holds one state per question. A null element means no recorded state and is drawn gray, like
     * any byte that is neither RIGHT nor WRONG.
     */
    private List<Byte> answers;
    AppContext appContext;
    /**
     * Compared only against THEME_NIGHT in getView; any other value gets the day drawables and the
     * day text colour.
     */
    private int themeMode = Constants.THEME_DAY;
    /**
     * The position drawn with the selected (_s_) variant of its drawable; -1 matches no position,
     * so no cell is highlighted.
     */
    private int selectedPosition = -1;

    public AnswerCardAdapter2(AppContext appContext, List<Byte> answers) {
        this.answers = answers;
        this.appContext = appContext;
        this.inflater = LayoutInflater.from(appContext);
    }
    public int getCount() {
        return this.answers.size();
    }
    public Object getItem(int position) {
        return null;
    }
    public long getItemId(int position) {
        return (long) position;
    }
    public View getView(int position, View convertView, ViewGroup parent) {
        AnswerCardViewHolder viewHolder;
        int bgRes = 0;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.answer_card_item, null);
            viewHolder = new AnswerCardViewHolder();
            viewHolder.numberText = (TextView) convertView.findViewById(R.id.answer_card_num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AnswerCardViewHolder) convertView.getTag();
        }
        // Cell labels are 1-based: position 0 shows "1".
        viewHolder.numberText.setText(String.valueOf(position + 1));
        int gray_light_res = R.drawable.round_rect_blue_d;
        // The background is picked by answer state: RIGHT gives blue, WRONG gives red, and any
        // other byte or a null element gives gray. Within each colour, the _s_ drawable is used
        // when position equals selectedPosition, and the _n drawable in night theme. For example,
        // a WRONG answer at the selected position in night theme gets round_rect_red2_s_n.
        if (this.answers != null && this.answers.get(position) != null) {
            if (this.answers.get(position).byteValue() == Practice.RIGHT) {
                bgRes = this.selectedPosition == position ? this.themeMode == Constants.THEME_NIGHT ? R.drawable.round_rect_blue_s_n : R.drawable.round_rect_blue_s_d : this.themeMode == Constants.THEME_NIGHT ? R.drawable.round_rect_blue_n : R.drawable.round_rect_blue_d;
            } else if (this.answers.get(position).byteValue() == Practice.WRONG) {
                if (this.selectedPosition == position) {
                    gray_light_res = R.drawable.round_rect_red2_s_d;
                    if (this.themeMode == Constants.THEME_NIGHT) {
                        gray_light_res = R.drawable.round_rect_red2_s_n;
                    }
                } else {
                    gray_light_res = R.drawable.round_rect_red2_d;
                    if (this.themeMode == Constants.THEME_NIGHT) {
                        gray_light_res = R.drawable.round_rect_red2_n;
                    }
                }
                bgRes = gray_light_res;
            } else {
                int i;
                if (this.selectedPosition == position) {
                    i = R.drawable.round_rect_gray_s_d;
                    if (this.themeMode == Constants.THEME_NIGHT) {
                        i = R.drawable.round_rect_gray_s_n;
                    }
                } else {
                    i = R.drawable.round_rect_gray_d;
                    if (this.themeMode == Constants.THEME_NIGHT) {
                        i = R.drawable.round_rect_gray_n;
                    }
                }
                bgRes = i;
            }
        } else if (this.selectedPosition == position) {
            gray_light_res = R.drawable.round_rect_gray_s_d;
            if (this.themeMode == Constants.THEME_NIGHT) {
                gray_light_res = R.drawable.round_rect_gray_s_n;
            }
            bgRes = gray_light_res;
        } else {
            int grayRes;
            if (this.themeMode == Constants.THEME_NIGHT) {
                grayRes = R.drawable.round_rect_gray_n;
            } else {
                grayRes = R.drawable.round_rect_gray_d;
            }
            bgRes = grayRes;
        }
        // Background and text colour are set on every bind, so a recycled cell never keeps the
        // previous position's look.
        viewHolder.numberText.setBackgroundResource(bgRes);
        if (this.themeMode == Constants.THEME_NIGHT) {
            viewHolder.numberText.setTextColor(Color.parseColor("#ff686f76"));
        } else {
            viewHolder.numberText.setTextColor(Color.parseColor("#ff373737"));
        }
        return convertView;
    }
    /**
     * Caches the number TextView so that recycled rows skip findViewById.
     */
    static class AnswerCardViewHolder {
        public TextView numberText;
        AnswerCardViewHolder() {
        }
    }
}
