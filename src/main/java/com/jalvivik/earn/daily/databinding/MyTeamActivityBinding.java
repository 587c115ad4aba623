/*
 * Gives the team screen typed handles to the header, the team ListView, the error text and the
 * banner of an inflated my_team_activity tree. Every inflate and bind route ends in the
 * constructor. The constructor maps ids to slots in one walk of the tree, casts them and schedules
 * a rebind. Because the layout binds nothing, the dirty flag is the only state and a rebind just
 * clears it. Callers fill the list and show or hide the error text through the public fields.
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
import android.widget.TextView;

import com.jalvivik.earn.daily.R;

/**
 * Binds the my_team_activity layout: the header, the team ListView with its error text and the
 * banner container.
 */
public class MyTeamActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout has no include tags, so no nested bindings are built.
        sIncludes = null;
        // Slot 0 is the root; the ids take slots 1 to 5, so mapBindings gets a size of 6.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the indexes read in the constructor, or the casts there throw
        // ClassCastException.
        sViewsWithIds.put(R.id.imgBack, 1);
        sViewsWithIds.put(R.id.txtHeader, 2);
        sViewsWithIds.put(R.id.listView, 3);
        sViewsWithIds.put(R.id.tvError, 4);
        sViewsWithIds.put(R.id.llBanner, 5);
    }

    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ListView listView;
    @NonNull
    public final LinearLayout llBanner;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvError;
    @NonNull
    public final TextView txtHeader;
    /**
     * Pending-rebind bits, guarded by this; any non-zero value means a rebind is due.
     */
    private long mDirtyFlags;

    public MyTeamActivityBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // -1 marks all parts dirty until invalidateAll sets the one flag used here.
        mDirtyFlags = -1L;
        // One walk of the view tree fills every slot; a cast throws if an id sits on a view of
        // another type.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.imgBack = (ImageView) bindings[1];
        this.listView = (ListView) bindings[3];
        this.llBanner = (LinearLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag bind checked, after the walk is done.
        this.mboundView0.setTag(null);
        this.tvError = (TextView) bindings[4];
        this.txtHeader = (TextView) bindings[2];
        // Ties the root to this binding so the library can return it for that view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Schedules executeBindings, which here only clears mDirtyFlags.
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
    public static MyTeamActivityBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Falls back to the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyTeamActivityBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates, optionally attaches to root, and creates the binding from the
        // root tag.
        return DataBindingUtil.<MyTeamActivityBinding>inflate(inflater, R.layout.my_team_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MyTeamActivityBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyTeamActivityBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes are not resolved; bind then
        // checks the tag.
        return bind(inflater.inflate(R.layout.my_team_activity, null, false), bindingComponent);
    }

    @NonNull
    public static MyTeamActivityBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyTeamActivityBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The root tag is the only proof that the view came from my_team_activity.
        if ("layout/my_team_activity_0".equals(view.getTag())) {
            return new MyTeamActivityBinding(bindingComponent, view);
        }
        // Example: a view without a tag yields getTag() null, the check fails and the message ends
        // in "null".
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observed fields exist, so this never requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        // Accepts any variable id and discards the value; none are declared.
        return true;
    }
}
