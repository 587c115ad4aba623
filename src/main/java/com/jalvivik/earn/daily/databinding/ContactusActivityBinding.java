/*
 * Gives typed access to the views of the contactus_activity layout. These are a header and tab
 * texts, a form panel of labelled inputs with a submit image, a second panel holding a list and an
 * error text, and a banner container. The view reaches the constructor through an inflate or bind
 * method, and bind first checks the view's layout tag. mapBindings then collects the views into an
 * array by slot index, and the constructor copies that array into final fields. A one-bit dirty
 * flag tracks whether a rebind is pending, and executeBindings only clears it because nothing is
 * bound to data.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvivik.earn.daily.R;

public class ContactusActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imgBack, 1);
        sViewsWithIds.put(R.id.txtHeader, 2);
        sViewsWithIds.put(R.id.txtContact, 3);
        sViewsWithIds.put(R.id.txtHistory, 4);
        sViewsWithIds.put(R.id.rlContact, 5);
        sViewsWithIds.put(R.id.txtName, 6);
        sViewsWithIds.put(R.id.edName, 7);
        sViewsWithIds.put(R.id.txtEmail, 8);
        sViewsWithIds.put(R.id.edEmail, 9);
        sViewsWithIds.put(R.id.txtMobile, 10);
        sViewsWithIds.put(R.id.edMobile, 11);
        sViewsWithIds.put(R.id.txtSubject, 12);
        sViewsWithIds.put(R.id.edSubject, 13);
        sViewsWithIds.put(R.id.txtMsg, 14);
        sViewsWithIds.put(R.id.edMsg, 15);
        sViewsWithIds.put(R.id.btnSubmit, 16);
        sViewsWithIds.put(R.id.rlHistory, 17);
        sViewsWithIds.put(R.id.listView, 18);
        sViewsWithIds.put(R.id.tvError, 19);
        sViewsWithIds.put(R.id.llBanner, 20);
    }

    @NonNull
    public final ImageView btnSubmit;
    @NonNull
    public final EditText edEmail;
    @NonNull
    public final EditText edMobile;
    @NonNull
    public final EditText edMsg;
    @NonNull
    public final EditText edName;
    @NonNull
    public final EditText edSubject;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ListView listView;
    @NonNull
    public final LinearLayout llBanner;
    /**
     * The root layout is private. Callers reach it through the base class's getRoot.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout rlContact;
    @NonNull
    public final RelativeLayout rlHistory;
    @NonNull
    public final TextView tvError;
    @NonNull
    public final TextView txtContact;
    @NonNull
    public final TextView txtEmail;
    @NonNull
    public final TextView txtHeader;
    @NonNull
    public final TextView txtHistory;
    @NonNull
    public final TextView txtMobile;
    @NonNull
    public final TextView txtMsg;
    @NonNull
    public final TextView txtName;
    @NonNull
    public final TextView txtSubject;

    /**
     * All bits are set at first, so the binding counts as pending until executeBindings has run
     * once.
     */
    private long mDirtyFlags = -1L;

    public ContactusActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes a count of 0 observable fields, matching onFieldChange, which never reports a
        // change.
        super(bindingComponent, root, 0);
        // For example, R.id.edName maps to 7, so the EditText carrying that id is placed at
        // bindings[7] and cast into edName below. A view whose type differs from its field's type
        // makes that cast throw ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.btnSubmit = (ImageView) bindings[16];
        this.edEmail = (EditText) bindings[9];
        this.edMobile = (EditText) bindings[11];
        this.edMsg = (EditText) bindings[15];
        this.edName = (EditText) bindings[7];
        this.edSubject = (EditText) bindings[13];
        this.imgBack = (ImageView) bindings[1];
        this.listView = (ListView) bindings[18];
        this.llBanner = (LinearLayout) bindings[20];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the plain tag from the root after mapBindings has used it.
        this.mboundView0.setTag(null);
        this.rlContact = (RelativeLayout) bindings[5];
        this.rlHistory = (RelativeLayout) bindings[17];
        this.tvError = (TextView) bindings[19];
        this.txtContact = (TextView) bindings[3];
        this.txtEmail = (TextView) bindings[8];
        this.txtHeader = (TextView) bindings[2];
        this.txtHistory = (TextView) bindings[4];
        this.txtMobile = (TextView) bindings[10];
        this.txtMsg = (TextView) bindings[14];
        this.txtName = (TextView) bindings[6];
        this.txtSubject = (TextView) bindings[12];
        setRootTag(root);
        // Requests the first rebind, which runs executeBindings and brings the flag back to 0.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, because there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock that invalidateAll and executeBindings take, so it sees
     * the latest value.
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
     * Keeps no variable and returns true for any id.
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
            // Zeroes the flags in one locked step. A concurrent invalidateAll
            // then sets them again rather than being lost.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ContactusActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContactusActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses DataBindingUtil, which may attach the inflated layout to root when attachToRoot is
        // true.
        return DataBindingUtil.<ContactusActivityBinding>inflate(inflater, com.jalvivik.earn.daily.R.layout.contactus_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ContactusActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContactusActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind, so the tag check guards this path
        // too.
        return bind(inflater.inflate(com.jalvivik.earn.daily.R.layout.contactus_activity, null, false), bindingComponent);
    }
    @NonNull
    public static ContactusActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContactusActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The string literal is on the left of equals, so a view with a null tag reaches the
        // exception instead of a NullPointerException.
        if (!"layout/contactus_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContactusActivityBinding(bindingComponent, view);
    }
}
