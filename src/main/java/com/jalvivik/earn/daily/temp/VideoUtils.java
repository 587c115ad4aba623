/*
 * Helpers for the video list. parseVideoList turns a server JSON array into ModelVideo objects via
 * the Builder, buildApiUrl prefixes an endpoint with a fixed base, and decodeBase64 turns Base64
 * text into a UTF-8 string. createOutputFile resolves a download target inside an external-storage
 * folder, relying on isInsideDirectory to reject names that resolve elsewhere. Failures are logged
 * and turned into skipped entries, the unchanged input or null rather than thrown.
 */
package com.jalvivik.earn.daily.temp;

import android.app.Dialog;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VideoUtils {
    private static Dialog progressDialog;

    public static ArrayList<ModelVideo> parseVideoList(JSONArray array) {

        ArrayList<ModelVideo> videoList = new ArrayList<>();

        int i = 0;

        // Each element is parsed inside its own try, so a malformed element (a missing required
        // key or a non-object) drops only that element and the loop moves on.
        while (i < array.length()) {

            try {

                JSONObject jsonObject = array.getJSONObject(i);

                String videoId = jsonObject.getString("VideoID");
                String title = jsonObject.getString("Title");
                String thumbImage = jsonObject.getString("ThumbImage");
                String videoPath = jsonObject.getString("VideoPath");
                String tags = jsonObject.getString("Tags");
                String likes = jsonObject.getString("Likes");

                // File_Size and Language are optional and default to 0 and an empty string,
                // whereas a missing key among the six read above throws JSONException and the
                // entry is skipped.
                long fileSize = jsonObject.has("File_Size") ? jsonObject.getLong("File_Size") : 0;

                String language = "";
                if (jsonObject.has("Language"))
                    language = jsonObject.getString("Language");

                // Entries without a thumbnail are skipped
                if (!thumbImage.equals(""))
                    videoList.add(new ModelVideo
                            .Builder()
                            .setVideoID(videoId)
                            .setTitle(title)
                            .setThumbImage(thumbImage)
                            .setVideoPath(videoPath)
                            .setTags(tags)
                            .setLikes(likes)
                            .setLanguage(language)
                            .setFileSize(fileSize)
                            .build());

            } catch (Exception e) {
                e.printStackTrace();
            }

            i++;
        }

        // The list keeps input order and may be shorter than the array, or empty.
        return videoList;
    }

    public static String buildApiUrl(String url) {
        // The argument is appended as is, with no encoding or slash handling, so it must be a bare
        // relative path such as "list".
        return "http://www.sample-host.example/Api/" + url;
    }

    public static String decodeBase64(String base64) {
        try {
            // Invalid Base64 makes decode throw, which is caught below, so the caller gets the
            // input back and cannot tell decoded from undecoded text.
            return new String(Base64.decode(base64, Base64.DEFAULT), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return base64;
        }
    }

    public static File createOutputFile(String videoName) {
        File file = null;
        boolean isDirectoryCreated;

        // Underscores become spaces before the name is used, e.g. "my_clip.mp4" becomes "my
        // clip.mp4".
        videoName = videoName.replaceAll("_", " ");

        File appDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Video Status");

        // True only when the folder is absent; if mkdirs fails the folder is treated as unusable
        // and the method returns null.
        if ((!appDir.exists() && !appDir.isDirectory())) {
            isDirectoryCreated = appDir.mkdirs();
            if (isDirectoryCreated)
                Log.i("CreateDir", "App dir created");
            else {
                Log.w("CreateDir", "Unable to create app dir!");
                appDir = null;
            }
        } else
            Log.i("CreateDir", "App dir already exists");

        if (appDir != null) {
            File candidate = new File(appDir, videoName);
            // The candidate is kept only if its canonical path lies under the folder, so a name
            // with ".." segments climbing out yields null.
            if (isInsideDirectory(appDir, candidate))
                file = candidate;
            else
                Log.w("CreateDir", "Video name does not resolve inside app dir");
        }

        // Null means no usable folder or a rejected name; callers must check before writing.
        return file;
    }

    private static boolean isInsideDirectory(File dir, File child) {
        try {
            // The trailing separator stops a sibling such as "Video Status2" from matching the
            // prefix; it also rejects an empty name, whose canonical path equals the folder
            // itself.
            String base = dir.getCanonicalPath() + File.separator;
            return child.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            e.printStackTrace();
            // A canonicalisation failure counts as outside, so createOutputFile returns null.
            return false;
        }
    }
}
