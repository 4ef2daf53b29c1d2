/*
 * Binds a browser separator row whose only content is a label string shown in one TextView.
 * setLabel stores the string, sets bit 0x1 under the lock and requests a rebind. executeBindings
 * then writes the label whenever that bit or the full-refresh bit 0x2 is set.
 */
package us.JalteTo.FunnyVideo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BrowserItemSeparatorBinding extends ViewDataBinding {

    public final TextView title;
    /**
     * Private, so outside code reaches only the title view.
     */
    private final LinearLayout root;
    private String label;
    private long dirtyFlags = -1;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public BrowserItemSeparatorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Maps the two views by index: 0 is the root layout and 1 is the title.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        title = (TextView) bindings[1];
        this.title.setTag(null);
        this.root = (LinearLayout) bindings[0];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No variable of this layout is observable, so no field change needs a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 17 is the only one handled; other ids return false.
        if (17 == variableId) {
            setLabel((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLabel(String label) {
        this.label = label;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            // Copy previously modified values
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock means a label set during this pass gets a pass of its own.
            this.dirtyFlags = 0;
        }

        String label = this.label;

        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Writes the current label even when it is null, so a reused row never keeps a stale
            // label.
            TextViewBindingAdapter.setText(this.title, label);
        }
    }

    public static BrowserItemSeparatorBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views tagged for any other layout with a RuntimeException naming the tag found.
        if (!"layout/fun_browser_item_separator_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BrowserItemSeparatorBinding(bindingComponent, view);
    }
}
