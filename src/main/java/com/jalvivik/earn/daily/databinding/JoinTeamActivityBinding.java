/*
 * Gives typed access to the views of the join_team_activity layout: a header, a prompt text, an
 * input for a referral code, a verify image and a banner container. A view from one of the inflate
 * methods, or one passed to bind, must carry this layout's tag before the constructor runs. The
 * constructor has mapBindings put the views into a 6-slot array by id, then copies them into final
 * fields. invalidateAll and executeBindings set and clear a shared dirty flag under the object's
 * lock, and no data reaches the views through this binding.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvivik.earn.daily.R;

public class JoinTeamActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.txtHeader, 1);
        sViewsWithIds.put(R.id.txtEnter, 2);
        sViewsWithIds.put(R.id.editReferal, 3);
        sViewsWithIds.put(R.id.btnVerify, 4);
        sViewsWithIds.put(R.id.llBanner, 5);
    }

    @NonNull
    public final ImageView btnVerify;
    @NonNull
    public final EditText editReferal;
    @NonNull
    public final LinearLayout llBanner;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView txtEnter;
    @NonNull
    public final TextView txtHeader;

    /**
     * All bits are set at first, so hasPendingBindings is true until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public JoinTeamActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable fields are tracked, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Returns the views in a 6-element array. For example, R.id.editReferal maps to 3, so the
        // EditText comes from bindings[3].
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnVerify = (ImageView) bindings[4];
        this.editReferal = (EditText) bindings[3];
        this.llBanner = (LinearLayout) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's plain tag once mapBindings has read it.
        this.mboundView0.setTag(null);
        this.txtEnter = (TextView) bindings[2];
        this.txtHeader = (TextView) bindings[1];
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Holds no variables and answers true for any id.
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
            // Zeroes the flags under the lock shared with invalidateAll, so a later
            // invalidation is not lost.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static JoinTeamActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static JoinTeamActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<JoinTeamActivityBinding>inflate(inflater, com.jalvivik.earn.daily.R.layout.join_team_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static JoinTeamActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static JoinTeamActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then relies on bind for the tag check.
        return bind(inflater.inflate(com.jalvivik.earn.daily.R.layout.join_team_activity, null, false), bindingComponent);
    }
    @NonNull
    public static JoinTeamActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static JoinTeamActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing or mismatched tag fails this check and throws, so only a view from
        // join_team_activity gets a binding.
        if (!"layout/join_team_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JoinTeamActivityBinding(bindingComponent, view);
    }
}
