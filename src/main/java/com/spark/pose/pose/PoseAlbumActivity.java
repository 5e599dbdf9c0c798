/*
 * Shows a full-screen picker: a `Gallery` of poses above an `ImageSwitcher` preview. Selecting or
 * tapping a tile previews it, and the shared `poseId` field records the position for the preview's
 * click handler. Tapping the preview of entry 0 opens `PadActivity`. Tapping any other pose saves
 * its drawable id under "Pose" in the app preferences, clears the stored placement keys and closes
 * the screen.
 */
package com.spark.pose.pose;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.spark.pose.R;
import com.spark.pose.anotherpad.PadActivity;

public class PoseAlbumActivity extends Activity {

    private ImageSwitcher is;
    private Gallery gl;
    private boolean touch;
    private int poseId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature and fullscreen flags are set before `setContentView`, since features
        // requested after the content is set are rejected.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pose);
        gl = (Gallery) findViewById(R.id.gallery_pose);
        is = (ImageSwitcher) findViewById(R.id.imageSwitcher_pose);
        is.setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {
                ImageView iv = new ImageView(PoseAlbumActivity.this);
                iv.setPadding(10, 10, 10, 10);
                return iv;
            }
        });
        gl.setAdapter(new GalleryAdapter(this));
        // Selection callbacks fire only once a fling settles, so poses passed over quickly are not
        // each decoded at full size.
        gl.setCallbackDuringFling(false);
        gl.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
				int arg2, long arg3) {
                // The position comes from the gallery's selection, not from the click arguments,
                // so click and selection both show the centred item.
                poseId = gl.getSelectedItemPosition();
                if (poseId == 0) {
                    is.setImageResource(R.drawable.img_pad);
                } else {
                    Drawable drawable = new BitmapDrawable(
						BitmapFactory.decodeResource(PoseAlbumActivity.this
							.getResources(), GalleryAdapter.mId[poseId]));
                    // `SRC_IN` with a light gray keeps only the image's alpha, so the pose appears
                    // as a flat gray silhouette.
                    drawable.setColorFilter(Color.rgb(0xEE, 0xEE, 0xEE), PorterDuff.Mode.SRC_IN);
                    is.setImageDrawable(drawable);
                }
            }

        });
        gl.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
				int arg2, long arg3) {
                // This mirrors the click handler, so scrolling a pose into the centre updates the
                // preview without a tap.
                poseId = gl.getSelectedItemPosition();
                if (poseId == 0) {
                    is.setImageResource(R.drawable.img_pad);
                } else {
                    Drawable drawable = new BitmapDrawable(
						BitmapFactory.decodeResource(PoseAlbumActivity.this
							.getResources(), GalleryAdapter.mId[poseId]));
					drawable.setColorFilter(Color.rgb(0xEE, 0xEE, 0xEE), PorterDuff.Mode.SRC_IN);
                    is.setImageDrawable(drawable);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        is.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (poseId == 0) {
                    Intent intent = new Intent(PoseAlbumActivity.this,
						PadActivity.class);
                    startActivity(intent);
                } else {
                    SharedPreferences preference = getSharedPreferences(
						"com.spark.pose_preferences",
						Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preference.edit();
                    // The stored value is the drawable resource id, not the gallery position.
                    editor.putInt("Pose",
						GalleryAdapter.mId[poseId]);
                    // The old position, size and visibility are removed so that no placement saved
                    // for the earlier pose carries over to the new one.
                    editor.remove("PoseX");
                    editor.remove("PoseY");
                    editor.remove("PoseWidth");
                    editor.remove("PoseHeight");
                    editor.remove("PoseVisibility");
                    // `commit()` writes synchronously, so the preferences are saved before
                    // `finish()` returns control to the previous screen.
                    editor.commit();
                    finish();
                }
            }
        });
    }

}
