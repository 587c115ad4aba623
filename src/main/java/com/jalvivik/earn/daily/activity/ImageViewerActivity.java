/*
 * Shows one image full screen, loaded with Picasso from the URL in the "IMAGE" extra. After the
 * load succeeds, a PhotoViewAttacher adds zoom and closes the screen on tap; a plain click on the
 * view also closes it.
 */
package com.jalvivik.earn.daily.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.jalvivik.earn.daily.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageViewerActivity extends AppCompatActivity {
    ImageView imgFullViewImage;
    PhotoViewAttacher mAttacher;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Without any extras nothing is loaded and the screen stays empty.
        if(getIntent().getExtras()!=null){
        final ProgressBar progressBar = findViewById(R.id.progress);
        imgFullViewImage = findViewById(R.id.imgFullViewImage);
        String imgURL = getIntent().getStringExtra("IMAGE");
        // Only spaces are escaped, as in "a b.jpg" becoming "a%20b.jpg"; other characters pass
        // through unchanged.
        String image_url = imgURL.replaceAll(" ", "%20");
            Callback callback = new Callback() {

                @Override
                public void onSuccess() {
                    progressBar.setVisibility(View.GONE);
                    // A later success refreshes the existing attacher instead of attaching a
                    // second one to the same view.
                    if (mAttacher != null)
                        mAttacher.update();
                    else {
                        mAttacher = new PhotoViewAttacher(imgFullViewImage);
                        // The attacher takes the image's touches, so its tap closes the viewer.
                        mAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                            @Override
                            public void onViewTap(View view, float x, float y) {
                                finish();
                            }
                        });
                    }
                }

                @Override
                public void onError() {
                    // On a failed load only the progress bar is hidden, and the view stays empty.
                    progressBar.setVisibility(View.GONE);
                }
            };
            Picasso.with(this)
                    .load(image_url)
                    .into(imgFullViewImage, callback);
            imgFullViewImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
