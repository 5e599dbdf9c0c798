package com.spark.pose;

public final class R {
	public static final class anim {
		public static final int slide_in_bottom=0x7f040000;
		public static final int slide_in_left=0x7f040001;
		public static final int slide_in_right=0x7f040002;
		public static final int slide_in_top=0x7f040003;
		public static final int slide_out_bottom=0x7f040004;
		public static final int slide_out_left=0x7f040005;
		public static final int slide_out_right=0x7f040006;
		public static final int slide_out_top=0x7f040007;
	}
	public static final class array {
		public static final int focus_mode_name=0x7f080002;
		public static final int focus_mode_value=0x7f080003;
		public static final int white_balance_name=0x7f080000;
		public static final int white_balance_value=0x7f080001;
	}
	public static final class attr {
	}
	public static final class color {
		public static final int black=0x7f060001;
		public static final int red=0x7f060003;
		public static final int transparent=0x7f060000;
		public static final int white=0x7f060002;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin=0x7f070000;
		public static final int activity_vertical_margin=0x7f070001;
	}
	public static final class drawable {
		public static final int background_style=0x7f020000;
		public static final int black=0x7f020001;
		public static final int blue=0x7f020002;
		public static final int blue_button=0x7f020003;
		public static final int bottombar_click=0x7f020004;
		public static final int bottombar_style=0x7f020005;
		public static final int camera_bottom_bar=0x7f020006;
		public static final int camera_toolsbar_click_style=0x7f020007;
		public static final int checkbox=0x7f020008;
		public static final int checkbox_checked=0x7f020009;
		public static final int checkbox_unchecked=0x7f02000a;
		public static final int dot_big=0x7f02000b;
		public static final int dot_small=0x7f02000c;
		public static final int eraser1=0x7f02000d;
		public static final int eraser2=0x7f02000e;
		public static final int eraser3=0x7f02000f;
		public static final int eraser4=0x7f020010;
		public static final int eraser5=0x7f020011;
		public static final int eraser6=0x7f020012;
		public static final int eraser7=0x7f020013;
		public static final int green=0x7f020014;
		public static final int ic_launcher=0x7f020015;
		public static final int img_altercamera=0x7f020016;
		public static final int img_cancel=0x7f020017;
		public static final int img_choose=0x7f020018;
		public static final int img_eraser=0x7f020019;
		public static final int img_flash_auto=0x7f02001a;
		public static final int img_flash_off=0x7f02001b;
		public static final int img_flash_on=0x7f02001c;
		public static final int img_flash_torch=0x7f02001d;
		public static final int img_hidepose=0x7f02001e;
		public static final int img_icon=0x7f02001f;
		public static final int img_pad=0x7f020020;
		public static final int img_pencil=0x7f020021;
		public static final int img_phone=0x7f020022;
		public static final int img_photo_album=0x7f020023;
		public static final int img_pose_album=0x7f020024;
		public static final int img_poselight=0x7f020025;
		public static final int img_save=0x7f020026;
		public static final int img_setting=0x7f020027;
		public static final int img_splash_1=0x7f020028;
		public static final int img_splash_2=0x7f020029;
		public static final int img_splash_3=0x7f02002a;
		public static final int img_take_photo=0x7f02002b;
		public static final int img_tips_cancel=0x7f02002c;
		public static final int img_tips_functionbar=0x7f02002d;
		public static final int img_tips_pose=0x7f02002e;
		public static final int img_tips_toolbar=0x7f02002f;
		public static final int img_tips_toolbar_hint=0x7f020030;
		public static final int img_titlebar_back=0x7f020031;
		public static final int pan1=0x7f020032;
		public static final int pan2=0x7f020033;
		public static final int pan3=0x7f020034;
		public static final int pan4=0x7f020035;
		public static final int pan5=0x7f020036;
		public static final int pan6=0x7f020037;
		public static final int pan7=0x7f020038;
		public static final int pose_group_1=0x7f020039;
		public static final int pose_idea_1=0x7f02003a;
		public static final int pose_new=0x7f02003b;
		public static final int pose_pad=0x7f02003c;
		public static final int pose_woman_1=0x7f02003d;
		public static final int pose_woman_2=0x7f02003e;
		public static final int pose_woman_3=0x7f02003f;
		public static final int pose_woman_4=0x7f020040;
		public static final int pose_woman_5=0x7f020041;
		public static final int pose_woman_6=0x7f020042;
		public static final int preference=0x7f020043;
		public static final int purple=0x7f020044;
		public static final int red=0x7f020045;
		public static final int roundrect=0x7f020046;
		public static final int seekbar_style=0x7f020047;
		public static final int seekbar_thumb=0x7f020048;
		public static final int splash_button=0x7f020049;
		public static final int splash_style=0x7f02004a;
		public static final int title_bar=0x7f02004b;
		public static final int white=0x7f02004c;
		public static final int yellow=0x7f02004d;
	}
	public static final class id {
		public static final int ChoosePictureButton=0x7f0b001e;
		public static final int ChoosenImageView=0x7f0b0017;
		public static final int ChoosenImageView_00=0x7f0b0027;
		public static final int ChoosenImageView_01=0x7f0b002a;
		public static final int ChoosenImageView_02=0x7f0b002d;
		public static final int ImageView=0x7f0b0014;
		public static final int ItemImage_00=0x7f0b0026;
		public static final int ItemImage_01=0x7f0b0029;
		public static final int ItemImage_02=0x7f0b002c;
		public static final int Item_layout=0x7f0b0025;
		public static final int SavaPictureButton=0x7f0b001d;
		public static final int button_alter_camera=0x7f0b000b;
		public static final int button_pose_visibility=0x7f0b000c;
		public static final int button_start_activity=0x7f0b0039;
		public static final int color=0x7f0b001b;
		public static final int eraser=0x7f0b0019;
		public static final int gallery_pose=0x7f0b0012;
		public static final int gridView_album=0x7f0b0013;
		public static final int imageSwitcher_pose=0x7f0b001f;
		public static final int imageView1=0x7f0b0036;
		public static final int imageView_picture=0x7f0b002f;
		public static final int imagebutton_cancel=0x7f0b001c;
		public static final int imagebutton_flash=0x7f0b000a;
		public static final int imagebutton_photoalbum=0x7f0b000f;
		public static final int imagebutton_posealbum=0x7f0b0011;
		public static final int imagebutton_preference=0x7f0b000d;
		public static final int imagebutton_takephoto=0x7f0b0010;
		public static final int imageview_about_ico=0x7f0b0000;
		public static final int imageview_phone=0x7f0b003a;
		public static final int imageview_pose=0x7f0b0009;
		public static final int imageview_single_image=0x7f0b0021;
		public static final int imageview_splash_1=0x7f0b0034;
		public static final int imageview_splash_2=0x7f0b0033;
		public static final int imageview_splash_icon=0x7f0b0022;
		public static final int imageview_tips_cancel=0x7f0b0030;
		public static final int imageview_titlebar_back=0x7f0b0031;
		public static final int linearlayout_dots=0x7f0b0024;
		public static final int myItemText_00=0x7f0b0028;
		public static final int myItemText_01=0x7f0b002b;
		public static final int myItemText_02=0x7f0b002e;
		public static final int pad_show_bar=0x7f0b0015;
		public static final int pad_tools_bar=0x7f0b0018;
		public static final int pan=0x7f0b001a;
		public static final int panshow=0x7f0b0016;
		public static final int seekbar_zoom=0x7f0b000e;
		public static final int surfaceview_camera=0x7f0b0008;
		public static final int textView1=0x7f0b0020;
		public static final int textView2=0x7f0b0035;
		public static final int textView3=0x7f0b0038;
		public static final int textView4=0x7f0b0037;
		public static final int textview_about_appname=0x7f0b0001;
		public static final int textview_about_appver=0x7f0b0002;
		public static final int textview_about_coder=0x7f0b0004;
		public static final int textview_about_coder_title=0x7f0b0003;
		public static final int textview_about_email=0x7f0b0006;
		public static final int textview_about_ui=0x7f0b0005;
		public static final int textview_about_weibo=0x7f0b0007;
		public static final int title=0x7f0b0032;
		public static final int viewpager=0x7f0b0023;
	}
	public static final class layout {
		public static final int activity_about=0x7f030000;
		public static final int activity_camera=0x7f030001;
		public static final int activity_gallery_view=0x7f030002;
		public static final int activity_grid_view=0x7f030003;
		public static final int activity_pad=0x7f030004;
		public static final int activity_pose=0x7f030005;
		public static final int activity_preference=0x7f030006;
		public static final int activity_progress_bar=0x7f030007;
		public static final int activity_single_image=0x7f030008;
		public static final int activity_welcome=0x7f030009;
		public static final int drawmenu=0x7f03000a;
		public static final int drawmenu_01=0x7f03000b;
		public static final int drawmenu_02=0x7f03000c;
		public static final int image_view=0x7f03000d;
		public static final int preference=0x7f03000e;
		public static final int preference_category=0x7f03000f;
		public static final int preference_checkbox=0x7f030010;
		public static final int tips_camera=0x7f030011;
		public static final int title_bar=0x7f030012;
		public static final int welcome_item_1=0x7f030013;
		public static final int welcome_item_2=0x7f030014;
		public static final int welcome_item_3=0x7f030015;
	}
	public static final class string {
		public static final int about=0x7f090002;
		public static final int about_message=0x7f090003;
		public static final int app_name=0x7f090000;
		public static final int app_preference=0x7f090004;
		public static final int app_version_name=0x7f090001;
		public static final int auto=0x7f090008;
		public static final int cloudy_daylight=0x7f090010;
		public static final int copyright=0x7f090005;
		public static final int daylight=0x7f09000f;
		public static final int exception_hint=0x7f090006;
		public static final int facedetect=0x7f090014;
		public static final int fixed=0x7f090013;
		public static final int flash_mode=0x7f090007;
		public static final int fluorescent=0x7f09000e;
		public static final int incandescent=0x7f09000d;
		public static final int infinity=0x7f090011;
		public static final int macro=0x7f090012;
		public static final int off=0x7f090009;
		public static final int on=0x7f09000a;
		public static final int red_eye=0x7f09000b;
		public static final int torch=0x7f09000c;
	}
	public static final class style {
		public static final int AppBaseTheme=0x7f0a0000;
		public static final int AppTheme=0x7f0a0001;
		public static final int TipsDialog=0x7f0a0004;
		public static final int TitleBar=0x7f0a0003;
		public static final int TitleBarBackground=0x7f0a0002;
	}
	public static final class xml {
		public static final int preference=0x7f050000;
	}
}
