// Stand-in for QBadgeView 1.1 (not served by Maven Central): the number badge view.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * A red badge with a number drawn over a target view; bindTarget puts the target and the badge in one container in
 * the target's place. 0 hides it, a negative number shows a dot.
 */
public class QBadgeView extends View implements Badge {
    private int mBadgeNumber;
    private int mBadgeGravity = Gravity.END | Gravity.TOP;
    private boolean mShowShadow = true;
    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public QBadgeView(Context context) {
        super(context);
        mBadgePaint.setColor(0xFFE84E40);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        setBadgeTextSize(11, true);
    }

    @Override
    public Badge bindTarget(View targetView) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (targetView != null && targetView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) targetView.getParent();
            int index = parent.indexOfChild(targetView);
            ViewGroup.LayoutParams params = targetView.getLayoutParams();
            parent.removeView(targetView);
            FrameLayout container = new FrameLayout(getContext());
            if (parent instanceof RelativeLayout) {
                container.setId(targetView.getId());
            }
            parent.addView(container, index, params);
            container.addView(targetView);
            container.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    /** Takes the size of its target, the container's other child, which the container measures first. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View target = ((ViewGroup) getParent()).getChildAt(0);
        setMeasuredDimension(resolveSize(target.getMeasuredWidth(), widthMeasureSpec),
                resolveSize(target.getMeasuredHeight(), heightMeasureSpec));
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        mBadgeNumber = badgeNumber;
        invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return mBadgeNumber;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        mTextPaint.setTextSize(isSpValue
                ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()) : size);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mBadgeGravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        mShowShadow = showShadow;
        mBadgePaint.setShadowLayer(showShadow ? 2 : 0, 0, showShadow ? 1 : 0, 0x55000000);
        invalidate();
        return this;
    }

    /** The text shown: "" for a dot (negative), "99+" above 99, nothing when 0. */
    public String getBadgeText() {
        if (mBadgeNumber == 0) {
            return null;
        }
        return mBadgeNumber < 0 ? "" : mBadgeNumber > 99 ? "99+" : String.valueOf(mBadgeNumber);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = getBadgeText();
        if (text == null) {
            return;
        }
        float radius = text.isEmpty() ? mTextPaint.getTextSize() / 3 : mTextPaint.getTextSize() * 0.75f;
        float width = Math.max(radius * 2, mTextPaint.measureText(text) + radius);
        float margin = radius / 2;
        int horizontal = Gravity.getAbsoluteGravity(mBadgeGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        float cx = horizontal == Gravity.LEFT ? margin + width / 2
                : horizontal == Gravity.CENTER_HORIZONTAL ? getWidth() / 2f : getWidth() - margin - width / 2;
        int vertical = mBadgeGravity & Gravity.VERTICAL_GRAVITY_MASK;
        float cy = vertical == Gravity.BOTTOM ? getHeight() - margin - radius
                : vertical == Gravity.CENTER_VERTICAL ? getHeight() / 2f : margin + radius;
        canvas.drawRoundRect(cx - width / 2, cy - radius, cx + width / 2, cy + radius, radius, radius, mBadgePaint);
        if (!text.isEmpty()) {
            canvas.drawText(text, cx, cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        }
    }
}
