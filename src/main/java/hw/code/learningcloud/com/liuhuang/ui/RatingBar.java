/*
 * Shows a horizontal row of star images whose fill follows a float rating held in starNum, with
 * the row's look and size read from XML attributes in the constructor. Tapping a star sets the
 * rating to that star's position, while dragging across the bar steps it by one star per 20 px of
 * movement. Releasing a drag clamps the rating to 0..starCount and notifies the
 * OnRatingChangeListener, and setstarNum does the same from code with fromUser false. refreshStar
 * repaints every star from starNum and is called after each change.
 */
package hw.code.learningcloud.com.liuhuang.ui;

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

public class RatingBar extends LinearLayout implements View.OnTouchListener
{
    /**
     * Image-type codes passed to setImageViewStar; the numbers are only compared there.
     */
    private static final int HALF = 1;
    private static final int EMPTY = 3;
    private static final int FULL = 2;
    private boolean isEmpty = true;
    private int y = 1;
    private float DetaNum = .5f;
    private Drawable starEmptyDrawable;
    private Drawable starFillDrawable;
    private Drawable starHalfDrawable;
    private boolean mClickable;
    private int starCount;
    private float starImageSize;
    private float starImagePadding;
    private float starImageWidth;
    private float starImageHeight;
    /**
     * Current rating; drags can push it below 0 or above starCount until ACTION_UP clamps it in
     * ratingChange.
     */
    private float starNum;
    private boolean halfstart;
    private OnRatingChangeListener onRatingChangeListener;
    private List<ImageView> imageViewList;
    /**
     * X of the last point where a drag step was counted; dealTouch moves it forward after each
     * step.
     */
    float sX = 0;
    float eX, dX;

    public RatingBar(Context context, AttributeSet attrs){
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        imageViewList = new ArrayList<>();
        // attribute indices within R.styleable.RatingBar
        starHalfDrawable = typedArray.getDrawable(8);
        starEmptyDrawable = typedArray.getDrawable(6);
        starFillDrawable = typedArray.getDrawable(7);
        // Defaults apply when an attribute is absent: size 120 and padding 15 in pixels, 5 stars,
        // rating 0, clickable, no half stars.
        starImageSize = typedArray.getDimension(0, 120);
        starImagePadding = typedArray.getDimension(3, 15);
        starCount = typedArray.getInteger(4, 5);
        starNum = typedArray.getFloat(5, 0);
        mClickable = typedArray.getBoolean(9, true);
        halfstart = typedArray.getBoolean(10, false);
        for(int i = 0; i < starCount; i++){
            ImageView imageView = new ImageView(context);
            // The tag holds the star's index, which onTouch turns into a rating of index plus one.
            imageView.setTag(i);
            imageView.setOnTouchListener(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Width 0 with weight 1 makes every star take an equal share of the bar's width.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.f));

            imageViewList.add(imageView);
            addView(imageView);
        }
        // The views must exist before refreshStar, which paints them from the rating read above.
        refreshStar();
        // Touches on the bar itself reach dealTouch through onTouch, which drives drag rating.
        setOnTouchListener(this);
    }

    private void dealTouch(MotionEvent event){
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                sX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                eX = event.getX();
                dX = eX - sX;
                // Each move beyond 20 px steps the rating by exactly one star and resets the
                // anchor, e.g. a drag from x=100 to x=125 adds 1, and a further move to x=140 adds
                // nothing because 140-125 is only 15.
                if(Math.abs(dX) > 20){

                    if(dX >0){
                        starNum += 1;
                    }else{
                        starNum -= 1;
                    }
                    sX = eX;
                    refreshStar();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only the release clamps and notifies; the steps during the drag just repaint.
                ratingChange(true);
                break;
        }
    }

    private void ratingChange(boolean isSelect){
        // Clamps to 0..starCount before the listener sees it, e.g. 7 on a five-star bar becomes 5
        // and -2 becomes 0.
        starNum = starNum < 0 ? 0 : starNum;
        starNum = starNum > starCount ? starCount : starNum;
        if(null != onRatingChangeListener)
            onRatingChangeListener.onRatingChange(starNum, isSelect);
    }

    /**
     * Any type other than FULL, EMPTY or HALF leaves the image unchanged.
     */
    private void setImageViewStar(ImageView imgView, int type){

            switch (type){
                case FULL:
                    imgView.setImageDrawable(starFillDrawable);
                    break;
                case EMPTY:
                    imgView.setImageDrawable(starEmptyDrawable);
                    break;
                case HALF:
                    imgView.setImageDrawable(starHalfDrawable);
                    break;
            }
        }
    public void halfStar( boolean halfStar) {
        this.halfstart = halfStar;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false when not clickable lets the touch go on unhandled.
        if(!mClickable){
            return false;
        }
        if(v == this){
            dealTouch(event);
            return true;
        }
        // A tap on the third star (tag 2) gives a rating of 3; this path repaints but does not
        // notify the listener, and returning false leaves the event unconsumed by the star.
        starNum = (int)v.getTag() + 1;
        refreshStar();

        return false;
    }

    //刷新星级
    public void refreshStar(){
        // Bounded by the view list as well, since setStarCount changes only the count and adds no
        // views.
        for(int i = 0; i < starCount && i < imageViewList.size(); i++){

                // A star is full when its one-based position is within the integer part of the
                // rating, e.g. 3.5 fills the first three stars.
                if((i+1) <= (int)starNum ){
                    setImageViewStar(imageViewList.get(i), FULL);
                }else {
                    if ((i + 1) < starNum) {
                        setImageViewStar(imageViewList.get(i), HALF);
                    }
                    setImageViewStar(imageViewList.get(i), EMPTY);
                }

        }
    }

    //空星级变色
    public void setEmptyStarTint(int colorId){
        DrawColor.tintDrawable(starEmptyDrawable, colorId);
    }

    public void setImagePadding(float padding){
        this.starImagePadding = padding;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener){
        this.onRatingChangeListener = listener;
    }
    /**
     * Only the number changes; no star views are added or removed.
     */
    public void setStarCount(int starCount) {
        this.starCount = starCount;
    }

    /**
     * New drawables show only after the next refreshStar call.
     */
    public void setStarEmptyDrawable(Drawable starEmptyDrawable) {
        this.starEmptyDrawable = starEmptyDrawable;
    }

    public void setStarFillDrawable(Drawable starFillDrawable) {
        this.starFillDrawable = starFillDrawable;
    }

    public void setStarHalfDrawable(Drawable starHalfDrawable) {
        this.starHalfDrawable = starHalfDrawable;
    }

    public void setStarImageHeight(float starImageHeight) {
        this.starImageHeight = starImageHeight;
    }

    public void setStarImageSize(float starImageSize) {
        this.starImageSize = starImageSize;
    }

    public void setStarImageWidth(float starImageWidth) {
        this.starImageWidth = starImageWidth;
    }

    public void setmClickable(boolean mClickable) {
        this.mClickable = mClickable;
    }

    /**
     * Repaints before clamping, then reports with fromUser false.
     */
    public void setstarNum(int starNum){
        this.starNum = starNum;
        refreshStar();
        ratingChange(false);
    }
    public interface OnRatingChangeListener{
        /**
         * ratingCount is the clamped rating; fromUser is true after a drag release and false from
         * setstarNum.
         */
        void onRatingChange(float ratingCount, boolean fromUser);
    }
}
