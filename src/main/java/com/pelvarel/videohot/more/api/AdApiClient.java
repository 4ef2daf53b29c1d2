/*
 * Builds a Retrofit client for the ad server and runs its one call, a GET of the apps path that
 * Gson parses into a RestBean and hands to the caller's callback.
 */
package com.pelvarel.videohot.more.api;

import com.pelvarel.videohot.AdManager;
import com.pelvarel.videohot.more.R;
import com.pelvarel.videohot.more.bean.RestBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/**
 * Fetches the more-apps list from the ad server, whose address is the ad_server_url setting.
 */
public class AdApiClient {

    public interface AdService {
        @GET("apps")
        Call<RestBean> fetchAds();
    }

    /**
     * Built when the client is constructed, so AdManager must already hold a context; Retrofit
     * rejects a base URL without a trailing slash.
     */
    private final AdService service = new Retrofit.Builder()
            .baseUrl(AdManager.getInstance().getContext().getString(R.string.ad_server_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(AdService.class);

    public void fetchAds(Callback<RestBean> callback) {
        // enqueue runs the request in the background and reports to the callback.
        service.fetchAds().enqueue(callback);
    }
}
