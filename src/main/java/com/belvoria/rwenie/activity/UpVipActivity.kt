/*
 * Shows an upgrade screen that compares membership tiers and lets the user pick a plan to pay for.
 * On create it first draws the plans and privileges from values already cached in CacheSP. It then
 * requests prices and the privilege config over the network, and each success saves its result
 * into CacheSP and redraws its section. The auth type from DeviceUtils decides which three plans
 * are offered, chooseCombo turns the chosen row into a product code in selectedProduct, and the
 * pay button passes that code to PayActivity. Going by the columns they fill, tier codes are 0
 * free, 3 quarter, 1 year and 2 lifetime.
 */
package com.belvoria.rwenie.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import com.belvoria.rwenie.R
import com.belvoria.rwenie.base.RwenBaseActivity
import com.belvoria.rwenie.databinding.ActivityUpVipBinding
import com.belvoria.rwenie.helper.FlavorHelper
import com.belvoria.rwenie.utils.GoUtils
import com.belvoria.rwenie.utils.NetHelper
import com.belvoria.rwenie.utils.StatusBarUtil
import com.belvoria.rwenie.vip.CacheSP
import com.belvoria.rwenie.vip.DeviceUtils
import es.dmoral.toasty.Toasty
import org.json.JSONObject

class UpVipActivity : RwenBaseActivity<ActivityUpVipBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.fitStatusBar(this, binding.head.root)
        binding.head.title.text = "升级专业版"
        binding.head.customServiceIcon.setImageResource(R.drawable.selector_ic_custom_service)
        binding.head.customServiceIcon.setOnClickListener { GoUtils.openQqChat(this) }
        // 监听scrollView的height，动态设置privilegeContainer的height
        binding.scrollView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first makes this run only once, after the first layout
                // gives the scroll view a real height. If it stayed attached, setting layoutParams
                // would trigger another layout and another pass.
                binding.scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val layoutParams = binding.privilegeContainer.layoutParams as LinearLayout.LayoutParams
                // The container gets the scroll view's height minus half the top margin and the
                // full bottom margin; e.g. height 1200 with margins 40 and 20 gives 1200 - 20 - 20
                // = 1160.
                layoutParams.height = binding.scrollView.height - layoutParams.topMargin / 2 - layoutParams.bottomMargin
                binding.privilegeContainer.layoutParams = layoutParams
            }
        })

        // Cached values are drawn first so the screen is filled before the requests return; each
        // load then redraws its own section on success.
        updateComboViews()
        loadPrices()
        updatePrivilegeViews()
        loadVipInfo()

        binding.titleText.setOnClickListener {
            AlreadyBuyActivity.start(this)
        }
    }



    private fun loadVipInfo() {
        NetHelper.requestPhotoConfig(object : NetHelper.MyCallback {
            override fun onSuccess(jsonObject: JSONObject) {
                try {
                    // A missing key or wrong type throws and is swallowed here, and onError does
                    // nothing, so on failure the privileges stay as last drawn from the cache.
                    val jArr = jsonObject.getJSONArray("Root")
                    CacheSP.saveVipConfig(jArr)
                    updatePrivilegeViews()
                } catch (e: Exception) {
                }
            }

            override fun onError(code: Int, errorStr: String) {
            }
        })
    }

    private fun loadPrices() {
        NetHelper.requestMoney(object : NetHelper.MyCallback {
            override fun onSuccess(jsonObject: JSONObject) {
                try {
                    val jArr = jsonObject.getJSONArray("Root")
                    // Only the first object of Root is read, and prices are kept in quarter, year,
                    // lifetime order. One missing key aborts the whole update before anything is
                    // saved.
                    val obj = jArr.getJSONObject(0)
                    val prices = arrayOf(
                        obj.getString("money_quarter"),
                        obj.getString("money_year"),
                        obj.getString("money_lifetime"), 
                    )

                    val promotion = arrayOf(
                        obj.getString("money_quarter_yj"),
                        obj.getString("money_year_yj"),
                        obj.getString("money_lifetime_yj"), 
                    )

                    CacheSP.saveMoneyPrices(prices, promotion)

                    // Redrawing also calls chooseCombo again, so a plan the user picked before the
                    // prices arrived is reset to the default row.
                    updateComboViews()
                } catch (e: Exception) {
                }
            }

            override fun onError(code: Int, errorStr: String) {
                // The failure message includes the server's error text; any prices already drawn
                // from the cache stay on screen.
                Toasty.b(this@UpVipActivity, "获取价格失败：${errorStr}").show()
            }
        })
    }

    private fun updatePrivilegeViews() {
        // A year-tier picture count of zero or less is taken as no config loaded yet, so every
        // privilege view keeps its layout default until loadVipInfo saves a config and calls this
        // again.
        if (CacheSP.getPicEncryptionCount(1) <= 0) {
            return
        }

        // Each feature row fills its free, quarter, year and lifetime columns from tier codes 0,
        // 3, 1 and 2, in that order.
        binding.viewVipPrivilege.pictureEncCountFree.text = formatCount(CacheSP.getPicEncryptionCount(0), "张")
        binding.viewVipPrivilege.pictureEncCountQuarter.text = formatCount(CacheSP.getPicEncryptionCount(3), "张")
        binding.viewVipPrivilege.pictureEncCountYear.text = formatCount(CacheSP.getPicEncryptionCount(1), "张")
        binding.viewVipPrivilege.pictureEncCountLifetime.text = formatCount(CacheSP.getPicEncryptionCount(2), "张")

        // Support for a feature is shown by selected state rather than text, so the views'
        // drawables decide how yes and no look.
        binding.viewVipPrivilege.pictureEncBatchFree.isSelected = CacheSP.hasPicEncryptionBatchSupport(0)
        binding.viewVipPrivilege.pictureEncBatchQuarter.isSelected = CacheSP.hasPicEncryptionBatchSupport(3)
        binding.viewVipPrivilege.pictureEncBatchYear.isSelected = CacheSP.hasPicEncryptionBatchSupport(1)
        binding.viewVipPrivilege.pictureEncBatchLifetime.isSelected = CacheSP.hasPicEncryptionBatchSupport(2)

        binding.viewVipPrivilege.videoEncCountFree.text = formatCount(CacheSP.getVideoEncryptionCount(0), "个")
        binding.viewVipPrivilege.videoEncCountQuarter.text = formatCount(CacheSP.getVideoEncryptionCount(3), "个")
        binding.viewVipPrivilege.videoEncCountYear.text = formatCount(CacheSP.getVideoEncryptionCount(1), "个")
        binding.viewVipPrivilege.videoEncCountLifetime.text = formatCount(CacheSP.getVideoEncryptionCount(2), "个")

        binding.viewVipPrivilege.fileEncCountFree.text = formatCount(CacheSP.getFileEncryptionCount(0), "个")
        binding.viewVipPrivilege.fileEncCountQuarter.text = formatCount(CacheSP.getFileEncryptionCount(3), "个")
        binding.viewVipPrivilege.fileEncCountYear.text = formatCount(CacheSP.getFileEncryptionCount(1), "个")
        binding.viewVipPrivilege.fileEncCountLifetime.text = formatCount(CacheSP.getFileEncryptionCount(2), "个")

        if (FlavorHelper.isSecondaryFlavor()) {
            // The secondary flavor drops these two rows, and nothing in this class sets them
            // visible again.
            binding.viewVipPrivilege.hiddenFirstRow.visibility = View.GONE
            binding.viewVipPrivilege.hiddenSecondRow.visibility = View.GONE
        }
        binding.viewVipPrivilege.camouflageFree.isSelected = CacheSP.hasCamouflageSupport(0)
        binding.viewVipPrivilege.camouflageQuarter.isSelected = CacheSP.hasCamouflageSupport(3)
        binding.viewVipPrivilege.camouflageYear.isSelected = CacheSP.hasCamouflageSupport(1)
        binding.viewVipPrivilege.camouflageLifetime.isSelected = CacheSP.hasCamouflageSupport(2)

        binding.viewVipPrivilege.intrusionProtectionFree.isSelected = CacheSP.hasIntrusionProtectionSupport(0)
        binding.viewVipPrivilege.intrusionProtectionQuarter.isSelected = CacheSP.hasIntrusionProtectionSupport(3)
        binding.viewVipPrivilege.intrusionProtectionYear.isSelected = CacheSP.hasIntrusionProtectionSupport(1)
        binding.viewVipPrivilege.intrusionProtectionLifetime.isSelected = CacheSP.hasIntrusionProtectionSupport(2)

        binding.viewVipPrivilege.encProFree.isSelected = CacheSP.hasAlgorithmProSupport(0)
        binding.viewVipPrivilege.encProQuarter.isSelected = CacheSP.hasAlgorithmProSupport(3)
        binding.viewVipPrivilege.encProYear.isSelected = CacheSP.hasAlgorithmProSupport(1)
        binding.viewVipPrivilege.encProLifetime.isSelected = CacheSP.hasAlgorithmProSupport(2)
    }

    /**
     * 格式化数量，达到十亿及以上显示为"无限制"
     */
    private fun formatCount(count: Int, unit: String): String {
        // Counts of one billion or more read as unlimited; e.g. formatCount(500, "张") gives
        // "500张", while 1_000_000_000 gives "无限制". Negative counts are printed as they are.
        return if (count >= 1_000_000_000) {
            "无限制"
        } else {
            "$count$unit"
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateComboViews() {
        // Auth type 0 offers quarter, year and lifetime as codes 3, 1 and 2, with year
        // preselected; any other type is offered renewal or upgrades instead.
        if (DeviceUtils.getAuthType(this) == 0) {
            // 免费版用户可以升级
            chooseCombo(binding.viewVipCombo.chooseTwo)
            // An empty year amount means no prices are cached yet. The pay button is then
            // disabled, and the method returns before prices or the click listener are set, so
            // loadPrices must succeed and call this again before paying is possible.
            if (CacheSP.formatMoneyAmount(1) == "") {
                binding.viewVipCombo.btnGoPay.isEnabled = false
                return
            }
            binding.viewVipCombo.btnGoPay.isEnabled = true

            binding.viewVipCombo.priceOne.text = CacheSP.formatMoneyAmount(3)
            binding.viewVipCombo.priceTwo.text = CacheSP.formatMoneyAmount(1)
            binding.viewVipCombo.priceThree.text = CacheSP.formatMoneyAmount(2)

            binding.viewVipCombo.originalPriceOne.text = "原价:￥${CacheSP.formatMoneyDifference(3)}"
            binding.viewVipCombo.originalPriceTwo.text = "原价:￥${CacheSP.formatMoneyDifference(1)}"
            binding.viewVipCombo.originalPriceThree.text = "原价:￥${CacheSP.formatMoneyDifference(2)}"
        } else {
            chooseCombo(binding.viewVipCombo.chooseThree)
            // 已是会员：默认选中第三项，只有季度版会员显示第二项（升到年度版）
            val isCurrentType3 = DeviceUtils.getAuthType(this) == 3
            // Only auth type 3 gets the upgrade-to-year row; every other paid type hides row two
            // and uses codes 111 and 12 for rows one and three.
            binding.viewVipCombo.productNameOne.text = if (isCurrentType3) {
                "季度版续费"
            } else {
                "年度版续费"
            }

            if (isCurrentType3) {
                binding.viewVipCombo.productNameTwo.text = "直升到年度版"
            } else {
                binding.viewVipCombo.chooseTwo.visibility = View.GONE
            }
            binding.viewVipCombo.productNameThree.text = "直升到终身版"
            if (CacheSP.formatMoneyAmount(1) == "") {
                binding.viewVipCombo.btnGoPay.isEnabled = false
                return
            }
            binding.viewVipCombo.btnGoPay.isEnabled = true

            // These amount codes match the ones chooseCombo stores, so each row shows the price of
            // the product it would send to PayActivity; for type 3 the rows use 331, 31 and 32.
            binding.viewVipCombo.priceOne.text = CacheSP.formatMoneyAmount(if (isCurrentType3) 331 else 111)
            if (isCurrentType3) {
                binding.viewVipCombo.priceTwo.text = CacheSP.formatMoneyAmount(31)
            }
            binding.viewVipCombo.priceThree.text = CacheSP.formatMoneyAmount(if (isCurrentType3) 32 else 12)

            // Row one's original price uses code 33 or 11, not the amount codes 331 or 111. Row
            // two's original price is written even when that row is hidden.
            binding.viewVipCombo.originalPriceOne.text = "原价:￥${CacheSP.formatMoneyDifference(if (isCurrentType3) 33 else 11)}"
            binding.viewVipCombo.originalPriceTwo.text = "原价:￥${CacheSP.formatMoneyDifference(31)}"
            binding.viewVipCombo.originalPriceThree.text = "原价:￥${CacheSP.formatMoneyDifference(if (isCurrentType3) 32 else 12)}"
        }
        binding.viewVipCombo.btnGoPay.setOnClickListener {
            // The product sent is whatever chooseCombo stored last, read when the button is
            // clicked.
            PayActivity.start(this, selectedProduct)
        }
    }

    /**
     * This is the product code passed to PayActivity; it starts at 1 and is overwritten by the
     * chooseCombo call in updateComboViews.
     */
    var selectedProduct = 1

    /**
     * Works out the product from the row id and the auth type; e.g. row one stores 3 for a free
     * user, 331 for a type 3 member and 111 for other members. An id outside the three rows
     * deselects every row and leaves selectedProduct unchanged.
     */
    fun chooseCombo(view: View) {
        var selectOne = false
        var selectTwo = false
        var selectThree = false

        val isCurrentType0 = DeviceUtils.getAuthType(this) == 0
        val isCurrentType3 = DeviceUtils.getAuthType(this) == 3

        when (view.id) {
            R.id.choose_one -> {
                // 选择的是第一个套餐
                selectOne = true
                selectedProduct = if (isCurrentType0) 3 else {
                    if (isCurrentType3) 331 else 111
                }
            }
            R.id.choose_two -> {
                // 选择的是第二个套餐
                selectTwo = true
                selectedProduct = if (isCurrentType0) 1 else 31
            }
            R.id.choose_three -> {
                // 选择的是第三个套餐
                selectThree = true
                selectedProduct = if (isCurrentType0) 2 else {
                    if (isCurrentType3) 32 else 12
                }
            }
            else -> {}
        }
        // All five views of a row share one selected flag so the row's state drawables switch
        // together, and after any of the three ids exactly one row is selected.
        binding.viewVipCombo.bkOne.isSelected = selectOne
        binding.viewVipCombo.productNameOne.isSelected = selectOne
        binding.viewVipCombo.priceOne.isSelected = selectOne
        binding.viewVipCombo.priceSymbolOne.isSelected = selectOne
        binding.viewVipCombo.originalPriceOne.isSelected = selectOne

        binding.viewVipCombo.bkTwo.isSelected = selectTwo
        binding.viewVipCombo.productNameTwo.isSelected = selectTwo
        binding.viewVipCombo.priceTwo.isSelected = selectTwo
        binding.viewVipCombo.priceSymbolTwo.isSelected = selectTwo
        binding.viewVipCombo.originalPriceTwo.isSelected = selectTwo

        binding.viewVipCombo.bkThree.isSelected = selectThree
        binding.viewVipCombo.productNameThree.isSelected = selectThree
        binding.viewVipCombo.priceThree.isSelected = selectThree
        binding.viewVipCombo.priceSymbolThree.isSelected = selectThree
        binding.viewVipCombo.originalPriceThree.isSelected = selectThree
    }

    override fun getLayoutId() = R.layout.activity_up_vip

    companion object {
        @JvmStatic
        fun start(context: Activity) {
            val starter = Intent(context, UpVipActivity::class.java)
            // The flag and request code come from RwenBaseActivity. startActivityForResult needs
            // an Activity rather than a plain Context, and the result goes back to that calling
            // activity.
            starter.putExtra(RwenBaseActivity.innerStartKey, true)
            context.startActivityForResult(starter, RwenBaseActivity.lockRequestCode)
        }
    }

}
