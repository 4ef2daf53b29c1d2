/*
 * Wraps a Retrofit client whose one call GETs the categories path and lets Gson parse it into a
 * CategoryListResponse, delivered asynchronously to the caller's callback.
 */
package us.JalteTo.FunnyVideo.api.request.category;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import us.JalteTo.FunnyVideo.FunnyApplication;
import us.JalteTo.FunnyVideo.R;
import us.JalteTo.FunnyVideo.api.response.CategoryListResponse;

/**
 * Fetches the category list from the app's server, whose address is the category_server_url
 * setting.
 */
public class CategoryRequest {

    public interface CategoryService {
        @GET("categories")
        Call<CategoryListResponse> list();
    }

    /**
     * Built on construction from FunnyApplication's static context, so Application.onCreate must
     * have run; Retrofit requires the base URL to end in a slash.
     */
    private final CategoryService service = new Retrofit.Builder()
            .baseUrl(FunnyApplication.getAppContext().getString(R.string.category_server_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(CategoryService.class);

    public void load(Callback<CategoryListResponse> callback) {
        // Each load makes a new Call, since one Call can be enqueued only once.
        service.list().enqueue(callback);
    }
}
