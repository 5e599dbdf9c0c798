/*
 * Wraps an activity's custom title bar. Request the custom title feature before the content view
 * is set, then install the title layout; after that the title text can be set, and the back image
 * finishes the activity.
 */
package com.spark.pose.ui;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.spark.pose.R;

public class TitleBar {
    TextView tv_title;
    ImageView iv_title_back;
    Activity activity;
    public TitleBar(Activity activity) {
        this.activity = activity;
    }
    /**
     * Window features must be requested before setContentView, or the platform throws.
     */
    public void setCustomTitleBar(){
       activity.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
    }

    @SuppressWarnings("ResourceType")
    public void setTitleBarLayout(){
        activity.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar);
        tv_title = (TextView)activity.findViewById(R.id.title);
        iv_title_back = (ImageView)activity.findViewById(R.id.imageview_titlebar_back);
        iv_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                activity.finish();
            }
        });
    }
    /**
     * Requires setTitleBarLayout first, because tv_title is null until then.
     */
    public void setTitle(int resid){
        tv_title.setText(resid);
    }
    public void setTitle(String text){
        tv_title.setText(text);
    }
    public void noTitleBar(){
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
