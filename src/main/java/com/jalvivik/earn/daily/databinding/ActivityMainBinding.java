/*
 * Maps the activity_main views, including the menu_layout nested in frameSetting, to typed fields
 * and keeps the nested binding in step with this one. The constructor registers popupMenu as a
 * contained binding, so that binding's changes reach onFieldChange as local field 0. mDirtyFlags
 * uses bit 0 for the included menu and bit 1 for this layout. invalidateAll, hasPendingBindings
 * and executeBindings each also act on popupMenu, so one call on this binding covers both layouts.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvivik.earn.daily.BR;
import com.jalvivik.earn.daily.R;

/**
 * Binds the activity_main layout: the menu button and balance, the home tiles, and frameSetting,
 * which holds the included menu_layout as popupMenu.
 */
public class ActivityMainBinding extends ViewDataBinding {

    /**
     * Sized 14 to match the bindings array that mapBindings fills.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // frameSetting is found by its tag binding_1 and is slot 1; the menu_layout included in it
        // goes to slot 2. Includes are only looked for inside tagged views.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // Index 1 is frameSetting, the parent view; the include's layout name maps to slot 2,
        // where mapBindings stores a MenuLayoutBinding instead of a View.
        sIncludes.setIncludes(1, new String[]{"menu_layout"}, new int[]{2}, new int[]{R.layout.menu_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgMenu, 3);
        sViewsWithIds.put(R.id.txtCoin, 4);
        sViewsWithIds.put(R.id.imgSpin, 5);
        sViewsWithIds.put(R.id.imgExtraSpin, 6);
        sViewsWithIds.put(R.id.imgReward, 7);
        sViewsWithIds.put(R.id.imgInvite, 8);
        sViewsWithIds.put(R.id.imgLeaderBoard, 9);
        sViewsWithIds.put(R.id.imgShare, 10);
        sViewsWithIds.put(R.id.imgRateUs, 11);
        sViewsWithIds.put(R.id.imgJoin, 12);
        sViewsWithIds.put(R.id.imgEmpty, 13);
    }

    @NonNull
    public final FrameLayout frameSetting;
    @NonNull
    public final ImageView imgEmpty;
    @NonNull
    public final ImageView imgExtraSpin;
    @NonNull
    public final ImageView imgInvite;
    @NonNull
    public final ImageView imgJoin;
    @NonNull
    public final ImageView imgLeaderBoard;
    @NonNull
    public final ImageView imgMenu;
    @NonNull
    public final ImageView imgRateUs;
    @NonNull
    public final ImageView imgReward;
    @NonNull
    public final ImageView imgShare;
    @NonNull
    public final ImageView imgSpin;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final MenuLayoutBinding popupMenu;
    @NonNull
    public final TextView txtCoin;
    /**
     * Accessed only under synchronized(this); bits 0 and 1 are the ones used.
     */
    private long mDirtyFlags;

    public ActivityMainBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // One local field: the included binding.
        super(bindingComponent, root, 1);
        // -1 marks every bit dirty until invalidateAll sets the value to 2.
        mDirtyFlags = -1L;
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.frameSetting = (FrameLayout) bindings[1];
        // Clearing the binding_1 tag after mapping is safe because the view is already held in
        // frameSetting.
        this.frameSetting.setTag(null);
        this.imgEmpty = (ImageView) bindings[13];
        this.imgExtraSpin = (ImageView) bindings[6];
        this.imgInvite = (ImageView) bindings[8];
        this.imgJoin = (ImageView) bindings[12];
        this.imgLeaderBoard = (ImageView) bindings[9];
        this.imgMenu = (ImageView) bindings[3];
        this.imgRateUs = (ImageView) bindings[11];
        this.imgReward = (ImageView) bindings[7];
        this.imgShare = (ImageView) bindings[10];
        this.imgSpin = (ImageView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Built by DataBindingUtil while mapping; from here on its rebind requests come to this
        // binding.
        this.popupMenu = (MenuLayoutBinding) bindings[2];
        // Also registers popupMenu as local field 0, which is the field onFieldChange checks.
        this.setContainedBinding(this.popupMenu);
        this.txtCoin = (TextView) bindings[4];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0 is the included binding, bit 1 everything else.
        synchronized (this) {
            // Setting only bit 1 leaves the included layout's state to popupMenu's own
            // invalidateAll on the next line.
            mDirtyFlags = 2L;
        }
        // Must run before requestRebind so the child is already dirty when this binding's rebind
        // executes.
        popupMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included menu counts as pending here, so flushing this binding also
        // covers popupMenu.
        return popupMenu.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Runs after this binding's flags are cleared, so the menu is rebound in the same pass
        // even when only its own flags were dirty.
        executeBindingsOn(popupMenu);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil builds this class for R.layout.activity_main, and mapBindings creates
        // the nested MenuLayoutBinding along the way.
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflated without a parent and checked by bind, which compares the root tag against
        // "layout/activity_main_0".
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        if ("layout/activity_main_0".equals(view.getTag())) {
            return new ActivityMainBinding(bindingComponent, view);
        }
        // An untagged or differently tagged root never reaches the constructor, so the included
        // layout is never mapped from it.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Field 0 is popupMenu: any change to it marks bit 0 dirty.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                // OR-ing bit 0 keeps any pending bit 1 set: with 2 pending, a menu change makes
                // the value 3.
                mDirtyFlags |= 1L;
            }
            return true;
        }
        // Any other field or property id leaves the flags unchanged.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        // No variables are declared, so every set is accepted without storing anything.
        return true;
    }
}
