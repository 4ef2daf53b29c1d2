/*
 * Binds an audio list separator row, showing an AudioItem's title in a single TextView.
 * setAudioItem stores the item, sets bit 0x1 under the lock and requests a rebind. executeBindings
 * copies and clears the flags, and writes the title when the item or a full refresh (0x2) is
 * pending.
 */
package us.JalteTo.FunnyVideo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import us.JalteTo.FunnyVideo.gui.audio.model.AudioItem;

public class AudioSeparatorBinding extends ViewDataBinding {

    public final LinearLayout root;
    public final TextView title;
    private AudioItem audioItem;
    /**
     * Starts with all bits set; the constructor's invalidateAll then leaves only 0x2, the
     * full-refresh bit.
     */
    private long dirtyFlags = -1;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public AudioSeparatorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        title = (TextView) bindings[1];
        this.title.setTag(null);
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
        // Only variable id 9 is accepted; any other id returns false and changes nothing.
        if (9 == variableId) {
            setAudioItem((AudioItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAudioItem(AudioItem audioItem) {
        this.audioItem = audioItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String separatorAudioItemTitle = null;

        // Taking and clearing the flags together means a setAudioItem call made during this pass
        // is not lost; it marks the next pass instead.
        synchronized (this) {
            // Copy previously modified values
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        AudioItem audioItem = this.audioItem;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null audioItem leaves the text null, so the title view is cleared instead of
            // keeping an earlier row's title.
            if (audioItem != null) {
                separatorAudioItemTitle = audioItem.title;
            }
        }

        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.title, separatorAudioItemTitle);
        }
    }

    public static AudioSeparatorBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws when the view's tag does not match this layout, reporting the tag it found.
        if (!"layout/fun_audio_browser_separator_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AudioSeparatorBinding(bindingComponent, view);
    }
}
