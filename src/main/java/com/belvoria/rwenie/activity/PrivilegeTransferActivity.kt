/*
 * Runs a three-step flow for moving a pro licence from another device to this one: getCode asks
 * for an SMS code and keeps the returned guid, submit sends the typed code with that guid to list
 * the devices already activated for the phone number, and startTransfer sends the chosen device id
 * with this device's id to move the licence here. The steps share state through fields, so they
 * must run in that order. The guid comes from getCode, selectedId and currentDeviceIsPro come from
 * renderDevices, and the countdown timer is shared by getCode, submit and onDestroy. On a
 * successful transfer the returned licence fields are passed to DeviceUtils.activateCode, and the
 * user is sent to HomeActivity after the success tip closes.
 */
package com.belvoria.rwenie.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.kongzue.dialog.interfaces.OnDismissListener
import com.kongzue.dialog.v3.TipDialog
import com.kongzue.dialog.v3.WaitDialog
import com.belvoria.extendui.dialog.RwenDialog
import com.belvoria.rwenie.R
import com.belvoria.rwenie.base.RwenBaseActivity
import com.belvoria.rwenie.databinding.ActivityPrivilegeTransferBinding
import com.belvoria.rwenie.utils.GoUtils
import com.belvoria.rwenie.utils.NetHelper
import com.belvoria.rwenie.utils.StatusBarUtil
import com.belvoria.rwenie.utils.Util
import com.belvoria.rwenie.vip.DeviceUtils
import es.dmoral.toasty.Toasty
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PrivilegeTransferActivity : RwenBaseActivity<ActivityPrivilegeTransferBinding>() {
    private val phoneInput by lazy { findViewById<EditText>(R.id.ed_phone) }
    private val codeInput by lazy { findViewById<EditText>(R.id.ed_code) }
    private val getCodeButton by lazy { findViewById<TextView>(R.id.tv_get_code) }
    private val codeInfoView by lazy { findViewById<TextView>(R.id.tv_info_code) }
    /**
     * Taken from the "code" field of the SMS response and sent along with the typed code in both
     * later requests; empty until an SMS request is accepted.
     */
    private var guid: String = ""
    /**
     * Id of the device row the user tapped, taken from that row's "id" field; stays null until a
     * row is clicked, and startTransfer refuses to run while it is null or empty.
     */
    private var selectedId: String? = null
    private lateinit var timer: CountDownTimer
    /**
     * Set by renderDevices when any listed machinecode equals this device's id; nothing here
     * resets it, so once set, startTransfer stays blocked for the life of the activity.
     */
    private var currentDeviceIsPro = false
    /**
     * Checks only the trimmed length, so any 11 characters pass, including non-digits. The button
     * is disabled and the 60 s countdown starts before the request is sent, so repeated taps
     * cannot send a second request while the first is pending.
     */
    fun getCode(view: View?) {
        val s = phoneInput.text.toString()
        if (s.trim().length != 11) {
            Toasty.b(this, "请输入正确的手机号").show()
            return
        }
        getCodeButton.isEnabled = false
        // 60 000 ms total with a tick every 1000 ms, so the button counts down once per second and
        // onFinish restores it.
        timer = object : CountDownTimer(1000 * 60.toLong(), 1000) {

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so a tick at 45 300 ms left shows "45s".
                getCodeButton.text = "${(millisUntilFinished / 1000)}s"
            }

            override fun onFinish() {
                getCodeButton.isEnabled = true
                getCodeButton.text = "获取验证码"
            }
        }
        timer.start()
        NetHelper.requestSmsCode(phoneInput.text.toString().trim(), object : NetHelper.MyCallback {
            override fun onSuccess(jsonObject: JSONObject) {
                try {
                    // The server reports failures as an "Error" key inside the first element of
                    // the "Root" array rather than through onError, so this case is shown in red
                    // and guid is left unchanged.
                    if (jsonObject.getJSONArray("Root").getJSONObject(0).has("Error")) {
                        val msg =jsonObject.getJSONArray("Root").getJSONObject(0).getString("Error")
                        codeInfoView.setTextColor(resources.getColor(R.color.error))
                        codeInfoView.text = msg
                        codeInfoView.setVisibility(View.VISIBLE)
                        return
                    }
                    codeInfoView.setTextColor(resources.getColor(R.color.accent))
                    codeInfoView.text = "已经发送验证码"
                    codeInfoView.setVisibility(View.VISIBLE)
                    // Stored only on success; submit and startTransfer both send it back with the
                    // typed code, so they cannot succeed until this line has run.
                    guid = jsonObject.getJSONArray("Root").getJSONObject(0).getString("code")
                } catch (e: JSONException) {
                    e.printStackTrace()
                    Toasty.a(this@PrivilegeTransferActivity, "获取验证码失败，请稍后重试").show()
                }
            }

            // A network failure does not cancel the countdown, so the button stays disabled until
            // the 60 s run out.
            override fun onError(errorCode: Int, errorStr: String) {
                Toasty.a(this@PrivilegeTransferActivity, "获取验证码失败，请稍后重试").show()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.fitStatusBar(this, binding.head.root)
        binding.head.title.text = "专业版授权转移"
        binding.head.ivRight.setImageResource(R.drawable.selector_ic_custom_service)
        binding.head.ivRight.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                GoUtils.openQqChat(this@PrivilegeTransferActivity)
            }

        })
        // The device list stays hidden until renderDevices fills it and reveals it.
        val choose_device = findViewById<View>(R.id.choose_device)
        choose_device.setVisibility(View.GONE)
    }

    fun startTransfer(view: View?) {
        // Checked first, because moving a licence onto a device that already has one would
        // deactivate the old device for nothing.
        if (currentDeviceIsPro) {
            Toasty.b(this, "当前使用的设备已是专业版，无法执行转移操作").show()
            return;
        }
        // selectedId is only set by a row click in renderDevices, so this also catches the case
        // where submit has not been run yet.
        if (selectedId == null || selectedId!!.isEmpty()) {
            Toasty.b(this, "请勾选您要转移的设备来源").show()
            return
        }
        val dialog = RwenDialog(this)
        dialog.setTitleText("提示")
        dialog.setContentText("此操作将注销旧设备的专业版，从而激活本设备，请确定是否继续\n(转移后三天内不可再次转移)")
        dialog.setBtn1Listener(object : RwenDialog.OnRwenClickListener {
            override fun onClick2(): Boolean {
                // Sends the SMS code, guid, source row id and this device's id. It runs only when
                // the user confirms the dialog, so cancelling sends nothing.
                NetHelper.requestTransferDevice(codeInput.text.toString().trim(), guid, selectedId!!, DeviceUtils.getDeviceId(this@PrivilegeTransferActivity), object : NetHelper.MyCallback {
                    override fun onSuccess(jsonObject: JSONObject) {
                        try {
                            val code: String = jsonObject.getJSONArray("Root").getJSONObject(0).getString("authorization_code")
                            val date: String = jsonObject.getJSONArray("Root").getJSONObject(0).getString("enddate")
                            val type: Int = jsonObject.getJSONArray("Root").getJSONObject(0).getInt("type_")
                            val appKey: String = jsonObject.getJSONArray("Root").getJSONObject(0).getString("app_key")
                            // Each of the four fields is read with a getter that throws
                            // JSONException when the field is missing, so a response lacking any
                            // of them ends in the "(02)" toast. A false result from activateCode
                            // gives the "(01)" toast instead.
                            val ac: Boolean = DeviceUtils.activateCode(this@PrivilegeTransferActivity, code, date, type, appKey)
                            if (ac) {
                                val tipDialog = TipDialog.a(this@PrivilegeTransferActivity, "激活成功",TipDialog.TYPE.SUCCESS)
                                tipDialog.a(false)
                                tipDialog.a(object :OnDismissListener{
                                    override fun onDismiss() {
                                        // The move to HomeActivity waits until the success tip is
                                        // dismissed.
                                        HomeActivity.launchForResultWithFlag(this@PrivilegeTransferActivity)
                                    }

                                })
                                tipDialog.b(1500)

                            } else {
                                Toast.makeText(this@PrivilegeTransferActivity, "激活失败，请联系客服或重试(01)", Toast.LENGTH_LONG).show()
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            Toast.makeText(this@PrivilegeTransferActivity, "激活失败，请联系客服或重试(02)", Toast.LENGTH_LONG).show()
                            "特权转移执行返回结果错误" + e
                        }
                    }

                    override fun onError(errorCode: Int, errorStr: String) {
                        Toast.makeText(this@PrivilegeTransferActivity, "激活失败，请检查网络后重试", Toast.LENGTH_LONG).show()
                    }
                })
                return true
            }

        })
        dialog.show()
    }

    /**
     * Same 11-character phone check as getCode, plus an exact 6-character code after trimming. The
     * guid sent is whatever getCode last stored, so an empty guid is possible if the SMS step was
     * skipped.
     */
    fun submit(view: View?) {
        val s = phoneInput.text.toString()
        if (s.trim().length != 11) {
            Toasty.b(this, "请输入正确的手机号").show()
            return
        }
        val codes = codeInput.text.toString()
        if (codes.trim().length != 6) {
            Toasty.b(this, "请输入6位验证码").show()
            return
        }

        WaitDialog.a(this, "正在查询...")
        NetHelper.requestActivatedDeviceCodes(codeInput.text.toString().trim(), guid, object : NetHelper.MyCallback {
            override fun onSuccess(jsonObject: JSONObject) {
                try {
                    val root = jsonObject.getJSONArray("Root")
                    // Holds the waiting dialog open for 2000 ms before TipDialog.m() runs. An
                    // interrupt during the wait is reported as a failed query.
                    Thread.sleep(2000)
                    TipDialog.m()
                    var msg: String? = null
                    // An empty array means the number has no activated devices.
                    if (root.length() < 1) msg = "此手机号未激活任何设备"
                    // An "Error" key is treated as a failure only when it is in the sole entry.
                    // For example, a one-element array with "Error" shows that text, while a
                    // two-element array goes on to renderDevices.
                    if (root.length() == 1) if (root.getJSONObject(0).has("Error")) msg = if (root.length() < 1) "" else root.getJSONObject(0).getString("Error")
                    if (msg != null) {
                        Toasty.b(this@PrivilegeTransferActivity, msg, Toast.LENGTH_LONG).show()
                        return
                    }
                    renderDevices(root)
                    Toasty.b(this@PrivilegeTransferActivity, "查询到" + root.length().toString() + "部已激活的设备", Toast.LENGTH_LONG).show()
                } catch (e: JSONException) {
                    e.printStackTrace()
                    Toasty.a(this@PrivilegeTransferActivity, "查询失败，请稍后重试").show()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                    Toasty.a(this@PrivilegeTransferActivity, "查询失败，请稍后重试").show()
                }
            }

            override fun onError(errorCode: Int, errorStr: String) {
                TipDialog.m()
                Toasty.a(this@PrivilegeTransferActivity, "查询失败，请检查网络后重试").show()
                // The timer exists only if getCode ran. Cancelling it and calling onFinish
                // directly re-enables "获取验证码" right away, so the user can request a fresh code
                // after a failed query.
                if (this@PrivilegeTransferActivity::timer.isInitialized) {
                    timer.cancel()
                    timer.onFinish()
                }
            }
        })

    }

    @SuppressLint("SetTextI18n")
    private fun renderDevices(array: JSONArray) {
        // Clearing the container first means a repeated query replaces the rows instead of
        // appending to them.
        val parentLayout: LinearLayout = findViewById<LinearLayout>(R.id.devices_container)

        parentLayout.removeAllViews()

        for (i in 0 until array.length()) {
            // Every row must carry machinecode, timeend, device, type_ and id. A missing one
            // throws JSONException, which reaches submit's catch and leaves the list partly built.
            val machinecode: String = array.getJSONObject(i).getString("machinecode")
            val timeend: String = array.getJSONObject(i).getString("timeend")
            val device: String = array.getJSONObject(i).getString("device")
            val type: Int = array.getJSONObject(i).getInt("type_")
            val id: String = array.getJSONObject(i).getString("id")
            val convertView: View = LayoutInflater.from(this).inflate(R.layout.item_already_activated_device, parentLayout, false)
            val time = convertView.findViewById<TextView>(R.id.time)
            val machineCode = convertView.findViewById<TextView>(R.id.machine_code)
            val imgSelect = convertView.findViewById<ImageView>(R.id.img_select)

            var name = DeviceUtils.getEditionName(type)
            name = name.replace("专业", "")
            // The "专业" part is removed from the edition name. Type 2 shows no date; every other
            // type gets "(timeend到期)" appended.
            time.text = name + (if (type == 2) "" else "(" + timeend + "到期)")
            machineCode.text = device

            convertView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val childCount = parentLayout.childCount
                    // Clears the mark on every row before marking this one, so at most one row
                    // appears selected. The safe call skips children that have no img_select view.
                    for (i in 0 until childCount) {
                        val childView = parentLayout.getChildAt(i)
                        val imageView = childView.findViewById<ImageView>(R.id.img_select)
                        imageView?.isSelected = false
                    }
                    selectedId = id;
                    imgSelect.isSelected = true
                }
            })

            convertView.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View?): Boolean {
                    // A long press copies the row's machinecode, not the device text shown on the
                    // row.
                    Util.copyToClipboard(this@PrivilegeTransferActivity, machinecode)
                    return true
                }
            })

            // This comparison is what blocks startTransfer when the current device is already in
            // the list.
            if (machinecode == DeviceUtils.getDeviceId(this)) {
                currentDeviceIsPro = true
            }

            parentLayout.addView(convertView)
        }
        // Swaps the verification form for the device chooser once the rows are in place.
        val verification = findViewById<View>(R.id.verification)
        verification.setVisibility(View.GONE)
        val chooseDevice = findViewById<View>(R.id.choose_device)
        chooseDevice.setVisibility(View.VISIBLE)
    }


    override fun onDestroy() {
        // The guard is needed because the timer is lateinit and exists only after getCode.
        // Cancelling stops further ticks from updating the button after the activity is gone.
        if (::timer.isInitialized) {
            timer.cancel()
        }
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_privilege_transfer
    }

    companion object {
        @JvmStatic
        fun start(context: Activity) {
            val intent = Intent(context, PrivilegeTransferActivity::class.java)
            // Started for a result with lockRequestCode, and innerStartKey is set to tell the
            // activity so.
            intent.putExtra(innerStartKey, true)
            context.startActivityForResult(intent, lockRequestCode)
        }
    }
}
