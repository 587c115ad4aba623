/*
 * Binds the activity_selected_app layout to typed references for sixteen looked-up views,
 * including a NonScrollListView, upload images and several text fields. A static id-to-slot table
 * drives one mapBindings pass in the constructor, which fills a 17-entry array and casts each slot
 * into its field. The inflate overloads and bind are the entry points; each route ends in either
 * DataBindingUtil or a tag check on the root. Dirty flags only record that a rebind is pending,
 * because executeBindings has no variables to apply.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvivik.earn.daily.R;
import com.jalvivik.earn.daily.controller.NonScrollListView;

public class ActivitySelectedAppBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 belongs to the root RelativeLayout, and the ids take slots 1 to 16. The count
        // passed to mapBindings must stay one above the highest slot: 16 plus 1 gives 17.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgBack, 1);
        sViewsWithIds.put(R.id.txtHeader, 2);
        sViewsWithIds.put(R.id.imgLogo, 3);
        sViewsWithIds.put(R.id.txtAppName, 4);
        sViewsWithIds.put(R.id.txtDetail, 5);
        sViewsWithIds.put(R.id.txtKeys, 6);
        sViewsWithIds.put(R.id.txtKeywords, 7);
        sViewsWithIds.put(R.id.txtDaily, 8);
        sViewsWithIds.put(R.id.listView, 9);
        sViewsWithIds.put(R.id.tvError, 10);
        sViewsWithIds.put(R.id.linearUpload, 11);
        sViewsWithIds.put(R.id.txtRate, 12);
        sViewsWithIds.put(R.id.txtRateText, 13);
        sViewsWithIds.put(R.id.imgUpload, 14);
        sViewsWithIds.put(R.id.imgUploadedImage, 15);
        sViewsWithIds.put(R.id.llBanner, 16);
    }

    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageView imgLogo;
    @NonNull
    public final ImageView imgUpload;
    @NonNull
    public final ImageView imgUploadedImage;
    @NonNull
    public final LinearLayout linearUpload;
    @NonNull
    public final NonScrollListView listView;
    @NonNull
    public final LinearLayout llBanner;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView tvError;
    @NonNull
    public final TextView txtAppName;
    @NonNull
    public final TextView txtDaily;
    @NonNull
    public final TextView txtDetail;
    @NonNull
    public final TextView txtHeader;
    @NonNull
    public final TextView txtKeys;
    @NonNull
    public final TextView txtKeywords;
    @NonNull
    public final TextView txtRate;
    @NonNull
    public final TextView txtRateText;
    /**
     * Holds pending-rebind bits; 0 means up to date and any other value means a rebind is due.
     */
    private long mDirtyFlags;

    public ActivitySelectedAppBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Passing 0 registers no observable local fields, so onFieldChange is never expected to
        // report a change.
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        // Slots are filled by id from the table, so a layout view missing one of these ids would
        // leave its slot null.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.imgBack = (ImageView) bindings[1];
        this.imgLogo = (ImageView) bindings[3];
        this.imgUpload = (ImageView) bindings[14];
        this.imgUploadedImage = (ImageView) bindings[15];
        this.linearUpload = (LinearLayout) bindings[11];
        // The layout must use NonScrollListView at this id; a plain ListView would make this cast
        // throw ClassCastException.
        this.listView = (NonScrollListView) bindings[9];
        this.llBanner = (LinearLayout) bindings[16];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout marker tag so setRootTag can associate this binding with the root
        // view.
        this.mboundView0.setTag(null);
        this.tvError = (TextView) bindings[10];
        this.txtAppName = (TextView) bindings[4];
        this.txtDaily = (TextView) bindings[8];
        this.txtDetail = (TextView) bindings[5];
        this.txtHeader = (TextView) bindings[2];
        this.txtKeys = (TextView) bindings[6];
        this.txtKeywords = (TextView) bindings[7];
        this.txtRate = (TextView) bindings[12];
        this.txtRateText = (TextView) bindings[13];
        this.setRootTag(root);
        // The constructor set -1 and this call sets 1; both are non-zero, so hasPendingBindings
        // returns true from construction until the first executeBindings.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Rebind scheduling happens after the synchronized block has released the lock.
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
            // Setting 0 is all this does, since no expressions or variables drive these views.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivitySelectedAppBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySelectedAppBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // Unlike the two-argument inflate, this path does not call bind directly; DataBindingUtil
        // creates the instance for the activity_selected_app layout.
        return DataBindingUtil.<ActivitySelectedAppBinding>inflate(inflater, R.layout.activity_selected_app, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySelectedAppBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySelectedAppBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent, and then relies on bind to check that the root
        // carries the expected tag.
        return bind(inflater.inflate(R.layout.activity_selected_app, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySelectedAppBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySelectedAppBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The literal is the receiver of equals, so a null tag simply fails the test and reaches
        // the RuntimeException rather than a NullPointerException.
        if ("layout/activity_selected_app_0".equals(view.getTag())) {
            return new ActivitySelectedAppBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Always false, because no observable fields were registered with the base class.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        // Reports success for any id but keeps no value, since the class declares no variable
        // fields.
        return true;
    }
}
