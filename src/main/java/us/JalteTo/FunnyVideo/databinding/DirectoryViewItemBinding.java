/*
 * Binds one directory browser row (checkbox, thumbnail, title, subtitle and a more button) from a
 * MediaWrapper, a DirectoryBrowser.Row, a DirectoryBrowser.ItemListener, a position and three
 * flags. Setters store a value, set one bit of dirtyFlags under the lock and request a rebind.
 * executeBindings takes and clears those bits, computes only the values whose inputs changed and
 * writes them to the views. The title comes from the Row, with the media title as fallback, and
 * the subtitle is the media description. Three cached nested listeners forward checkbox, row and
 * more-button clicks to the ItemListener.
 */
package us.JalteTo.FunnyVideo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import us.JalteTo.FunnyVideo.MediaWrapper;
import us.JalteTo.FunnyVideo.gui.browser.DirectoryBrowser;

public class DirectoryViewItemBinding extends ViewDataBinding {

    public final CheckBox checkBox;
    public final ImageView thumbnail;
    public final ImageView moreButton;
    public final LinearLayout root;
    public final TextView subtitle;
    public final TextView title;
    private boolean selectable;
    private boolean enabled;
    private MediaWrapper media;
    private DirectoryBrowser.Row dbRow;
    private DirectoryBrowser.ItemListener itemActions;
    private int position;
    private boolean checked;
    /**
     * The three listener objects are created on the first bind with a non-null ItemListener and
     * repointed at each new listener after that.
     */
    private ItemClickListenerOnCheckBoxClickAndroidViewViewOnClickListener itemActionsCheckBoxClickListener;
    private ItemClickListenerOnMoreClickAndroidViewViewOnClickListener itemActionsOnMoreClickListener;
    private ItemClickListenerOnItemClickAndroidViewViewOnClickListener itemActionsItemClickListener;
    /**
     * Bits: 0x1 position, 0x2 selectable, 0x4 checked, 0x8 dbRow, 0x10 itemActions, 0x20 enabled,
     * 0x40 media, 0x80 full refresh; bits from 0x100 up are set only during executeBindings.
     * Starts with all bits set until the constructor's invalidateAll replaces it with 0x80.
     */
    private long dirtyFlags = -1;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public DirectoryViewItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Maps six views by index: 0 is the root, and 1 to 5 are the checkbox, thumbnail, more
        // button, subtitle and title as read below.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        checkBox = (CheckBox) bindings[1];
        this.checkBox.setTag(null);
        thumbnail = (ImageView) bindings[2];
        this.thumbnail.setTag(null);
        moreButton = (ImageView) bindings[5];
        this.moreButton.setTag(null);
        this.root = (LinearLayout) bindings[0];
        subtitle = (TextView) bindings[4];
        this.subtitle.setTag(null);
        title = (TextView) bindings[3];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask tested in executeBindings includes 0x80, so this bit alone refreshes
            // every view.
            dirtyFlags = 0x80L;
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
        // Routes each numeric variable id to its setter; unknown ids return false. Boolean and
        // Integer values are unboxed, so passing null for them throws NullPointerException, and a
        // value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (1 == variableId) {
            setEnabled((Boolean) variable);
        }
        else if (8 == variableId) {
            setSelectable((Boolean) variable);
        }
        else if (11 == variableId) {
            setMedia((MediaWrapper) variable);
        }
        else if (7 == variableId) {
            setItemActions((DirectoryBrowser.ItemListener) variable);
        }
        else if (2 == variableId) {
            setChecked((Boolean) variable);
        }
        else if (15 == variableId) {
            setDbRow((DirectoryBrowser.Row) variable);
        }
        else if (18 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Like every setter here, this marks its bit before requesting the rebind, so the pending pass
     * picks up the change.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setChecked(boolean checked) {
        this.checked = checked;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Only the value 2 changes the layout: executeBindings then swaps the thumbnail for the
     * checkbox.
     */
    public void setPosition(int position) {
        this.position = position;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setMedia(MediaWrapper media) {
        this.media = media;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setItemActions(DirectoryBrowser.ItemListener itemActions) {
        this.itemActions = itemActions;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setDbRow(DirectoryBrowser.Row dbRow) {
        this.dbRow = dbRow;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            // Copy previously modified values
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock, so a setter called mid-pass marks the next pass
            // instead of being lost.
            this.dirtyFlags = 0;
        }

        int moreButtonVisibility = 0;
        ItemClickListenerOnCheckBoxClickAndroidViewViewOnClickListener itemActionsOnCheckBoxClick = null;
        int position = this.position;
        boolean selectable = this.selectable;
        boolean checked = this.checked;
        DirectoryBrowser.Row dbRow = this.dbRow;
        ItemClickListenerOnItemClickAndroidViewViewOnClickListener itemActionsOnItemClick = null;
        DirectoryBrowser.ItemListener itemListener = this.itemActions;
        boolean enabled = this.enabled;
        MediaWrapper media = this.media;
        int checkBoxVisibility;
        int thumbnailVisibility;
        // Bits above 0x80 record which branch was taken; 0x2000 selects the media title fallback below
        if ((dirtyFlags & 0x81L) != 0) {
            // Position 2 shows the checkbox and hides the thumbnail; any other value does the
            // reverse. Example: position 2 gives checkBox VISIBLE and thumbnail GONE, while
            // position 0 gives checkBox GONE and thumbnail VISIBLE.
            boolean showThumbnail = position != 2;
            boolean showCheckBox = position == 2;
            if ((dirtyFlags & 0x81L) != 0) {
                if (showThumbnail) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x81L) != 0) {
                if (showCheckBox) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            checkBoxVisibility = showCheckBox ? View.VISIBLE : View.GONE;
            thumbnailVisibility = showThumbnail ? View.VISIBLE : View.GONE;
        } else {
            checkBoxVisibility = 0;
            thumbnailVisibility = 0;
        }
        ItemClickListenerOnMoreClickAndroidViewViewOnClickListener itemActionsOnMoreClick;
        // Mask 0x92 covers selectable, itemActions and full refresh, which are the inputs to the
        // more button's visibility and its click listener.
        if ((dirtyFlags & 0x92L) != 0) {
            if ((dirtyFlags & 0x82L) != 0) {
                if (selectable) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x82L) != 0) {
                // A selectable row shows the more button; otherwise it is GONE.
                moreButtonVisibility = selectable ? View.VISIBLE : View.GONE;
            }
            // The checkbox and row listeners are rebuilt only when the ItemListener changed or a
            // full refresh is pending. With a null ItemListener both stay null, and the views lose
            // their handlers.
            if ((dirtyFlags & 0x90L) != 0 && itemListener != null) {
                ItemClickListenerOnCheckBoxClickAndroidViewViewOnClickListener checkBoxListener;
                if (itemActionsCheckBoxClickListener == null) {
                    checkBoxListener = new ItemClickListenerOnCheckBoxClickAndroidViewViewOnClickListener();
                    itemActionsCheckBoxClickListener = checkBoxListener;
                } else {
                    checkBoxListener = itemActionsCheckBoxClickListener;
                }
                itemActionsOnCheckBoxClick = checkBoxListener.setItem(itemListener);
                ItemClickListenerOnItemClickAndroidViewViewOnClickListener itemListenerImpl;
                if (itemActionsItemClickListener == null) {
                    itemListenerImpl = new ItemClickListenerOnItemClickAndroidViewViewOnClickListener();
                    itemActionsItemClickListener = itemListenerImpl;
                } else {
                    itemListenerImpl = itemActionsItemClickListener;
                }
                itemActionsOnItemClick = itemListenerImpl.setItem(itemListener);
            }
            // The more listener is recomputed whenever 0x92 is set, so a change to selectable
            // alone also refreshes it.
            if (itemListener != null) {
                ItemClickListenerOnMoreClickAndroidViewViewOnClickListener moreListener;
                if (this.itemActionsOnMoreClickListener == null) {
                    moreListener = new ItemClickListenerOnMoreClickAndroidViewViewOnClickListener();
                    this.itemActionsOnMoreClickListener = moreListener;
                } else {
                    moreListener = this.itemActionsOnMoreClickListener;
                }
                itemActionsOnMoreClick = moreListener.setItem(itemListener);
            } else {
                itemActionsOnMoreClick = null;
            }
        } else {
            itemActionsOnItemClick = null;
            itemActionsOnMoreClick = null;
            itemActionsOnCheckBoxClick = null;
            moreButtonVisibility = 0;
        }
        String title;
        boolean titleNull;
        // Mask 0xc8 includes media (0x40) because the title falls back to the media title when the
        // Row gives none.
        if ((dirtyFlags & 0xc8L) != 0) {
            if (dbRow != null) {
                title = dbRow.getTitle();
            } else {
                title = null;
            }
            titleNull = title == null;
            if ((dirtyFlags & 0xc8L) != 0) {
                // Bit 0x2000 records a null Row title; only then is the media title fetched below.
                if (titleNull) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        } else {
            titleNull = false;
            title = null;
        }
        String mediaDescription;
        int subtitleVisibility;
        // The subtitle shows the media description. With none it becomes INVISIBLE rather than
        // GONE, so it still takes up its space in the row.
        if ((dirtyFlags & 0xc0L) != 0) {
            if (media != null) {
                mediaDescription = media.getDescription();
            } else {
                mediaDescription = null;
            }
            boolean hasDescription = mediaDescription != null;
            if ((dirtyFlags & 0xc0L) != 0) {
                if (hasDescription) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            subtitleVisibility = hasDescription ? View.VISIBLE : View.INVISIBLE;
        } else {
            subtitleVisibility = 0;
            mediaDescription = null;
        }
        // Example: a null Row, or a null Row title, with a non-null media title displays the media
        // title. A non-null Row title is kept, and the media title is never read.
        String mediaTitle = (dirtyFlags & 0x2000L) != 0 && media != null ? media.getTitle() : null;
        if ((dirtyFlags & 0xc8L) != 0) {
            if (titleNull) {
                title = mediaTitle;
            }
        } else {
            title = null;
        }

        // batch finished
        if ((dirtyFlags & 0x81L) != 0) {
            this.checkBox.setVisibility(checkBoxVisibility);
            this.thumbnail.setVisibility(thumbnailVisibility);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            // The checkbox's enabled state follows the enabled flag and is refreshed only on 0xa0.
            this.checkBox.setEnabled(enabled);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // A null listener here removes the previous click handler from a reused view.
            this.checkBox.setOnClickListener(itemActionsOnCheckBoxClick);
            this.root.setOnClickListener(itemActionsOnItemClick);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            this.moreButton.setVisibility(moreButtonVisibility);
            // Whether the row is long-clickable follows selectable, the same value that controls
            // the more button's visibility.
            this.root.setLongClickable(selectable);
        }
        if ((dirtyFlags & 0x92L) != 0) {
            // Passes selectable as the clickable flag together with the more listener.
            ViewBindingAdapter.setClickListener(this.moreButton, itemActionsOnMoreClick, selectable);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, mediaDescription);
            this.subtitle.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // Writes the Row title or its media fallback, or null when neither exists.
            TextViewBindingAdapter.setText(this.title, title);
        }
    }

    public static DirectoryViewItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view not tagged for this layout, throwing with the tag found.
        if (!"layout/fun_directory_view_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DirectoryViewItemBinding(bindingComponent, view);
    }

    /**
     * Each nested listener stores one ItemListener and forwards one kind of click to it. setItem
     * returns null for a null listener so none is installed, and onClick relies on value having
     * been set non-null.
     */
    public static class ItemClickListenerOnMoreClickAndroidViewViewOnClickListener implements View.OnClickListener {
        private DirectoryBrowser.ItemListener value;
        public ItemClickListenerOnMoreClickAndroidViewViewOnClickListener setItem(DirectoryBrowser.ItemListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onMoreClick(view);
        }
    }
    /**
     * Forwards checkbox clicks to onCheckBoxClick; setItem follows the same null rule.
     */
    public static class ItemClickListenerOnCheckBoxClickAndroidViewViewOnClickListener implements View.OnClickListener {
        private DirectoryBrowser.ItemListener value;
        public ItemClickListenerOnCheckBoxClickAndroidViewViewOnClickListener setItem(DirectoryBrowser.ItemListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onCheckBoxClick(view);
        }
    }
    /**
     * Used as the root view's click listener; forwards taps on the whole row to onItemClick.
     */
    public static class ItemClickListenerOnItemClickAndroidViewViewOnClickListener implements View.OnClickListener {
        private DirectoryBrowser.ItemListener value;
        public ItemClickListenerOnItemClickAndroidViewViewOnClickListener setItem(DirectoryBrowser.ItemListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onItemClick(view);
        }
    }
}
