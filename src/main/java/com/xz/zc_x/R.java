package com.xz.zc_x;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int b_1=0x7f020000;
        public static final int bj4=0x7f020001;
        public static final int btn_click=0x7f020002;
        public static final int btn_click2=0x7f020003;
        public static final int changjianfangjian=0x7f020004;
        public static final int changjianfangjian_2=0x7f020005;
        public static final int dengdaijiaru=0x7f020006;
        public static final int duiuzhanmoshi=0x7f020007;
        public static final int duizhanmoshi_tishi=0x7f020008;
        public static final int hengtiao=0x7f020009;
        public static final int ic_launcher=0x7f02000a;
        public static final int jiaru=0x7f02000b;
        public static final int jiarufangjian=0x7f02000c;
        public static final int kaishi=0x7f02000d;
        public static final int kaishi_1=0x7f02000e;
        public static final int lanya=0x7f02000f;
        public static final int loading=0x7f020010;
        public static final int player1=0x7f020011;
        public static final int player3=0x7f020012;
        public static final int player5=0x7f020013;
        public static final int playerimage2=0x7f020014;
        public static final int tu_2=0x7f020015;
        public static final int vs=0x7f020016;
        public static final int vsren=0x7f020017;
        public static final int wifi=0x7f020018;
        public static final int zhunbei=0x7f020019;
        public static final int zhunbei_1=0x7f02001a;
    }
    public static final class id {
        public static final int addRoom=0x7f070004;
        public static final int createRoom=0x7f070003;
        public static final int discoverable=0x7f07000e;
        public static final int home=0x7f070009;
        public static final int home_btn=0x7f070005;
        public static final int imageView1=0x7f070002;
        public static final int linearLayout1=0x7f070000;
        public static final int mylistview=0x7f07000c;
        public static final int player1=0x7f070007;
        public static final int player2image=0x7f070008;
        public static final int scan=0x7f07000d;
        public static final int selectImage=0x7f07000a;
        public static final int startgame=0x7f07000b;
        public static final int tableRow1=0x7f070001;
        public static final int waitGame=0x7f070006;
    }
    public static final class layout {
        public static final int addgame=0x7f030000;
        public static final int bluetooth_prepare=0x7f030001;
        public static final int device_list=0x7f030002;
        public static final int main=0x7f030003;
    }
    public static final class menu {
        /**
         * ============以下是菜单文件的ID=================
         *         ===========option_menu==========
         */
        public static final int option_menu=0x7f060000;
    }
    public static final class raw {
        public static final int cuo=0x7f040000;
        public static final int dian=0x7f040001;
        public static final int dui=0x7f040002;
        public static final int jd=0x7f040003;
        public static final int jj=0x7f040004;
        public static final int jm=0x7f040005;
        public static final int menu=0x7f040006;
        public static final int menubg=0x7f040007;
        public static final int over=0x7f040008;
        public static final int pt=0x7f040009;
        public static final int qb=0x7f04000a;
        public static final int time=0x7f04000b;
        public static final int win=0x7f04000c;
        public static final int xx=0x7f04000d;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}
