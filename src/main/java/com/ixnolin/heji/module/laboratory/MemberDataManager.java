/*
 * Loads a member list for one of two list types through the presenter and keeps the rows in items,
 * which is handed to the adapter. setLoadMore sends the request for the current listType. The
 * presenter's replies arrive in two methods. onPotentialUsersLoaded acts only for type 1 and
 * replaces the whole list; onUserNewsLoaded acts only for type 2 and pages with a maxId cursor.
 * Both close the load-more indicator and decide whether more can be loaded.
 */
package com.ixnolin.heji.module.laboratory;

import android.text.TextUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnolin.heji.adapter.LaboratoryMemberListAdapter;
import com.ixnolin.heji.entity.bo.PotentialUserBo;
import com.ixnolin.heji.entity.bo.UserNewsDetailBo;

import java.util.ArrayList;
import java.util.List;

public class MemberDataManager implements DataLoadInterface {
    public final int targetId;

    /**
     * Selects the request and reply path; 1 and 2 are the values the code acts on, with 2 as the
     * default.
     */
    public int listType = 2;

    public final String keyword;

    /**
     * Paging cursor for type 2; empty means the next reply starts a new list.
     */
    public String maxId = "";

    public final LaboratoryContract.ILaboratoryPrecenter presenter;

    public final SmartRefreshLayout refreshLayout;

    public final LaboratoryMemberListAdapter adapter;

    /**
     * Sent as a string with each request that is not type 1.
     */
    public String sortOrder = "0";

    public final List<PotentialUserBo.PotentialUserItem> items = new ArrayList<>();

    public final MemberDataListResultListener listener;

    /**
     * Set from the last type 2 reply and read by canLoadMore.
     */
    public boolean hasMore;

    public MemberDataManager(Builder builder) {
        this.targetId = Builder.getTargetId(builder);
        this.keyword = Builder.getKeyword(builder);
        this.presenter = Builder.getPresenter(builder);
        this.refreshLayout = Builder.getRefreshLayout(builder);
        this.adapter = Builder.getAdapter(builder);
        this.listener = Builder.getListener(builder);
    }

    /**
     * For type 1, only the keyword is sent. For any other type, passing true clears the cursor so
     * the request starts from the beginning, while false continues after the last maxId.
     */
    @Override
    public void setLoadMore(boolean loadMore) {
        if (listType == 1) {
            presenter.loadUserNewsDetail("" + keyword);
        } else {
            if (loadMore) {
                maxId = "";
            }
            presenter.loadFeedback("" + targetId, maxId, sortOrder);
        }
    }

    public void onPotentialUsersLoaded(PotentialUserBo potentialUserBo) {
        // The indicator closes before the type check, so it closes even when the reply is ignored.
        refreshLayout.finishLoadMore(true);
        if (listType == 1) {
            // The list is cleared even on an error or missing data, and the adapter is still
            // notified, so a failed load shows no rows.
            items.clear();
            if (potentialUserBo != null && potentialUserBo.errorCode == 0) {
                PotentialUserBo.PotentialUserData userData = potentialUserBo.data;
                if (userData != null) {
                    items.addAll(userData.list);
                    adapter.setData(items);
                    adapter.setSelectable(true);
                }
            }
            adapter.notifyDataSetChanged();
            // Type 1 is a single page: once any row is shown, load-more is switched off.
            if (adapter.getItemCount() != 0) {
                refreshLayout.setEnableLoadMore(false);
            }
        }
    }

    public void onUserNewsLoaded(UserNewsDetailBo userNewsDetailBo) {
        refreshLayout.finishLoadMore(true);

        // Snapshot of the cursor used for this request, taken before the reply's maxId overwrites
        // it; empty means this reply begins a new list.
        String maxIdTemp = maxId;
        if (listType == 2) {
            if (TextUtils.isEmpty(maxIdTemp)) {
                items.clear();
            }
            if (userNewsDetailBo != null && userNewsDetailBo.errorCode == 0) {
                if (userNewsDetailBo.data == null) {
                    hasMore = false;
                    updateLoadMore(hasMore);
                } else {
                    // The cursor advances even when this page has no rows.
                    maxId = userNewsDetailBo.data.maxId;

                    List<PotentialUserBo.PotentialUserItem> userDetails = userNewsDetailBo.data.userDetails;

                    // No rows means the end of the list; otherwise rows are appended and load-more
                    // stays on.
                    if (userDetails == null || userDetails.isEmpty()) {
                        hasMore = false;
                        updateLoadMore(hasMore);
                    } else {
                        items.addAll(userNewsDetailBo.data.userDetails);
                        adapter.setData(items);
                        adapter.setSelectable(false);

                        hasMore = true;
                        updateLoadMore(hasMore);
                    }
                }
            }
            adapter.notifyDataSetChanged();
            // After every type 2 reply, including a failed one, the listener receives the
            // manager's own items list.
            if (this.listener != null) {
                listener.onResult(items);
            }
        }
    }

    /**
     * Type 1 never loads more; other types load more only while the last reply had rows.
     */
    @Override
    public boolean canLoadMore() {
        return listType != 1 && hasMore;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public final void updateLoadMore(boolean enable) {
        // In read-only mode, the load-more setting is left as it is.
        if (adapter.isReadOnlyMode()) {
            return;
        }
        refreshLayout.setEnableLoadMore(enable);
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * Collects the collaborators for the constructor. presenter, refreshLayout and adapter are
     * used without null checks, so they must be set. listener may stay null, and keyword and
     * targetId default to null and 0.
     */
    public static class Builder {
        public int targetId;
        public String keyword;
        public LaboratoryContract.ILaboratoryPrecenter presenter;
        public SmartRefreshLayout refreshLayout;
        public LaboratoryMemberListAdapter adapter;
        public MemberDataListResultListener listener;

        public Builder setKeyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public Builder setAdapter(LaboratoryMemberListAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder setPresenter(LaboratoryContract.ILaboratoryPrecenter presenter) {
            this.presenter = presenter;
            return this;
        }

        public Builder setListener(MemberDataListResultListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setRefreshLayout(SmartRefreshLayout refreshLayout) {
            this.refreshLayout = refreshLayout;
            return this;
        }

        public Builder setTargetId(int targetId) {
            this.targetId = targetId;
            return this;
        }


        public MemberDataManager build() {
            return new MemberDataManager(this);
        }

        /**
         * Static readers that the MemberDataManager constructor uses to copy the builder's fields.
         */
        public static int getTargetId(Builder builder) {
            return builder.targetId;
        }

        public static String getKeyword(Builder builder) {
            return builder.keyword;
        }

        public static LaboratoryContract.ILaboratoryPrecenter getPresenter(Builder builder) {
            return builder.presenter;
        }

        public static SmartRefreshLayout getRefreshLayout(Builder builder) {
            return builder.refreshLayout;
        }

        public static LaboratoryMemberListAdapter getAdapter(Builder builder) {
            return builder.adapter;
        }

        public static MemberDataListResultListener getListener(Builder builder) {
            return builder.listener;
        }
    }

    /**
     * Receives the type 2 results after each reply.
     */
    public interface MemberDataListResultListener {
        void onResult(List<PotentialUserBo.PotentialUserItem> items);
    }
}
