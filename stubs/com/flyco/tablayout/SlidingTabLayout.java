// Stand-in for the FlycoTabLayout library (com.flyco.tablayout), written from this project's
// callers: a scrolling row of tabs titled from a ViewPager's adapter, with a line under the
// current tab and an optional dot beside each title.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final int SELECTED_COLOR = 0xFF1E88E5;
    private static final int UNSELECTED_COLOR = 0xFF666666;
    private static final int DOT_COLOR = 0xFFFF3B30;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentTab;
    private float currentOffset;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // The attrs are only passed on to the superclass. Colors, text size, padding and the 2 dp
        // indicator are fixed here, whereas the library reads them from its own tl_ XML
        // attributes.
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("the ViewPager and its adapter must be set first");
        }
        this.viewPager = vp;
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the ViewPager's adapter. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter != null ? adapter.getCount() : 0;
        int pad = dp(12);
        for (int i = 0; i < count; i++) {
            RelativeLayout tab = new RelativeLayout(getContext());
            TextView title = new TextView(getContext());
            title.setId(View.generateViewId());
            CharSequence text = adapter.getPageTitle(i);
            title.setText(text != null ? text : "");
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            tab.addView(title, titleParams);

            View dot = new View(getContext());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(DOT_COLOR);
            dot.setBackground(circle);
            dot.setVisibility(View.GONE);
            RelativeLayout.LayoutParams dotParams = new RelativeLayout.LayoutParams(dp(6), dp(6));
            dotParams.addRule(RelativeLayout.RIGHT_OF, title.getId());
            dotParams.addRule(RelativeLayout.ALIGN_TOP, title.getId());
            tab.addView(dot, dotParams);

            tab.setPadding(pad, 0, pad, 0);
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        currentTab = Math.min(viewPager.getCurrentItem(), Math.max(0, count - 1));
        updateTabSelection(currentTab);
    }

    public TextView getTitleView(int tab) {
        return (TextView) ((ViewGroup) tabsContainer.getChildAt(tab)).getChildAt(0);
    }

    private View dotView(int position) {
        if (position < 0 || position >= tabsContainer.getChildCount()) {
            return null;
        }
        return ((ViewGroup) tabsContainer.getChildAt(position)).getChildAt(1);
    }

    public void showDot(int position) {
        View dot = dotView(position);
        if (dot != null) {
            dot.setVisibility(View.VISIBLE);
        }
    }

    public void hideMsg(int position) {
        View dot = dotView(position);
        if (dot != null) {
            dot.setVisibility(View.GONE);
        }
    }

    /** Moves the dot leftPadding dp right of the title and bottomPadding dp up. */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        View dot = dotView(position);
        if (dot == null) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dot.getLayoutParams();
        params.leftMargin = dp(leftPadding);
        dot.setLayoutParams(params);
        dot.setTranslationY(-dp(bottomPadding));
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            boolean selected = i == position;
            View tab = tabsContainer.getChildAt(i);
            tab.setSelected(selected);
            getTitleView(i).setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
    }

    private int dp(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentTab = position;
        currentOffset = positionOffset;
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            int target = tab.getLeft() + (int) (tab.getWidth() * positionOffset) - (getWidth() - tab.getWidth()) / 2;
            smoothScrollTo(Math.max(0, target), 0);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        if (currentOffset > 0 && next != null) {
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        int height = dp(2);
        canvas.drawRect(left, getHeight() - height, right, getHeight(), indicatorPaint);
    }
}
