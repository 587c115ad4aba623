/*
 * Binds the redeem-history layout to typed view fields. The static id table maps each view id to a
 * slot index, the constructor pulls the views out of the slot array filled by mapBindings, and
 * every inflate and bind factory ends in that constructor. The layout has no binding expressions
 * or variables, so the dirty-flag cycle only sets and clears a single bit and applies nothing to
 * the views.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvivik.earn.daily.R;

public class RedeemHistoryActivityBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot index for each view that has an id; slot 0 is the root, which needs no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgBack, 1);
        sViewsWithIds.put(R.id.txtHeader, 2);
        sViewsWithIds.put(R.id.txtPaytm, 3);
        sViewsWithIds.put(R.id.txtPaypal, 4);
        sViewsWithIds.put(R.id.listView, 5);
        sViewsWithIds.put(R.id.tvError, 6);
        sViewsWithIds.put(R.id.llBanner, 7);
    }
    /**
     * Starts with all bits set, so bindings count as pending until the first executeBindings;
     * invalidateAll narrows it to bit 0, the only flag in use.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ListView listView;
    @NonNull
    public final LinearLayout llBanner;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView tvError;
    @NonNull
    public final TextView txtHeader;
    @NonNull
    public final TextView txtPaypal;
    @NonNull
    public final TextView txtPaytm;

    public RedeemHistoryActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root at index 0 plus the seven ids registered in the static table.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.imgBack = (ImageView) bindings[1];
        this.listView = (ListView) bindings[5];
        this.llBanner = (LinearLayout) bindings[7];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's layout tag has already been checked in bind, so it is cleared before
        // setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.tvError = (TextView) bindings[6];
        this.txtHeader = (TextView) bindings[2];
        this.txtPaypal = (TextView) bindings[4];
        this.txtPaytm = (TextView) bindings[3];
        setRootTag(root);
        // Marks bit 0 dirty and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is ignored; callers still get true back.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because no observable fields are bound; every change reports false and never
        // triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the lock, so an invalidateAll on another thread is not
        // lost. There are no expressions to apply afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static RedeemHistoryActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and delegates to the overload that inflates through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RedeemHistoryActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RedeemHistoryActivityBinding>inflate(inflater, R.layout.redeem_history_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RedeemHistoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RedeemHistoryActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the layout tag check still applies.
        return bind(inflater.inflate(R.layout.redeem_history_activity, null, false), bindingComponent);
    }
    @NonNull
    public static RedeemHistoryActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RedeemHistoryActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of redeem_history_activity carries this tag; any other view, including one
        // with a null tag, throws instead of producing a binding with mismatched casts.
        if (!"layout/redeem_history_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RedeemHistoryActivityBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
