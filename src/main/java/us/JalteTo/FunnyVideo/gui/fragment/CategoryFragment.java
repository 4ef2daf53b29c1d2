/*
 * Shows a grid of video categories fetched from the server, with an auto-cycling slider of the
 * same categories and a button that opens a random one. Loading starts once the view is created. A
 * fetched list is cached in categories, so later loads reuse it unless the retry button has set
 * reloadPending. Each outcome toggles the retry button, progress bar and grid, and a successful
 * list rebuilds both the grid adapter and the slider. Slider clicks and the random button both end
 * in the activity's openCategory, called with a category title and id.
 */
package us.JalteTo.FunnyVideo.gui.fragment;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.pelvarel.videohot.AdUtils;
import com.pelvarel.videohot.Logger;
import com.pelvarel.videohot.more.ui.ToastHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import us.JalteTo.FunnyVideo.R;
import us.JalteTo.FunnyVideo.api.request.category.CategoryRequest;
import us.JalteTo.FunnyVideo.api.response.CategoryListResponse;
import us.JalteTo.FunnyVideo.bean.CategoryBean;
import us.JalteTo.FunnyVideo.gui.FunnyActivity;
import us.JalteTo.FunnyVideo.gui.adapter.CategoryAdapter;
import us.JalteTo.FunnyVideo.gui.browser.BrowserFragment;
import us.JalteTo.FunnyVideo.util.AppUtils;

public class CategoryFragment extends BrowserFragment implements BaseSliderView.OnSliderClickListener {


    private FunnyActivity activity;
    private GridView gridView;
    /**
     * Starts empty and is replaced as a whole by the server list on success; the random button and
     * showCategories act only when it is non-empty.
     */
    private ArrayList<CategoryBean> categories = new ArrayList<>();
    private CategoryAdapter adapter;

    private SliderLayout slider;
    private Button retryButton;
    private ProgressBar progressBar;
    private FloatingActionButton fabButton;
    /**
     * Starts true, so the first load always fetches. It is cleared as soon as a fetch starts and
     * set again only by the retry button.
     */
    private boolean reloadPending = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.infoTagged("FunnyVideo/CagegoryFragment", "onCreate");
        // The host must be a FunnyActivity; its Random and openCategory are used by the click
        // handlers.
        activity = (FunnyActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fun_content_main, container, false);
        gridView = (GridView) v.findViewById(R.id.gun_grid_cat);
        retryButton = (Button) v.findViewById(R.id.gun_btn_retry);
        progressBar = (ProgressBar) v.findViewById(R.id.gun_progress_preload);
        slider = (SliderLayout) v.findViewById(R.id.slider);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadPending = true;
                loadCategories();
            }
        });
        fabButton = (FloatingActionButton) v.findViewById(R.id.gun_fab);
        fabButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!categories.isEmpty()) {
                    // nextInt(size) gives an index from 0 to size minus 1, e.g. 0 to 11 for 12
                    // categories. The isEmpty check avoids nextInt(0), which throws.
                    CategoryBean category = categories.get(activity.getRandom().nextInt(categories.size()) );
                    String youtubeId = category.getCatId().toString();
                    String title = category.getCatTitle().toString();
                    activity.openCategory(
                            "hot_video_clips",
                            title,
                            youtubeId
                    );
                }
            }
        });
        Logger.infoTagged("FunnyVideo/CagegoryFragment", "onCreateView");
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.infoTagged("FunnyVideo/CagegoryFragment", "onViewCreated");
        loadCategories();

    }

    private void loadCategories() {

        if (AdUtils.isNetworkAvailable(activity)) {
            // A fetch runs when nothing is cached or a retry was requested. Otherwise the cached
            // list is shown again, for example when the view is created anew while the fields
            // survive.
            if (categories.isEmpty() || reloadPending) {
                reloadPending = false;
                Logger.infoTagged("FunnyVideo/CagegoryFragment", "getData");
                retryButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.VISIBLE);
                CategoryRequest request = new CategoryRequest();
                request.load(new Callback<CategoryListResponse>() {
                    @Override
                    public void onResponse(Call<CategoryListResponse> call, Response<CategoryListResponse> response) {

                        Logger.debug("onResponse: ");
                        // An error status, a missing body, or a null or empty list is handled like
                        // a network failure: the previous list is kept and the retry button
                        // appears.
                        if (response.isSuccess() && response.body() != null &&
                                response.body().getCategories() != null &&
                                !response.body().getCategories().isEmpty()) {

                            // Plain assignment, so the adapter built in showCategories uses this
                            // same list object.
                            categories = response.body().getCategories();
                            Logger.debug("onResponse: " + String.valueOf(categories));
                            showCategories();

                        } else {
                            retryButton.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            gridView.setVisibility(View.INVISIBLE);

                        }
                    }

                    @Override
                    public void onFailure(Call<CategoryListResponse> call, Throwable t) {
                        Logger.debug("onFailure: " + t.getMessage());
                        retryButton.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        gridView.setVisibility(View.INVISIBLE);


                    }
                });
            } else {
                showCategories();
            }


        } else {
            retryButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            gridView.setVisibility(View.INVISIBLE);
            ToastHelper.show(activity, getString(R.string.lost_connect));
        }
    }

    public void startSlideshow() {
        slider.clearAnimation();
        // Random transformer, never the first one
        SliderLayout.Transformer transform = SliderLayout.Transformer.values()[activity.getRandom().nextInt(SliderLayout.Transformer.values().length - 1) + 1];
        slider.setPresetTransformer(transform);
        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        slider.setCustomAnimation(new DescriptionAnimation());
        // Each slide stays for 4000 ms before the slider moves on.
        slider.setDuration(4000);
        slider.startAutoCycle();
    }

    private void showCategories() {

        // Runs both after a fresh fetch and for the cached list; each call builds a new adapter
        // rather than updating the old one.
        if (!categories.isEmpty()) {
            adapter = new CategoryAdapter(activity, categories);
            gridView.setAdapter(adapter);
            retryButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            slider.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            // Old slides are removed first, so repeated calls rebuild the slider instead of adding
            // duplicates.
            slider.removeAllSliders();

            for (CategoryBean category : categories) {
                // Only categories with a non-empty id get a slide, because a slide click opens
                // that id; the grid still receives the full list.
                if ( (category!=null) && (!TextUtils.isEmpty(category.getCatId())))
                {
                    TextSliderView sliderView = new TextSliderView(getActivity());
                    sliderView
                            .description(category.getCatTitle())
                            .image(category.getCatIcon())
                            .setScaleType(BaseSliderView.ScaleType.Fit)
                            .setOnSliderClickListener(this);

                    sliderView.bundle(new Bundle());
                    // The id is kept in the slide's bundle under CATEGORY_ID_KEY, and
                    // onSliderClick reads it back.
                    sliderView.getBundle().putString(AppUtils.CATEGORY_ID_KEY, category.getCatId());
                    slider.addSlider(sliderView);
                }

            }
            startSlideshow();
        } else {

            // Reached only when the list is empty; the progress bar keeps its current state.
            retryButton.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            slider.setVisibility(View.GONE);


        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Restarts auto-cycling with a newly drawn transformer each time the fragment returns to
        // the foreground.
        startSlideshow();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, so the slider does not cycle while the fragment is paused.
        slider.stopAutoCycle();
    }

    @Override
    public void onSliderClick(BaseSliderView baseSliderView) {
        String title = baseSliderView.getDescription();
        // The description set in showCategories is the category title, so it is passed on as the
        // title.
        String youtubeID = baseSliderView.getBundle().get(AppUtils.CATEGORY_ID_KEY).toString();
        activity.openCategory("hot_video_clips", title, youtubeID);
    }


    @Override
    protected void display() {

        Logger.infoTagged("FunnyVideo/CagegoryFragment", "display");
    }

    @Override
    protected String getTitle() {
        return getString(R.string.video_clips);
    }


    @Override
    public void clear() {


    }
}
