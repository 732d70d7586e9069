/*
 * Intro screen that pages through four full-screen images with a circle indicator and offers two
 * radio buttons. One opens ExperienceActivity and the other LoginActivity, each for a result, and
 * on return the matching button is checked. onCreate binds the views, then initDatas builds the
 * image list, a set of random-coloured views, the pager adapter and the indicator. It ends with
 * initView, which turns a terms-of-service text into a link that opens HttpActivity.
 */
package com.melreza.d3.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.d3.R;
import com.melreza.d3.activity.login.LoginActivity;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.AntiShake;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.widget.CircleIndicator;

import java.util.ArrayList;
import java.util.Random;

public class SlidePageActivity extends BaseActivity {
    @Bind(R.id.vp_splash)
    ViewPager vpSplash;
    @Bind(R.id.bt_access)
    RadioButton rbAccess;
    @Bind(R.id.login)
    RadioButton rbLogin;
    @Bind(R.id.rg_layout)
    RadioGroup rgLayout;
    /**
     * Drawable ids in page order; set in initDatas and shared with the adapter.
     */
    private int[] images;
    private ArrayList<View> viewList;
    @Bind(R.id.tv_term_service)
    TextView tv_term_service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_page);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHideTransparent(this, null);

        initDatas();

    }

    private void initView() {
        String str="服务条款";
        SpannableString ss=new SpannableString(str);

        // The span covers the whole string, from 0 to its length, and is appended after any text
        // the view already holds.
        ss.setSpan(new NoLineClickSpan("#058ff0"), 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tv_term_service.append(ss);

        // Without LinkMovementMethod the ClickableSpan would not receive taps, and the fully
        // transparent highlight hides the tap highlight.
        tv_term_service.setMovementMethod(LinkMovementMethod.getInstance());
        tv_term_service.setHighlightColor(Color.parseColor("#00000000"));
    }

    private void initDatas() {
        images = new int[]{
                R.drawable.page_one,
                R.drawable.page_two,
                R.drawable.page_three,
                R.drawable.page_frou
        };
        initIndicatorData();
        //适配器  --- 显示内容



        MyViewPagerApdater apdater = new MyViewPagerApdater(SlidePageActivity.this,images);

        vpSplash.setAdapter(apdater);
        CircleIndicator mIndicator = (CircleIndicator) findViewById(R.id.indicator);
        mIndicator.setViewPager(vpSplash);


        initView();

    }

    private void initIndicatorData() {
        viewList = new ArrayList<>();
        Random random = new Random();
        // Builds five plain views with random opaque colours into viewList; for example, rgb
        // 0x3366CC becomes 0xFF3366CC.
        for (int i = 0; i < 5; i++) {
            View view = new View(SlidePageActivity.this);

            //随机设置RGB值
            int rgb = random.nextInt(256 * 256 * 256 - 1);
            //不让背景色透明
            view.setBackgroundColor(0xff000000 | rgb);

            viewList.add(view);

        }
    }

    /**
     * Creates one ImageView per drawable id as each page is needed. The view itself is the page
     * key, so isViewFromObject is an identity check and destroyItem removes that same view.
     */
    static class MyViewPagerApdater extends PagerAdapter {
        private int[] images;
        Context context;

        public MyViewPagerApdater(Context context,int[] images) {
            this.context = context;
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            // position runs from 0 to images.length - 1 because getCount returns images.length.
            iv.setImageResource(images[position]);

            container.addView(iv);

            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    @Override
    @OnClick({R.id.bt_access, R.id.login})
    public void onClick(View view) {
        // Taps that AntiShake.check flags for this view id are dropped before any screen is
        // opened.
        if (AntiShake.check(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.bt_access:
                Intent experienceIntent = new Intent(this, ExperienceActivity.class);
                // Request codes 20001 and 20002 are matched in onActivityResult to pick which
                // radio button to check.
                startActivityForResult(experienceIntent,20001);

                break;
            case R.id.login:
                Intent loginIntent = new Intent(this, LoginActivity.class);
                startActivityForResult(loginIntent,20002);
                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The button is checked for its request code whatever the result code or data.
        switch (requestCode){
            case 20001:
                rbAccess.setChecked(true);
                break;
            case 20002:
                rbLogin.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the fields bound in onCreate once the activity is destroyed.
        ButterKnife.unbind(this);
    }
    /**
     * Link span that draws its text in the given colour without an underline and opens
     * HttpActivity when tapped.
     */
    private class NoLineClickSpan extends ClickableSpan {
        String color;
        public NoLineClickSpan(String color){
            super();
            this.color=color;          //color由外面传进来的设置字体颜色

        }
        @Override
        public void updateDrawState(TextPaint ds) { //    ds    TextPaint   画笔
            // The colour string is parsed on each draw, so an invalid string fails here rather
            // than in the constructor.
            ds.setColor(Color.parseColor(color));    //设置字体颜色
            ds.setUnderlineText(false);      //不显示超链接下划线

        }

        @Override
        public void onClick(View widget) {
            // Starts HttpActivity from the application context rather than from this activity.
            ActUtil.toActiviy(SlidePageActivity.this.getApplication(), HttpActivity.class);

        }


    }

}
