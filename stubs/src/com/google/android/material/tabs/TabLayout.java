// Stand-in for com.google.android.material.tabs.TabLayout: a row of selectable tabs (text, icon or custom view) with an indicator under the selected one.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import java.util.ArrayList;

public class TabLayout extends HorizontalScrollView {
    private final LinearLayout mStrip;
    private final ArrayList<Tab> mTabs = new ArrayList<>();
    private final ArrayList<OnTabSelectedListener> mListeners = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint();
    private Tab mSelectedTab;

    public TabLayout(Context context) { this(context, null); }
    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        setHorizontalScrollBarEnabled(false);
        mStrip = new LinearLayout(context);
        addView(mStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        TypedValue accent = new TypedValue();
        mIndicatorPaint.setColor(context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true) ? accent.data : 0xFF3F51B5);
        setWillNotDraw(false);
    }

    public Tab newTab() {
        Tab tab = new Tab();
        tab.parent = this;
        tab.view = new TabView(getContext(), tab);
        return tab;
    }
    public void addTab(Tab tab) { addTab(tab, mTabs.isEmpty()); }
    public void addTab(Tab tab, boolean setSelected) { addTab(tab, mTabs.size(), setSelected); }
    public void addTab(Tab tab, int position, boolean setSelected) {
        if (tab.parent != this) throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        mTabs.add(position, tab);
        for (int i = 0; i < mTabs.size(); i++) mTabs.get(i).position = i;
        mStrip.addView(tab.view, position, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        if (setSelected) tab.select();
    }
    public void removeAllTabs() {
        mStrip.removeAllViews();
        for (Tab t : mTabs) { t.parent = null; t.position = -1; }
        mTabs.clear();
        mSelectedTab = null;
    }
    public int getTabCount() { return mTabs.size(); }
    public Tab getTabAt(int index) { return index < 0 || index >= mTabs.size() ? null : mTabs.get(index); }
    public int getSelectedTabPosition() { return mSelectedTab != null ? mSelectedTab.position : -1; }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) { if (!mListeners.contains(listener)) mListeners.add(listener); }

    public void selectTab(Tab tab) {
        Tab current = mSelectedTab;
        ArrayList<OnTabSelectedListener> listeners = new ArrayList<>(mListeners);
        if (current == tab) {
            if (current != null) for (OnTabSelectedListener l : listeners) l.onTabReselected(tab);
            return;
        }
        mSelectedTab = tab;
        for (Tab t : mTabs) t.view.setSelected(t == tab);
        invalidate();
        if (current != null) for (OnTabSelectedListener l : listeners) l.onTabUnselected(current);
        if (tab != null) for (OnTabSelectedListener l : listeners) l.onTabSelected(tab);
    }

    /** Builds one tab per page titled by getPageTitle, and keeps tabs and pages selecting each other. */
    public void setupWithViewPager(ViewPager viewPager) {
        removeAllTabs();
        PagerAdapter adapter = viewPager.getAdapter();
        // Tabs are built once. Unlike the library, later changes to the adapter don't rebuild
        // them. Calling this again adds more listeners rather than replacing the earlier ones.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) addTab(newTab().setText(adapter.getPageTitle(i)), false);
        if (getTabCount() > 0) selectTab(getTabAt(Math.min(viewPager.getCurrentItem(), getTabCount() - 1)));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The indicator is not moved while the pager scrolls, unlike the library, where it
            // follows the drag between pages.
            @Override public void onPageScrolled(int position, float offset, int offsetPixels) { }
            @Override public void onPageSelected(int position) { if (position < getTabCount()) selectTab(getTabAt(position)); }
            @Override public void onPageScrollStateChanged(int state) { }
        });
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override public void onTabSelected(Tab tab) { viewPager.setCurrentItem(tab.getPosition()); }
            @Override public void onTabUnselected(Tab tab) { }
            @Override public void onTabReselected(Tab tab) { }
        });
    }

    /**
     * The indicator jumps straight under the selected tab; the library slides it there with an
     * animation.
     */
    @Override protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSelectedTab == null || mSelectedTab.view.getWidth() == 0) return;
        View v = mSelectedTab.view;
        float h = 2 * getResources().getDisplayMetrics().density;
        canvas.drawRect(v.getLeft(), getHeight() - h, v.getRight(), getHeight(), mIndicatorPaint);
    }

    public static class Tab {
        public TabView view;
        TabLayout parent;
        int position = -1;
        private CharSequence text;
        private Drawable icon;
        private View customView;

        public Tab setText(CharSequence text) { this.text = text; update(); return this; }
        public CharSequence getText() { return text; }
        public Tab setIcon(Drawable icon) { this.icon = icon; update(); return this; }
        public Tab setCustomView(View view) { customView = view; update(); return this; }
        public View getCustomView() { return customView; }
        public int getPosition() { return position; }
        public void select() {
            if (parent == null) throw new IllegalArgumentException("Tab not attached to a TabLayout");
            parent.selectTab(this);
        }
        private void update() { if (view != null) view.update(); }
    }

    /** The view of one tab: its custom view if set, else its icon above its text. */
    public final class TabView extends LinearLayout {
        private final Tab tab;
        private final ImageView iconView;
        private final TextView textView;

        TabView(Context context, Tab tab) {
            super(context);
            this.tab = tab;
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            setPadding(pad, 0, pad, 0);
            iconView = new ImageView(context);
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setMaxLines(2);
            setOnClickListener(v -> tab.select());
            update();
        }

        public Tab getTab() { return tab; }

        void update() {
            removeAllViews();
            View custom = tab.customView;
            if (custom != null) {
                if (custom.getParent() instanceof ViewGroup) ((ViewGroup) custom.getParent()).removeView(custom);
                addView(custom);
                return;
            }
            if (tab.icon != null) {
                iconView.setImageDrawable(tab.icon);
                addView(iconView, new LayoutParams((int) (24 * getResources().getDisplayMetrics().density), (int) (24 * getResources().getDisplayMetrics().density)));
            }
            textView.setText(tab.text);
            if (tab.text != null) addView(textView);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);
        void onTabUnselected(Tab tab);
        void onTabReselected(Tab tab);
    }
}
