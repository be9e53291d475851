/*
 * Shows and edits a score held in starNum as a horizontal row of star ImageViews. The constructor
 * reads drawables, sizes, the star count and the initial score from the RatingBar styleable
 * attributes, then builds one equally weighted child per star. Tapping a star sets the score to
 * that star's position and redraws. Gestures on the bar itself clamp the score and notify
 * OnRatingChangeListener. setstarNum does both: it redraws and notifies. After setStarCount,
 * refresh must rebuild the star views.
 */
package hw.code.learningcloud.questionnaire.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import hw.code.learningcloud.R;
import hw.code.learningcloud.com.liuhuang.utils.DrawColor;

import java.util.ArrayList;
import java.util.List;

/**
 * 评分条
 */


public class RatingBar extends LinearLayout implements View.OnTouchListener {
    private int stepMode = 1;
    /**
     * These are the display modes passed to setImageViewStar.
     */
    private static final int HALF = 1;
    private static final int FULL = 2;
    private static final int EMPTY = 3;
    private float starImageSize;
    private float starImagePadding;
    private float starImageWidth, starImageHeight;
    private int starCount;
    private boolean isEmpty = true;
    private float starNum;
    private float DetaNum = 0.5f;
    /**
     * sX holds the X position of the last ACTION_DOWN on the bar itself, as recorded by dealTouch.
     */
    float sX = 0f;
    float eX;
    float dX;
    private Drawable starEmptyDrawable, starFillDrawable, starHalfDrawable;
    /**
     * Holds one ImageView per star, from left to right, with index i tagged i. refreshStar indexes
     * this list up to starCount, so it has to match that count.
     */
    private
    List<ImageView> imageViewList;
    private OnRatingChangeListener onRatingChangeListener;
    private boolean mClickable;
    private boolean halfstart;


    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // If an attribute is absent, the defaults are size 120, padding 15, 5 stars, score 0,
        // clickable true and half stars off. Drawable attributes that are absent stay null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        imageViewList = new ArrayList<>();
        starHalfDrawable = typedArray.getDrawable(R.styleable.RatingBar_starHalf);
        starEmptyDrawable = typedArray.getDrawable(R.styleable.RatingBar_starEmpty);
        starFillDrawable = typedArray.getDrawable(R.styleable.RatingBar_starFill);
        starImageSize = typedArray.getDimension(R.styleable.RatingBar_starImageSize, 120f);
        starImagePadding = typedArray.getDimension(R.styleable.RatingBar_starImagePadding, 15f);
        starCount = typedArray.getInteger(R.styleable.RatingBar_starCount, 5);
        starNum = typedArray.getFloat(R.styleable.RatingBar_starNum, 0f);
        mClickable = typedArray.getBoolean(R.styleable.RatingBar_mClickable, true);
        halfstart = typedArray.getBoolean(R.styleable.RatingBar_halfstart, false);
        for (int i = 0; i < starCount; i++) {
            ImageView imageView = new ImageView(context);
            // The tag is the zero-based star index, which onTouch turns into a score.
            imageView.setTag(i);
            imageView.setOnTouchListener(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Width 0 with weight 1 splits the bar's width equally among the stars. starImageSize
            // and starImagePadding are not applied here.
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            imageView.setLayoutParams(params);
            imageViewList.add(imageView);
            addView(imageView);
        }
        refreshStar();
        this.setOnTouchListener(this);
        // Every attribute has been read by this point, so the TypedArray is handed back.
        typedArray.recycle();
    }

    /**
     * 触摸监听方法
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The bar is the touch listener for itself and for every star, so v tells the two apart.
        // The bar consumes its own gesture and returns true.
        if (v == this) {
            dealTouch(event);   //滑动操作
            return true;
        }
        // Tapping the third star (tag 2) gives a score of 3. This path redraws but does not notify
        // OnRatingChangeListener.
        starNum = (int) v.getTag() + 1;//点击操作
        refreshStar();
        return false;
    }


    /**
     * Call this after setStarCount. It discards the old star views, recreates starCount new ones
     * set up as in the constructor, and redraws them.
     */
    public void refresh() {
        imageViewList.clear();
        this.removeAllViews();
        for (int i = 0; i < starCount; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setTag(i);
            imageView.setOnTouchListener(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            imageView.setLayoutParams(params);
            imageViewList.add(imageView);
            addView(imageView);
        }
        refreshStar();
        this.setOnTouchListener(this);
    }

    /**
     * 刷新界面方法
     */
    public void refreshStar() {
        // Stars up to the integer part of starNum are drawn full. For example, with starNum 3.5
        // and 5 stars, stars 1 to 3 are full and stars 4 and 5 end up empty.
        for (int i = 0; i < starCount; i++) {
            if (i + 1 <= (int) starNum) {
                setImageViewStar(imageViewList.get(i), FULL);   //满
                continue;
            }
            if (i + 1 < starNum) {
                setImageViewStar(imageViewList.get(i), HALF);   //半满
            }
            setImageViewStar(imageViewList.get(i), EMPTY);  //空
            continue;

        }
    }

    /**
     * 星星图片设置方法
     *
     * @param imageView 图片
     */
    private void setImageViewStar(ImageView imageView, int mode) {
        switch (mode) {
            case FULL:
                // The full-star look depends on the whole score, not on the individual star.
                // Scores 1 and 2 use starFillDrawable, 3 uses the gray resource, 4 blue, and any
                // higher score green, so all filled stars share one look.
                if ((int) starNum == 1 || (int) starNum == 2) {
                    imageView.setImageDrawable(starFillDrawable);
                } else if ((int) starNum == 3) {
                    imageView.setImageResource(R.drawable.btn_rating_star_gray);
                } else if ((int) starNum == 4) {
                    imageView.setImageResource(R.drawable.btn_rating_star_blue);
                } else {
                    imageView.setImageResource(R.drawable.btn_rating_star_green);
                }
                break;
            case EMPTY:
                imageView.setImageDrawable(starEmptyDrawable);
                break;
            case HALF:
                imageView.setImageDrawable(starHalfDrawable);
                break;
        }
    }

    public int getStarCount() {
        return starCount;
    }

    public void halfStar(boolean isHalf) {
        this.halfstart = isHalf;
    }


    /**
     * 处理手势操作
     */
    private void dealTouch(MotionEvent event) {

        // ACTION_DOWN only records sX. MOVE and UP both run ratingChange, which clamps the current
        // starNum and reports it.
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:

                sX = event.getX();
                break;

            case MotionEvent.ACTION_MOVE:

                ratingChange(true);
                break;

            case MotionEvent.ACTION_UP:

                ratingChange(true);
                break;

            default:
                break;
        }

    }

    /**
     * 星星状态变化监听
     */
    public interface OnRatingChangeListener {
        /**
         * fromTouch is true for bar gestures and false when setstarNum set the score from code.
         */
        void onRatingChange(float ratingCount, boolean fromTouch);
    }

    /**
     * @param isFromTouch 是否是手势操作触发
     */
    private void ratingChange(boolean isFromTouch) {

        // Clamps starNum into the range 0 to starCount before reporting; with 5 stars, 7 becomes 5
        // and -1 becomes 0. The clamped value is stored, but the stars are not redrawn here.
        starNum = starNum < 0 ? 0 : starNum;
        starNum = starNum > starCount ? starCount : starNum;
        if (onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChange(starNum, isFromTouch);
        }

    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    /**
     * This only stores the count. refreshStar reads imageViewList up to starCount, so call refresh
     * afterwards to rebuild the views to match.
     */
    public void setStarCount(int count) {
        this.starCount = count;
    }


    /**
     * Tints starFillDrawable, which is shown only for scores 1 and 2.
     */
    public void setFillStarTint(int color) {
        DrawColor.tintDrawable(starFillDrawable, color);
    }


    public void setImagePadding(float padding) {
        this.starImagePadding = padding;
    }


    public void setStarImageSize(float starSize) {
        this.starImageSize = starSize;
    }


    public void setStarImageWidth(float starImageWidth) {
        this.starImageWidth = starImageWidth;
    }


    public void setStarImageHeight(float starImageHeight) {
        this.starImageHeight = starImageHeight;
    }


    public void setStarHalfDrawable(Drawable starHalfDrawable) {
        this.starHalfDrawable = starHalfDrawable;
    }


    public void setStarEmptyDrawable(Drawable starEmptyDrawable) {
        this.starEmptyDrawable = starEmptyDrawable;
    }


    /**
     * A new drawable takes effect the next time refreshStar runs, for example through setstarNum.
     */
    public void setStarFillDrawable(Drawable starFillDrawable) {
        this.starFillDrawable = starFillDrawable;
    }


    /**
     * Sets a whole-number score from code, redraws, then notifies the listener with fromTouch
     * false. An out-of-range value is drawn as given and clamped only afterwards by ratingChange;
     * for example, -2 draws all stars empty and is then stored as 0.
     */
    public void setstarNum(int starNum) {
        this.starNum = starNum;
        refreshStar();
        ratingChange(false);
    }

    public void setmClickable(boolean mClickable) {
        this.mClickable = mClickable;
    }
}
