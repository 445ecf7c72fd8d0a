/*
 * Groups the view and presenter interfaces of the share preview screens; only the video fragment
 * view declares a method.
 */
package com.ixnolin.heji.module.share;

import com.ixnolin.heji.entity.bo.SharePreViewMockBo;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.module.base.IView;

public interface SharePreContract {

    interface ISharePreActivityView extends IView {
    }

    interface ISharePreViewPresenter extends IPresenter {
    }

    /**
     * Implemented by the video preview, which receives the mock data SharePrePresenter builds.
     */
    interface IVideoFragmentView extends IView {
        /**
         * 模拟一些分享数据
         *
         * @param sharePreViewMockBo
         */
        void showMockData(SharePreViewMockBo sharePreViewMockBo);
    }

    interface IMultiPicFragmentView extends IView {

    }

    interface ISinglePicFragmentView extends IView {

    }

    interface IFourPicFragmentView extends IView {

    }

    interface ILongPicFragmentView extends IView {

    }

}
