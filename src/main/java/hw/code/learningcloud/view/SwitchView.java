/*
 * Draws and animates a pill-shaped on/off toggle: onSizeChanged builds the track path and knob
 * geometry, and onDraw paints the track, a shrinking white overlay and a sliding, stretching knob
 * with a shadow. A tap in a settled state (OFF or ON) enters OFF2 or ON2 and calls the listener,
 * which settles it through toggleSwitch. The sAnim and bAnim levels, set by the state methods and
 * lowered in onDraw, keep redraws going until both reach zero; isOpened is saved through
 * SavedState.
 */
package hw.code.learningcloud.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

public class SwitchView extends View {

 
 private final Paint paint = new Paint();
 
 // Slide class members
 private final Path sPath = new Path();
 /**
  * Track animation level, set to 1 by toggleSwitch and lowered each frame until 0; drives the
  * white overlay's shrink or growth.
  */
 private float sAnim;
 private float sLeft, sRight, sTop, sBottom, sWidth, sHeight;
 private float sCenterX, sCenterY;
 private float shadowHeight;
 private float sScale;
 
 // Button class members
 private final Path bPath = new Path();
 private final RectF bRectF = new RectF();
 private float bAnim;
 private float bLeft, bRight, bTop, bBottom, bWidth, bStrokeWidth;
 private float bRadius, bOffset;
 /**
  * Knob left edge per state: off and off2 are 0, on is track width minus knob width, and on2 sits
  * bOffset further left so the stretched knob still fits.
  */
 private float bOff2LeftX, bOffLeftX, bOnLeftX, bOn2LeftX;
 
 private final AccelerateInterpolator aInterpolator = new AccelerateInterpolator(2.0F);
 private RadialGradient shadowGradient;
 
 /**
  * Ordered OFF=1, OFF2=2, ON2=3, ON=4 so that state minus lastState names a transition in
  * calcBTranslate; renumbering breaks those cases.
  */
 public static final int STATE_SWITCH_OFF = 1;
 public static final int STATE_SWITCH_OFF2 = 2;
 public static final int STATE_SWITCH_ON = 4;
 public static final int STATE_SWITCH_ON2 = 3;
 private int state = STATE_SWITCH_OFF;
 private int lastState = state;
 
 private boolean isOpened = false;
 private OnStateChangedListener listener;
 private int mWidth;
 private int mHeight;
 
 @TargetApi(11)
 public SwitchView(Context context, AttributeSet attrs) {
  super(context, attrs);
  // Default listener settles the in-between state at once, so a tap fully toggles without any
  // outside call.
  this.listener = new OnStateChangedListener() {
   @Override
   public void toggleToOn(View view) {
    toggleSwitch(SwitchView.STATE_SWITCH_ON);
   }
   
   @Override
   public void toggleToOff(View view) {
    toggleSwitch(SwitchView.STATE_SWITCH_OFF);
   }
  };
  setLayerType(View.LAYER_TYPE_SOFTWARE, null);
 }
 
 public SwitchView(Context context) {
  this(context, null);
 }

@Override
protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    // Height follows width at 55%, ignoring the height spec; width 200 gives height 110.
    int height = (int) (widthSize * 0.55f);
    setMeasuredDimension(widthSize,height);

}
 
 @Override 
 protected void onSizeChanged(int w, int h, int oldw, int oldh) { 
		super.onSizeChanged(w, h, oldw, oldh);
  int width = mWidth = w ;
  int height = mHeight = h;
  
  sTop = 0.0F;
  sLeft = 0.0F;
  sRight = width;
  sBottom = height * 0.91F;
  
  sWidth = sRight - sLeft;
  sHeight = sBottom - sTop;
  sCenterX = (sRight + sLeft) / 2.0F;
  sCenterY = (sBottom + sTop) / 2.0F;
  shadowHeight = mHeight - sBottom;
  
  bTop = 0.0F;
  bLeft = 0.0F;
  bBottom = bRight = sBottom;
  
  bWidth = bRight - bLeft;
  float halfHeightOfS = (sBottom - sTop) / 2.0F;
  // Example with width 100: height 55, sBottom 50.05, half 25.025, radius about 23.77, bOffset
  // about 4.75, stroke width about 2.5.
  bRadius = 0.95F * halfHeightOfS;
  bOffset = bRadius * 0.2F;
  bStrokeWidth = (halfHeightOfS - bRadius) * 2.0F;
  
  bOnLeftX = (sWidth - bWidth);
  bOn2LeftX = bOnLeftX - bOffset;
  bOffLeftX = 0;
  bOff2LeftX = 0;
  
  // Overlay scale that leaves a grey rim totalling bStrokeWidth in height when off.
  sScale = 1.0F - bStrokeWidth / sHeight;
  
  // Builds a pill: the left half-circle of a square at the left end, then the right half-circle of
  // a square at the right end, joined by close().
  RectF sRectF = new RectF(sLeft, sTop, sBottom, sBottom);
  sPath.arcTo(sRectF, 90.0F, 180.0F);
  sRectF.left = (sRight - sBottom);
  sRectF.right = sRight;
  sPath.arcTo(sRectF, 270.0F, 180.0F);
  sPath.close();
  
  this.bRectF.left = bLeft;
  this.bRectF.right = bRight;
  this.bRectF.top = (bTop + this.bStrokeWidth / 2.0F);
  this.bRectF.bottom = (bBottom - this.bStrokeWidth / 2.0F);
  
  shadowGradient = new RadialGradient(this.bWidth / 2.0F, this.bWidth / 2.0F, this.bWidth / 2.0F, -16777216, 0x00000000, Shader.TileMode.CLAMP);
 }
 
 /**
  * Builds the knob as two half-circles: the left stays put and the right shifts by bOffset *
  * percent, so percent 1 stretches it bOffset wider and 0 gives a circle.
  */
 private void calcBPath(float percent) {
  bPath.reset();
  bRectF.left = (bLeft + bStrokeWidth / 2.0F);
  bRectF.right = (bRight -bStrokeWidth / 2.0F);
  bPath.arcTo(this.bRectF, 90.0F, 180.0F);
  bRectF.left = (bLeft + bOffset * percent + bStrokeWidth / 2.0F);
  bRectF.right = (bRight + bOffset * percent - bStrokeWidth / 2.0F);
  bPath.arcTo(this.bRectF, 270.0F, 180.0F);
  bPath.close();
 }
 
 /**
  * Picks the knob x by state - lastState; e.g. OFF after ON gives -3 and slides from bOnLeftX at
  * percent 1 to bOffLeftX at 0. Within a difference the state picks the branch; an unmatched
  * difference yields 0.
  */
 private float calcBTranslate(float percent) {
  float result = 0.0F;
  switch (state - lastState) {
   case STATE_SWITCH_OFF - STATE_SWITCH_ON:
    result = bOffLeftX + (bOnLeftX - bOffLeftX) * percent;
    break;
   case STATE_SWITCH_OFF - STATE_SWITCH_ON2:
    if (state == STATE_SWITCH_OFF) {
     result = bOffLeftX + (bOn2LeftX - bOffLeftX) * percent;
    } else if (state == STATE_SWITCH_OFF2) {
     result = bOff2LeftX + (bOnLeftX - bOff2LeftX) * percent;
    }
    break;
   case STATE_SWITCH_ON2 - STATE_SWITCH_ON:
    if (state == STATE_SWITCH_ON2) {
     result = bOn2LeftX + (bOnLeftX - bOn2LeftX) * percent;
    } else if (state == STATE_SWITCH_OFF) {
     result = bOffLeftX + (bOff2LeftX - bOffLeftX) * percent;
    }
    break;
   case STATE_SWITCH_OFF2 - STATE_SWITCH_OFF:
    if (state == STATE_SWITCH_OFF2) {
     result = bOff2LeftX - (bOff2LeftX - bOffLeftX) * percent;
    } else if (state == STATE_SWITCH_ON) {
     result = bOnLeftX - (bOnLeftX - bOn2LeftX) * percent;
    }
    break;
   case STATE_SWITCH_ON - STATE_SWITCH_OFF2:
    if (state == STATE_SWITCH_ON) {
     result = bOnLeftX - (bOnLeftX - bOff2LeftX) * percent;
    } else if (state == STATE_SWITCH_ON) {
     result = bOn2LeftX - (bOn2LeftX - bOffLeftX) * percent;
    }
    break;
   case STATE_SWITCH_ON - STATE_SWITCH_OFF:
    result = bOnLeftX - (bOnLeftX - bOffLeftX) * percent;
    break;
  }
  return result - bOffLeftX;
 }
 
 @Override protected void onDraw(Canvas canvas) {
  super.onDraw(canvas);
  paint.setAntiAlias(true);
  
  boolean isOn = (state == STATE_SWITCH_ON || state == STATE_SWITCH_ON2);
  
  paint.setStyle(Paint.Style.FILL);
 paint.setColor(isOn ? 0xFF29CCA1 : 0xFFE3E3E3);
  canvas.drawPath(sPath, paint);
  // Each frame lowers both levels by 0.1, clamped at 0, so an animation started at 1 lasts about
  // ten frames.
  sAnim = (sAnim - 0.1F) > 0.0F ? sAnim - 0.1F : 0.0F;
  bAnim = (bAnim - 0.1F) > 0.0F ? bAnim - 0.1F : 0.0F;
  // AccelerateInterpolator(2) raises its input to the fourth power, so 0.5 maps to 0.0625.
  float dsAnim = aInterpolator.getInterpolation(sAnim);
  float dbAnim = aInterpolator.getInterpolation(bAnim);
  // Settled on, the overlay scale is 0 and the full green track shows; settled off, it is sScale
  // and covers all but the rim.
  float scale = sScale * (isOn ? dsAnim : 1.0F - dsAnim);
  float scaleOffset = (bOnLeftX + bRadius - sCenterX) * (isOn ? 1.0F - dsAnim : dsAnim);
  canvas.save();
  
  canvas.scale(scale, scale, sCenterX + scaleOffset, sCenterY);
  paint.setColor(0xFFFFFFFF);
  canvas.drawPath(sPath, paint);
  canvas.restore();
  
  canvas.save();
  
  canvas.translate(calcBTranslate(dbAnim), shadowHeight);
  boolean isState2 = (state == STATE_SWITCH_ON2 || state == STATE_SWITCH_OFF2);
  // In-between states invert the level so the knob stretches toward percent 1 after a tap, while
  // settled states relax it back to a circle.
  dbAnim = (isState2 ? 1.0F - dbAnim : dbAnim);
  calcBPath(dbAnim);
  paint.setStyle(Paint.Style.FILL);
  paint.setColor(0xFF333333);
  paint.setShader(shadowGradient);
  canvas.drawPath(bPath, paint);
  paint.setShader(null);
  canvas.translate(0, -shadowHeight);
  canvas.scale(0.98F, 0.98F, bWidth / 2.0F, bWidth / 2.0F);
  paint.setStyle(Paint.Style.FILL);
  paint.setColor(0xFFFFFFFF);
  canvas.drawPath(bPath, paint);
  paint.setStyle(Paint.Style.STROKE);
  paint.setStrokeWidth(bStrokeWidth * 0.5F);
 paint.setColor(isOn ? 0xFF29CCA1 : 0xFFBFBFBF);
  canvas.drawPath(bPath, paint);
  canvas.restore();
  paint.reset();
  if (sAnim > 0.0F || bAnim > 0.0F) invalidate();
 }
 
 @Override
 public boolean onTouchEvent(MotionEvent event) {
	   boolean z = true;
		// Taps are handled only in a settled state and when at least one level is 0; other cases
		// fall through to the superclass.
		if ((state == STATE_SWITCH_ON || state == STATE_SWITCH_OFF)
				&& sAnim * bAnim == 0.0F) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Returning true on ACTION_DOWN is what lets this view receive the later
				// ACTION_UP.
				return z;
			case MotionEvent.ACTION_UP:
				lastState = state;
				if (state == STATE_SWITCH_OFF) {
					refreshState(STATE_SWITCH_OFF2);
				} else if (state == STATE_SWITCH_ON) {
					refreshState(STATE_SWITCH_ON2);
				}
				bAnim = 1.0F;
				invalidate();
				// A custom listener must later call toggleSwitch(boolean) or setOpened to reach a
				// settled state; until then taps are not handled.
				if (state == STATE_SWITCH_OFF2) {
					listener.toggleToOn(this);
				} else if (state == STATE_SWITCH_ON2) {
					listener.toggleToOff(this);
				}
				break;
			}
	 }
	   z = super.onTouchEvent(event);
	   return z;
 }
 
 private void refreshState(int newState) {
  if (!isOpened && newState == STATE_SWITCH_ON) {
   isOpened = true;
  } else if (isOpened && newState == STATE_SWITCH_OFF) {
   isOpened = false;
  }
  lastState = state;
  state = newState;
  postInvalidate();
 }
 
 public boolean isOpened() {
  return isOpened;
 }
 
 public void setOpened(boolean isOpened) {
  this.refreshState(isOpened ? STATE_SWITCH_ON : STATE_SWITCH_OFF);
 }
 
 public void toggleSwitch(final boolean isOpened) {
  this.isOpened = isOpened;
  // Sets isOpened at once but moves the visuals 300 ms later through the private toggle.
  postDelayed(new Runnable() {
   public void run() {
    toggleSwitch(isOpened ? STATE_SWITCH_ON : STATE_SWITCH_OFF);
   }
  }, 300);
 }

 private synchronized void toggleSwitch(int wich) {
  if (wich == STATE_SWITCH_ON || wich == STATE_SWITCH_OFF) {
   // Track animation runs only when crossing sides, e.g. ON after OFF or OFF2; bAnim is set either
   // way.
   if (wich == STATE_SWITCH_ON 
     && ((lastState == STATE_SWITCH_OFF || lastState == STATE_SWITCH_OFF2))
     || wich == STATE_SWITCH_OFF
     && ((lastState == STATE_SWITCH_ON || lastState == STATE_SWITCH_ON2))) {
    sAnim = 1.0F;
   }
   bAnim = 1.0F;
   refreshState(wich);
  }
 }

 public void setOnStateChangedListener(OnStateChangedListener listener) {
  if (listener == null) {
   throw new IllegalArgumentException("empty listener");
  }
  this.listener = listener;
 }
 
 public static interface OnStateChangedListener {
  void toggleToOn(View view);
  void toggleToOff(View v);
 }
 
 @Override public Parcelable onSaveInstanceState() {
  Parcelable superState = super.onSaveInstanceState();
  SavedState ss = new SavedState(superState);
  ss.isOpened = isOpened;
  return ss;
 }
 
 @Override public void onRestoreInstanceState(Parcelable state) {
  SavedState ss = (SavedState) state;
  super.onRestoreInstanceState(ss.getSuperState());
  isOpened = ss.isOpened;
  this.state = isOpened ? STATE_SWITCH_ON : STATE_SWITCH_OFF;
 }

 static final class SavedState extends BaseSavedState {
  private boolean isOpened;

  SavedState(Parcelable superState) {
   super(superState);
  }

  private SavedState(Parcel in) {
   super(in);
   this.isOpened = 1 == in.readInt();
  }

  @Override public void writeToParcel(Parcel out, int flags) {
   super.writeToParcel(out, flags);
   out.writeInt(isOpened ? 1 : 0);
  }

  public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
   @Override public SavedState createFromParcel(Parcel in) {
    return new SavedState(in);
   }

   @Override public SavedState[] newArray(int size) {
    return new SavedState[size];
   }
  };
 }
}
