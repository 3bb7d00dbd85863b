package soc.hmgq;

public final class R {
    public static final class anim {
        public static final int left_in=0x7f040000;
        public static final int left_out=0x7f040001;
        public static final int right_in=0x7f040002;
        public static final int right_out=0x7f040003;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int content_background_dark=0x7f050001;
        public static final int content_background_white=0x7f050000;
        public static final int content_text_black=0x7f050003;
        public static final int content_text_gray=0x7f050002;
    }
    public static final class drawable {
        public static final int dates=0x7f020000;
        public static final int go_next=0x7f020001;
        public static final int go_previous=0x7f020002;
        public static final int icon=0x7f020003;
        public static final int menu_day=0x7f020004;
        public static final int menu_night=0x7f020005;
        public static final int pause=0x7f020006;
        public static final int play=0x7f020007;
        public static final int setup=0x7f020008;
        public static final int stop=0x7f020009;
        public static final int uhome=0x7f02000a;
    }
    public static final class id {
        public static final int btnDateSelect=0x7f070009;
        public static final int btnPause=0x7f07000e;
        public static final int btnPlay=0x7f07000d;
        public static final int btnReturn=0x7f07000a;
        public static final int btnSetupConfirm=0x7f070019;
        public static final int btnSetupReturn=0x7f07001a;
        public static final int btnStop=0x7f07000f;
        public static final int datePicker=0x7f070007;
        public static final int flipperMain=0x7f070010;
        public static final int fontSizeBar=0x7f070017;
        public static final int lblAboutUs=0x7f070001;
        public static final int lblLicense=0x7f070004;
        public static final int lblMail=0x7f070002;
        public static final int lblSoftInfo=0x7f070000;
        public static final int lblhelp_version=0x7f070003;
        public static final int linearLayout1=0x7f070013;
        public static final int rlButtons=0x7f070008;
        public static final int rlDate=0x7f070006;
        public static final int rlNavigation=0x7f07000b;
        public static final int rlPlay=0x7f07000c;
        public static final int rlSetup=0x7f070016;
        public static final int svContent=0x7f070011;
        public static final int svContent2=0x7f070014;
        public static final int tvExampleSize=0x7f070018;
        public static final int txtAuthorizatorInfo=0x7f070005;
        public static final int txtContent=0x7f070012;
        public static final int txtContent2=0x7f070015;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int authorization=0x7f030001;
        public static final int datepicker_dialog=0x7f030002;
        public static final int main=0x7f030003;
        public static final int scroll_content=0x7f030004;
        public static final int setup_dialog=0x7f030005;
    }
    public static final class string {
        public static final int about_mail=0x7f06000f;
        public static final int about_softinfo=0x7f06000d;
        public static final int about_us=0x7f06000e;
        public static final int about_version_info=0x7f060010;
        public static final int app_name=0x7f060000;
        public static final int auth_machinecode=0x7f060012;
        public static final int auth_miss_authorization=0x7f060011;
        public static final int auth_miss_statement=0x7f060014;
        public static final int auth_tell_machinecode=0x7f060013;
        public static final int auth_words=0x7f060015;
        public static final int button_dateselect=0x7f060001;
        public static final int button_next=0x7f06000a;
        public static final int button_pre=0x7f06000b;
        public static final int button_return=0x7f060002;
        public static final int menu_about=0x7f060005;
        public static final int menu_daymode=0x7f06001b;
        public static final int menu_goto=0x7f060003;
        public static final int menu_nightmode=0x7f06001a;
        public static final int menu_setup=0x7f060004;
        public static final int msg_content=0x7f060017;
        public static final int msg_no=0x7f060019;
        public static final int msg_title=0x7f060016;
        public static final int msg_yes=0x7f060018;
        public static final int setup_example=0x7f060006;
        public static final int setup_title=0x7f060007;
        public static final int title_about=0x7f060008;
        public static final int title_authorization=0x7f060009;
        public static final int toast_audiofilenoexsits=0x7f06000c;
    }
}
