/*
 * Two static entry points build the AwardToolsService API, call either the card query or the award
 * submission, and pass the Observable through applySchedulers before returning it.
 */
package com.ixnolin.heji.module.awardtools;

import com.ixnolin.heji.entity.bo.FastTaskCardBo;
import com.ixnolin.heji.entity.bo.FastTaskResultBo;
import com.ixnolin.heji.module.base.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class AwardToolsModel extends BaseModel {


   /**
    *
    * @description:获取发奖入口信息
    */
	public static Observable<FastTaskCardBo>  queryFastTaskCard(String mallCode,String accountType){
				return applySchedulers(createDefaultApi(AwardToolsService.class).getFastTaskCard(mallCode,accountType));
	}
   /**
    *
    * @description:提交奖励
    */
	public static Observable<FastTaskResultBo>  submitAward(Map<String,Object> map){
				// The map goes to createFastTask as given.
				return applySchedulers(createDefaultApi(AwardToolsService.class).createFastTask(map));
	}
}
