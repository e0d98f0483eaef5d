/*
 * List screen base: initLayout finds the RecyclerView by the subclass's id, gives it a vertical
 * linear layout and the adapter from initAdapter, and looks up a swipe-refresh layout.
 */
package com.fenlano.android.hayyloapp.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenlano.android.hayyloapp.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public abstract class BaseListFragment extends BaseFragment {

    protected RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;

    protected abstract FlexibleAdapter initAdapter();

    protected abstract int getRecyclerViewId();

    @Override
    protected void initLayout(View rootView) {
        recyclerView = rootView.findViewById(getRecyclerViewId());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(initAdapter());
        // The layout may lack swRefreshLayout; findViewById then returns null, which endRefreshing
        // checks before stopping the spinner.
        refreshLayout = rootView.findViewById(R.id.swRefreshLayout);
    }

    public void endRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }
}
