/*
 * Shows an operating-funds pop-up whose body depends on popInfo.popType: 0 shows HTML text, 1
 * shows a progress bar of people counts, and 2 shows a title plus a list of rewards. The dialog
 * keeps one FundsView per variant in a fixed order, and showFundsAt renders the first one whose
 * matchesPopType is true. Rendering reports a page load, binds the title and replaces the child of
 * the content container. Clicking the go button first calls the chosen view's consumeClick, which
 * only tracks the click and returns false, so the dialog then opens popInfo.jumpUrl and dismisses.
 * mViewHolder is lateinit and must be inflated by initContent before initView or showFundsAt touch
 * it.
 */
package com.ixnolin.heji.dialog

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.prirarix.utils.DpUtil
import com.prirarix.utils.SpanUtils
import com.obleto.report.news.YJReportTrack
import com.ixnolin.heji.R
import com.ixnolin.heji.adapter.CommonVBAdapter
import com.ixnolin.heji.common.UrlJumpHandler
import com.ixnolin.heji.databinding.DialogFundsRvItemBinding
import com.ixnolin.heji.databinding.DialogOperatingFundsBinding
import com.ixnolin.heji.entity.bo.OperatingFoundsPopInfo
import com.ixnolin.heji.utils.CommonTools
import com.ixnolin.heji.utils.Cxt
import com.ixnolin.heji.utils.ViewModifyUtils
import com.ixnolin.heji.utils.fromHtml
import com.ixnolin.heji.utils.isNullOrEmptyValue
import com.ixnolin.heji.utils.setTextSizeScaled
import com.ixnolin.heji.utils.setViewMargins
import com.ixnolin.heji.utils.setViewSize
import com.ixnolin.heji.view.widget.FundsProgressView

class OperatingFundsDialog(context: Context, var popInfo: OperatingFoundsPopInfo?) :
    BaseDialog(context) {

    /**
     * Built lazily on first access from popInfo as it is at that moment, always in the order
     * popType 0, 1, 2; when popInfo is null the list is empty and showFundsAt renders nothing.
     */
    val mFundsViews by lazy {
        ArrayList<FundsView>().apply {
            popInfo?.let { add(DidNotChangeFundsView(it)) }
            popInfo?.let { add(MoreThanPickUpLineFundsView(it)) }
            popInfo?.let { add(GetMysteriousRewardFundsView(it)) }
        }
    }


    /**
     * Static styling runs first so the go button text and size are set before a variant renders
     * and attaches its click handler.
     */
    override fun initView() {
        setupViews()
        showFundsAt()
    }

    override fun initContent() {
        mViewHolder = DialogOperatingFundsBinding.inflate(LayoutInflater.from(context))

        setContentView(mViewHolder.root)
        setCanceledOnTouchOutside(true)


    }

    override fun getLayoutId(): Int = 0

    lateinit var mViewHolder: DialogOperatingFundsBinding

    /**
     * Walks the list recursively from index: with popType 2, indexes 0 and 1 fail and index 2
     * renders. An unknown popType such as 5 reaches index 3, which equals the size, and returns
     * without rendering or setting the go button's click handler.
     */
    fun showFundsAt(index:Int = 0){
        if(index >= mFundsViews.size) {
            return
        }
        val fundView = this.mFundsViews[index]
        if(!fundView.matchesPopType()){
            showFundsAt(index + 1)
            return
        }
        setupContainerClick(fundView)
        fundView.render(mViewHolder)
    }



    /**
     * The handler captures the chosen fundView. dismiss runs whether or not the click is consumed,
     * and the try block catches a failing activity lookup or jump so that dismiss is still
     * reached. A null jumpUrl is passed as an empty string with style 2.
     */
    fun setupContainerClick(fundView: FundsView) {
        CommonTools.setClickListener(mViewHolder.goBtn) {
            if (!fundView.consumeClick()) {
                try {
                    val activity = Cxt.getActivity(mViewHolder.goBtn)
                    val url = popInfo?.jumpUrl
                    UrlJumpHandler.openWebByStyle(activity, 2, url ?: "")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            dismiss()
        }
    }


    /**
     * Tapping the root view also dismisses, alongside setCanceledOnTouchOutside(true).
     */
    private fun setupViews() {
        // 卡片
        mViewHolder.dialogContainer.setViewSize(width = 305)
        mViewHolder.dialogHeadIv.setViewSize(height = 92)
        // 关闭
        mViewHolder.closeBtn.setOnClickListener { this@OperatingFundsDialog.dismiss() }
        // 前往
        mViewHolder.goBtn.apply {
            text = popInfo?.buttonText.fromHtml()
            setTextSizeScaled(16)
            setViewSize(height = 44)
            setTextColor(Color.WHITE)
        }
        // 背景
        mViewHolder.root.setOnClickListener { this@OperatingFundsDialog.dismiss() }
    }


    /**
     * Template for one pop-up variant: render drives the default steps, and implementations supply
     * the type match, the tracking ids, the data model and the content view.
     */
    interface FundsView {
        /**
         * Fixed order: the exposure report is sent even when addContentView later skips the body.
         */
        fun render(viewHolder: DialogOperatingFundsBinding) {
            reportExposure()

            bindTitle(viewHolder)
            addContentView(viewHolder)
        }

        /**
         * The page id is always "80878", and the point_id comes from getClickPointId, not
         * getExposureId.
         */
        fun reportExposure() {
            YJReportTrack.trackPageLoad(
                mapOf(
                    "page_id" to "80878",
                    "point_id" to getClickPointId(),
                )
            )



        }

        fun bindTitle(binding: DialogOperatingFundsBinding) {
            binding.titleTv.apply {
                text = getDataModel().title.fromHtml()
                setTextColor(Cxt.getColor(R.color.color_262626))
                setTextSizeScaled(18)
                gravity = Gravity.CENTER
                setViewMargins(top = 30)
            }
        }

        fun matchesPopType(): Boolean

        /**
         * 每次 render 都会重新创建内容视图
         */
        fun onCreateContentView(context: Context): View?
        fun createLayoutParams(): ViewGroup.LayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        /**
         * The skip check comes before removeAllViews, so a skipped variant leaves whatever the
         * container already holds. A new view and a new id are made on every render.
         * onBindContentView is still called when onCreateContentView returns null, but nothing is
         * added in that case.
         */
        private fun addContentView(binding: DialogOperatingFundsBinding) {
            if (shouldSkip(getDataModel())) {
                return
            }

            val parent = binding.contentContainer
            parent.removeAllViews()


            val contentView = parent.let {
                onCreateContentView(it.context).also { view ->
                    view?.id = View.generateViewId()
                    view?.layoutParams = createLayoutParams()
                }
            }
            onBindContentView(contentView)
            contentView?.let { parent.addView(it) }
        }

        /**
         * Default never skips; only the reward variant checks its data.
         */
        fun shouldSkip(popInfo: OperatingFoundsPopInfo): Boolean {
            return false
        }

        /**
         * Sends getExposureId as the point event. Returning false lets setupContainerClick open
         * the jump URL; returning true would skip the jump, but the dialog would still dismiss.
         */
        fun consumeClick(): Boolean {
            YJReportTrack.trackPointEvent(
                "80878", getExposureId()
            )
            return false
        }

        fun getExposureId(): String
        fun getClickPointId(): String

        fun getDataModel(): OperatingFoundsPopInfo
        fun onBindContentView(view: View?)
    }

    class DidNotChangeFundsView(private val dataModel: OperatingFoundsPopInfo) :
        FundsView {

        override fun getDataModel(): OperatingFoundsPopInfo = dataModel

        override fun getExposureId(): String = "29442"

        override fun getClickPointId(): String = "29441"

        /**
         * Selected for popType 0.
         */
        override fun matchesPopType(): Boolean {
            return getDataModel().popType == 0
        }

        override fun onCreateContentView(context: Context): View? {
            return TextView(context)
        }

        /**
         * Binding runs after creation, so content, gravity, spacing, size, color and margins are
         * applied to the fresh TextView each time.
         */
        override fun onBindContentView(view: View?) {
            val textView = (view as? TextView)?.apply {
                text = (getDataModel()?.content).fromHtml()
                gravity = Gravity.CENTER
            }
            // Adds scaleValue(8) px of extra line spacing and keeps the multiplier at 1.0.
            textView?.setLineSpacing(ViewModifyUtils.scaleValue(8).toFloat(), 1.0f)
            textView?.apply {
                setTextSizeScaled(14)
                setTextColor(Cxt.getColor(R.color.color_666666))
                setViewMargins(top = 30, bottom = 15)
            }
        }
    }

    class MoreThanPickUpLineFundsView(private val dataModel: OperatingFoundsPopInfo) :
        FundsView {


        override fun getExposureId(): String = "29444"
        override fun getDataModel(): OperatingFoundsPopInfo = dataModel
        override fun getClickPointId(): String = "29443"
        /**
         * Selected for popType 1.
         */
        override fun matchesPopType(): Boolean {
            return getDataModel().popType == 1
        }

        override fun onCreateContentView(context: Context): View {
            return FundsProgressView(context)
        }

        override fun createLayoutParams(): ViewGroup.LayoutParams {
            // The cast holds because the default returns FrameLayout.LayoutParams, which extends
            // MarginLayoutParams; a default of another type would throw ClassCastException here.
            return (super.createLayoutParams() as ViewGroup.MarginLayoutParams).apply {
                rightMargin = ViewModifyUtils.scaleValue(20)
            }
        }

        /**
         * Never skips, even when the people counts or the bubble text are missing.
         */
        override fun shouldSkip(popInfo: OperatingFoundsPopInfo): Boolean {
            return false
        }

        override fun onBindContentView(view: View?) {
            (view as? FundsProgressView)?.apply {
                // Passes achieved people and the threshold total; a null bubble text becomes an
                // empty string, and the bottom unit is fixed to "人".
                setProgress(
                    getDataModel().hasAchievePeople,
                    getDataModel().totalThreadPeople
                )
                setBubbleText(getDataModel().diffAchieveThreadText ?: "")
                setRightIconRes(R.mipmap.ic_pop_operating_funds_reward)

                // 设置单位
                setProgressBottomUnit("人")
                setViewSize(height = 72)
                setViewMargins(top = 30, bottom = 15)
            }
        }
    }

    class GetMysteriousRewardFundsView(private val dataModel: OperatingFoundsPopInfo) :
        FundsView {
        /**
         * Both ids are generated once per instance and reused on every render, so
         * onBindContentView can find the RecyclerView by mRewardViewId inside the newly created
         * layout.
         */
        val mContentViewId by lazy { View.generateViewId() }

        val mRewardViewId by lazy { View.generateViewId() }

        override fun getDataModel(): OperatingFoundsPopInfo = dataModel
        /**
         * Selected for popType 2.
         */
        override fun matchesPopType(): Boolean {
            return getDataModel().popType == 2
        }

        /**
         * Vertical layout: a text of at most two lines with 24dp side margins, then a RecyclerView
         * of fixed height scaleValue(180), so longer reward lists scroll inside it.
         */
        override fun onCreateContentView(context: Context): View {
            return LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(TextView(context).apply {
                    id = mContentViewId
                    text = (getDataModel().content).fromHtml()
                    setTextColor(Cxt.getColor(R.color.color_262626))
                    maxLines = 2
                    gravity = Gravity.CENTER
                    setTextSizeScaled(14)
                    ellipsize = TextUtils.TruncateAt.END
                }, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = ViewModifyUtils.scaleValue(9)
                    bottomMargin = ViewModifyUtils.scaleValue(7)
                    leftMargin = DpUtil.dp2px(24.0f)
                    rightMargin = leftMargin
                })
                addView(RecyclerView(context).apply {
                    id = mRewardViewId

                }, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, ViewModifyUtils.scaleValue(180)
                ))


            }
        }

        /**
         * Replaces the default title styling: the text is bold via SpanUtils at font size 20,
         * limited to two lines with an end ellipsis, and given tighter top and side margins than
         * the default.
         */
        override fun bindTitle(binding: DialogOperatingFundsBinding) {
            binding.titleTv.apply {
                maxLines = 2
                ellipsize = TextUtils.TruncateAt.END
                setTextColor(Cxt.getColor(R.color.color_262626))
                gravity = Gravity.CENTER
                setText(SpanUtils()
                    .append((getDataModel().title).fromHtml())
                    .setFontSize(20, true)
                    .setBold()
                    .create()
                )
                setViewMargins(left = 5, top = 13, right = 5)
            }
        }

        /**
         * With a null or empty rewardList the body is not built, but the title and exposure report
         * from render still apply.
         */
        override fun shouldSkip(popInfo: OperatingFoundsPopInfo): Boolean {
            return popInfo.rewardList.isNullOrEmptyValue()
        }

        /**
         * The RecyclerView is looked up by its stored id; if it is not found, nothing is bound.
         */
        override fun onBindContentView(view: View?) {
            (view?.findViewById<RecyclerView>(mRewardViewId))?.apply {
                setViewMargins(left = 24, right = 24)
                layoutManager = LinearLayoutManager(context)

                // rewardList is passed only when it is an ArrayList; any other list type becomes
                // null for the adapter.
                adapter = RewardDataAdapterImpl(
                    getDataModel().rewardList as? ArrayList<OperatingFoundsPopInfo.RewardInfo>
                )
                adapter?.notifyDataSetChanged()
            }
        }

        override fun getExposureId(): String = "29446"

        override fun getClickPointId(): String = "29445"

        /**
         * Inner class, so each adapter holds a reference to its enclosing
         * GetMysteriousRewardFundsView.
         */
        inner class RewardDataAdapterImpl(list: ArrayList<OperatingFoundsPopInfo.RewardInfo>?) :
            CommonVBAdapter<OperatingFoundsPopInfo.RewardInfo>(list) {
            override fun createViewBinding(
                layoutInflater: LayoutInflater,
                parent: ViewGroup,
                viewType: Int
            ): ViewBinding {
                return DialogFundsRvItemBinding.inflate(layoutInflater, parent, false)
            }

            /**
             * Each null field is shown as an empty string, and text sizes are set again on every
             * bind, including when a row view is recycled.
             */
            override fun bindItem(
                viewBinding: ViewBinding,
                currentData: OperatingFoundsPopInfo.RewardInfo,
                position: Int
            ) {
                (viewBinding as? DialogFundsRvItemBinding)?.apply {
                    rewardValTv.text = currentData.rewardVal ?: ""
                    rewardValTv.setTextSizeScaled(30)

                    rewardNameTv.text = currentData.rewardName ?: ""
                    rewardNameTv.setTextSizeScaled(14)

                    validityTimeTv.text = currentData.validityTime ?: ""
                    validityTimeTv.setTextSizeScaled(14)

                }
            }
        }
    }


}
