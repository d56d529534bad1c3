/*
 * Binds HomeActivity's views: bind looks up each id in source, casts the view to the target
 * field's type and assigns it, and unbind clears the same seven fields. findRequiredView throws
 * when an id is missing, and castView throws when the view has a different type; the quoted field
 * names appear in those errors. A newly bound view needs a lookup in bind and a matching null in
 * unbind.
 */
package com.quanorel.yoteshin.product.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quanorel.yoteshin.R;

/**
 * Fills the home screen's toolbar, tabs, pager, drawer and debug text. Every id is required, so
 * activity_home_1 must hold all seven views.
 */
public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.tabanim_tabs, "field 'slidingTabLayout'");
        target.slidingTabLayout = finder.castView(view, R.id.tabanim_tabs, "field 'slidingTabLayout'");
        view = finder.findRequiredView(source, R.id.viewpager_tabanim, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewpager_tabanim, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.debugTxt, "field 'mDebugText'");
        target.mDebugText = finder.castView(view, R.id.debugTxt, "field 'mDebugText'");
        view = finder.findRequiredView(source, R.id.tabanim_toolbar_shadow, "field 'toolBarShadow'");
        // toolBarShadow is a plain View, so no cast is needed.
        target.toolBarShadow = view;
        view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
        target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
        view = finder.findRequiredView(source, R.id.nav_view, "field 'navigationView'");
        target.navigationView = finder.castView(view, R.id.nav_view, "field 'navigationView'");
    }

    @Override public void unbind(T target) {
        // Clearing every field lets the views be released along with the layout and leaves no
        // stale reference behind.
        target.mToolbar = null;
        target.slidingTabLayout = null;
        target.viewPager = null;
        target.mDebugText = null;
        target.toolBarShadow = null;
        target.mDrawerLayout = null;
        target.navigationView = null;
    }
}
