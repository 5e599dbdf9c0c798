/*
 * Supplies `ImageView`s for a `Gallery` strip built from a fixed list of pose drawables. The list
 * is public and static, so `PoseAlbumActivity` indexes the same array by the selected position.
 * Entry 0 is the pad picture, and the activity handles it apart from the other poses.
 */
package com.spark.pose.pose;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.spark.pose.R;
import com.spark.pose.ui.UserInterface;

import java.lang.ref.SoftReference;

public class GalleryAdapter extends BaseAdapter {
    private Context mContext;
    private UserInterface ui;

    public GalleryAdapter(Context context) {
        this.mContext = context;
		ui = new UserInterface(context);
    }

    @Override
    public int getCount() {
        return mId.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every item; callers work from the position and `mId` instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView iv = new ImageView(mContext);
        // The alpha of 221 gives each 160x120 tile a mostly opaque white backing.
        iv.setBackgroundColor(Color.argb(221, 255, 255, 255));
        Gallery.LayoutParams layout = new Gallery.LayoutParams(160, 120);
        iv.setLayoutParams(layout);
        BitmapFactory.Options op = new BitmapFactory.Options();
        // Pose thumbnails are decoded at inSampleSize 4, a quarter of the width and height and
        // 1/16 of the pixels; the first tile is decoded at full size.
        if (position != 0)
            op.inSampleSize = 4;
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(),
			mId[position], op);
        SoftReference<Bitmap> sr = new SoftReference<>(bitmap);
        iv.setImageBitmap(sr.get());

        return iv;
    }

    public static Integer[] mId = {R.drawable.pose_pad, R.drawable.pose_group_1,
			R.drawable.pose_idea_1, R.drawable.pose_woman_1,
			R.drawable.pose_woman_2, R.drawable.pose_woman_3,
			R.drawable.pose_woman_4, R.drawable.pose_woman_5,
			R.drawable.pose_woman_6};
}
