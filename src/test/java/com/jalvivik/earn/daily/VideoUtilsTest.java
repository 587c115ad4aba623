package com.jalvivik.earn.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.jalvivik.earn.daily.temp.ModelVideo;
import com.jalvivik.earn.daily.temp.VideoUtils;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoUtilsTest {
    private static String video(String id, String thumb) {
        return "{\"VideoID\":\"" + id + "\",\"Title\":\"" + id + " title\",\"ThumbImage\":\"" + thumb
                + "\",\"VideoPath\":\"videos/" + id + ".mp4\",\"Tags\":\"fun\",\"Likes\":\"7\"}";
    }

    @Test
    public void parsedVideoGetsUrlAndOutputFile() throws Exception {
        List<ModelVideo> list = VideoUtils.parseVideoList(new JSONArray("[" + video("v1", "t1.jpg") + "]"));
        ModelVideo v = list.get(0);
        assertEquals("v1 title", v.getTitle());
        assertEquals("t1.jpg", v.getThumbImage());
        assertEquals("http://www.sample-host.example/Api/videos/v1.mp4", VideoUtils.buildApiUrl(v.getVideoPath()));
        assertEquals("Happy Diwali", VideoUtils.decodeBase64("SGFwcHkgRGl3YWxp"));
        File out = VideoUtils.createOutputFile("happy_diwali.mp4");
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Video Status/happy diwali.mp4"), out);
        assertTrue(out.getParentFile().isDirectory());
    }

    @Test
    public void entriesWithoutThumbnailOrBrokenAreDropped() throws Exception {
        List<ModelVideo> list = VideoUtils.parseVideoList(new JSONArray("[" + video("v1", "") + ",{\"VideoID\":\"v2\"},7,"
                + video("v3", "t3.jpg") + "]"));
        assertEquals(1, list.size());
        assertEquals("v3", list.get(0).getVideoID());
    }

    @Test
    public void outputFileOutsideItsFolderIsRefused() {
        assertNull(VideoUtils.createOutputFile("../x"));
    }
}
