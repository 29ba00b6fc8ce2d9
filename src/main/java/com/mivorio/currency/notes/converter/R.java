package com.mivorio.currency.notes.converter;

public final class R {
    public static final class array {
        public static final int country_names=0x7f060001;
        public static final int cunrrency_arry=0x7f060000;
        public static final int mycur_symboles=0x7f060002;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int changbggridview=0x7f020000;
        public static final int china_flag=0x7f020001;
        public static final int cur_convert_btn=0x7f020002;
        public static final int cur_cross_btn=0x7f020003;
        public static final int cur_detail_bg=0x7f020004;
        public static final int cur_list_header=0x7f020005;
        public static final int cur_result_bg=0x7f020006;
        public static final int cur_spinner_bg=0x7f020007;
        public static final int cur_spinner_btn=0x7f020008;
        public static final int euro_flag=0x7f020009;
        public static final int griviewselector=0x7f02000a;
        public static final int home=0x7f02000b;
        public static final int ic_launcher=0x7f02000c;
        public static final int icon=0x7f02000d;
        public static final int list_row_bg=0x7f02000e;
        public static final int russian_flag=0x7f02000f;
        public static final int splashscreen=0x7f020010;
        public static final int topbar_bg=0x7f020011;
        public static final int uae_flag=0x7f020012;
        public static final int usa_flag=0x7f020013;
    }
    public static final class id {
        public static final int action_settings=0x7f090020;
        public static final int adlayout=0x7f090007;
        public static final int convert_btn=0x7f090006;
        public static final int converter_mainContent=0x7f090001;
        public static final int converter_top_btn=0x7f09001f;
        public static final int country_nameTextview=0x7f090009;
        public static final int cur_issue_detailText=0x7f090012;
        public static final int cur_value_detailText=0x7f090011;
        public static final int currencyGridview=0x7f09000b;
        public static final int currency_Textview=0x7f09000a;
        public static final int currency_imgview=0x7f090008;
        public static final int currency_listview=0x7f090018;
        public static final int currencytoCovert=0x7f090004;
        public static final int current_backTile=0x7f09000f;
        public static final int current_fontTile=0x7f09000d;
        public static final int detail_noteBack=0x7f090010;
        public static final int detail_noteFront=0x7f09000e;
        public static final int footer_btn=0x7f090013;
        public static final int heading_top_btn=0x7f09001d;
        public static final int home_tab_btn=0x7f09001c;
        public static final int image=0x7f090019;
        public static final int list_back_img=0x7f090015;
        public static final int list_date_textview=0x7f090017;
        public static final int list_front_img=0x7f090014;
        public static final int list_value_textview=0x7f090016;
        public static final int mainContent=0x7f09000c;
        public static final int result_textview=0x7f090005;
        public static final int sourceSpinner=0x7f090003;
        public static final int targetSpinner=0x7f090002;
        public static final int textviewurl=0x7f09001b;
        public static final int topActionbar=0x7f090000;
        public static final int topbartextview=0x7f09001e;
        public static final int touchview=0x7f09001a;
    }
    public static final class layout {
        public static final int converterlayout=0x7f030000;
        public static final int countrygridcolumview=0x7f030001;
        public static final int countrygridscreen=0x7f030002;
        public static final int currencydetailscreen=0x7f030003;
        public static final int currencylist_footer=0x7f030004;
        public static final int currencylist_row=0x7f030005;
        public static final int currencylistscreen=0x7f030006;
        public static final int fullimagescreen=0x7f030007;
        public static final int splash=0x7f030008;
        public static final int textfromurl=0x7f030009;
        public static final int topbar=0x7f03000a;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class string {
        public static final int action_settings=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
