/*
 * Gives typed access to the views of the activity_spin layout, including a custom wheel, several
 * images, two texts and a banner container. A static inflate or bind method produces the root
 * view, and bind checks that view's layout tag before constructing the binding. The constructor
 * has mapBindings gather the views into an array by slot index, then casts each slot into a final
 * field. A dirty flag records whether a rebind is pending: invalidateAll sets it and requests a
 * rebind, and executeBindings only clears it, because no variables or observable fields are bound.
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
import com.jalvivik.earn.daily.spinner.WheelView;

public class ActivitySpinBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imgBack, 1);
        sViewsWithIds.put(R.id.imgCoin, 2);
        sViewsWithIds.put(R.id.txtCoin, 3);
        sViewsWithIds.put(R.id.imgSpin, 4);
        sViewsWithIds.put(R.id.txtSpinCount, 5);
        sViewsWithIds.put(R.id.myWheel, 6);
        sViewsWithIds.put(R.id.imgCenter, 7);
        sViewsWithIds.put(R.id.btnSpinNow, 8);
        sViewsWithIds.put(R.id.llBanner, 9);
    }

    @NonNull
    public final ImageView btnSpinNow;
    @NonNull
    public final RelativeLayout divMain;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageView imgCenter;
    @NonNull
    public final ImageView imgCoin;
    @NonNull
    public final ImageView imgSpin;
    @NonNull
    public final LinearLayout llBanner;
    @NonNull
    public final WheelView myWheel;
    @NonNull
    public final TextView txtCoin;
    @NonNull
    public final TextView txtSpinCount;

    /**
     * Starts at -1 with every bit set, so hasPendingBindings already reports true before the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivitySpinBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class there are no observable fields to watch, which is why
        // onFieldChange can always return false.
        super(bindingComponent, root, 0);
        // Walks the tree under root and fills an array of length 10, with each view at the slot
        // its id maps to and the root at slot 0. For example, R.id.myWheel maps to 6, so the wheel
        // ends up in bindings[6].
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnSpinNow = (ImageView) bindings[8];
        this.divMain = (RelativeLayout) bindings[0];
        // Clears the root's plain tag once mapBindings has read it.
        this.divMain.setTag(null);
        this.imgBack = (ImageView) bindings[1];
        this.imgCenter = (ImageView) bindings[7];
        this.imgCoin = (ImageView) bindings[2];
        this.imgSpin = (ImageView) bindings[4];
        this.llBanner = (LinearLayout) bindings[9];
        this.myWheel = (WheelView) bindings[6];
        this.txtCoin = (TextView) bindings[3];
        this.txtSpinCount = (TextView) bindings[5];
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from an invalidateAll until the next executeBindings clears the flag.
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
     * Stores nothing and reports every variable id as accepted.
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
        // Clears the flags under the lock that invalidateAll also takes. An invalidation
        // that arrives after the clear is kept for the next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivitySpinBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySpinBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySpinBinding>inflate(inflater, com.jalvivik.earn.daily.R.layout.activity_spin, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySpinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySpinBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the view through bind, so the
        // layout tag check still applies.
        return bind(inflater.inflate(com.jalvivik.earn.daily.R.layout.activity_spin, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySpinBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySpinBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A tag of null or one from another layout fails this equals check, and the method then
        // throws instead of building a binding.
        if (!"layout/activity_spin_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySpinBinding(bindingComponent, view);
    }
}
