/*
 * Gives typed access to the views of the invite_and_earn_activity layout, such as the header, the
 * message and referral texts, a copy text, an invite image and a banner container. The inflate and
 * bind methods end in the constructor, and bind first rejects any view whose tag does not match
 * this layout. The constructor asks mapBindings to place each view in an array at the slot given
 * by its id, then casts those slots into final fields. The dirty flag is set by invalidateAll and
 * cleared by executeBindings, and no variable or observable field feeds any view.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvivik.earn.daily.R;

public class InviteAndEarnActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imgBack, 1);
        sViewsWithIds.put(R.id.txtHeader, 2);
        sViewsWithIds.put(R.id.txtMsg, 3);
        sViewsWithIds.put(R.id.txtDetail, 4);
        sViewsWithIds.put(R.id.txtReferral, 5);
        sViewsWithIds.put(R.id.txtCopy, 6);
        sViewsWithIds.put(R.id.imgInvite, 7);
        sViewsWithIds.put(R.id.llBanner, 8);
    }

    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageView imgInvite;
    @NonNull
    public final LinearLayout llBanner;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView txtCopy;
    @NonNull
    public final TextView txtDetail;
    @NonNull
    public final TextView txtHeader;
    @NonNull
    public final TextView txtMsg;
    @NonNull
    public final TextView txtReferral;

    /**
     * Begins with every bit set, so a rebind is pending from the moment the object exists.
     */
    private long mDirtyFlags = -1L;

    public InviteAndEarnActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable fields are registered with the base class, so onFieldChange is never
        // asked to react to one.
        super(bindingComponent, root, 0);
        // Gathers the views under root into an array of 9 slots. For example, R.id.txtReferral
        // maps to 5, so that TextView is read from bindings[5].
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.imgBack = (ImageView) bindings[1];
        this.imgInvite = (ImageView) bindings[7];
        this.llBanner = (LinearLayout) bindings[8];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's plain tag, which bind checked before construction.
        this.mboundView0.setTag(null);
        this.txtCopy = (TextView) bindings[6];
        this.txtDetail = (TextView) bindings[4];
        this.txtHeader = (TextView) bindings[2];
        this.txtMsg = (TextView) bindings[3];
        this.txtReferral = (TextView) bindings[5];
        setRootTag(root);
        // Sets the flag to 1 and schedules executeBindings, which then clears it.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true only while the flag is nonzero, that is, after an invalidateAll and before the
     * next executeBindings.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores the value and reports success for any variable id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags in one locked step, which keeps any invalidation made
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static InviteAndEarnActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InviteAndEarnActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<InviteAndEarnActivityBinding>inflate(inflater, com.jalvivik.earn.daily.R.layout.invite_and_earn_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static InviteAndEarnActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InviteAndEarnActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then routes through bind so that the layout tag is
        // verified.
        return bind(inflater.inflate(com.jalvivik.earn.daily.R.layout.invite_and_earn_activity, null, false), bindingComponent);
    }
    @NonNull
    public static InviteAndEarnActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InviteAndEarnActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout, or one with no tag, makes the method throw.
        if (!"layout/invite_and_earn_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InviteAndEarnActivityBinding(bindingComponent, view);
    }
}
