package us.JalteTo.FunnyVideo.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.JalteTo.FunnyVideo.FunnyApplication;
import us.JalteTo.FunnyVideo.R;

public class AppUtils {
    public static final String CATEGORY_ID_KEY = "category_id";
    private static final String HISTORY_KEY = "videos";

    /**
     * Reads a file of the app's assets as UTF-8 text, or gives the fallback when it can't be read.
     */
    public static String readFile(String name, String fallback) {
        try (InputStream in = FunnyApplication.getAppContext().getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return fallback;
        }
    }

    /**
     * Hands the video to the system's player (the YouTube app or a browser) and puts it at the top
     * of the played history.
     */
    public static void playVideo(Context context, String videoId) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(context.getString(R.string.youtube_watch_url) + videoId));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ae) {
        }
        List<String> history = getHistory(context);
        history.remove(videoId);
        history.add(0, videoId);
        saveHistory(context, history);
    }

    /** The played history: the ids of the played videos, newest first. */
    public static SharedPreferences historyPrefs(Context context) {
        return context.getSharedPreferences("history", Context.MODE_PRIVATE);
    }

    public static List<String> getHistory(Context context) {
        String saved = historyPrefs(context).getString(HISTORY_KEY, "");
        return saved.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(saved.split("\n")));
    }

    public static void saveHistory(Context context, List<String> history) {
        historyPrefs(context).edit().putString(HISTORY_KEY, TextUtils.join("\n", history)).commit();
    }
}
