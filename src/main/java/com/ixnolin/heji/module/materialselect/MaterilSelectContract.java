/*
 * Groups the view callbacks with an empty presenter interface; MaterialPresenter calls showImgText
 * or showVideoText after each load, depending on the view it was constructed with.
 */
package com.ixnolin.heji.module.materialselect;

import com.ixnolin.heji.entity.bo.ImgTextBo;
import com.ixnolin.heji.entity.bo.VideoTextBo;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.module.base.IView;

public interface MaterilSelectContract {
    interface IPicSelectView extends IView{
        void showImgText(ImgTextBo bo);
    }
    interface IVideoSelectView extends IView{
        void showVideoText(VideoTextBo videoBo);
    }


    interface IMaterialSelectPresent extends IPresenter{

    }
}
