/*
 * Binds the activity_redeem layout to typed references for its eleven looked-up views, including
 * two EditText inputs and several ImageViews. A static table maps each view id to a slot. The
 * constructor fills a 12-entry array from one mapBindings pass and casts each slot into its field.
 * Callers obtain an instance through inflate or bind, which accept a root only if it carries the
 * activity_redeem tag. Dirty flags only mark that a rebind is pending, since executeBindings has
 * no variables to write into the views.
 */
package com.jalvivik.earn.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvivik.earn.daily.R;

public class ActivityRedeemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots run from 1 to 11, with 0 kept for the root RelativeLayout; that is why mapBindings
        // is asked for 12 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgBack, 1);
        sViewsWithIds.put(R.id.txtHeader, 2);
        sViewsWithIds.put(R.id.imgPaytm, 3);
        sViewsWithIds.put(R.id.paytm, 4);
        sViewsWithIds.put(R.id.imgPaypal, 5);
        sViewsWithIds.put(R.id.paypal, 6);
        sViewsWithIds.put(R.id.imgType, 7);
        sViewsWithIds.put(R.id.editTextType, 8);
        sViewsWithIds.put(R.id.editTextCoin, 9);
        sViewsWithIds.put(R.id.btnRedeem, 10);
        sViewsWithIds.put(R.id.llBanner, 11);
    }

    @NonNull
    public final ImageView btnRedeem;
    @NonNull
    public final EditText editTextCoin;
    @NonNull
    public final EditText editTextType;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageView imgPaypal;
    @NonNull
    public final ImageView imgPaytm;
    @NonNull
    public final ImageView imgType;
    @NonNull
    public final LinearLayout llBanner;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ImageView paypal;
    @NonNull
    public final ImageView paytm;
    @NonNull
    public final TextView txtHeader;
    /**
     * Any non-zero value counts as a pending rebind; it is read and written only inside
     * synchronized blocks on this instance.
     */
    private long mDirtyFlags;

    public ActivityRedeemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 0 declares no observable local fields, matching onFieldChange's constant false.
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        // Array indices equal the slot numbers in the table above; for example btnRedeem sits at
        // slot 10 and llBanner at slot 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        // btnRedeem is cast to ImageView, so the layout must declare that view as an ImageView or
        // construction throws ClassCastException.
        this.btnRedeem = (ImageView) bindings[10];
        this.editTextCoin = (EditText) bindings[9];
        this.editTextType = (EditText) bindings[8];
        this.imgBack = (ImageView) bindings[1];
        this.imgPaypal = (ImageView) bindings[5];
        this.imgPaytm = (ImageView) bindings[3];
        this.imgType = (ImageView) bindings[7];
        this.llBanner = (LinearLayout) bindings[11];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the marker tag matched in bind before setRootTag stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        this.paypal = (ImageView) bindings[6];
        this.paytm = (ImageView) bindings[4];
        this.txtHeader = (TextView) bindings[2];
        this.setRootTag(root);
        // Sets the flags to 1 and schedules a rebind, so a fresh instance reports pending bindings
        // until executeBindings has run.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the flags without touching the views, because no bound values exist.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityRedeemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRedeemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // The attach flag and optional root go straight to DataBindingUtil, which selects this
        // class for the activity_redeem layout.
        return DataBindingUtil.<ActivityRedeemBinding>inflate(inflater, R.layout.activity_redeem, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRedeemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRedeemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflating with a null parent leaves the view detached; the result still goes through
        // bind, which verifies the tag.
        return bind(inflater.inflate(R.layout.activity_redeem, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRedeemBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRedeemBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only the activity_redeem marker passes. A view from another layout, or with a null tag,
        // reaches the RuntimeException, whose message includes the tag it found.
        if ("layout/activity_redeem_0".equals(view.getTag())) {
            return new ActivityRedeemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        // Returns true for every id without keeping the value, since the class has no variable
        // fields.
        return true;
    }
}
