/*
 * Draws and animates a two-position toggle: a rounded track with a round button that slides
 * between the left (off) and right (on) ends. onSizeChanged derives every geometry field from the
 * view size. onDraw then paints the track, an inner fill, a shadow and the button on each frame.
 * onTouchEvent and toggleSwitch drive a four-value state and two progress values, sAnim and bAnim;
 * onDraw lowers both by 0.1 per frame and redraws until they reach zero. A tap first moves to an
 * intermediate state and the listener then completes the move, so state and lastState together
 * choose which slide is played.
 */
package com.mirotro.app_android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SwitchView extends View {
	private final Paint paint = new Paint();

	// 开关形状，由上下两条线段和左右两个半圆组成
	private final Path sPath = new Path();
	// 开关大小
	private float sWidth, sHeight;
	// 开关的四个顶点
	private float sTop, sBottom, sLeft, sRight;
	// 开关中心点
	private float sCenterX, sCenterY;
	// 按钮阴影（RadialGradient，径向渐变）的Y轴偏移
	private float shadowHeight;

	// 按钮形状
	private final Path bPath = new Path();
	private final RectF bRectF = new RectF();
	// 按钮大小
	private float bWidth;
	// 按钮四个顶点
	private float bTop, bBottom, bLeft, bRight;
	// 按钮半径
	private float bRadius;
	// 两条上下线段相对两个半圆的偏移
	private float bOffset;
	// 半圆形的描边宽度
	private float bStrokeWidth;
	// 开启状态时按钮距控件左侧距离
	private float bOnLeftX;
	// 开启中状态时按钮距控件左侧距离
	private float bOn2LeftX;
	// 关闭状态时按钮距控件左侧距离
	private float bOffLeftX;
	// 关闭中状态时按钮距控件左侧距离
	private float bOff2LeftX;
	// 开关缩放比例
	private float sScale;
	// 动画进度，sAnim控制背景缩放动画，bAnim控制按钮动画
	private float sAnim, bAnim;
	private int mWidth, mHeight;

	private int BACK_COLOR = 0xFFFFFFFF;
	private int BACK_COLOR_CHANGE = 0xFFDDDDDD;
	private int BACK_EDGE_COLOR = 0xFF6300;
	private int BTN_COLOR = 0xFFFFFFFF;
	private int BTN_EDGE_COLOR = 0xFFBFBFBF;
	private int BTN_EDGE_COLOR_CHANGE = 0xFFBFBFBF;

	/**
	 * Created in onSizeChanged, so it is null until the view has a size.
	 */
	private RadialGradient shadowGradient;

	/** Current state */
	private int state = 1;
	/** Previous state */
	private int lastState = state;

	/**
	 * Ordered so that state - lastState gives the direction and distance of a move, which
	 * calcBTranslate switches on.
	 */
	public static final int STATE_SWITCH_OFF = 1;
	public static final int STATE_SWITCH_OFF2 = 2;
	public static final int STATE_SWITCH_ON2 = 3;
	public static final int STATE_SWITCH_ON = 4;

	/**
	 * The default listener completes a tap at once: the intermediate state set in onTouchEvent is
	 * replaced by the final one, which starts the slide.
	 */
	private OnStateChangedListener listener = new OnStateChangedListener() {

		@Override
		public void toggleToOn() {
			toggleSwitch(STATE_SWITCH_ON);
		}

		@Override
		public void toggleToOff() {
			toggleSwitch(STATE_SWITCH_OFF);
		}
	};

	public interface OnStateChangedListener {

		/** Call when open the SwitchView */
		public void toggleToOn();

		/** Call when close the SwitchView */
		public void toggleToOff();

	}

	public SwitchView(Context context) {
		this(context, null);
	}

	public SwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayerType(LAYER_TYPE_SOFTWARE, null);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Height always follows width at 55% and the height spec is ignored; a 200px width gives
		// 110px.
		int height = (int) (width * 0.55f);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.mWidth = w;
		this.mHeight = h;
		sLeft = sTop = 0;
		sRight = mWidth;
		// The lower 9% of the height is left below the track for the button shadow; with a 110px
		// height, sBottom is 100.1 and shadowHeight is 9.9.
		sBottom = mHeight * 0.91f;
		sWidth = sRight - sLeft;
		sHeight = sBottom - sTop;
		sCenterX = (sRight + sLeft) / 2;
		sCenterY = (sBottom + sTop) / 2;
		shadowHeight = mHeight - sBottom;

		bLeft = bTop = 0;
		// The button is a square as tall as the track, starting at the left edge.
		bRight = bBottom = sBottom;
		bWidth = bRight - bLeft;
		bRadius = (sHeight / 2) * 0.95F;
		bOffset = bRadius * 0.2f;
		// Example at 200px width: sHeight is 100.1, bRadius about 47.55, bOffset about 9.51,
		// bStrokeWidth about 5.0, bOnLeftX 99.9 and bOn2LeftX about 90.4.
		bStrokeWidth = (sHeight / 2 - bRadius) * 2;
		bOnLeftX = sWidth - bWidth;
		bOn2LeftX = bOnLeftX - bOffset;
		bOffLeftX = 0;
		bOff2LeftX = 0;

		// This scale shrinks the track path by one stroke width overall; in the example it is 1 -
		// 5.005/100.1 = 0.95.
		sScale = 1.0F - bStrokeWidth * 1.0f / sHeight;

		sPath.reset();
		// Each arc square is sBottom wide, which equals the track height because sTop is 0, so
		// each end is a semicircle; close() adds the straight top and bottom edges.
		RectF rectF = new RectF(sLeft, sTop, sBottom, sBottom);
		sPath.arcTo(rectF, 90, 180);
		rectF.left = sRight - sBottom;
		rectF.right = sRight;
		sPath.arcTo(rectF, 270, 180);
		sPath.close();

		bRectF.left = bLeft;
		bRectF.right = bRight;
		// Top and bottom are set only here; calcBPath rewrites left and right on every frame.
		bRectF.top = bTop + bStrokeWidth / 2;
		bRectF.bottom = bBottom - bStrokeWidth / 2;

		// The shader is centered in the button's own square and moves with the canvas translation
		// in onDraw.
		shadowGradient = new RadialGradient(bWidth / 2, bWidth / 2, bWidth / 2, Color.BLACK, Color.TRANSPARENT,
				Shader.TileMode.CLAMP);
	}

	/**
	 * Builds the button outline. The left half-circle stays in place while the right half-circle
	 * is pushed right by bOffset * animPercent, so the button stretches into a pill up to bOffset
	 * wider at 1 and is round at 0.
	 */
	private void calcBPath(float animPercent) {
		bPath.reset();
		bRectF.left = bLeft + bStrokeWidth / 2;
		bRectF.right = bRight - bStrokeWidth / 2;
		bPath.arcTo(bRectF, 90, 180);
		bRectF.left = bLeft + bOffset * animPercent + bStrokeWidth / 2;
		bRectF.right = bRight + bOffset * animPercent - bStrokeWidth / 2;
		bPath.arcTo(bRectF, 270, 180);
		bPath.close();
	}

	/**
	 * Returns this frame's button x offset from the pair lastState -> state, moving from a start
	 * toward an end position as animPercent falls from 1 to 0. Example: a tap on OFF sets OFF2 (i
	 * = 1, tx stays 0), then the default listener sets ON with lastState OFF2 (i = 2). That gives
	 * bOnLeftX - bOnLeftX * animPercent, sliding from 0 to 99.9 in the 200px example. Pairs not
	 * matched return 0.
	 */
	private float calcBTranslate(float animPercent) {
		float tx = 0;
		int i = state - lastState;
		switch (i) {
		case 1:
			if (state == STATE_SWITCH_OFF2) {
				tx = bOff2LeftX - (bOff2LeftX - bOffLeftX) * animPercent;
			} else if (state == STATE_SWITCH_ON) {
				tx = bOnLeftX - (bOnLeftX - bOn2LeftX) * animPercent;
			}
			break;
		case 2:
			if (state == STATE_SWITCH_ON) {
				tx = bOnLeftX - (bOnLeftX - bOff2LeftX) * animPercent;
			} else if (state == STATE_SWITCH_ON) {
				tx = bOn2LeftX - (bOn2LeftX - bOffLeftX) * animPercent;
			}
			break;
		case 3:
			tx = bOnLeftX - (bOnLeftX - bOffLeftX) * animPercent;
			break;
		case -1:
			if (state == STATE_SWITCH_ON2) {
				tx = bOn2LeftX + (bOnLeftX - bOn2LeftX) * animPercent;
			} else if (state == STATE_SWITCH_OFF) {
				tx = bOffLeftX + (bOff2LeftX - bOffLeftX) * animPercent;
			}
			break;
		case -2:
			if (state == STATE_SWITCH_OFF) {
				tx = bOffLeftX + (bOn2LeftX - bOffLeftX) * animPercent;
			} else if (state == STATE_SWITCH_OFF2) {
				tx = bOff2LeftX + (bOnLeftX - bOff2LeftX) * animPercent;
			}
			break;
		case -3:
			tx = bOffLeftX + (bOnLeftX - bOffLeftX) * animPercent;
			break;
		}
		return tx - bOffLeftX;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setAntiAlias(true);
		// Intermediate states count with their side, so ON2 draws as on and OFF2 as off.
		boolean on = state == STATE_SWITCH_ON || state == STATE_SWITCH_ON2;

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(on ? BACK_COLOR : BACK_EDGE_COLOR);
		canvas.drawPath(sPath, paint);

		// Each frame lowers both progress values by 0.1, clamped at 0, so an animation started at
		// 1 lasts about ten frames.
		sAnim = sAnim - 0.1F > 0 ? sAnim - 0.1F : 0;
		bAnim = bAnim - 0.1F > 0 ? bAnim - 0.1F : 0;
		// When on, the inner fill shrinks from full scale to 0 as sAnim falls, exposing the outer
		// color. When off, it grows from 0 back to sScale, leaving a rim one stroke wide.
		float sAnimPercent = on ? sAnim : 1 - sAnim;
		float sc_w = sScale * sAnimPercent;
		float bAnimPercent = on ? 1 - sAnim : sAnim;
		// Moves the scale pivot from the track center toward the on-side button position, so the
		// inner fill collapses toward the button when turning on.
		float tr_w = (bOnLeftX + bRadius - sCenterX) * bAnimPercent;

		canvas.save();
		canvas.scale(sc_w, sc_w, sCenterX + tr_w, sCenterY);
		paint.setColor(BACK_COLOR_CHANGE);
		canvas.drawPath(sPath, paint);
		canvas.restore();

		canvas.save();
		// The shadow copy is drawn shadowHeight lower and filled with the radial gradient; the
		// later translate removes that offset for the button itself.
		canvas.translate(calcBTranslate(bAnim), shadowHeight);
		// The stretch grows in intermediate states (1 - bAnim) and relaxes back in final states
		// (bAnim).
		bAnimPercent = (state == STATE_SWITCH_ON2 || state == STATE_SWITCH_OFF2) ? 1 - bAnim : bAnim;
		calcBPath(bAnimPercent);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xFFFF6300);
		paint.setShader(shadowGradient);
		canvas.drawPath(bPath, paint);

		paint.setShader(null);
		canvas.translate(0, -shadowHeight);
		// The button is drawn at 98% of its size around its center, leaving the edge of the shadow
		// uncovered.
		canvas.scale(0.98F, 0.98F, bWidth / 2, bWidth / 2);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(BTN_COLOR);
		canvas.drawPath(bPath, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(bStrokeWidth * 0.5f);
		paint.setColor(on ? BTN_EDGE_COLOR_CHANGE : BTN_EDGE_COLOR);
		canvas.drawPath(bPath, paint);
		canvas.restore();
		// Clearing the paint, shader included, makes each frame start from defaults, which is why
		// anti-aliasing is set again at the top.
		paint.reset();

		// Keeps redrawing until both countdowns reach 0.
		if (sAnim > 0 || bAnim > 0) {
			invalidate();
		}
	}

	/**
	 * When false, touches skip switching and go straight to the default View handling.
	 */
	public boolean mClickable=true;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(!mClickable){
			return super.onTouchEvent(event);
		}
		// Taps are accepted only in a final state and only when at least one of the two animations
		// has finished.
		if ((state == STATE_SWITCH_ON || state == STATE_SWITCH_OFF) && sAnim * bAnim == 0) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Claiming DOWN is what makes the view receive the later UP.
				return true;
			case MotionEvent.ACTION_CANCEL:
				break;
			case MotionEvent.ACTION_UP:
				lastState = state;
				if (state == STATE_SWITCH_OFF) {
					refreshState(STATE_SWITCH_OFF2);
				} else if (state == STATE_SWITCH_ON) {
					refreshState(STATE_SWITCH_ON2);
				}
				bAnim = 1;
				invalidate();

				// The intermediate state reports the intended target: OFF2 asks for on and ON2
				// asks for off.
				if (listener != null) {
					if (state == STATE_SWITCH_OFF2) {
						listener.toggleToOn();
					} else if (state == STATE_SWITCH_ON2) {
						listener.toggleToOff();
					}
				}
				break;
			default:
				break;
			}
		}

		return super.onTouchEvent(event);
	}

	/**
	 * Saves the old state as lastState before replacing it, which calcBTranslate relies on;
	 * postInvalidate also allows calls from threads other than the UI thread.
	 */
	private void refreshState(int state) {
		lastState = this.state;
		this.state = state;
		postInvalidate();
	}

	/** @Return State of this SwitchView */
	public int getState() {
		return state;
	}

	/**
	 * Jumps without animation, since neither progress value is set; an equal state is ignored, so
	 * lastState is kept.
	 */
	public void setState(boolean curIsOpen) {
		int s = curIsOpen ? STATE_SWITCH_ON : STATE_SWITCH_OFF;
		if (s != state) {
			refreshState(s);
		}
	}

	/** Use Animation to set the specified state */
	public void toggleSwitch(boolean on) {
		// The switch is applied 300 ms later through the view's message queue.
		final int i = on ? STATE_SWITCH_ON : STATE_SWITCH_OFF;
		postDelayed(new Runnable() {

			@Override
			public void run() {
				toggleSwitch(i);
			}
		}, 300);
	}

	/** Use Animation to set the specified state */
	private synchronized void toggleSwitch(int i) {
		if (i == STATE_SWITCH_ON || i == STATE_SWITCH_OFF) {
			if ((i == STATE_SWITCH_ON && (lastState == STATE_SWITCH_OFF || lastState == STATE_SWITCH_OFF2))
					|| (i == STATE_SWITCH_OFF && (lastState == STATE_SWITCH_ON || lastState == STATE_SWITCH_ON2))) {
				sAnim = 1;
			}
			bAnim = 1;
			refreshState(i);
		}
	}

	/**
	 * A custom listener replaces the default one and must itself call toggleSwitch(boolean) to
	 * complete a tap; otherwise the switch stays in OFF2 or ON2 and ignores further taps.
	 */
	public void setOnStateChangedListener(OnStateChangedListener listener) {
		if (listener == null) {
			throw new IllegalArgumentException("empty listener");
		}
		this.listener = listener;
	}

	/** 开启关闭的背景颜色 */
	public void setBackColor(int off, int middle, int on) {
		BACK_COLOR = off;
		BACK_COLOR_CHANGE = middle;
		BACK_EDGE_COLOR = on;
		invalidate();
	}

	/** 按钮的颜色 */
	public void setBtnColor(int c, int edgeNotchecked, int edgeChecked) {
		BTN_COLOR = c;
		BTN_EDGE_COLOR = edgeNotchecked;
		BTN_EDGE_COLOR_CHANGE = edgeChecked;
		invalidate();
	}

	public void setSwitchClickable(boolean m) {
		mClickable=m;
	}
}
