/*
 * Represents one calendar task entry whose JSON Gson maps into fields, with @SerializedName tying
 * the four payload fields to server keys. The integer constants 1 to 4 match the type numbers
 * noted beside those four payloads, 5 names a ladder style and -1 a view-more entry. All four
 * payload classes implement ICountDown, so countdown code can store and read a remaining time on
 * any of them through one interface. PartitionAwardBo extends AwardTaskBo and so carries every
 * award task field. EMPTY is a single shared instance, so writes to its public fields are seen
 * everywhere it is used.
 */
package com.ixnolin.heji.entity.bo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 每日任务的实体Bo
 *
 * @see DailyTaskListBo
 */
public class DailyTaskBo extends BaseYJBo {

    /**
     * 空的
     */
    public static final DailyTaskBo EMPTY = new DailyTaskBo();

    /**
     * 任务的类型 可以区分各种不同的逻辑处理
     */
    public static final int TASK_TYPE_AWARD_TASK = 2;//专属活动
    public static final int TASK_TYPE_WAR_ROOM = 1;//战场房间
    public static final int TASK_TYPE_PARTITION_AWARD = 3;//专区有礼
    public static final int TASK_TYPE_IMAGE_LINK = 4;//图文链接
    public static final int TASK_TYPE_LADDER = 5;//活动类：阶梯式

    /**
     * 浏览更多
     */
    public static final int TASK_TYPE_VIEW_MORE = -1;//浏览更多


    /**
     * Not annotated, so Gson reads it from a key spelled exactly calendarTaskBizType.
     */
    public int calendarTaskBizType;

    @SerializedName("warRoomVo")
    public WarRoomBo warRoomBo;//任务类型 为 1 战场房间

    @SerializedName("newAwardTaskAwardInfoRO")
    public AwardTaskBo awardTaskBo;//任务类型 为 2 活动类

    @SerializedName("partitionAwardInfoRO")
    public PartitionAwardBo partitionAwardBo;//任务类  为 3 专区有礼

    @SerializedName("imgLinkTaskRO")
    public ImageLinkBo imageLinkBo;//任务类型为4 图文链接类



    /**
     * Implemented by all four payload classes, so a countdown can write the remaining time into
     * any of them and read it back without knowing the concrete type.
     */
    public interface ICountDown {
        void setReduceTime(long reduceTime);

        long getReduceTime();
    }


    /**
     * 信息流-专区有礼 数据
     */
    public static class PartitionAwardBo extends AwardTaskBo implements ICountDown {

        /**
         * 信息流专区有礼->报名的总数量
         */
        public int platformItemCount;
        /**
         * 信息流专区有礼->平台商品的销售额（SetScale）
         */
        public double platformSales;
        /**
         * 0表示还没有报名1表示已报名，且审核通过  2表示已报名，但是审核不通过，可以再次报名
         */
        public int isEnroll;
        /**
         * 活动报名的类型
         */
        public int enrollType;

        /**
         * Both overrides act on the reduceTime field inherited from AwardTaskBo and behave the
         * same as the parent's methods.
         */
        @Override
        public long getReduceTime() {
            return reduceTime;
        }

        @Override
        public void setReduceTime(long reduceTime) {
            this.reduceTime = reduceTime;
        }
    }

    /**
     * 信息流-战场房间 数据
     */
    public static class WarRoomBo implements ICountDown {
        /** 是否是北斗任务 */
        public int isBeidou;

        public int roomId;//房间id
        public int roomStatus;//房间状态
        public int roomType;//房间类型  （ 1-标准 ；2-测试 ；3-赠送，试用 ；4-爆款 ； 5秒杀）
        public String roomName;//房间名称
        public String subTitle;//标题下方的文案
        public String recommend;//推荐语
        public double teacherAward;//老师赚的佣金
        public double partnerAward;//合伙人赚的佣金
        public int marketingMode;//营销方式：优选（1）,内填外选（2）,外选内填（3）
        public long roomEndTime;// 房间结束时间(外选内填（marketingMode==3）)
        public long depositPayStartTime;//定金支付开始时间
        public long depositPayEndTime;//定金支付结束时间
        public long tailMoneyPayStartTime;//尾款支付开始时间
        public long tailMoneyPayEndTime;//尾款支付结束时间
        public String saleCopywriter;//销售话术，追加文字导购理由
        public String itemName;//商品标题
        public int itemId;//商品id
        public long activityStartTime;//活动开始时间
        public long activityEndTime;//活动结束时间
        public int activityStatus;//活动状态
        public List<String> itemImgList;//商品图片
        public int itemStatus;//商品状态
        public String itemStatusStr;//商品状态文字
        public int itemCount;//商品热度
        public int itemTag;//商品标签:1新品；2热销；3抢手
        public double itemPrice;//商品价格
        public double minCommission;//商品最小佣金
        /**
         * Kept as raw text; tagList below carries the tags as a list instead.
         */
        public String tag;//标签数组的jsonString
        public String awardTaskText;//活动任务导购语
        public int awardTaskCount;//活动任务数量
        public String innerImgUrl;
        public int stock;
        /**
         * 老师赚：(服务费+房间老师奖励封顶金额)
         */
        public String serviceProfit;
        /**
         * 老师赚：房间老师奖励封顶金额
         */
        public String bestlaServiceProfit;
        /**
         * 老师赚-详情
         */
        public String boseProfitDetail;
        /**
         * 标签数组
         */
        public List<String> tagList;

        /**
         * Public, so code may touch it directly as well as through the ICountDown methods; both
         * reach the same field.
         */
        public long reduceTime;//倒计时
        public int countDownStatus ;//倒计时状态：1直接在即时开， 2 要要在开启 ， 3 已经结束了的

        @Override
        public void setReduceTime(long reduceTime) {
            this.reduceTime = reduceTime;
        }

        @Override
        public long getReduceTime() {
            return this.reduceTime;
        }

        public long activityReleaseTime;//预热开始时间
    }

    /**
     * 信息流-活动任务 数据
     */
    public static class AwardTaskBo implements ICountDown{
        /*
          【新任务类型】：

              taskType:
                  1:销售榜单活动
                  2:销售规则活动
                  3:报名类型活动
              aimType:
                  1可以销售宝贝
                  2可以购买宝贝
         */

        public int id;//信息流任务ID
        public int taskId;
        public int taskType;
        public int aimType;//销售宝贝 或 购买宝贝
        public String taskName;
        public String taskIntro;//描述
        /** 1 专注；0 未专注 */
        public int hasFocus;

        public long startTime;
        public long endTime;
       public int taskStatus;
        /**
         * Null when the JSON has no ruleList key, since Gson leaves missing fields at their
         * defaults.
         */
        public List<Rule> ruleList;//规则元素
        public double sales;//累计销售额
        public String saleAwardTitle;//畅销奖：30天累计卖出xx以上商品
        public int itemCount;//累计卖出商品数
        public String totalAward;//总收益
        public int everyFullCurrentLevelItemCount;//每-个金额级别可拿着规则多少件商品;
        public double everyFullCurrentLevelSales;//下一级销售额(销售规则显示的字段)
        public String nextLevelText;//"再卖5件; 即可拿11元/件" 已经拿到最大的文案
        public String refundEndTime;//退款截止时间
        public int countDownStatus ;//倒计时状态：1直接在即时开， 2 要要在开启 ， 3 已经结束了的
        /**
         * There is no setter, so its value comes only from deserialization; Gson can fill private
         * fields.
         */
        private boolean showTab;


        /** 当前组织身份，1：U创；2：代理；3，合伙人*/
        private int curOrgType;

        /**
         * Starts false and changes only through setNeedShowHint, unless the JSON carries this key
         * and Gson overwrites it.
         */
        private boolean needShowHint = false ;
        public int sendFrameMonth ; //发放时间（月）

        /**
         * 阶梯式
         */
        public static class Rule {
            public String taskTarget;//"任务目标:规则中的销售金额或者商品数量"
            public String taskAward;//"任务达成对应的奖励：规则中的具体奖励金额"
        }

        public boolean isShowTab(){
            return showTab ;
        }

        public boolean isNeedShowHint() {
            return needShowHint;
        }
        public void setNeedShowHint (boolean needShowHint) {
            this.needShowHint = needShowHint;
        }

        /**
         * Returns 3 only when curOrgType is 2, and 2 in every other case: 2 gives 3, 3 gives 2,
         * and the default 0 or a 1 also give 2.
         */
        public int getToSwitchOrgType() {return curOrgType == 2 ? 3 : 2;}
        public boolean isPartner(){
            // True only for 3, so after setPartner(true) this is true, and after setPartner(false)
            // or with the default 0 it is false.
            return curOrgType == 3 ;
        }
        public void setPartner(boolean isPartner){
            // Can only store 2 or 3; any other value, such as 1, can come only from
            // deserialization.
            this.curOrgType = isPartner ? 3 : 2 ;
        }
        public void setReduceTime(long reduceTime){
            this.reduceTime = reduceTime ;
        }
        public long getReduceTime(){
            return reduceTime ;
        }
        public boolean hasFocus() {
            // Only exactly 1 counts as focused; 0, the default and any other code return false.
            // The method shares its name with the int field, which Java allows.
            return this.hasFocus == 1 ;
        }
        /**
         * Declared last but is the field behind both ICountDown methods, and PartitionAwardBo
         * inherits it.
         */
        public long reduceTime ;
    }

    /**
     * 信息流-图文链接 数据
     */
    public static class ImageLinkBo implements ICountDown{

        /**
         * 图文链接任务id
         */
        public int id;
        /**
         * 展示样式：1 小图模式    2 长图模式
         */
        public int showStyle;
        /**
         * 长图模式=》图片的尺寸比，如1.34 根据比例 自动适配图片高度
         */
        public float imgSizeRatio;
        /**
         * 图文链接url
         */
        public String jumpParam;
        public String taskImgUrl;
        public String taskName;
        /**
         * 活动开始时间
         */
        public long startTime;
        /**
         * 活动结束时间
         */
        public long endTime;
        public long warmUpStartTime;//活动预热开始时间
        /**
         * 活动所处的状态
         */
        public int taskStatus;

        /**
         * Backs both ICountDown methods of ImageLinkBo.
         */
        public long reduceTime;//倒计时
        public int countDownStatus ;//倒计时状态：1直接在即时开， 2 要要在开启 ， 3 已经结束了的

        /**
         * 2:HTTP类型
         */
        public int urlType;

        @Override
        public void setReduceTime(long reduceTime) {
            this.reduceTime = reduceTime;
        }

        @Override
        public long getReduceTime() {
            return this.reduceTime;
        }
    }
}
