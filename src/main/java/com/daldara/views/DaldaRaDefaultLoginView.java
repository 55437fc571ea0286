/*
 * Builds the login screen's tab bar, one tab for each login method, on a DaldaRaFragmentTabHost
 * inside ContainerActivity. The constructor fills two parallel arrays, tab labels and fragment
 * classes, and then adds one tab for each index, with getTabItemView inflating the label view for
 * that index. Key and back events return true, and the other callbacks are empty or only log.
 */
package com.daldara.views;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.nordevik.interfaces.IContainerView;
import com.nordevik.utils.HYGameImp;
import com.nordevik.views.FragmentNormalLogin;
import com.nordevik.views.FragmentWeiXinLogin;
import com.nordevik.views.activitys.ContainerActivity;
import com.daldara.views.zdy.DaldaRaFragmentTabHost;

/**
 * Login screen that builds its tabs from the login type set in HYGameImp: 1 shows WeChat only, 2
 * shows account only, 3 shows both, and any other value falls back to account only.
 */
public class DaldaRaDefaultLoginView implements IContainerView {
    private ContainerActivity activity;

    private TextView daldara_defaultlogin_tv_version;

    private DaldaRaFragmentTabHost mTabHost;

    private LayoutInflater layoutInflater;
    //定义数组来存放Fragment界面
    private Class fragmentArray[];

    //Tab选项卡的文字
    private String mTextviewArray[];

    public DaldaRaDefaultLoginView(ContainerActivity activity, Bundle savedInstanceState) {
        this.activity = activity;
        this.activity.setContentView(getIdentifier("daldara_default_login_view", "layout"));

        daldara_defaultlogin_tv_version = (TextView) activity.findViewById(getIdentifier("daldara_defaultlogin_tv_version", "id"));
        // The version label is a fixed string, not read from the package info.
        daldara_defaultlogin_tv_version.setText("V3.9.9");

        // Each case gives both arrays the same length, because index i of mTextviewArray labels
        // the fragment at index i of fragmentArray; with both methods, WeChat is tab 0.
        switch (HYGameImp.instance().getLoginType()) {
            case 1:
                mTextviewArray = new String[1];
                mTextviewArray[0] = "微信登录";

                fragmentArray = new Class[1];
                fragmentArray[0] = FragmentWeiXinLogin.class;
                break;

            case 2:
                mTextviewArray = new String[1];
                mTextviewArray[0] = "帐号登录";

                fragmentArray = new Class[1];
                fragmentArray[0] = FragmentNormalLogin.class;
                break;

            case 3:
                mTextviewArray = new String[2];
                mTextviewArray[0] = "微信登录";
                mTextviewArray[1] = "帐号登录";

                fragmentArray = new Class[2];
                fragmentArray[0] = FragmentWeiXinLogin.class;
                fragmentArray[1] = FragmentNormalLogin.class;
                break;

            default:
                mTextviewArray = new String[1];
                mTextviewArray[0] = "帐号登录";

                fragmentArray = new Class[1];
                fragmentArray[0] = FragmentNormalLogin.class;
                break;
        }

        // Kept for getTabItemView, which inflates one indicator view for each tab.
        layoutInflater = LayoutInflater.from(activity);

        //实例化TabHost对象，得到TabHost
        mTabHost = (DaldaRaFragmentTabHost) this.activity.findViewById(getIdentifier("daldara_default_login_tabhost", "id"));
        // Called before any addTab, passing the fragment manager and the container that receives
        // the selected tab's fragment.
        mTabHost.setup(this.activity, this.activity.getSupportFragmentManager(), getIdentifier("daldara_default_login_realtabcontent", "id"));

        //得到fragment的个数
        int count = fragmentArray.length;

        // For login type 3 this adds two tabs: index 0 with the WeChat label and
        // FragmentWeiXinLogin, index 1 with the account label and FragmentNormalLogin. The label
        // also serves as the tab tag, and neither fragment gets an arguments Bundle.
        for (int i = 0; i < count; i++) {
            //为每一个Tab按钮设置文字和内容
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextviewArray[i]).setIndicator(getTabItemView(i));
            //将Tab按钮添加进Tab选项卡中
            mTabHost.addTab(tabSpec, fragmentArray[i], null);
            //设置Tab按钮的背景
            mTabHost.getTabWidget().getChildAt(i).setBackgroundResource(getIdentifier("daldara_selector_tab_background", "drawable"));
        }
    }

    //给Tab按钮设置文字
    private View getTabItemView(int index) {
        // Inflated with a null parent, so the layout parameters of the root view are not applied
        // until the tab widget adds it.
        View view = layoutInflater.inflate(getIdentifier("daldara_default_login_tab_item", "layout"), null);
        TextView textView = (TextView) view.findViewById(getIdentifier("daldara_default_login_tab_title_tv", "id"));
        textView.setText(mTextviewArray[index]);
        return view;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        // Only logs; results are not passed on to the tab fragments here.
        Log.d("kxd","DaldaRaDefaultLoginView onResult");
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void onDestory() {
    }

    @Override
    public void onResume() {

    }

    @Override
    public int getIdentifier(String name, String defType) {
        return this.activity.getResources().getIdentifier(name, defType, this.activity.getPackageName());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }
}
