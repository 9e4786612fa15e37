/*
 * Maps a ranking position and a track level to drawable resources and labels for the running
 * ranking screens. Every position method checks the same tiers in order: position 1, position 2,
 * positions 3 to 4, 5 to 12, and 13 to 29. A final case covers everything else, including 0,
 * negatives and 30 or more. Levels 1 to 4 are matched exactly, and any other level falls to the
 * fifth set. The methods keep no state and do not depend on each other.
 */
package com.lormelor.hszxproject.ui.main.run;

import android.view.View;
import android.widget.ImageView;

import com.lormelor.hszxproject.R;

public class ImageUtils {

    /**
     * Only positions 1 to 29 get a coin image. For any other position the view is set to GONE and
     * its image is left as it was; this method never sets the view back to VISIBLE.
     */
    public static void setRunRankMoneyImage(ImageView imageView, int position) {
        if (position == 1) {
            imageView.setImageResource(R.mipmap.run_ran_jb_1);
        } else if (position == 2) {
            imageView.setImageResource(R.mipmap.run_ran_jb_2);
        } else if (position >= 3 && position <= 4) {
            imageView.setImageResource(R.mipmap.run_ran_jb_3);
        } else if (position >= 5 && position <= 12) {
            imageView.setImageResource(R.mipmap.run_ran_jb_4);
        } else if (position >= 13 && position <= 29) {
            imageView.setImageResource(R.mipmap.run_ran_jb_5);
        } else {
            imageView.setVisibility(View.GONE);
        }

    }

    /**
     * Picks the image set by level and the image within it by position tier. For example,
     * getRankingResourse(3, 15) takes the level 3 branch and the 13 to 29 test, returning run_3_5.
     * A level outside 1 to 4 uses the run_5 set, and a position outside 1 to 29 uses the sixth
     * image.
     */
    public static int getRankingResourse(int runRankLevel, int position) {

        if (runRankLevel == 1) {
            if (position == 1) return R.mipmap.run_1_1;
            else if (position == 2) return R.mipmap.run_1_2;
            else if (position >= 3 && position <= 4) return R.mipmap.run_1_3;
            else if (position >= 5 && position <= 12) return R.mipmap.run_1_4;
            else if (position >= 13 && position <= 29) return R.mipmap.run_1_5;
            else return R.mipmap.run_1_6;
        } else if (runRankLevel == 2) {
            if (position == 1) return R.mipmap.run_2_1;
            else if (position == 2) return R.mipmap.run_2_2;
            else if (position >= 3 && position <= 4) return R.mipmap.run_2_3;
            else if (position >= 5 && position <= 12) return R.mipmap.run_2_4;
            else if (position >= 13 && position <= 29) return R.mipmap.run_2_5;
            else return R.mipmap.run_2_6;
        } else if (runRankLevel == 3) {
            if (position == 1) return R.mipmap.run_3_1;
            else if (position == 2) return R.mipmap.run_3_2;
            else if (position >= 3 && position <= 4) return R.mipmap.run_3_3;
            else if (position >= 5 && position <= 12) return R.mipmap.run_3_4;
            else if (position >= 13 && position <= 29) return R.mipmap.run_3_5;
            else return R.mipmap.run_3_6;
        } else if (runRankLevel == 4) {
            if (position == 1) return R.mipmap.run_4_1;
            else if (position == 2) return R.mipmap.run_4_2;
            else if (position >= 3 && position <= 4) return R.mipmap.run_4_3;
            else if (position >= 5 && position <= 12) return R.mipmap.run_4_4;
            else if (position >= 13 && position <= 29) return R.mipmap.run_4_5;
            else return R.mipmap.run_4_6;
        } else {
            if (position == 1) return R.mipmap.run_5_1;
            else if (position == 2) return R.mipmap.run_5_2;
            else if (position >= 3 && position <= 4) return R.mipmap.run_5_3;
            else if (position >= 5 && position <= 12) return R.mipmap.run_5_4;
            else if (position >= 13 && position <= 29) return R.mipmap.run_5_5;
            else return R.mipmap.run_5_6;
        }

    }

    /**
     * Same tiers as getRankingResourse but with no level; position 30 or more, or below 1, returns
     * the sixth mask.
     */
    public static int getRunRankMask(int position) {
        if (position == 1) return R.mipmap.run_ran_mask_1;
        else if (position == 2) return R.mipmap.run_ran_mask_2;
        else if (position >= 3 && position <= 4) return R.mipmap.run_ran_mask_3;
        else if (position >= 5 && position <= 12) return R.mipmap.run_ran_mask_4;
        else if (position >= 13 && position <= 29) return R.mipmap.run_ran_mask_5;
        else return R.mipmap.run_ran_mask_6;
    }

    /**
     * Button background for the position's tier, using the same bounds as getRunRankMask.
     */
    public static int getRunRankMoneyBack(int position) {
        if (position == 1) return R.mipmap.run_rank_btn_1;
        else if (position == 2) return R.mipmap.run_rank_btn_2;
        else if (position >= 3 && position <= 4) return R.mipmap.run_rank_btn_3;
        else if (position >= 5 && position <= 12) return R.mipmap.run_rank_btn_4;
        else if (position >= 13 && position <= 29) return R.mipmap.run_rank_btn_5;
        else return R.mipmap.run_rank_btn_6;
    }

    /**
     * Tier image for the score text; for example, position 4 returns run_jf_3 through the 3 to 4
     * branch.
     */
    public static int getTextResourse(int position) {
        if (position == 1) return R.mipmap.run_jf_1;
        else if (position == 2) return R.mipmap.run_jf_2;
        else if (position >= 3 && position <= 4) return R.mipmap.run_jf_3;
        else if (position >= 5 && position <= 12) return R.mipmap.run_jf_4;
        else if (position >= 13 && position <= 29) return R.mipmap.run_jf_5;
        else return R.mipmap.run_jf_6;
    }

    /**
     * Returns the star label for levels 1 to 4. Any other level, including 0, gets the five-star
     * label, matching the level fallback in getRankingResourse.
     */
    public static String getXXText(int runRankLevel) {
        if (runRankLevel == 1) return "一星跑道";
        else if (runRankLevel == 2) return "二星跑道";
        else if (runRankLevel == 3) return "三星跑道";
        else if (runRankLevel == 4) return "四星跑道";
        else return "五星跑道";


    }


}
