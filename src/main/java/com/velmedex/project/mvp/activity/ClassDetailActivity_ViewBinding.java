/*
 * Connects ClassDetailActivity's bound fields to views in its layout and routes clicks on the back
 * arrow and the three sort buttons to onViewClicked. The constructor looks up each view by id and
 * writes it into the activity's package-visible fields. unbind reverses this by nulling those
 * fields and removing the click listeners. The four clickable views are held in their own fields
 * so unbind can still reach them after the activity's fields are cleared.
 */
package com.velmedex.project.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmedex.project.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ClassDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind, which is how a second unbind is detected.
   */
  private ClassDetailActivity target;

  private View topBackIvView;
  private View classDetailType1View;
  private View classDetailType2View;
  private View classDetailType3View;

  /**
   * Uses the window's decor view as the lookup root, so every id must exist in the activity's
   * inflated layout.
   */
  @UiThread
  public ClassDetailActivity_ViewBinding(ClassDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassDetailActivity_ViewBinding(final ClassDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method if the id is missing;
    // castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.top_back_iv, "field 'topBackIv' and method 'onViewClicked'");
    target.topBackIv = Utils.castView(view, R.id.top_back_iv, "field 'topBackIv'", ImageView.class);
    topBackIvView = view;
    // The debouncing listener drops a click that arrives too soon after the previous one, so a
    // quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTitleTv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'topTitleTv'", TextView.class);
    target.topRightTv = Utils.findRequiredViewAsType(source, R.id.top_right_tv, "field 'topRightTv'", TextView.class);
    target.classDetailList = Utils.findRequiredViewAsType(source, R.id.class_detail_list, "field 'classDetailList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.class_detail_type1, "field 'classDetailType1' and method 'onViewClicked'");
    target.classDetailType1 = Utils.castView(view, R.id.class_detail_type1, "field 'classDetailType1'", TextView.class);
    classDetailType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_detail_type2, "field 'classDetailType2' and method 'onViewClicked'");
    target.classDetailType2 = Utils.castView(view, R.id.class_detail_type2, "field 'classDetailType2'", TextView.class);
    classDetailType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_detail_type3, "field 'classDetailType3' and method 'onViewClicked'");
    target.classDetailType3 = Utils.castView(view, R.id.class_detail_type3, "field 'classDetailType3'", TextView.class);
    classDetailType3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.classDetailRefresh = Utils.findRequiredViewAsType(source, R.id.class_detail_refresh, "field 'classDetailRefresh'", SwipeMenuRecyclerView.class);
    target.classDetailRefreshLy = Utils.findRequiredViewAsType(source, R.id.class_detail_refresh_ly, "field 'classDetailRefreshLy'", SwipeRefreshLayout.class);
    target.classDetailNull = Utils.findRequiredViewAsType(source, R.id.class_detail_null, "field 'classDetailNull'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassDetailActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared before any field is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBackIv = null;
    target.topTitleTv = null;
    target.topRightTv = null;
    target.classDetailList = null;
    target.classDetailType1 = null;
    target.classDetailType2 = null;
    target.classDetailType3 = null;
    target.classDetailRefresh = null;
    target.classDetailRefreshLy = null;
    target.classDetailNull = null;

    // Listeners are detached from the saved views because each anonymous listener captures the
    // activity.
    topBackIvView.setOnClickListener(null);
    topBackIvView = null;
    classDetailType1View.setOnClickListener(null);
    classDetailType1View = null;
    classDetailType2View.setOnClickListener(null);
    classDetailType2View = null;
    classDetailType3View.setOnClickListener(null);
    classDetailType3View = null;
  }
}
