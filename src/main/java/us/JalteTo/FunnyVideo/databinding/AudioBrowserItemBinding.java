/*
 * Binds one audio list row (thumbnail icon, title, subtitle, divider and a "more" button) from a
 * MediaWrapper, an AudioItem, an ItemActions handler and three display values. Each setter stores
 * its value, sets its own bit in dirtyFlags under the object's lock and requests a rebind.
 * executeBindings then takes and clears those bits and updates only the views whose inputs
 * changed. For title and subtitle text the media values win, and the audio item is the fallback.
 * The "more" button's clicks go through a reused nested listener that forwards to
 * ItemActions.onMoreClick.
 */
package us.JalteTo.FunnyVideo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import us.JalteTo.FunnyVideo.MediaWrapper;
import us.JalteTo.FunnyVideo.gui.audio.model.AudioItem;
import us.JalteTo.FunnyVideo.interfaces.ItemActions;

public class AudioBrowserItemBinding extends ViewDataBinding {

    public final ImageView icon;
    public final View divider;
    public final LinearLayout root;
    public final ImageView moreButton;
    public final TextView subtitle;
    public final TextView title;
    private boolean selected;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with the
     * full-refresh bit 0x40. Bits 0x1, 0x2, 0x4, 0x8, 0x10 and 0x20 mark selected, expanded,
     * audioItem, itemActions, media and thumbnail; bits above 0x40 are set only inside
     * executeBindings.
     */
    private long dirtyFlags = -1;
    private boolean expanded;
    private BitmapDrawable thumbnail;
    private MediaWrapper media;
    private AudioItem audioItem;
    private ItemActions itemActions;
    /**
     * Created on the first bind that has a non-null itemActions and kept afterwards, so later
     * binds repoint the same listener object rather than allocating a new one.
     */
    private ItemClickListenerOnMoreClickAndroidViewViewOnClickListener itemActionsOnMoreClickListener;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public AudioBrowserItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects the layout's six views into an array by index: 0 is the root, and 1 to 5 are
        // the icon, title, subtitle, more button and divider, in the order read below.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        divider = (View) bindings[5];
        this.divider.setTag(null);
        moreButton = (ImageView) bindings[4];
        this.moreButton.setTag(null);
        this.root = (LinearLayout) bindings[0];
        subtitle = (TextView) bindings[3];
        this.subtitle.setTag(null);
        title = (TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view, even before any variable has
        // been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them in. 0x40 is part of every mask tested in
            // executeBindings, so this bit alone refreshes every view.
            dirtyFlags = 0x40L;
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
        // Dispatches by numeric variable id; an id this layout does not use changes nothing and
        // returns false. A null Boolean fails when unboxed, and a value of the wrong type throws
        // ClassCastException.
        boolean variableSet = true;
        if (3 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (4 == variableId) {
            setThumbnail((BitmapDrawable) variable);
        }
        else if (5 == variableId) {
            setExpanded((Boolean) variable);
        }
        else if (11 == variableId) {
            setMedia((MediaWrapper) variable);
        }
        else if (9 == variableId) {
            setAudioItem((AudioItem) variable);
        }
        else if (7 == variableId) {
            setItemActions((ItemActions) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * All setters run in the same order: store the field, set its bit under the lock, report the
     * property change, then request a rebind. This way the pending pass sees the new bit.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setMedia(MediaWrapper media) {
        this.media = media;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setAudioItem(AudioItem audioItem) {
        this.audioItem = audioItem;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setItemActions(ItemActions itemActions) {
        this.itemActions = itemActions;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setThumbnail(BitmapDrawable thumbnail) {
        this.thumbnail = thumbnail;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        // Snapshot and clear under the lock, so a setter that runs during this pass sets fresh
        // bits for the next pass instead of losing them.
        synchronized (this) {
            // Copy previously modified values
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        boolean selected = this.selected;
        String mediaSubtitle = null;
        boolean expanded = this.expanded;
        AudioItem audioItem = this.audioItem;
        ItemActions itemActions = this.itemActions;
        String audioItemTitle = null;
        boolean subtitleEmpty = false;
        MediaWrapper media = this.media;
        BitmapDrawable thumbnail = this.thumbnail;
        String subtitleText = null;
        int moreButtonVisibility;
        ItemClickListenerOnMoreClickAndroidViewViewOnClickListener itemActionsOnMoreClick;
        // Bits above 0x40 record which branch was taken; 0x100 and 0x4000 select the fallback texts below
        if ((dirtyFlags & 0x49L) != 0) {
            // Visibility depends only on selected and full refresh (0x41). When only itemActions
            // changed, visibility stays 0 here but is never written, because the apply step at the
            // end also checks 0x41.
            if ((dirtyFlags & 0x41L) != 0) {
                if (selected) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x41L) != 0) {
                // Example: selected true gives View.VISIBLE and false gives View.GONE, so the more
                // button shows only on selected rows.
                moreButtonVisibility = selected ? View.VISIBLE : View.GONE;
            } else {
                moreButtonVisibility = 0;
            }
            // A null itemActions yields a null listener, which strips the click handler from the
            // more button; otherwise the cached listener is pointed at the new handler.
            if (itemActions != null) {
                ItemClickListenerOnMoreClickAndroidViewViewOnClickListener listener;
                if (itemActionsOnMoreClickListener == null) {
                    listener = new ItemClickListenerOnMoreClickAndroidViewViewOnClickListener();
                    itemActionsOnMoreClickListener = listener;
                } else {
                    listener = itemActionsOnMoreClickListener;
                }
                itemActionsOnMoreClick = listener.setItem(itemActions);
            } else {
                itemActionsOnMoreClick = null;
            }
        } else {
            moreButtonVisibility = 0;
            itemActionsOnMoreClick = null;
        }
        int dividerVisibility;
        // The divider shows only when expanded; mask 0x42 covers expanded plus full refresh.
        if ((dirtyFlags & 0x42L) != 0) {
            if ((dirtyFlags & 0x42L) != 0) {
                if (expanded) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            dividerVisibility = expanded ? View.VISIBLE : View.GONE;
        } else {
            dividerVisibility = 0;
        }
        boolean audioItemSubtitleEmpty;
        boolean mediaSubtitleNull;
        boolean mediaTitleNull;
        String mediaTitle;
        String audioItemSubtitle;
        // Title and subtitle depend on audioItem, media and full refresh (0x54). Both sources are
        // read here, and whether each value is null or empty is recorded as a branch bit for the
        // steps below.
        if ((dirtyFlags & 0x54L) != 0) {
            if (audioItem != null) {
                audioItemSubtitle = audioItem.subtitle;
            } else {
                audioItemSubtitle = null;
            }
            if (media != null) {
                mediaSubtitle = media.getSubtitle();
                mediaTitle = media.getTitle();
            } else {
                mediaTitle = null;
                mediaSubtitle = null;
            }
            // TextUtils.isEmpty treats null and zero length alike, so the audio item subtitle
            // counts as missing in either case; the media strings below are tested only for null.
            audioItemSubtitleEmpty = TextUtils.isEmpty(audioItemSubtitle);
            mediaSubtitleNull = mediaSubtitle == null;
            mediaTitleNull = mediaTitle == null;
            if ((dirtyFlags & 0x54L) != 0) {
                if (audioItemSubtitleEmpty) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x54L) != 0) {
                if (mediaSubtitleNull) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x54L) != 0) {
                if (mediaTitleNull) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        } else {
            mediaSubtitleNull = false;
            mediaTitleNull = false;
            audioItemSubtitleEmpty = false;
            audioItemSubtitle = null;
            mediaTitle = null;
        }
        int iconVisibility;
        // The icon shows only when a thumbnail is set; a null thumbnail hides it with View.GONE
        // and clears the drawable.
        if ((dirtyFlags & 0x60L) != 0) {
            boolean hasThumbnail = thumbnail != null;
            if ((dirtyFlags & 0x60L) != 0) {
                if (hasThumbnail) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            iconVisibility = hasThumbnail ? View.VISIBLE : View.GONE;
        } else {
            iconVisibility = 0;
        }
        // Reads the audio item title only when the media title was null (bit 0x4000), because only
        // then is it shown.
        if ((dirtyFlags & 0x4000L) != 0 && audioItem != null) {
            audioItemTitle = audioItem.title;
        }
        // Bit 0x100 means the audio item subtitle is empty. Only in that case does the media
        // subtitle's emptiness decide whether the subtitle view hides.
        if ((dirtyFlags & 0x100L) != 0) {
            subtitleEmpty = TextUtils.isEmpty(mediaSubtitle);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            // Shows the media subtitle unless it is null, otherwise the audio item subtitle.
            // Example: a null media subtitle with a non-empty audio item subtitle displays the
            // audio item text, VISIBLE.
            subtitleText = mediaSubtitleNull ? audioItemSubtitle : mediaSubtitle;
        }
        String titleText;
        int subtitleVisibility;
        if ((dirtyFlags & 0x54L) != 0) {
            // A non-empty audio item subtitle keeps the view visible even when the media subtitle
            // is empty. The view hides only when both are null or empty.
            if (!audioItemSubtitleEmpty) {
                subtitleEmpty = false;
            }
            // The media title wins. audioItemTitle stays null when audioItem is null, so with no
            // media title and no audio item the title text is cleared.
            titleText = mediaTitleNull ? audioItemTitle : mediaTitle;
            if ((dirtyFlags & 0x54L) != 0) {
                if (subtitleEmpty) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            subtitleVisibility = subtitleEmpty ? View.GONE : View.VISIBLE;
        } else {
            subtitleVisibility = 0;
            titleText = null;
        }

        // batch finished
        if ((dirtyFlags & 0x60L) != 0) {
            // Each view is written only when one of its inputs is dirty, using the same masks as
            // the computations above.
            ImageViewBindingAdapter.setImageDrawable(this.icon, thumbnail);
            this.icon.setVisibility(iconVisibility);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.divider.setVisibility(dividerVisibility);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            this.moreButton.setVisibility(moreButtonVisibility);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            // Passes selected as the clickable flag alongside the listener.
            ViewBindingAdapter.setClickListener(this.moreButton, itemActionsOnMoreClick, selected);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, subtitleText);
            this.subtitle.setVisibility(subtitleVisibility);
            TextViewBindingAdapter.setText(this.title, titleText);
        }
    }

    public static AudioBrowserItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses a view whose tag does not name this layout, throwing a RuntimeException that
        // includes the tag found.
        if (!"layout/fun_audio_browser_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AudioBrowserItemBinding(bindingComponent, view);
    }

    /**
     * Forwards clicks to the stored ItemActions. setItem returns null for a null handler so no
     * listener gets installed, and onClick relies on value having been set non-null.
     */
    public static class ItemClickListenerOnMoreClickAndroidViewViewOnClickListener implements View.OnClickListener {
        private ItemActions value;
        public ItemClickListenerOnMoreClickAndroidViewViewOnClickListener setItem(ItemActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onMoreClick(view);
        }
    }
}
