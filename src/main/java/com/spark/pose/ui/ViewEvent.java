/*
 * Touch handlers that drag a view by its margins and resize it with a two-finger pinch about its
 * current middle. Gesture state lives in static fields, so all instances share one drag or pinch
 * at a time. The on flag gates both gestures: only touches that begin inside the view's margin box
 * move or scale it.
 */
package com.spark.pose.ui;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class ViewEvent {
    public static final int NONE=0;
    public static final int MOVE=1;
    public static final int SCALE=2;
    static int state=NONE;
    private static double scale_down;
    private static double scale_move;
    private static int down_width;
    private static int down_height;
    private UserInterface ui;
    /**
     * Start margins of the view and first finger position at ACTION_DOWN; each move adds the
     * finger's offset to these.
     */
    private static Point position=new Point();
    private static Point down=new Point();
    private static boolean on=false;
    private Context context;

    public ViewEvent(Context context) {
        this.context=context;
        ui=new UserInterface(context);
    }
    public void setContext(Context context){
        this.context=context;
        ui.setContext(context);
    }
    public void viewMove(View view,MotionEvent event){
        if(event.getAction()==MotionEvent.ACTION_DOWN&&event.getPointerCount()==1){
            Log.i("MOVE:ON","DOWN");
            on=isTouch(view,event);
            Log.i("Count",""+event.getPointerCount());
            position.set(UserInterface.getViewX(view),UserInterface.getViewY(view));
            down.set((int)event.getX(),(int)event.getY());
        }
        if(event.getAction() == MotionEvent.ACTION_POINTER_DOWN){
            Log.i("MOVE:ON","ONE_DOWN");
        }else if(event.getAction()==MotionEvent.ACTION_MOVE&&event.getPointerCount()==1&&on){
            // Example: a view at (50,80), touched down at (60,90), with the finger now at
            // (70,100), moves to (60,90).
            int x=position.x+(int)(event.getX())-down.x;
            int y=position.y+(int)(event.getY())-down.y;
            ui.setViewXY(view, x, y);
        }else if(event.getAction()==MotionEvent.ACTION_UP){
            Log.i("MOVE","MOVE_UP");
            on=false;
        }
    }

    public void viewTouchScale(View view,MotionEvent event){
        if(event.getAction()==MotionEvent.ACTION_POINTER_2_DOWN){
            Log.i("SCALE","SCALE");
            on=isTouch(view, event);
            down_width=UserInterface.getViewWidth(view);
            down_height=UserInterface.getViewHeight(view);
            // Finger spread when the second pointer lands. Width and height scale by current
            // spread over this value, so a spread growing from 100 to 150 turns a width of 200
            // into 300.
            scale_down=Math.sqrt(Math.pow(event.getX(1)-event.getX(0), 2)+Math.pow(event.getY(1)-event.getY(0), 2));
        }else if(event.getAction()==MotionEvent.ACTION_MOVE&&on&&event.getPointerCount()==2){
            scale_move=Math.sqrt(Math.pow(event.getX(1)-event.getX(0), 2)+Math.pow(event.getY(1)-event.getY(0), 2));
            int width=(int)(down_width*scale_move/scale_down);
            int height=(int)(down_height*scale_move/scale_down);
            // Recentres on the params from before this move, so the view grows or shrinks about
            // its middle.
            int x=UserInterface.getViewX(view)+UserInterface.getViewWidth(view)/2-width/2;
            int y=UserInterface.getViewY(view)+UserInterface.getViewHeight(view)/2-height/2;
            ui.setViewLayout(view, x, y, width, height);
        }else if(event.getAction()==MotionEvent.ACTION_POINTER_2_UP){
            Log.i("123","123");
            on=false;
        }
    }
    /**
     * Strict comparisons exclude the edges, and only the first pointer's coordinates are tested
     * against the margin box.
     */
    public static boolean isTouch(View view,MotionEvent event){
        if(event.getX()>UserInterface.getViewX(view)&&event.getX()<UserInterface.getViewX(view)+UserInterface.getViewWidth(view)&&event.getY()>UserInterface.getViewY(view)&&event.getY()<UserInterface.getViewY(view)+UserInterface.getViewHeight(view)){
            return true;
        }else{
            return false;
        }
    }
}
