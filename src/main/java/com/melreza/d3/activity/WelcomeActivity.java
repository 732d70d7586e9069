/*
 * Shows four full-screen guide images in a ViewPager and closes when the user swipes past the last
 * one. initViewPager reads the pager's private edge-glow objects by reflection. The page listener
 * then treats an unfinished right-edge glow, which appears on an overscroll past the end, as the
 * signal to finish. The pages are fixed ImageViews served by MyAdapter.
 */
package com.melreza.d3.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EdgeEffect;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melreza.d3.R;
import com.melreza.d3.util.SystemBarVisibleUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 引导页面
 */
public class WelcomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.vp_splash1)
    ViewPager viewpager;
    private List<ImageView> views;

    /**
     * There is one page per drawable, in this order, and the adapter's count follows this array's
     * length.
     */
    private int[] ids = new int[]{R.drawable.page_one, R.drawable.page_two, R.drawable.page_three, R.drawable.page_frou};
    private MyAdapter adapter;
    private EdgeEffect leftEdge;
    private EdgeEffect rightEdge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHideRelative(this);
        initView();
    }

    private void initView() {
        initViewPager();
        initData();
    }

    private void initData() {
        views = new ArrayList<ImageView>();
        for (int i = 0; i < ids.length; i++) {
            // Each image is built once and reused whenever the pager shows its page again.
            final ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setImageResource(ids[i]);
            views.add(image);
        }
        adapter = new MyAdapter();
        viewpager.setAdapter(adapter);
        viewpager.setOnPageChangeListener(this);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            /**
             * 越过最后一页继续滑动时关闭页面
             */
            @Override
            public void onPageScrollStateChanged(int state) {
                // The right edge only animates after a drag past the last page, so an unfinished
                // glow when the scroll state changes means the user tried to go further. If
                // reflection failed, rightEdge is null and this never closes the page.
                if (rightEdge != null && !rightEdge.isFinished()) {
                    finish();
                }
            }
        });

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Stops both glows and shrinks them to zero size so no overscroll effect is drawn; this is
        // skipped when reflection did not find the edges.
        if (this.leftEdge != null && rightEdge != null) {
            this.leftEdge.finish();
            this.rightEdge.finish();
            this.leftEdge.setSize(0, 0);
            this.rightEdge.setSize(0, 0);
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        try {
            // These are private field names inside the support ViewPager. If they are absent, the
            // exception is caught and both edges stay null, which turns off the glow handling and
            // the swipe-to-close.
            Field leftEdgeField = viewpager.getClass().getDeclaredField("mLeftEdge");
            Field rightEdgeField = viewpager.getClass().getDeclaredField("mRightEdge");
            if (leftEdgeField != null && rightEdgeField != null) {
                leftEdgeField.setAccessible(true);
                rightEdgeField.setAccessible(true);
                leftEdge = (EdgeEffect) leftEdgeField.get(viewpager);
                rightEdge = (EdgeEffect) rightEdgeField.get(viewpager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Serves the prebuilt ImageViews. Each page's key object is its own view, which
     * isViewFromObject checks by identity.
     */
    class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // The view must be removed before the same instance is added again in instantiateItem,
            // since a view can have only one parent.
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }
    }
}
