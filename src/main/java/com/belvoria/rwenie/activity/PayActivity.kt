/*
 * Lets the user pick a membership combo, fill in a name and phone number, create a server order,
 * pay it through Alipay, and then fetch and apply the resulting authorization code. The chosen
 * combo lives in a companion field, so start or setCombo sets it before the screen opens, and the
 * bottom menu changes it afterwards. refreshPrice shows that combo's price and name. clickPay
 * validates the input and calls createOrder, whose success passes the JSON to makeOrderDialogShow,
 * which stores orderId, notifyUrl and price for launchAliPay. A reported payment success leads to
 * checkAuthorization, and its failures open showErrorDialog, whose retry repeats only the code
 * fetch for the same order.
 */
package com.belvoria.rwenie.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.kongzue.dialog.interfaces.OnDismissListener
import com.kongzue.dialog.v3.BottomMenu
import com.kongzue.dialog.v3.TipDialog
import com.kongzue.dialog.v3.WaitDialog
import com.belvoria.extendui.dialog.RwenDialog
import com.belvoria.rwenie.R
import com.belvoria.rwenie.base.RwenBaseActivity
import com.belvoria.rwenie.databinding.ActivityPayBinding
import com.belvoria.rwenie.utils.AliPay
import com.belvoria.rwenie.utils.GoUtils
import com.belvoria.rwenie.utils.NetHelper
import com.belvoria.rwenie.utils.PermissionUtils
import com.belvoria.rwenie.utils.StatusBarUtil
import com.belvoria.rwenie.vip.CacheSP
import com.belvoria.rwenie.vip.DeviceUtils

import es.dmoral.toasty.Toasty

import org.json.JSONObject

/**
 * userName, mobile, orderId, price and notifyUrl are lateinit and are only filled by refreshPrice,
 * clickPay and makeOrderDialogShow, so the order, payment and code-fetch steps must run in that
 * sequence or a read throws.
 */
class PayActivity : RwenBaseActivity<ActivityPayBinding>() {
    companion object {
        /**
         * Sits in the companion, so every instance shares it and it outlives a single screen; it
         * is 1 until start or setCombo changes it, and its digit count later chooses the order
         * type in createOrder.
         */
        private var selectedCombo = 1

        /**
         * 唤起支付界面
         */
        fun start(fromActivity: Activity, combo: Int) {
            // Set before the intent is sent because onCreate reads the combo through refreshPrice
            // rather than from an intent extra.
            setCombo(combo)

            val intent = Intent(fromActivity, PayActivity::class.java)
            intent.putExtra(RwenBaseActivity.innerStartKey, true)
            // Started for result with the base class lock request code, and the extra set above
            // marks the launch as coming from inside the app.
            fromActivity.startActivityForResult(intent, RwenBaseActivity.lockRequestCode)
        }

        fun setCombo(combo: Int) {
            selectedCombo = combo
        }

        /**
         * Reverse lookup from a display name back to its code, comparing against getComboName for
         * each known code in turn; the first equal name wins and an unknown name gives -1.
         * Example: the text 季度版续费(6个月) returns 332.
         */
        fun getComboCode(comboName: String): Int {
            return when (comboName) {
                getComboName(3) -> 3
                getComboName(1) -> 1
                getComboName(2) -> 2
                getComboName(331) -> 331
                getComboName(332) -> 332
                getComboName(333) -> 333
                getComboName(334) -> 334
                getComboName(31) -> 31
                getComboName(32) -> 32
                getComboName(111) -> 111
                getComboName(112) -> 112
                getComboName(113) -> 113
                getComboName(114) -> 114
                getComboName(12) -> 12
                else -> -1
            }
        }

        /**
         * Codes 1, 2 and 3 take their names from DeviceUtils.editionNames, with 3 mapped to index
         * 0, 1 to index 1 and 2 to index 2; the longer codes use fixed labels and any other code
         * yields 未定义.
         */
        fun getComboName(selectedCombo: Int): String {
            return when (selectedCombo) {
                1 -> DeviceUtils.editionNames[1]
                2 -> DeviceUtils.editionNames[2]
                3 -> DeviceUtils.editionNames[0]
                331 -> "季度版续费(3个月)"
                332 -> "季度版续费(6个月)"
                333 -> "季度版续费(9个月)"
                334 -> "季度版续费(12个月)"
                31 -> "季度版直升年度版"
                32 -> "季度版直升终身版"
                111 -> "年度版续费（1年）"
                112 -> "年度版续费（2年）"
                113 -> "年度版续费（3年）"
                114 -> "年度版续费（4年）"
                12 -> "年度版直升终身版"
                else -> "未定义"
            }
        }
    }

    //用户填写的的姓名
    lateinit var userName: String

    //用户填写的手机号
    lateinit var mobile: String

    //生成的订单号
    lateinit var orderId: String
    /**
     * Set first by refreshPrice from the local table, then overwritten by the server amount in
     * makeOrderDialogShow; that later value is the one passed to AliPay.
     */
    lateinit var price: String
    /**
     * Returned with the order and only passed through to AliPay.pay.
     */
    lateinit var notifyUrl: String


    override fun getLayoutId(): Int {
        return R.layout.activity_pay
    }

    /**
     * Returning false exempts this screen from the base class lock.
     */
    override fun isLockEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.fitStatusBar(this, binding.head.root)
        binding.head.title.text = "订单填写"

        // Fills the price and combo labels for whatever selectedCombo was set before launch.
        refreshPrice()
        // Alipay is the only method, so tapping the option just shows a notice.
        binding.alipayOption.setOnClickListener {
            Toasty.b(this, "目前仅支持支付宝支付").show()
        }
    }

    /**
     * 选中套餐
     */
    fun selectCombo(view: View) {
        // The choices depend on the auth type: type 1 gets the yearly renewals and the
        // yearly-to-lifetime upgrade, type 3 gets the quarterly renewals and upgrades, and any
        // other value gets the three base editions.
        val menus = when (DeviceUtils.getAuthType(this)) {
            1 -> {
                arrayOf(
                    getComboName(111),
                    getComboName(112),
                    getComboName(113),
                    getComboName(114),
                    getComboName(12),

                    )
            }
            3 -> {
                arrayOf(
                    getComboName(331),
                    getComboName(332),
                    getComboName(333),
                    getComboName(334),
                    getComboName(31),
                    getComboName(32),

                    )
            }
            else -> {
                arrayOf(
                    getComboName(3),
                    getComboName(1),
                    getComboName(2),
                )
            }
        }

        // The callback receives the chosen text rather than a code, so getComboCode maps it back
        // before the combo and price are refreshed.
        val bottomMenu = BottomMenu.show(this, menus
        ) { text, index ->
            val code = getComboCode(text)
            setCombo(code)
            refreshPrice()
        }
        bottomMenu.b("激活时间")
    }

    /**
     * 生成订单
     *
     */
    fun createOrder() {
        // Shown before the request; in each branch below, both the success and error callbacks
        // call TipDialog.dismiss.
        WaitDialog.show(this, "请稍候...")
        val deviceId = DeviceUtils.getDeviceId(this)
        // The number of digits in the combo code picks the request: one digit is a new purchase,
        // two an upgrade, three a renewal. Example: 332 has three digits, so requestRenewalOrder
        // receives 332 % 10 = 2.
        when (selectedCombo.toString().length) {
            1 -> {
                getInstance()
                    .requestPhotoOrder(
                        userName,
                        mobile,
                        mobile,
                        deviceId,
                        selectedCombo,
                        object : NetHelper.MyCallback {
                            override fun onSuccess(jsonObject: JSONObject) {
                                makeOrderDialogShow(jsonObject)
                                TipDialog.dismiss()
                            }

                            override fun onError(errorCode: Int, errorStr: String) {
                                Toasty.a(this@PayActivity, "生成订单失败:$errorStr").show()
                                TipDialog.dismiss()
                            }
                        })
            }
            // Upgrades also send the stored auth code, and only the last digit of the combo as the
            // target, e.g. 31 gives 1 and 12 gives 2.
            2 -> {
                //版本升级直接生成订单
                getInstance()
                    .requestProUpgradeOrder(
                        userName,
                        mobile,
                        mobile,
                        deviceId,
                        DeviceUtils.getAuthCode(this),
                        selectedCombo % 10,
                        object : NetHelper.MyCallback {
                            override fun onSuccess(jsonObject: JSONObject) {
                                makeOrderDialogShow(jsonObject)
                                TipDialog.dismiss()
                            }

                            override fun onError(errorCode: Int, errorStr: String) {
                                Toasty.a(this@PayActivity, "生成订单失败:$errorStr").show()
                                TipDialog.dismiss()
                            }
                        })
            }
            // Renewals send the auth code and the last digit, which for 331 to 334 and for 111 to
            // 114 runs from 1 to 4 in the same order as the labels.
            3 -> {
                //续费生成订单
                getInstance()
                    .requestRenewalOrder(
                        userName,
                        mobile,
                        mobile,
                        deviceId,
                        DeviceUtils.getAuthCode(this),
                        selectedCombo % 10,
                        object : NetHelper.MyCallback {
                            override fun onSuccess(jsonObject: JSONObject) {
                                makeOrderDialogShow(jsonObject)
                                TipDialog.dismiss()
                            }

                            override fun onError(errorCode: Int, errorStr: String) {
                                Toasty.a(this@PayActivity, "生成订单失败:$errorStr").show()
                                TipDialog.dismiss()
                            }
                        })
            }
        }
    }

    /**
     * Returns the NetHelper object itself, so every request here goes through that one object.
     */
    private fun getInstance(): NetHelper = NetHelper

    /**
     * 支付宝支付
     *
     */
    private fun launchAliPay() {
        // The subject is read from the on-screen product_name view, while orderId, price and
        // notifyUrl come from the last parsed order, so this must run only after
        // makeOrderDialogShow has succeeded.
        val subject = findViewById<TextView>(R.id.product_name).text.toString()
        AliPay.pay(this, subject, orderId, price, notifyUrl, object : AliPay.AliPayCallBack {
            override fun onPaySucceeded(msg: String?) {
                checkAuthorization()
            }

            // A reported failure takes no action, and the user stays on the order screen.
            override fun onPayFailed(msg: String?) {
            }
        })
    }

    /**
     * 支付成功，订单完成
     *
     */
    private fun checkAuthorization() {
        WaitDialog.show(this, "请稍候...")
        // Asks for the authorization code of the paid order using the stored mobile and orderId.
        getInstance()
            .getCode(mobile, orderId, 500,
                object : NetHelper.MyCallback {
                    override fun onSuccess(jsonObject: JSONObject) {
                        try {
                            //拿到授权码后进行激活
                            val authCode = jsonObject.getJSONArray("Root").getJSONObject(0)
                                .getString("authorization_code")
                            val period = jsonObject.getJSONArray("Root").getJSONObject(0)
                                .getString("enddate")
                            val typeCode = jsonObject.getJSONArray("Root").getJSONObject(0)
                                .getInt("type_")
                            val versionCode = jsonObject.getJSONArray("Root").getJSONObject(0)
                                .getString("app_key")
                            // Activation is done through DeviceUtils with the fetched values, and
                            // a false result is treated as an incorrect code.
                            if (DeviceUtils.activateCode(
                                    this@PayActivity,
                                    authCode,
                                    period,
                                    typeCode,
                                    versionCode
                                )
                            ) {
                                val dialog =
                                    TipDialog.show(
                                        this@PayActivity,
                                        "激活成功！请稍后...",
                                        TipDialog.TYPE.SUCCESS
                                    )
                                // The success dialog cannot be cancelled, and only its dismissal
                                // moves the user on to HomeActivity.
                                dialog.setCancelable(false)
                                dialog.setOnDismissListener(OnDismissListener {
                                    HomeActivity.launchForResultWithFlag(this@PayActivity)
                                })
                                dialog.b(2000)

                                logLifecycle(
                                    "请求授权码填入的参数mobile" + mobile + "，订单号：" + orderId
                                )
                            } else {
                                Toast.makeText(this@PayActivity, "授权码不正确", Toast.LENGTH_LONG)
                                    .show()
                                showErrorDialog()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            logLifecycle("获取授权码失败:$e")
                            showErrorDialog()
                        }

                    }

                    // Network errors show no toast and go straight to the retry dialog.
                    override fun onError(errorCode: Int, errorStr: String) {
                        showErrorDialog()
                    }
                })

    }

    private fun showErrorDialog() {
        // Closes the open tip dialog first; the notice that follows cannot be dismissed, so the
        // user has to pick one of its two buttons.
        TipDialog.dismiss()

        RwenDialog(this)
            .setTitleText("通知")
            .setDismissible(false)
            .setContentText("出现了不可预料的错误，请点击重试。如已付款但未激活成功，可联系客服处理")
            .setBtn1Text("重试")
            .setBtn2Text("联系客服")
            .setBtn1Listener(object : RwenDialog.OnRwenClickListener {
                override fun onClick2(): Boolean {
                    //重新尝试获取授权码
                    checkAuthorization()
                    return true
                }
            })
            .setBtn2Listener(object : RwenDialog.OnRwenClickListener {
                override fun onClick2(): Boolean {
                    GoUtils.openQqChat(this@PayActivity)
                    return false
                }
            })
            .show()
    }

    /**
     * 选中套餐后，刷新价格显示
     */
    @SuppressLint("SetTextI18n")
    fun refreshPrice() {
        // The price comes from CacheSP for the selected code and is shown in two views, one with
        // the 合计 ￥ prefix, while the combo name goes into the activation time label.
        price = CacheSP.formatMoneyAmount(selectedCombo)
        binding.price.text = "合计 ￥$price"
        binding.priceEd.text = price
        binding.tvActivationTime.text = getComboName(selectedCombo)
    }

    fun clickPay(view: View) {
        // Checks run in order, and each failure shows one message and stops: storage permission, a
        // non-blank name, a non-blank phone, then exactly 11 characters after trimming.
        if (!PermissionUtils.hasStoragePermissions(this)) {
            Toasty.b(this, "未获取到存储权限", 0).show()
            return
        }

        val name = binding.name.text.toString()
        if (name.trim() == "") {
            Toasty.b(this, "请填写姓名", 0).show()
            return
        }

        val phone = binding.phone.text.toString()
        if (phone.trim() == "") {
            Toasty.b(this, "请填写手机号", 0).show()
            return
        }

        // Only the trimmed length is compared, so any 11 characters pass; a number typed with
        // surrounding spaces is accepted once those spaces are trimmed.
        if (phone.trim().length != 11) {
            Toasty.b(this, "请正确填写手机号", 0).show()
            return
        }

        // The trimmed values go into the lateinit fields that createOrder and checkAuthorization
        // read later.
        userName = name.trim()
        mobile = phone.trim()

        createOrder()
    }

    /**
     * 处理生成的订单数据并弹出订单确认框
     */
    private fun makeOrderDialogShow(jsonObject: JSONObject) {
        try {
            // Only the first Root entry is read; a missing key or a non-array Root throws and ends
            // in the parse error toast.
            val data = jsonObject.getJSONArray("Root").getJSONObject(0)
            orderId = data.getString("Orderid")
            notifyUrl = data.getString("Notify_Url")

            price = data.getString("money_")
            // An amount with a leading dot gets a zero in front, e.g. ".5" becomes "0.5", before
            // it is displayed and paid.
            if (price.startsWith(".")) {
                price = "0$price"
            }
            RwenDialog(this)
                .setTitleText("订单")
                .setContentText(
                    "您的订单已生成:\n订单编号:" + orderId + "\n付款方式:支付宝支付\n付款金额:"
                            + price + '元'
                )
                .setBtn1Text("支付")
                .setBtn2Text("取消")
                .setBtn1Listener(object : RwenDialog.OnRwenClickListener {
                    // Payment is offered only from this dialog, after orderId, notifyUrl and price
                    // have been assigned above.
                    override fun onClick2(): Boolean {
                        launchAliPay()
                        return true
                    }
                })
                .setBtn2Listener(object : RwenDialog.OnRwenClickListener {
                    override fun onClick2(): Boolean {
                        return true
                    }
                })
                .show()
        } catch (e: Exception) {
            e.printStackTrace()
            Toasty.a(
                this,
                "生成订单失败:数据解析错误"
            ).show()
            logLifecycle("获取订单失败：$e")
        }

    }
}
