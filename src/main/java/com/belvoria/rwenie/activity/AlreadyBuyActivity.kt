/*
 * Looks up an earlier purchase for this device's ID and lets the user apply it to this device.
 * onCreate preselects a package, binds prices, hides both the middle button and the package card,
 * then calls queryActivationRecord. Its callback leads to showActivatedView, showEmptyView or
 * showError. Each of these replaces the result container's content and decides whether the middle
 * button or the package card is visible. The record fields stored on success are read later by
 * activateDevice, which this class calls only from the button that showActivatedView wires up.
 */
package com.belvoria.rwenie.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.kongzue.dialog.interfaces.OnDismissListener
import com.kongzue.dialog.v3.TipDialog
import com.kongzue.dialog.v3.WaitDialog
import com.belvoria.rwenie.R
import com.belvoria.rwenie.base.RwenBaseActivity
import com.belvoria.rwenie.databinding.ActivityAlreadyBuyBinding
import com.belvoria.rwenie.utils.GoUtils
import com.belvoria.rwenie.utils.NetHelper
import com.belvoria.rwenie.utils.StatusBarUtil
import com.belvoria.rwenie.utils.Util
import com.belvoria.rwenie.vip.CacheSP
import com.belvoria.rwenie.vip.DeviceUtils
import es.dmoral.toasty.Toasty
import org.json.JSONObject

class AlreadyBuyActivity : RwenBaseActivity<ActivityAlreadyBuyBinding>() {
    /**
     * Filled from the first Root entry in onSuccess. Because they are lateinit, reading them
     * before a successful lookup throws, so activateDevice must only run after showActivatedView.
     */
    lateinit var endDate: String
    lateinit var authorizationCode: String
    /**
     * Stays 0 until a lookup succeeds; activateDevice compares it with DeviceUtils.getAuthType.
     */
    var productType: Int = 0
    lateinit var appKey: String

    /**
     * Package code passed to PayActivity.start. chooseCombo sets 3, 1 or 2 for the first, second
     * and third card, and the default 1 matches the second card preselected in onCreate.
     */
    var comboType = 1

    companion object {
        fun start(context: Activity) {
            val starter = Intent(context, AlreadyBuyActivity::class.java)
            starter.putExtra(innerStartKey, true)
            context.startActivityForResult(starter, lockRequestCode)
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindComboPrices() {
        // Each card shows the amount for the code chooseCombo gives it (card one 3, card two 1,
        // card three 2), so the price shown matches the comboType the pay button sends. If the
        // amount for code 1 is an empty string, the button is disabled and the method returns
        // before any price or listener is bound.
        val priceOneYuan = CacheSP.formatMoneyAmount(1)
        if (priceOneYuan == "") {
            binding.viewVipCombo.btnGoPay.isEnabled = false
            return
        }
        binding.viewVipCombo.btnGoPay.isEnabled = true
        binding.viewVipCombo.priceOne.text = CacheSP.formatMoneyAmount(3)
        binding.viewVipCombo.priceTwo.text = CacheSP.formatMoneyAmount(1)
        binding.viewVipCombo.priceThree.text = CacheSP.formatMoneyAmount(2)
        binding.viewVipCombo.originalPriceOne.text = "原价:￥" + CacheSP.formatMoneyDifference(3)
        binding.viewVipCombo.originalPriceTwo.text = "原价:￥" + CacheSP.formatMoneyDifference(1)
        binding.viewVipCombo.originalPriceThree.text = "原价:￥" + CacheSP.formatMoneyDifference(2)

        // comboType is read at click time, so a later chooseCombo changes the package that is paid
        // for.
        binding.viewVipCombo.btnGoPay.setOnClickListener {
            PayActivity.start(this@AlreadyBuyActivity, comboType)
        }
    }

    /**
     * Click handler for the three cards. At most one flag is set from the clicked view's id, then
     * all fifteen views are updated so the other two cards lose their selection. An id matching no
     * card clears every selection and leaves comboType unchanged.
     */
    fun chooseCombo(view: View) {
        var one = false
        var two = false
        var three = false
        when (view.id) {
            R.id.choose_one -> {
                one = true
                comboType = 3
            }
            R.id.choose_two -> {
                two = true
                comboType = 1
            }
            R.id.choose_three -> {
                three = true
                comboType = 2
            }
        }
        binding.viewVipCombo.bkOne.isSelected = one
        binding.viewVipCombo.productNameOne.isSelected = one

        binding.viewVipCombo.priceOne.isSelected = one
        binding.viewVipCombo.priceSymbolOne.isSelected = one
        binding.viewVipCombo.originalPriceOne.isSelected = one

        binding.viewVipCombo.bkTwo.isSelected = two
        binding.viewVipCombo.productNameTwo.isSelected = two

        binding.viewVipCombo.priceTwo.isSelected = two
        binding.viewVipCombo.priceSymbolTwo.isSelected = two
        binding.viewVipCombo.originalPriceTwo.isSelected = two

        binding.viewVipCombo.bkThree.isSelected = three
        binding.viewVipCombo.productNameThree.isSelected = three

        binding.viewVipCombo.priceThree.isSelected = three
        binding.viewVipCombo.priceSymbolThree.isSelected = three
        binding.viewVipCombo.originalPriceThree.isSelected = three
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_already_buy
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.fitStatusBar(this, binding.head.root)
        binding.head.title.text = "已经买过"
        binding.head.customServiceButton.setImageResource(R.drawable.selector_ic_custom_service)
        binding.head.customServiceButton.setOnClickListener {
            GoUtils.openQqChat(this)
        }
        // Preselects the second card (comboType 1) before prices are bound. The button and card
        // stay hidden until the lookup callback picks a result view.
        chooseCombo(binding.viewVipCombo.chooseTwo)
        bindComboPrices()

        binding.midBtn.visibility = View.GONE
        binding.comboCard.visibility = View.GONE
        queryActivationRecord()
    }

    fun queryActivationRecord() {
        WaitDialog.a(this, "正在查询本机的激活记录...")
        NetHelper
            .requestAuthCodeByMachineCode(DeviceUtils.getDeviceId(this), object : NetHelper.MyCallback {
                override fun onError(statusCode: Int, errorStr: String) {
                    TipDialog.m()
                    // A network-level failure hides the device ID in the error view; any other
                    // status code shows it, clickable to copy.
                    if (statusCode == NetHelper.getNetworkErrorCode()) {
                        showError(errorStr, false)
                    } else {
                        showError(errorStr, true)
                    }
                }

                override fun onSuccess(jsonObject: JSONObject) {
                    try {
                        // Only the first element of Root is read. An Error key there means no
                        // record, so the empty view with the package card is shown and the
                        // server's message is toasted.
                        if (jsonObject.getJSONArray("Root").getJSONObject(0).has("Error")) {
                            showEmptyView()
                            Toasty.b(
                                this@AlreadyBuyActivity,
                                jsonObject.getJSONArray("Root").getJSONObject(0).getString("Error")
                            ).show()
                        } else {
                            // A missing key or a non-integer type_ throws and is caught below,
                            // which shows the error view with the device ID visible. For example,
                            // a record lacking app_key has already set endDate, authorizationCode
                            // and productType, yet still ends in showError, whose retry button
                            // replaces the activate action.
                            endDate = jsonObject.getJSONArray("Root").getJSONObject(0)
                                .getString("enddate")
                            authorizationCode =
                                jsonObject.getJSONArray("Root").getJSONObject(0).getString(
                                    "authorization_code"
                                )
                            productType =
                                jsonObject.getJSONArray("Root").getJSONObject(0).getInt("type_")
                            appKey =
                                jsonObject.getJSONArray("Root").getJSONObject(0).getString(
                                    "app_key"
                                )
                            showActivatedView()
                        }
                    } catch (e: Exception) {
                        showError("数据解析错误：$e", true)
                    } finally {
                        // Runs after either branch and after the catch, so TipDialog.m() is called
                        // on every success-callback path.
                        TipDialog.m()
                    }
                }

            })
    }

    fun showActivatedView() {
        // The container is cleared first. inflate with attachToRoot true returns the container
        // itself, so the findViewById lookups below search only the layout just added.
        binding.resultContainer.removeAllViews()
        val view =
            LayoutInflater.from(this)
                .inflate(R.layout.view_already_buy_success, binding.resultContainer, true)
        view.findViewById<TextView>(R.id.text_two).apply {
            setText("设  备  码：${DeviceUtils.getDeviceId(this@AlreadyBuyActivity)}")
            // Copies the displayed text, label prefix included, not the bare device ID.
            setOnClickListener {
                Util.copyToClipboard(
                    this@AlreadyBuyActivity,
                    text.toString()
                )
            }
        }
        view.findViewById<TextView>(R.id.text_three)
            .setText("套餐类型：${DeviceUtils.getEditionName(productType)}")
        view.findViewById<TextView>(R.id.text_four).setText("到期时间：$endDate")
        binding.midBtn.setText("激活本设备")
        // This is the only place activateDevice is bound, and every field it reads was assigned
        // before this view was shown.
        binding.midBtn.setOnClickListener { activateDevice() }
        binding.midBtn.visibility = View.VISIBLE
        binding.comboCard.visibility = View.GONE
    }

    fun showEmptyView() {
        binding.resultContainer.removeAllViews()
        val view = LayoutInflater.from(this)
            .inflate(R.layout.view_already_buy_null, binding.resultContainer, true)
        view.findViewById<TextView>(R.id.text_one)
            .setOnLongClickListener {
                Util.copyToClipboard(this@AlreadyBuyActivity, DeviceUtils.getDeviceId(this@AlreadyBuyActivity))
                return@setOnLongClickListener true
            }
        binding.midBtn.visibility = View.GONE
        // With no record, the middle button is hidden and the package card is shown so a package
        // can be bought.
        binding.comboCard.visibility = View.VISIBLE
    }

    fun showError(message: String, showDeviceID: Boolean) {
        binding.resultContainer.removeAllViews()
        val view =
            LayoutInflater.from(this)
                .inflate(R.layout.view_already_buy_net_error, binding.resultContainer, true)
        view.findViewById<TextView>(R.id.text_one).setText(message)
        view.findViewById<TextView>(R.id.text_two).apply {
            setText("设  备  码：${DeviceUtils.getDeviceId(this@AlreadyBuyActivity)}")
            setOnClickListener {
                Util.copyToClipboard(
                    this@AlreadyBuyActivity,
                    text.toString()
                )
            }
            // Hidden for network failures, as decided by the caller in onError.
            visibility = if (showDeviceID) View.VISIBLE else View.GONE
        }
        binding.midBtn.setText("重试")
        // Retry reruns the whole lookup, which rebuilds the container from scratch.
        binding.midBtn.setOnClickListener { queryActivationRecord() }
        binding.midBtn.visibility = View.VISIBLE
        binding.comboCard.visibility = View.GONE
        Toasty.a(this, message).show()
    }

    fun activateDevice() {
        val currentAuthType = DeviceUtils.getAuthType(this)
        // If the device's current auth type already equals the purchased type, nothing is
        // activated and only a message is shown. For example, productType 2 with getAuthType
        // returning 2 skips activateCode entirely.
        if (currentAuthType == productType) {
            TipDialog.m()
            Toasty.b(
                this,
                "当前设备已激活${DeviceUtils.getAuthTypeName(this)}",
                Toast.LENGTH_LONG,
                true
            ).show()
        } else {
            // The boolean from activateCode picks the branch. On success, HomeActivity is launched
            // from the dialog's dismiss listener rather than directly, so it opens after the
            // success dialog closes.
            if (DeviceUtils.activateCode(
                    this,
                    authorizationCode,
                    endDate,
                    productType,
                    appKey
                )
            ) {
                val tipDialog = TipDialog.a(this, "激活成功！请稍后...", TipDialog.TYPE.SUCCESS)
                tipDialog.a(false)
                tipDialog.a(object : OnDismissListener {
                    override fun onDismiss() {
                        HomeActivity.launchForResultWithFlag(this@AlreadyBuyActivity)
                    }

                })
                tipDialog.b(2000)
            } else {
                // When activateCode returns false, the stored record fields stay unchanged, so
                // pressing the button again retries with the same values.
                TipDialog.m()
                Toasty.a(
                    this,
                    "激活失败,请复制设备码联系客服",
                    Toast.LENGTH_SHORT,
                    true
                ).show()
            }
        }
    }

}
