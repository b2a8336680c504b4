/*
 * Shows a paged list of recipes for one sub-category, with a horizontal strip of sibling
 * sub-categories and three sort buttons that reload the list. The starting category comes either
 * from a server lookup by tag id or from a serialized category bean and index in the intent, and
 * initCategory then init set up the strip and call getData. getData requests one page using the
 * shared pageNo, tags_id and orderby fields and stages the rows in beanList. An ad request
 * follows, and only its callback moves the staged rows, with any ads spliced in, into recipeList,
 * which the adapter displays.
 */
package com.velmedex.project.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmedex.project.R;
import com.velmedex.project.adapter.ClassDetailTypeAdapter;
import com.velmedex.project.adapter.HomesAdapter;
import com.velmedex.project.base.BaseSimpleActivity;
import com.velmedex.project.base.BasesBean;
import com.velmedex.project.bean.CategoryBean;
import com.velmedex.project.bean.RecipeListBean;
import com.velmedex.project.customview.SpaceDecoration;
import com.velmedex.project.mvp.model.CallBack;
import com.velmedex.project.mvp.model.CommentModel;
import com.velmedex.project.util.Helper;
import com.velmedex.project.util.Utils;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ClassDetailActivity extends BaseSimpleActivity implements SwipeRefreshLayout.OnRefreshListener, SwipeMenuRecyclerView.LoadMoreListener, NativeExpressAD.NativeExpressADListener {
    public static final String TAG = "ClassDetailActivity";

    @BindView(R.id.top_back_iv)
    ImageView topBackIv;
    @BindView(R.id.top_title_tv)
    TextView topTitleTv;
    @BindView(R.id.top_right_tv)
    TextView topRightTv;
    @BindView(R.id.class_detail_list)
    RecyclerView classDetailList;
    @BindView(R.id.class_detail_type1)
    TextView classDetailType1;
    @BindView(R.id.class_detail_type2)
    TextView classDetailType2;
    @BindView(R.id.class_detail_type3)
    TextView classDetailType3;
    @BindView(R.id.class_detail_refresh)
    SwipeMenuRecyclerView classDetailRefresh;
    @BindView(R.id.class_detail_refresh_ly)
    SwipeRefreshLayout classDetailRefreshLy;
    @BindView(R.id.class_detail_null)
    LinearLayout classDetailNull;

    //广告
    private NativeExpressAD mADManager;
    /**
     * Spacing used by onADLoaded: an ad goes after every this many recipe rows of a page.
     */
    private static int ITEMS_PER_AD = 5; // numbers of items before each ad


    /**
     * Sibling sub-categories shown in the horizontal strip, set by initCategory and handed to the
     * strip adapter.
     */
    List<CategoryBean.NextListBeanX.NextListBean> nextLists;
    /**
     * Sort key sent with every page request; the sort buttons change it and keep the current
     * tags_id.
     */
    private String orderby = "created";//排序字段：created/viewcount/likecount
    /**
     * Sub-category filter for page requests; it stays empty unless init or a chip click supplies
     * an id.
     */
    private String tags_id = "";//分类id

    /**
     * 1-based page to request next; onLoadMore advances it and a failed load-more steps it back.
     */
    private int pageNo = 1;
    /**
     * True when the pending request should replace the list (first load, pull-to-refresh, chip or
     * sort change), false for load-more appends.
     */
    private boolean isRefresh = true;
    /**
     * Backing list of the adapter; it holds both recipe beans and ad views, hence Object.
     */
    private List<Object> recipeList = new ArrayList<>();
    /**
     * Staging area for the latest page; rows wait here until the ad callback merges them into
     * recipeList.
     */
    private List<Object> beanList = new ArrayList<>();
    private List<NativeExpressADView> mAdViewList = new ArrayList<>();

    HomesAdapter adapter;
    /**
     * Index of the selected chip in nextLists; -1 until initCategory sets it.
     */
    int position = -1;

    @Override
    protected int getResourceId() {
        return R.layout.activity_class_detail;
    }

    /**
     * When the intent carries categorylist_tags_id, the category tree is fetched and the first
     * returned group opens at its first sub-category; otherwise cate_bean and cate_pos from the
     * intent are used directly. Either way init starts the list load.
     */
    @Override
    protected void initView() {
        topTitleTv.setText("分类");
        classDetailNull.setVisibility(View.GONE);
        classDetailRefresh.setLayoutManager(new LinearLayoutManager(this));
        classDetailRefreshLy.setOnRefreshListener(this);
        classDetailRefresh.useDefaultLoadMore();
        classDetailRefresh.setLoadMoreListener(this);

        // Item clicks hand back the recipe id, which is passed on to FoodDetailActivity as foodID.
        adapter = new HomesAdapter(ClassDetailActivity.this, recipeList, new HomesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String id) {
                Intent intent = new Intent(ClassDetailActivity.this, FoodDetailActivity.class);
                intent.putExtra("foodID", id);
                startActivity(intent);
            }
        });
        classDetailRefresh.setAdapter(adapter);

        if (getIntent().getStringExtra("categorylist_tags_id") != null) {
            //分类ID
            classDetailRefreshLy.setRefreshing(true);
            CommentModel.getInstance().getCategoryListTag(getIntent().getStringExtra("categorylist_tags_id"), new CallBack() {
                @Override
                public void onSuccess(Object object, boolean isSuccess, String tips) {
                    BasesBean<List<CategoryBean.NextListBeanX>> listBaseBean = (BasesBean<List<CategoryBean.NextListBeanX>>) object;
                    classDetailRefreshLy.setRefreshing(false);
                    // A null or empty recordset never reaches init, so no recipe request is made.
                    if (listBaseBean.getRecordset() != null && listBaseBean.getRecordset().size() != 0) {
                        initCategory(listBaseBean.getRecordset().get(0), 0);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    classDetailRefreshLy.setRefreshing(false);
                    Helper.showToast(msg);
                }
            });
        } else {
            initCategory((CategoryBean.NextListBeanX) getIntent().getSerializableExtra("cate_bean")
                    , getIntent().getIntExtra("cate_pos", -1));
        }
    }

    /**
     * Records which child is selected, then passes the group name and that child's tag id to init;
     * pos must index into the bean's next list, so cate_pos 2 selects the third sub-category.
     */
    private void initCategory(CategoryBean.NextListBeanX bean, int pos) {
        position = pos;
        nextLists = bean.getNextlist();
        init(bean.getCatename(), bean.getNextlist().get(pos).getTags_id());
    }

    private void init(String catename, String tagsId) {
        // A null tag id keeps the previous tags_id rather than clearing it.
        if (tagsId != null)
            tags_id = tagsId;

        topTitleTv.setText((catename == null ? "分类" : catename + "分类"));
        classDetailList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        classDetailList.addItemDecoration(new SpaceDecoration(Utils.dip2px(ClassDetailActivity.this, 3)));
        ClassDetailTypeAdapter classDetailTypeAdapter = new ClassDetailTypeAdapter(ClassDetailActivity.this, nextLists) {
            @Override
            public void positionClick(int position) {
                tags_id = getItem(position).getTags_id();
                pageNo = 1;
                isRefresh = true;
                getData();
            }
        };
        classDetailTypeAdapter.setSelectedPosition(position);
        classDetailList.setAdapter(classDetailTypeAdapter);
        // Brings the preselected chip into view, since a later index may sit off-screen in the
        // horizontal strip.
        classDetailList.scrollToPosition(position);

        getData();
    }

    @Override
    protected void initData() {

    }

    /**
     * Sends one page request with the current pageNo, tags_id and orderby. On a non-empty success
     * the page goes to beanList and an ad load starts; the rows reach the screen only in onNoAD or
     * onADLoaded.
     */
    private void getData() {
        if (isRefresh) {
            classDetailRefreshLy.setRefreshing(true);
        }
        CommentModel.getInstance().getRecipeList(pageNo, tags_id, orderby, "", new CallBack() {
            @Override
            public void onSuccess(Object object, boolean isSuccess, String tips) {
                BasesBean<List<RecipeListBean>> listBaseBean = (BasesBean<List<RecipeListBean>>) object;
                // If the bound views have already been cleared to null when the reply arrives, the
                // result is dropped.
                if (classDetailRefreshLy != null) {
                    // A refresh empties the visible list before the new page is staged, so the old
                    // rows disappear while the ad request is still pending.
                    if (isRefresh) {
                        pageNo = 1;
                        classDetailRefreshLy.setRefreshing(false);
                        recipeList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (listBaseBean.getRecordset() != null && listBaseBean.getRecordset().size() != 0) {
                        classDetailRefresh.setVisibility(View.VISIBLE);
                        classDetailNull.setVisibility(View.GONE);
                        beanList.clear();
                        beanList.addAll(listBaseBean.getRecordset());
                        classDetailRefresh.loadMoreFinish(false, true);
                        initNativeExpressAD();
                    } else {
                        // An empty first page shows the empty-state view; an empty later page only
                        // ends load-more and keeps the rows already shown.
                        if (pageNo == 1) {
                            classDetailRefresh.setVisibility(View.GONE);
                            classDetailNull.setVisibility(View.VISIBLE);
                        }
                        classDetailRefresh.loadMoreFinish(true, true);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                classDetailRefreshLy.setRefreshing(false);
                // Only a failed load-more rolls back: pageNo goes from, say, 3 to 2, so the next
                // load-more asks for page 3 again; a failed refresh stays on page 1.
                if (!isRefresh) {
                    pageNo--;
                    classDetailRefresh.loadMoreFinish(false, true);
                }
                Helper.showToast(msg);
            }
        });
    }

    /**
     * A new ad manager is built for each page and asked for 4 ads; this activity is the listener,
     * so the result arrives in onADLoaded or onNoAD.
     */
    private void initNativeExpressAD() {
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        mADManager = new NativeExpressAD(this, adSize,
                "YOUR_AD_APP_ID",
                "YOUR_AD_POS_ID",
                this);
        mADManager.loadAD(4);
    }

    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.top_back_iv, R.id.class_detail_type1, R.id.class_detail_type2, R.id.class_detail_type3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back_iv:
                finish();
                break;
            case R.id.class_detail_type1:
                // typeSelect resets paging first, and orderby must be set before getData reads it.
                typeSelect(classDetailType1);
                orderby = "created";//创建时间
                getData();
                break;
            case R.id.class_detail_type2:
                typeSelect(classDetailType2);
                orderby = "viewcount";//热度排序
                getData();
                break;
            case R.id.class_detail_type3:
                typeSelect(classDetailType3);
                orderby = "likecount";//喜欢度排序
                getData();
                break;
        }
    }

    /**
     * Resets all three sort buttons to the normal color, highlights the chosen one, and resets
     * paging so the following getData replaces the list.
     */
    private void typeSelect(TextView textView) {
        classDetailType1.setTextColor(getResources().getColor(R.color.a333333));
        classDetailType2.setTextColor(getResources().getColor(R.color.a333333));
        classDetailType3.setTextColor(getResources().getColor(R.color.a333333));
        textView.setTextColor(getResources().getColor(R.color.af8463c));

        pageNo = 1;
        isRefresh = true;
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        isRefresh = true;
        getData();
    }

    /**
     * Advances to the next page and marks the request as an append; getData's failure path undoes
     * the increment.
     */
    @Override
    public void onLoadMore() {
        pageNo = pageNo + 1;
        isRefresh = false;
        getData();
    }

    /**
     * With no ad, the staged page is appended unchanged so the list still grows.
     */
    @Override
    public void onNoAD(AdError adError) {
        Log.i(TAG, String.format("onNoAD, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg()));
        recipeList.addAll(beanList);
        beanList.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        Log.i(TAG, "onADLoaded: " + list.size());
         // Every batch is kept here, so onDestroy destroys them all.
         mAdViewList.addAll(list);

        for (int i = 0; i < list.size(); i++) {
            NativeExpressADView adView = list.get(i);
            // Position is 5 + 6i, giving 5, 11, 17, 23. Each earlier insertion shifts later rows
            // by one, so every ad follows exactly five recipe rows; for a 12-row page the order is
            // rows 0-4, ad, rows 5-9, ad, rows 10-11.
            final int position = ITEMS_PER_AD + i * ITEMS_PER_AD + i;
            // The position may equal the current size, so an ad can be appended right after the
            // last row; anything beyond is skipped. For 10 rows, the second ad at 11 lands at the
            // end because the first ad raised the size to 11.
            if (position < beanList.size() + 1) {
                beanList.add(position, adView);  // 每5个数据item插入一个广告条目view
            }
        }
        recipeList.addAll(beanList);
        beanList.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onRenderFail: " + nativeExpressADView.toString());
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onRenderSuccess: " + nativeExpressADView.toString());
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADExposure: " + nativeExpressADView.toString());
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADClicked: " + nativeExpressADView.toString());
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADClosed: " + nativeExpressADView.toString());
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADLeftApplication: " + nativeExpressADView.toString());
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADOpenOverlay: " + nativeExpressADView.toString());
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADCloseOverlay: " + nativeExpressADView.toString());
    }

    /**
     * Destroys every ad view kept in mAdViewList so their resources are released along with the
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放广告view的相关资源
        if (mAdViewList != null) {
            for (NativeExpressADView adView : mAdViewList) {
                adView.destroy();
            }
        }
    }
}
