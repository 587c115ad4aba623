/*
 * Draws a square wheel of equal slices from a list of WheelItem values and spins it to a chosen
 * slice with a decelerating animation. The caller sets colors, the center image, the data and the
 * round count, then calls rotateTo. The spin turns the whole view with its rotation property,
 * while onDraw paints the slices at fixed angles. When the animation ends, the listener receives
 * the same index that was passed in. onDraw fills mRange before drawText reads it, so the two
 * share that rectangle.
 */
package com.jalvivik.earn.daily.spinner.WheelViewData;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * The pie of the wheel: one slice per WheelItem (its color, text and icon), slice 0 centered at the
 * top. rotateTo turns the whole view so the chosen slot stops under the cursor at the top.
 */
public class WheelViewResorce extends View {

    /**
     * Receives the 1-based index given to rotateTo once the spin animation ends.
     */
    public interface PieRotateListener {
        void rotateDone(int index);
    }

    private PieRotateListener mPieRotateListener;
    private List<WheelItem> mData = new ArrayList<>();
    /**
     * Full turns added before the final partial turn; it also sets the spin length at 200 ms per
     * turn, so 0 gives an instant jump.
     */
    private int mRound;
    private Drawable mCenterImage;

    /**
     * Bounds of the slice circle, set in onDraw and reused by drawText for its text path, so
     * drawText only works after onDraw sets it.
     */
    private final RectF mRange = new RectF();
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelViewResorce(Context context) {
        super(context);
        init();
    }

    public WheelViewResorce(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Converts 14sp to pixels for this screen's density and font scale.
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        mTextPaint.setFakeBoldText(true);
    }

    public void setPieRotateListener(PieRotateListener listener) {
        this.mPieRotateListener = listener;
    }

    public void setPieBackgroundColor(int color) {
        mBackgroundPaint.setColor(color);
        invalidate();
    }

    public void setPieCenterImage(Drawable drawable) {
        mCenterImage = drawable;
        invalidate();
    }

    public void setPieTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
    }

    public void setData(List<WheelItem> data) {
        // The caller's list is kept as is, so later changes to it show on the next redraw.
        this.mData = data;
        invalidate();
    }

    /**
     * Whole turns made before stopping on the target.
     */
    public void setRound(int round) {
        this.mRound = round;
    }

    /**
     * index is 1-based: slot index is mData.get(index - 1). The view always turns clockwise from
     * where it stands, then reports the same index.
     */
    public void rotateTo(final int index) {
        float sweep = 360f / mData.size();
        // Folding the rotation into one turn before the spin keeps the angle from growing across
        // spins without changing what is shown.
        float current = getRotation() % 360;
        setRotation(current);
        // Slice (index - 1) is centered at the top when the view is rotated by -(index - 1) * sweep.
        float target = (360 - (index - 1) * sweep) % 360;
        // Example: 8 slices give sweep 45 and index 3 gives target 270. From rotation 370, current
        // is 10 and delta is 260. With mRound 4 the view ends at 10 + 1440 + 260 = 1710, which is
        // 270 modulo 360, after 800 ms.
        float delta = (target - current + 360) % 360;
        animate().rotation(current + mRound * 360 + delta)
                .setDuration(mRound * 200L)
                .setInterpolator(new DecelerateInterpolator())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // Called with no null check, so a listener must be set before any spin
                        // ends.
                        mPieRotateListener.rotateDone(index);
                    }
                })
                .start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Square, so the pie turns around its own center.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        // The background color shows as a rim around the slices.
        canvas.drawCircle(cx, cy, radius, mBackgroundPaint);
        // Slices use 93% of the radius, which leaves the background circle showing as a 7% rim.
        float inner = radius * 0.93f;
        mRange.set(cx - inner, cy - inner, cx + inner, cy + inner);

        float sweep = 360f / mData.size();
        // Canvas angle 0 points right and -90 points up, so starting half a slice before -90
        // centers slice 0 at the top; with 4 items, slice 0 spans -135 to -45.
        float start = -90 - sweep / 2;
        for (WheelItem item : mData) {
            mArcPaint.setColor(item.color);
            canvas.drawArc(mRange, start, sweep, true, mArcPaint);
            drawText(canvas, start, sweep, inner, item.text);
            // The icon sits on the slice's middle angle, start plus half the sweep.
            drawIcon(canvas, cx, cy, inner, start + sweep / 2, item.icon);
            start += sweep;
        }

        if (mCenterImage != null) {
            // The center image is a square one third of the slice radius wide.
            int half = (int) (inner / 6);
            mCenterImage.setBounds((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
            mCenterImage.draw(canvas);
        }
    }

    // Text follows the rim of the slice, centered on it.
    private void drawText(Canvas canvas, float start, float sweep, float radius, String text) {
        Path path = new Path();
        path.addArc(mRange, start, sweep);
        // Rim length of the slice in pixels: pi times radius times sweep, over 180.
        float arcLength = (float) (Math.PI * radius * sweep / 180);
        // Example: radius 300 and sweep 45 give an arc of about 235.6; a text 100 wide gets an
        // offset of about 67.8, so it sits centered.
        float hOffset = (arcLength - mTextPaint.measureText(text)) / 2;
        // A vertical offset of radius / 5 pulls the text from the rim toward the center.
        canvas.drawTextOnPath(text, path, hOffset, radius / 5, mTextPaint);
    }

    // Icon halfway between the center and the rim, on the slice's middle line.
    private void drawIcon(Canvas canvas, float cx, float cy, float radius, float angle, int icon) {
        // The icon is a drawable resource id, fetched again on every draw.
        Drawable drawable = ContextCompat.getDrawable(getContext(), icon);
        double rad = Math.toRadians(angle);
        // Example: center (300, 300), radius 280 and angle -90 give x 300 and y 160, and half is
        // 35.
        int x = (int) (cx + radius / 2 * Math.cos(rad));
        int y = (int) (cy + radius / 2 * Math.sin(rad));
        int half = (int) (radius / 8);
        drawable.setBounds(x - half, y - half, x + half, y + half);
        drawable.draw(canvas);
    }
}
