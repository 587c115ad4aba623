/*
 * Binds the activity_offer layout to typed view references, with the same five looked-up ids as
 * the notification binding. The static id-to-slot table drives a single mapBindings pass in the
 * constructor, whose array slots are cast into the public fields. The inflate overloads and bind
 * are the ways to create it, and each route checks the root's layout tag before construction. The
 * dirty flags only mark a pending rebind, because executeBindings has no variables to apply.
 */
package com.jalvivik.earn.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvivik.earn.daily.R;

public class ActivityOfferBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is held for the root, so the ids take slots 1 to 5 and mapBindings is sized 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgBack, 1);
        sViewsWithIds.put(R.id.txtHeader, 2);
        sViewsWithIds.put(R.id.recyclerview, 3);
        sViewsWithIds.put(R.id.tvError, 4);
        sViewsWithIds.put(R.id.llBanner, 5);
    }

    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final LinearLayout llBanner;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final TextView tvError;
    @NonNull
    public final TextView txtHeader;
    /**
     * Starts at -1 and becomes 1 when invalidateAll runs; hasPendingBindings treats both as
     * pending.
     */
    private long mDirtyFlags;

    public ActivityOfferBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        // Each cast below relies on the layout holding that widget type at that id; a mismatch
        // throws ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.imgBack = (ImageView) bindings[1];
        this.llBanner = (LinearLayout) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Drops the string tag that bind matched, so setRootTag can attach this binding to the
        // root afterwards.
        this.mboundView0.setTag(null);
        this.recyclerview = (RecyclerView) bindings[3];
        this.tvError = (TextView) bindings[4];
        this.txtHeader = (TextView) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps flag updates from invalidateAll, hasPendingBindings and executeBindings
        // from interleaving.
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
            // Clearing to 0 is the whole binding step, because no expressions feed these views.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityOfferBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOfferBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil handle inflation and the optional attach to root, instead of the
        // tag-checked bind path used by the two-argument inflate.
        return DataBindingUtil.<ActivityOfferBinding>inflate(inflater, R.layout.activity_offer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOfferBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOfferBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_offer, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOfferBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOfferBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a root tagged for activity_offer is accepted; any other tag, including null, ends
        // in the RuntimeException below.
        if ("layout/activity_offer_0".equals(view.getTag())) {
            return new ActivityOfferBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Always false, because the base class was told there are zero observable fields to watch.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        return true;
    }
}
