/*
 * Loads pages of user posts for one item through a presenter and turns each returned entry into a
 * UserTextBo that a LaboratoryNormalAdapter shows. setLoadMore picks the page number and asks the
 * presenter for it. onDataReceived then handles the response using the same pageIndex, so it must
 * arrive before the next setLoadMore call. The two methods share the row list, the page index, the
 * hasMore flag and the keyword. A nested Builder supplies the presenter, refresh layout, adapter,
 * item id and listener.
 */
package com.ixnolin.heji.module.laboratory;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnolin.heji.adapter.LaboratoryNormalAdapter;
import com.ixnolin.heji.entity.bo.UserTextBo;
import com.ixnolin.heji.entity.bo.WarRoomOprationMessageBo;
import com.ixnolin.heji.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class MaterialDataManager implements DataLoadInterface {

    public final LaboratoryContract.ILaboratoryPrecenter presenter;

    public final SmartRefreshLayout refreshLayout;
    /**
     * Rows gathered across pages; cleared only when a successful response arrives while pageIndex
     * is 0, so a refresh keeps showing old rows until its first page returns.
     */
    public final List<UserTextBo> userTexts = new ArrayList<>();
    public final LaboratoryNormalAdapter adapter;
    public final int itemId;
    public MaterialDataManagerListener listener;
    /**
     * Sent with every request; setKeyword does not reload, so a new keyword only takes effect on
     * the next setLoadMore call.
     */
    public String keyword = "";

    public int pageIndex = 0;
    public boolean hasMore = true;

    public MaterialDataManager(Builder builder) {
        this.itemId = builder.itemId;
        this.listener = builder.listener;
        this.presenter = builder.presenter;
        this.refreshLayout = builder.refreshLayout;
        this.adapter = builder.adapter;
    }

    /**
     * 加载更多
     *
     * @param isRefresh:是否刷新
     */
    @Override
    public void setLoadMore(boolean isRefresh) {
        // A refresh restarts at page 0, otherwise the next page is asked for: after pages 0 and 1
        // have loaded, a load-more requests page 2. The page size is fixed at 10.
        pageIndex = isRefresh ? 0 : pageIndex + 1;
        presenter.loadPotentialUsers(itemId, pageIndex, 10, keyword);
    }

    public void onDataReceived(WarRoomOprationMessageBo data) {
        try {
            // A null or failed response stops paging and returns before the adapter is touched, so
            // the list keeps its rows and onLoadFinished is not called.
            if (data == null || data.errorCode != 0) {
                hasMore = false;
                refreshLayout.finishLoadMore(true);
                updateLoadMore(false);
                return;
            }

            if (pageIndex == 0) {
                userTexts.clear();
            }

            // When getData is null, hasMore and the load-more switch stay as they were, but the
            // adapter is still rebound below.
            if (data.getData() != null) {
                List<WarRoomOprationMessageBo.ItemBo> items = data.getData();
                if (items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        // Entries without a UserTextBo are skipped; the rest are filled from the
                        // entry's own fields.
                        UserTextBo userTextBo = items.get(i).getUserTextBo();
                        if (userTextBo != null) {
                            userTextBo.setTitle(items.get(i).getTitle());
                            userTextBo.setPublishTime(items.get(i).getPublishTime());
                            // Types 1 and 2 prefix the content with a tag line; any other type is
                            // stored as 0 with the content unchanged.
                            if (items.get(i).recType == 1) {
                                userTextBo.recType = 1;
                                userTextBo.setCommentContent("#战报\n" + items.get(i).getContent());
                            } else if (items.get(i).recType == 2) {
                                userTextBo.recType = 2;
                                userTextBo.setCommentContent("#官方精选\n" + items.get(i).getContent());
                            } else {
                                userTextBo.recType = 0;
                                userTextBo.setCommentContent(items.get(i).getContent());
                            }
                            userTextBo.setImgDimensionList(items.get(i).getImgDimensionList());
                            userTextBo.setImgs(items.get(i).getImgs());
                            if (items.get(i).getImgs().contains(":")) {
                                String[] split = items.get(i).getImgs().split(";");
                                userTextBo.setImgList(new ArrayList<>(CollectionUtils.arrayToList(split)));
                            } else {
                                userTextBo.setImgList(null);
                            }
                            userTextBo.setVideoCoverImg(items.get(i).getVideoCoverImg());
                            userTextBo.setRecId(items.get(i).getRecId());
                            userTextBo.setShareCount(items.get(i).getShareCount());
                            userTextBo.setVideoUrl(items.get(i).getVideoUrl());
                            userTextBo.setTextType(items.get(i).getNewsType());
                            userTextBo.setRecId(items.get(i).getRecId());
                            userTextBo.setWarRoomOprationMessageBo(data);
                            userTextBo.setNewsId(items.get(i).getNewsId());
                            userTextBo.setNickName(items.get(i).nickName);
                            userTextBo.setHeadImg(items.get(i).headImg);
                            userTextBo.setUserRole(items.get(i).userRole);
                            userTextBo.setAdapterType(2);
                            userTexts.add(userTextBo);
                            // Fires once per added row, before the adapter is notified, so the new
                            // row may not be on screen yet.
                            if (listener != null) listener.onItemAdded();
                        }
                    }
                    // Any non-empty page keeps paging on, even one with fewer than 10 entries;
                    // paging stops only when a later request returns an empty list.
                    hasMore = true;
                    updateLoadMore(true);
                } else {
                    hasMore = false;
                    // An empty first page does not call finishLoadMore; only later pages do.
                    if (pageIndex > 0) {
                        refreshLayout.finishLoadMore(true);
                        updateLoadMore(false);
                    }
                }
            }

            // The whole accumulated list is rebound and fully redrawn after every handled
            // response.
            adapter.setDataList(userTexts);
            adapter.notifyDataSetChanged();
            if (listener != null) listener.onLoadFinished();
        } catch (Exception e) {
            // Exceptions are printed and swallowed, and onLoadFinished is then not called.
            e.printStackTrace();
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public boolean canLoadMore() {
        return hasMore;
    }

    public interface MaterialDataManagerListener {
        void onItemAdded();

        void onLoadFinished();
    }

    /**
     * Leaves the refresh layout untouched while the adapter is empty, so an empty list keeps its
     * previous load-more setting.
     */
    public final void updateLoadMore(boolean enable) {
        if (adapter.getItemCount() > 0) {
            refreshLayout.setEnableLoadMore(enable);
        }
    }

    /**
     * Values are copied as they are in build(); nothing is checked, so an unset presenter, layout
     * or adapter stays null until first use.
     */
    public static class Builder {
        public LaboratoryContract.ILaboratoryPrecenter presenter;
        public SmartRefreshLayout refreshLayout;
        public LaboratoryNormalAdapter adapter;
        public int itemId;
        public MaterialDataManagerListener listener;

        public MaterialDataManager build() {return new MaterialDataManager(this);}

        public Builder setListener(MaterialDataManagerListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setAdapter(LaboratoryNormalAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder setPresenter(LaboratoryContract.ILaboratoryPrecenter presenter) {
            this.presenter = presenter;
            return this;
        }

        public Builder setRefreshLayout(SmartRefreshLayout refreshLayout) {
            this.refreshLayout = refreshLayout;
            return this;
        }

        public Builder setItemId(int itemId) {
            this.itemId = itemId;
            return this;
        }
    }
}
