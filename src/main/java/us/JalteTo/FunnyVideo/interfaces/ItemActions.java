/*
 * Callback taking the clicked view of an item's more action.
 */
package us.JalteTo.FunnyVideo.interfaces;

import android.view.View;

public interface ItemActions {
    void onMoreClick(View v);
}
