/*
 * Wraps the pie view from wheel_layout together with a cursor image. It forwards colors, the
 * center image, items, the round count and the target index to the pie view, and relays the pie
 * view's rotation-finished callback to an optional listener. Styling from XML attributes is read
 * once in init and pushed into the pie view before the inflated layout is added as this view's
 * child.
 */
package com.jalvivik.earn.daily.spinner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalvivik.earn.daily.R;
import com.jalvivik.earn.daily.spinner.WheelViewData.WheelItem;
import com.jalvivik.earn.daily.spinner.WheelViewData.WheelViewResorce;

import java.util.List;

public class WheelView extends RelativeLayout implements WheelViewResorce.PieRotateListener {

    private WheelViewResorce wheelViewResorce;
    private ImageView ivCursorView;

    private int mBackgroundColor, mTextColor;

    private Drawable mCursorImage;
    private Drawable mCenterImage;

    @Override
    public void rotateDone(int index) {
        if (mLuckyRoundItemSelectedListener != null) {
            mLuckyRoundItemSelectedListener.LuckyRoundItemSelected(index);
        }
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener mLuckyRoundItemSelectedListener) {
        this.mLuckyRoundItemSelectedListener = mLuckyRoundItemSelectedListener;
    }

    private LuckyRoundItemSelectedListener mLuckyRoundItemSelectedListener;

    public interface LuckyRoundItemSelectedListener {
        public void LuckyRoundItemSelected(int index);
    }

    public WheelView(Context context) {
        super(context);
        init(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Without attributes, as with the one-argument constructor, the colors stay 0 and the
        // images stay null, and those values are still pushed into the pie view below.
        if (attrs != null) {
            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.WheelView);
            mBackgroundColor = arr.getColor(0, 0xffCC0000);
            // The text color is fixed and does not come from the attributes.
            mTextColor = Color.parseColor("#B3ffffff");
            mCursorImage = arr.getDrawable(2);
            mCenterImage = arr.getDrawable(1);
            arr.recycle();
        }

        FrameLayout rootView = (FrameLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.wheel_layout, this, false);
        wheelViewResorce = rootView.findViewById(R.id.pieView);

        ivCursorView = rootView.findViewById(R.id.cursorView);
        wheelViewResorce.setPieRotateListener(this);

        wheelViewResorce.setPieBackgroundColor(mBackgroundColor);
        wheelViewResorce.setPieCenterImage(mCenterImage);
        wheelViewResorce.setPieTextColor(mTextColor);

        ivCursorView.setImageDrawable(mCursorImage);
        addView(rootView);
    }

    public void setLuckyWheelBackgrouldColor(int value) {
        wheelViewResorce.setPieBackgroundColor(value);
    }

    public void setLuckyWheelCursorImage(int drawable) {
        // Takes a resource id and sets it as the cursor view's background; the drawable set in
        // init stays as its image.
        ivCursorView.setBackgroundResource(drawable);

    }

    public void setLuckyWheelCenterImage(Drawable drawable) {
        wheelViewResorce.setPieCenterImage(drawable);
    }

    public void setLuckyWheelTextColor(int value) {
        wheelViewResorce.setPieTextColor(value);
    }

    public void setData(List<WheelItem> data) {
        wheelViewResorce.setData(data);
    }

    public void setRound(int round) {
        wheelViewResorce.setRound(round);
    }

    public void startLuckyWheelWithTargetIndex(int targetIndex) {
        // Starts the rotation toward item targetIndex; the result comes back later through
        // rotateDone.
        wheelViewResorce.rotateTo(targetIndex);
    }

}
