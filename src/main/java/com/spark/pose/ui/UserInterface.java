/*
 * Static and instance helpers that position and size views through MarginLayoutParams, rotate
 * image bitmaps and read image dimensions. Placement methods set the left and top margins and
 * derive the right and bottom ones from the stored screen size, so the view keeps its size near
 * screen edges. The current orientation picks which screen dimension applies. The rotation helpers
 * rotate a view's bitmap and, for quarter turns, swap the view's width and height around its
 * centre through setViewLayout.
 */
package com.spark.pose.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ImageView;

/**
 * Helpers that place views by margins. SCREEN_WIDTH and SCREEN_HEIGHT must be set before the
 * margin helpers or getAspectRatio run.
 */
public class UserInterface {
    /**
     * Source of the current orientation; replace it through setContext when the caller's context
     * changes.
     */
    private Context context;
    /**
     * Screen size in portrait terms: landscape placement uses SCREEN_HEIGHT as the horizontal
     * extent.
     */
    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;
    public static final double ASPECT_RATIO_3_5=3.0/5;
    public static final double ASPECT_RATIO_9_16=9.0/16;

    public UserInterface(Context context){
        this.context=context;
    }
    public void setContext(Context context){
        this.context=context;
    }
    public int getOrientation(){
        return context.getResources().getConfiguration().orientation;
    }
    public void setViewLayout(View view,int x,int y,int width,int height){
        MarginLayoutParams view_layout = (MarginLayoutParams) view.getLayoutParams();
        view_layout.width = width;
        view_layout.height = height;
        view_layout.leftMargin = x;
        view_layout.topMargin = y;
        // Example in portrait with a 1080x1920 screen: x=100 and width=200 give rightMargin
        // 1080-100-200 = 780. Orientations other than portrait or landscape leave the right and
        // bottom margins untouched.
        if (getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            view_layout.rightMargin = SCREEN_WIDTH - x - width;
            view_layout.bottomMargin = SCREEN_HEIGHT - y - height;
        } else if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            view_layout.rightMargin = SCREEN_HEIGHT - x - width;
            view_layout.bottomMargin = SCREEN_WIDTH - y - height;
        }
        view.setLayoutParams(view_layout);
    }
    public void setViewXY(View view,int x,int y){
        MarginLayoutParams view_layout = (MarginLayoutParams) view.getLayoutParams();
        view_layout.leftMargin = x;
        view_layout.topMargin = y;
        if (getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            // Uses the params' width and height as pixels, so they must already be fixed sizes;
            // WRAP_CONTENT or MATCH_PARENT would put their negative constants into the sum.
            view_layout.rightMargin = SCREEN_WIDTH - x-view_layout.width;
            view_layout.bottomMargin = SCREEN_HEIGHT - y-view_layout.height;
        } else if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            view_layout.rightMargin = SCREEN_HEIGHT - x-view_layout.width;
            view_layout.bottomMargin = SCREEN_WIDTH - y-view_layout.height;
        }
        view.setLayoutParams(view_layout);
    }
    public static void setViewWidthHeight(View view,int width,int height){
        MarginLayoutParams view_layout = (MarginLayoutParams) view.getLayoutParams();
        view_layout.width = width;
        view_layout.height = height;
        view.setLayoutParams(view_layout);
    }
    public static int getViewX(View view){
        MarginLayoutParams view_layout = (MarginLayoutParams) view.getLayoutParams();
        return view_layout.leftMargin;
    }
    public static int getViewY(View view){
        MarginLayoutParams view_layout = (MarginLayoutParams) view.getLayoutParams();
        return view_layout.topMargin;
    }
    /**
     * Returns the layout param value, which may be a negative WRAP_CONTENT or MATCH_PARENT
     * constant rather than the drawn width.
     */
    public static int getViewWidth(View view){
        MarginLayoutParams view_layout = (MarginLayoutParams) view.getLayoutParams();
        return view_layout.width;
    }
    public static int getViewHeight(View view){
        MarginLayoutParams view_layout = (MarginLayoutParams) view.getLayoutParams();
        return view_layout.height;
    }
    /**
     * Arguments come in the order top, bottom, left, right, unlike the platform's left, top,
     * right, bottom.
     */
    public static void setViewMargin(View view, int top, int bottom, int left, int right){
        MarginLayoutParams view_layout = (MarginLayoutParams) view.getLayoutParams();
        view_layout.topMargin=top;
        view_layout.bottomMargin=bottom;
        view_layout.leftMargin=left;
        view_layout.rightMargin=right;
        view.setLayoutParams(view_layout);
    }
    public static double getAspectRatio(){
        // When SCREEN_HEIGHT is zero, the double division gives Infinity, or NaN if both are zero,
        // instead of throwing.
        double aspect_ratio=0f;
        try{
            // A real division, so 1080/1920 gives 0.5625, equal to ASPECT_RATIO_9_16.
            aspect_ratio=(double)SCREEN_WIDTH/SCREEN_HEIGHT;
        }catch (Exception e){
            Log.e("CoolPose","UserInterface:getAspectRatio");
            aspect_ratio=SCREEN_WIDTH/SCREEN_HEIGHT;
        }
        return aspect_ratio;
    }
    public void setImageViewRotation(ImageView view,float degrees){
        BitmapDrawable bd=(BitmapDrawable) view.getDrawable();
        Matrix matrix= new Matrix();
        matrix.setRotate(degrees);
        // Rotates relative to the image currently shown, so repeated calls accumulate; the
        // drawable must be a BitmapDrawable.
        Bitmap bitmap=Bitmap.createBitmap(bd.getBitmap(),0,0,view.getDrawable().getIntrinsicWidth(),view.getDrawable().getIntrinsicHeight(),matrix,true);
        // A quarter turn swaps width and height around the same center
        if(Math.abs(degrees)==90){
            // Example: a view at (100,200) sized 300x100 becomes 100x300 at (200,100), keeping its
            // centre at (250,250). Other angles keep the old params while the bitmap grows to its
            // bounding box.
            int x=getViewX(view)+view.getWidth()/2-view.getHeight()/2;
            int y=getViewY(view)+view.getHeight()/2-view.getWidth()/2;
            setViewLayout(view,x,y,view.getHeight(),view.getWidth());
        }
        view.setImageBitmap(bitmap);
    }
    public void setImageViewRotation(final ImageView imageview, final int start, final int end){
        // Deferred to the view's message queue, so getWidth and getHeight are read later on the UI
        // thread rather than at call time. The turn applied is end minus start degrees.
        imageview.post(new Runnable() {
            @Override
            public void run() {
                Matrix matrix= new Matrix();
                matrix.setRotate(end - start);
                Bitmap image = ((BitmapDrawable) imageview.getDrawable()).getBitmap();
                Bitmap bitmap=Bitmap.createBitmap(image,0,0,imageview.getDrawable().getIntrinsicWidth(),imageview.getDrawable().getIntrinsicHeight(),matrix,true);
                if(Math.abs(end-start)==90){
                    Log.e("rotation","90");
                    int x=getViewX(imageview)+imageview.getWidth()/2-imageview.getHeight()/2;
                    int y=getViewY(imageview)+imageview.getHeight()/2-imageview.getWidth()/2;
                    Log.e("X",(x+imageview.getHeight()/2)+"");
                    Log.e("Y",(y+imageview.getWidth()/2)+"");
                    Log.e("Width",imageview.getWidth()+"");
                    Log.e("Height",imageview.getHeight()+"");
                    setViewLayout(imageview, x, y, imageview.getHeight(), imageview.getWidth());
                }
                imageview.setImageBitmap(bitmap);
            }
        });

    }
    public static int getImageWidth(Resources res,int pictureId){
        // inJustDecodeBounds makes the decode fill only the size fields, without allocating a
        // bitmap.
        BitmapFactory.Options options=new BitmapFactory.Options();
        options.inJustDecodeBounds=true;
        BitmapFactory.decodeResource(res, pictureId, options);
        return options.outWidth;
    }
    public static int getImageHeight(Resources res,int pictureId){
        BitmapFactory.Options options=new BitmapFactory.Options();
        options.inJustDecodeBounds=true;
        BitmapFactory.decodeResource(res, pictureId, options);
        return options.outHeight;
    }
    public static Bitmap scaleBitmap(Bitmap bitmap,float width,float height){
        Matrix matrix=new Matrix();
        // width and height are scale factors, not pixel sizes: 2 and 0.5 on a 100x100 bitmap give
        // 200x50.
        matrix.postScale(width, height);
        Bitmap scaleBitmap=Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return scaleBitmap;
    }
    public static Bitmap rotateBitmap(Bitmap bitmap,int rotate){
        Matrix matrix=new Matrix();
        matrix.setRotate(rotate);
        // The output is the rotated bounding box, so 90 degrees on 200x100 returns 100x200;
        // filtering smooths other angles.
        Bitmap rotateBitmap=Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return rotateBitmap;
    }
}
