/*
 * Displays a bitmap turned by any angle by swapping in a rotated copy and resizing the view
 * through its margin params, so the rotated bounding box stays centred where the unrotated image
 * sat. The first setRotation after a new image records the unrotated size, margins and bitmap.
 * Later calls rotate that saved bitmap, so angles are absolute rather than cumulative. Every image
 * setter resets the angle to zero, which triggers a fresh capture, and the position accessors work
 * on the left and top margins.
 */
package com.spark.pose.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

public class RotationImageView extends ImageView{
    /**
     * Used only to look up the window service that supplies the screen size in setRotation.
     */
    private Context context;
    private Bitmap rawImage;
    /**
     * Angle last applied; zero means the raw fields below are captured again on the next
     * setRotation.
     */
    private float rotation=0;
    /**
     * Unrotated size and margins, recorded on the first rotation and reused as the centre
     * reference for every later angle.
     */
    private int rawWidth;
    private int rawHeight;
    private int rawX;
    private int rawY;
    public RotationImageView(Context context) {
        super(context);
        this.context=context;
    }


    public RotationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public RotationImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
    }

    @Override
    public void setRotation(float rotation) {
        // The cast throws ClassCastException unless the parent uses margin-based params, and on
        // the first rotation the view must hold a BitmapDrawable.
        ViewGroup.MarginLayoutParams layout = (ViewGroup.MarginLayoutParams) this.getLayoutParams();

        // Capture the unrotated size, position and image on the first rotation
        if(this.rotation==0) {
            if(layout.width>0&&layout.height>0){
                rawWidth = layout.width;
                rawHeight = layout.height;
            }else{
                // A width or height of WRAP_CONTENT or MATCH_PARENT is not a pixel size, so the
                // view is measured with no constraint to get its natural size.
                int w = MeasureSpec.makeMeasureSpec(0,
                        MeasureSpec.UNSPECIFIED);
                int h = MeasureSpec.makeMeasureSpec(0,
                        MeasureSpec.UNSPECIFIED);
                this.measure(w, h);
                rawWidth=this.getMeasuredWidth();
                rawHeight=this.getMeasuredHeight();
            }

            rawX = layout.leftMargin;
            rawY = layout.topMargin;
            Log.e("RX",rawX+"");
            Log.e("RY",rawY+"");
            rawImage = ((BitmapDrawable) this.getDrawable()).getBitmap();
        }

        Matrix matrix = new Matrix();
        matrix.setRotate(rotation);
        // Rotates the saved original, not the bitmap currently shown, so filtering and padding do
        // not pile up across calls.
        Bitmap bitmap = Bitmap.createBitmap(rawImage,0,0,rawImage.getWidth(),rawImage.getHeight(),matrix,true);
        // Calls the overridden setter, which resets this.rotation to zero; the field is restored
        // only at the end of this method.
        this.setImageBitmap(bitmap);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int W = wm.getDefaultDisplay().getWidth();
        int H = wm.getDefaultDisplay().getHeight();
        float radians=(float) (rotation/180f*Math.PI);
        // Bounding box of the rotated image
        int W1=(int)(rawWidth*Math.abs(Math.cos(radians))+rawHeight*Math.abs(Math.sin(radians)));
        int H1=(int)(rawWidth*Math.abs(Math.sin(radians))+rawHeight*Math.abs(Math.cos(radians)));

        Log.e("W",W1+"");
        Log.e("H",H1+"");
        Log.e("LW",layout.width+"");
        Log.e("LH",layout.height+"");
        Log.e("RX",layout.leftMargin+"");
        Log.e("RY",layout.topMargin+"");
        // Moves the top-left corner so the centre of the new box matches the unrotated centre.
        // Example: raw 100x50 at margins (0,0) turned 90 degrees gives a 50x100 box, x = 0+50-25 =
        // 25 and y = 0+25-50 = -25.
        int x=rawX+rawWidth/2-W1/2;
        int y=rawY+rawHeight/2-H1/2;
        layout.width = W1;
        layout.height = H1;
        layout.leftMargin = x;
        layout.topMargin = y;
        // Right and bottom margins fill the space to the screen edge, negative where the box
        // reaches past it, so the parent lets the view overflow instead of squeezing it.
        layout.rightMargin = W - x - W1;
        layout.bottomMargin = H - y - H1;
        this.setLayoutParams(layout);
        // Must stay after setImageBitmap, which zeroes the field. Set earlier, it would stay zero,
        // and the next call would capture the rotated image as the raw one.
        this.rotation=rotation;
    }

    public float getRotation() {
        return rotation;
    }
    /**
     * Unlike the platform version, this returns the left margin rather than the translated layout
     * position; getY likewise returns the top margin.
     */
    @Override
    public float getX() {
        ViewGroup.MarginLayoutParams layout= (ViewGroup.MarginLayoutParams) this.getLayoutParams();
        return layout.leftMargin;
    }
    @Override
    public float getY(){
        ViewGroup.MarginLayoutParams layout= (ViewGroup.MarginLayoutParams) this.getLayoutParams();
        return layout.topMargin;
    }

    @Override
    public void setX(float x) {
        ViewGroup.MarginLayoutParams layout= (ViewGroup.MarginLayoutParams) this.getLayoutParams();
        layout.leftMargin = (int) x;
        setLayoutParams(layout);
    }

    @Override
    public void setY(float y) {
        ViewGroup.MarginLayoutParams layout= (ViewGroup.MarginLayoutParams) this.getLayoutParams();
        layout.topMargin = (int) y;
        setLayoutParams(layout);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // A new image starts unrotated, so the next setRotation records it as the raw image.
        rotation=0f;
        super.setImageBitmap(bm);

    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        rotation=0f;
        super.setImageDrawable(drawable);
        ViewGroup.LayoutParams layout = this.getLayoutParams();
        // Params are null before the view is attached, and a null drawable has no size; then only
        // the image changes.
        if(layout!=null&&drawable!=null){
            layout.width=drawable.getIntrinsicWidth();
            layout.height=drawable.getIntrinsicHeight();
            setLayoutParams(layout);
        }

    }

    @Override
    public void setImageResource(int resId) {
        rotation=0f;
        super.setImageResource(resId);
        ViewGroup.LayoutParams layout = this.getLayoutParams();
        // WRAP_CONTENT makes the next first rotation measure the view instead of reading a pixel
        // size. Params are null before the view is attached; then only the image changes.
        if(layout!=null){
            layout.width= ViewGroup.LayoutParams.WRAP_CONTENT;
            layout.height=ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(layout);
        }
    }
    /**
     * Margins and width captured by the last first rotation; all are zero until setRotation has
     * run.
     */
    public int getRawX(){
        return rawX;
    }
    public int getRawY(){
        return rawY;
    }
    public int getRawWidth(){
        return rawWidth;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
