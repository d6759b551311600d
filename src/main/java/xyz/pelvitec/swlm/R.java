package xyz.pelvitec.swlm;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int accent_1=0x7f040011;
        public static final int all_track_color=0x7f040015;
        public static final int background_1=0x7f040013;
        public static final int blank=0x7f040001;
        public static final int block_column_1=0x7f040016;
        public static final int block_column_2=0x7f040017;
        public static final int block_column_3=0x7f040018;
        public static final int body_text_1=0x7f04000c;
        public static final int body_text_1_inverse=0x7f04000f;
        public static final int body_text_2=0x7f04000d;
        public static final int body_text_2_inverse=0x7f040010;
        public static final int body_text_disabled=0x7f04000e;
        public static final int default_bg=0x7f040004;
        public static final int default_main=0x7f040003;
        public static final int detail_time=0x7f040008;
        public static final int hyperlink=0x7f040012;
        public static final int list_line_color=0x7f040009;
        public static final int setting_blue=0x7f04000b;
        public static final int tabbar_normal=0x7f04000a;
        public static final int text_color=0x7f040006;
        public static final int text_color_qian=0x7f040007;
        public static final int time_blue=0x7f040005;
        public static final int trans=0x7f040002;
        public static final int whats_on_separator=0x7f040014;
        public static final int white=0x7f040000;
    }
    public static final class dimen {
        public static final int list_divider_height=0x7f050002;
        public static final int margin=0x7f050000;
        public static final int margin_x=0x7f050001;
        public static final int shadow_width=0x7f050007;
        public static final int slidingmenu_offset=0x7f050006;
        public static final int text_size_big=0x7f050005;
        public static final int text_size_normal=0x7f050004;
        public static final int text_size_small=0x7f050003;
    }
    public static final class drawable {
        public static final int actionbar_bg=0x7f020000;
        public static final int default_img=0x7f020001;
        public static final int ic_launcher=0x7f020002;
        public static final int list_item_bg=0x7f020003;
        public static final int list_item_pressed=0x7f020009;
        public static final int qrcode=0x7f020004;
        public static final int tabbar_baseline=0x7f020005;
        public static final int tlogo=0x7f020006;
        public static final int welcome=0x7f020007;
        public static final int trans=0x7f020008;
    }
    public static final class id {
        public static final int imageView1=0x7f080011;
        public static final int ivCursor=0x7f080008;
        public static final int ivImg=0x7f08000b;
        public static final int listView=0x7f080002;
        public static final int llHost=0x7f080004;
        public static final int rlItem=0x7f08000a;
        public static final int rlRight=0x7f08000c;
        public static final int textView1=0x7f080003;
        public static final int textView2=0x7f08000f;
        public static final int textView3=0x7f080010;
        public static final int tvHostItem1=0x7f080005;
        public static final int tvHostItem2=0x7f080006;
        public static final int tvHostItem3=0x7f080007;
        public static final int tvLoading=0x7f080001;
        public static final int tvTime=0x7f08000e;
        public static final int tvTitle=0x7f08000d;
        public static final int viewPager=0x7f080009;
        public static final int webView=0x7f080000;
    }
    public static final class layout {
        public static final int bbs=0x7f030000;
        public static final int home=0x7f030001;
        public static final int loading=0x7f030002;
        public static final int main=0x7f030003;
        public static final int main_list_item=0x7f030004;
        public static final int more=0x7f030005;
        public static final int web=0x7f030006;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int author=0x7f060001;
        public static final int cancel=0x7f060007;
        public static final int detail=0x7f060004;
        public static final int feedback=0x7f060005;
        public static final int info=0x7f060003;
        public static final int new_add=0x7f06000c;
        public static final int no_net=0x7f06000a;
        public static final int none=0x7f06000e;
        public static final int ok=0x7f060006;
        public static final int save=0x7f06000f;
        public static final int search=0x7f06000b;
        public static final int send=0x7f060008;
        public static final int setting=0x7f060002;
        public static final int time_1min=0x7f060012;
        public static final int time_h=0x7f060014;
        public static final int time_min=0x7f060013;
        public static final int tip=0x7f060009;
        public static final int version=0x7f060011;
        public static final int edit=0x7f06000d;
        public static final int give_up=0x7f060010;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070006;
        public static final int AppTheme=0x7f070000;
        public static final int ImageDilogStyle=0x7f070005;
        public static final int LoadingDilogStyle=0x7f070004;
        public static final int MyActionBarStyle=0x7f070001;
        public static final int MyDropDownListView=0x7f070002;
        public static final int YAlertDialogStyle=0x7f070003;
    }
}
