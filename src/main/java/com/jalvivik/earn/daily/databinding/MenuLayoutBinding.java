/*
 * Maps an inflated menu_layout tree to typed fields so code can reach the GridView of menu
 * entries. Both inflate routes and bind end in the constructor. The constructor finds the root and
 * the grid in one pass, clears the root's layout tag and schedules a rebind. No variables or
 * observables are declared, so the dirty flag is the only state and a rebind just resets it.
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
import android.widget.GridView;
import android.widget.LinearLayout;

import com.jalvivik.earn.daily.R;

/**
 * Binds the menu_layout layout, the menu grid that activity_main includes as popupMenu. The root
 * LinearLayout carries the tag layout/menu_layout_0, which is how the including binding finds it.
 */
public class MenuLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No include tags, so no nested bindings are built.
        sIncludes = null;
        // Slot 0 is the root; the ids take slots 1 to 1, so mapBindings gets a size of 2.
        sViewsWithIds = new SparseIntArray();
        // Slot 1 must stay in step with bindings[1] in the constructor, or the GridView cast
        // fails.
        sViewsWithIds.put(R.id.gridView, 1);
    }

    @NonNull
    public final GridView gridView;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Pending-rebind bits, guarded by this; non-zero means hasPendingBindings reports true.
     */
    private long mDirtyFlags;

    public MenuLayoutBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // -1 marks all parts dirty until invalidateAll narrows it to the single flag.
        mDirtyFlags = -1L;
        // One walk of the view tree fills every slot; a cast throws if an id sits on a view of
        // another type.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.gridView = (GridView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the tag bind checked, once the mapping is done.
        this.mboundView0.setTag(null);
        // Ties the root to this binding so the library can return it for that view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Schedules executeBindings, which here only clears the flags.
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
        // The layout has no expressions: clearing the flags is the whole rebind.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static MenuLayoutBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MenuLayoutBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates, optionally attaches, and creates the binding from the root's
        // tag.
        return DataBindingUtil.<MenuLayoutBinding>inflate(inflater, R.layout.menu_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MenuLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MenuLayoutBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // The root gets no parent at inflation, so its layout_ attributes are not resolved; bind
        // then checks the tag.
        return bind(inflater.inflate(R.layout.menu_layout, null, false), bindingComponent);
    }

    @NonNull
    public static MenuLayoutBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MenuLayoutBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The root tag is the only proof that the view came from menu_layout.
        if ("layout/menu_layout_0".equals(view.getTag())) {
            return new MenuLayoutBinding(bindingComponent, view);
        }
        // Example: an untagged view has getTag() null, so the check fails and the message ends in
        // "null".
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing observable is registered, so this never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        // Returns true for any id and keeps no value; the layout has no variables.
        return true;
    }
}
