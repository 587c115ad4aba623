/*
 * Gives the profile screen typed access to the views of an inflated my_profile_activity tree, so
 * code can set the picture, the name and each value beside its label. The inflate and bind routes
 * all end in the constructor. The constructor walks the tree once, casts the 16 slots to their
 * view types and schedules a rebind. With no variables or observables in the layout, the dirty
 * flag is the only state, and a rebind only clears it. Text values are written by callers straight
 * into the public TextView fields.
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
import android.widget.TextView;

import com.jalvivik.earn.daily.R;

/**
 * Binds the my_profile_activity layout: the picture, the name and the label/value pairs for
 * email, mobile, referrals, points and withdrawn coins, plus the banner container.
 */
public class MyProfileActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No include tags, so mapBindings builds no nested bindings.
        sIncludes = null;
        // Slot 0 is the root; the ids take slots 1 to 15, so mapBindings gets a size of 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgBack, 1);
        sViewsWithIds.put(R.id.txtHeader, 2);
        sViewsWithIds.put(R.id.imgProfilePic, 3);
        // Each label takes the slot just before its value, such as txtEmailText 5 and txtEmail 6;
        // the constructor must read the same numbers.
        sViewsWithIds.put(R.id.txtName, 4);
        sViewsWithIds.put(R.id.txtEmailText, 5);
        sViewsWithIds.put(R.id.txtEmail, 6);
        sViewsWithIds.put(R.id.txtMobileText, 7);
        sViewsWithIds.put(R.id.txtMobile, 8);
        sViewsWithIds.put(R.id.txtReferralText, 9);
        sViewsWithIds.put(R.id.txtReferral, 10);
        sViewsWithIds.put(R.id.txtPointsText, 11);
        sViewsWithIds.put(R.id.txtPoints, 12);
        sViewsWithIds.put(R.id.txtWithdrawnText, 13);
        sViewsWithIds.put(R.id.txtWithdrawn, 14);
        // The banner takes the last slot, 15, which is why the array size is 16.
        sViewsWithIds.put(R.id.llBanner, 15);
    }

    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageView imgProfilePic;
    @NonNull
    public final LinearLayout llBanner;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView txtEmail;
    @NonNull
    public final TextView txtEmailText;
    @NonNull
    public final TextView txtHeader;
    @NonNull
    public final TextView txtMobile;
    @NonNull
    public final TextView txtMobileText;
    @NonNull
    public final TextView txtName;
    @NonNull
    public final TextView txtPoints;
    @NonNull
    public final TextView txtPointsText;
    @NonNull
    public final TextView txtReferral;
    @NonNull
    public final TextView txtReferralText;
    @NonNull
    public final TextView txtWithdrawn;
    @NonNull
    public final TextView txtWithdrawnText;
    /**
     * Pending-rebind bits, guarded by this; 0 means nothing is waiting.
     */
    private long mDirtyFlags;

    public MyProfileActivityBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // -1 marks all parts dirty until invalidateAll narrows it to the single flag.
        mDirtyFlags = -1L;
        // One walk of the view tree fills every slot; a cast throws if an id sits on a view of
        // another type.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.imgBack = (ImageView) bindings[1];
        this.imgProfilePic = (ImageView) bindings[3];
        // Slot 15 comes from the last sViewsWithIds entry; changing the table means changing these
        // indexes too.
        this.llBanner = (LinearLayout) bindings[15];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag bind checked, once all slots are filled.
        this.mboundView0.setTag(null);
        // Values and labels alternate: odd slots 5 to 13 are labels and even slots 6 to 14 are the
        // matching values.
        this.txtEmail = (TextView) bindings[6];
        this.txtEmailText = (TextView) bindings[5];
        this.txtHeader = (TextView) bindings[2];
        this.txtMobile = (TextView) bindings[8];
        this.txtMobileText = (TextView) bindings[7];
        this.txtName = (TextView) bindings[4];
        this.txtPoints = (TextView) bindings[12];
        this.txtPointsText = (TextView) bindings[11];
        this.txtReferral = (TextView) bindings[10];
        this.txtReferralText = (TextView) bindings[9];
        this.txtWithdrawn = (TextView) bindings[14];
        this.txtWithdrawnText = (TextView) bindings[13];
        // Links the root to this binding so the library can find the binding from the view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Schedules executeBindings, which here only resets the flags.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings runs.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        // The layout has no expressions: clearing the flags is the whole rebind.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static MyProfileActivityBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyProfileActivityBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaches if asked, and builds the binding from the
        // root's tag.
        return DataBindingUtil.<MyProfileActivityBinding>inflate(inflater, R.layout.my_profile_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MyProfileActivityBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyProfileActivityBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // With no parent, the root's layout_ attributes are not resolved; bind then validates the
        // tag.
        return bind(inflater.inflate(R.layout.my_profile_activity, null, false), bindingComponent);
    }

    @NonNull
    public static MyProfileActivityBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyProfileActivityBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The root tag is the only proof that the view came from my_profile_activity.
        if ("layout/my_profile_activity_0".equals(view.getTag())) {
            return new MyProfileActivityBinding(bindingComponent, view);
        }
        // Example: an untagged view gives getTag() null, so the message ends in "null".
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observables are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        // Reports success for any id and stores nothing; the layout has no variables.
        return true;
    }
}
