package us.JalteTo.FunnyVideo.gui.browser;

import android.view.View;

/**
 * The row model and the click callbacks of the directory item binding.
 */
public class DirectoryBrowser {

    public static class Row {
        private final String title;

        public Row(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    public interface ItemListener {
        void onMoreClick(View v);

        void onCheckBoxClick(View v);

        void onItemClick(View v);
    }
}
