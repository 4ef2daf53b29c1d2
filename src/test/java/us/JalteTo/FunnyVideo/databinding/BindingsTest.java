/*
 * Checks the generated binding classes for list rows and separators under Robolectric. Each test
 * inflates a layout with no parent, binds it, sets the binding variables and calls
 * executePendingBindings, then reads the views. The checks cover which text wins when both the
 * media and the item or row carry one, which views show for the selected, expanded, position and
 * selectable values, and whether taps reach the listener that was set. The last test shows that
 * bind throws when the root view belongs to another layout.
 */
package us.JalteTo.FunnyVideo.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import us.JalteTo.FunnyVideo.MediaWrapper;
import us.JalteTo.FunnyVideo.R;
import us.JalteTo.FunnyVideo.gui.audio.model.AudioItem;
import us.JalteTo.FunnyVideo.gui.browser.DirectoryBrowser;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A null parent is enough here: the tests read only texts and visibility, never layout params.
     */
    private View inflate(int layout) {
        return LayoutInflater.from(context).inflate(layout, null);
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void audioItemTextsFallBackFromMediaToItemAndTheMoreButtonShowsWhenSelected() {
        // The second argument is the binding component, and none is needed for these layouts.
        AudioBrowserItemBinding binding = AudioBrowserItemBinding.bind(inflate(R.layout.fun_audio_browser_item), null);
        final List<View> clicks = new ArrayList<>();
        // The media has no title, so the title falls back to the item's title. The item's empty
        // subtitle leaves the subtitle view GONE.
        binding.setMedia(new MediaWrapper(null, null, null));
        binding.setAudioItem(new AudioItem("Item title", ""));
        // The more button hands its own view to the listener, so the clicks list records exactly
        // which view was tapped.
        binding.setItemActions(clicks::add);
        binding.setSelected(true);
        // The setters above only schedule their expressions. Until this call the views would still
        // hold the layout's defaults.
        binding.executePendingBindings();
        assertEquals("Item title", text(binding.title));
        assertEquals(View.GONE, binding.subtitle.getVisibility());
        assertEquals(View.GONE, binding.icon.getVisibility());
        assertEquals(View.VISIBLE, binding.moreButton.getVisibility());
        binding.moreButton.performClick();
        assertSame(binding.moreButton, clicks.get(0));

        // The same views are bound again. With a media title present, it now wins over the item
        // title. A non-empty subtitle shows, deselecting hides the more button, and expanding
        // shows the divider.
        binding.setMedia(new MediaWrapper("Media title", null, null));
        binding.setAudioItem(new AudioItem("Item title", "Item subtitle"));
        binding.setSelected(false);
        binding.setExpanded(true);
        binding.executePendingBindings();
        assertEquals("Media title", text(binding.title));
        assertEquals("Item subtitle", text(binding.subtitle));
        assertEquals(View.VISIBLE, binding.subtitle.getVisibility());
        assertEquals(View.GONE, binding.moreButton.getVisibility());
        assertEquals(View.VISIBLE, binding.divider.getVisibility());
    }

    @Test
    public void separatorsShowTheirTitle() {
        // The audio separator takes its title from an AudioItem, whose null subtitle plays no
        // part. The browser separator takes a plain label string instead.
        AudioSeparatorBinding audio = AudioSeparatorBinding.bind(inflate(R.layout.fun_audio_browser_separator), null);
        audio.setAudioItem(new AudioItem("Recently played", null));
        audio.executePendingBindings();
        assertEquals("Recently played", text(audio.title));

        BrowserItemSeparatorBinding browser =
                BrowserItemSeparatorBinding.bind(inflate(R.layout.fun_browser_item_separator), null);
        browser.setLabel("Folders");
        browser.executePendingBindings();
        assertEquals("Folders", text(browser.title));
    }

    @Test
    public void directoryItemShowsRowOrMediaTextsTheCheckboxAtPositionTwoAndPassesClicks() {
        // The listener records each callback by name, so both which method ran and the order of
        // the calls can be checked.
        DirectoryViewItemBinding binding = DirectoryViewItemBinding.bind(inflate(R.layout.fun_directory_view_item), null);
        final List<String> calls = new ArrayList<>();
        binding.setItemActions(new DirectoryBrowser.ItemListener() {
            @Override
            public void onMoreClick(View v) {
                calls.add("more");
            }

            @Override
            public void onCheckBoxClick(View v) {
                calls.add("checkbox");
            }

            @Override
            public void onItemClick(View v) {
                calls.add("item");
            }
        });
        // A row title wins over the media title. The subtitle comes from the media's third
        // constructor argument.
        binding.setDbRow(new DirectoryBrowser.Row("Row title"));
        binding.setMedia(new MediaWrapper("Media title", null, "Description"));
        // With position 2 and selectable on, the checkbox shows and the thumbnail is hidden. The
        // second pass flips both values and gets the reverse.
        binding.setPosition(2);
        binding.setSelectable(true);
        binding.setEnabled(true);
        binding.executePendingBindings();
        assertEquals("Row title", text(binding.title));
        assertEquals("Description", text(binding.subtitle));
        assertEquals(View.VISIBLE, binding.checkBox.getVisibility());
        assertEquals(View.GONE, binding.thumbnail.getVisibility());
        assertEquals(View.VISIBLE, binding.moreButton.getVisibility());
        // Each tap reaches its own listener method. The list must therefore read more, checkbox,
        // item, in tap order.
        binding.moreButton.performClick();
        binding.checkBox.performClick();
        binding.root.performClick();
        assertEquals(List.of("more", "checkbox", "item"), calls);

        // A row with a null title lets the media title show. A null description makes the subtitle
        // INVISIBLE, which keeps its space, rather than GONE.
        binding.setDbRow(new DirectoryBrowser.Row(null));
        binding.setMedia(new MediaWrapper("Media title", null, null));
        binding.setPosition(0);
        binding.setSelectable(false);
        binding.executePendingBindings();
        assertEquals("Media title", text(binding.title));
        assertEquals(View.INVISIBLE, binding.subtitle.getVisibility());
        assertEquals(View.GONE, binding.checkBox.getVisibility());
        assertEquals(View.VISIBLE, binding.thumbnail.getVisibility());
        assertEquals(View.GONE, binding.moreButton.getVisibility());
    }

    /**
     * The separator layout's root has another tag than the item binding expects, so bind refuses
     * it with a RuntimeException.
     */
    @Test(expected = RuntimeException.class)
    public void aViewWithAnotherTagIsRefused() {
        AudioBrowserItemBinding.bind(inflate(R.layout.fun_audio_browser_separator), null);
    }
}
