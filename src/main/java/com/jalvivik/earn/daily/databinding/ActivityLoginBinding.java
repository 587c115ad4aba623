/*
 * Gives typed access to the activity_login sign-in buttons and root LinearLayout. The constructor
 * looks up every view once through mapBindings and then queues a rebind through invalidateAll.
 * Since the layout declares no variables, the flag cycle only reports whether that rebind has run.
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
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalvivik.earn.daily.R;

/**
 * Binds the activity_login layout: the Google and Facebook sign-in buttons plus the root
 * LinearLayout. The layout has no variables or expressions, so view lookup is all it does.
 */
public class ActivityLoginBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each id to the index where mapBindings stores its view in the returned array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root and the ids take slots 1 and 2, so mapBindings gets an array size of 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnGoogle, 1);
        sViewsWithIds.put(R.id.btnFacebook, 2);
    }

    @NonNull
    public final Button btnFacebook;
    @NonNull
    public final Button btnGoogle;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * 0 means no rebind is pending; it is only accessed while holding this binding's lock.
     */
    private long mDirtyFlags;

    public ActivityLoginBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // -1 sets every bit until invalidateAll below narrows it to 1.
        mDirtyFlags = -1L;
        // Walks the view tree once; a view whose id has no entry in sViewsWithIds is skipped.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // The casts throw ClassCastException if the layout puts btnFacebook or btnGoogle on a view
        // that isn't a Button.
        this.btnFacebook = (Button) bindings[2];
        this.btnGoogle = (Button) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the root's layout tag now that the tag check is done, so bind on this view a
        // second time throws.
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        // Leaves mDirtyFlags at 1 and asks for a rebind, so hasPendingBindings is true until
        // executeBindings runs.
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
        // Only resets the flags. No expressions exist, so no view is touched.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate R.layout.activity_login and create the binding, adding the
        // tree to root when attachToRoot is true.
        return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflated with no parent, then checked by bind like any other view.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Any view whose tag is not this exact string is rejected, including views with no tag.
        if ("layout/activity_login_0".equals(view.getTag())) {
            return new ActivityLoginBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observables exist in this layout.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        // Always true, even though no variable is ever stored.
        return true;
    }
}
