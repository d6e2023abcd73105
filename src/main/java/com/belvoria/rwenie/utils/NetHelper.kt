/*
 * Sends signed form POSTs to a single service endpoint and returns each result through MyCallback.
 * An action query parameter on that endpoint selects the operation. Each public request method
 * fills a parameter map and hands it either to postRequest, which adds no minimum wait, or to
 * netRequestStart with a minimum wait. netRequestStart checks connectivity, adds the app version,
 * signs the map with a timestamp, posts it through OkHttpUtils and parses the decoded body as a
 * JSON object. The success callback and each error callback are posted through
 * TaskService.postDelayed, and their timing is measured from the moment the request began.
 */
package com.belvoria.rwenie.utils

import com.belvoria.rwenie.App
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.Callback
import okhttp3.Call
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

object NetHelper {
    /**
     * Only this object could reassign these fields, and it never does, so they work as fixed
     * codes: -1 for no connectivity, 1 for a transport exception, 2 for a body that is not a JSON
     * object.
     */
    private var networkErrorCode = -1
    private var exceptionErrorCode = 1
    private var parseErrorCode = 2
    fun getNetworkErrorCode(): Int {
        return networkErrorCode
    }
    fun getExceptionErrorCode(): Int {
        return exceptionErrorCode
    }
    fun getParseErrorCode(): Int {
        return parseErrorCode
    }

    /**
     * For every call that reaches netRequestStart, exactly one of these two methods is invoked;
     * onSuccess receives the parsed top-level JSON object.
     */
    interface MyCallback {
        fun onError(code: Int, msg: String)
        fun onSuccess(json: JSONObject)
    }
    //专业版等级提升获取订单
    fun requestProUpgradeOrder(truename:String?, mobile: String, truemobile: String, machinecode: String, oldCode: String, sjtype: Int, myCallback: MyCallback){
        // The name is URL-encoded once, and that encoded value is what goes into the truename
        // field.
        val nameurl = CharToolsUtil.encodeUrl(truename)
        var nameurl2 = CharToolsUtil.encodeUrl(nameurl)
        val url = getBaseUrl() + "?action=Add_SJ_PHOTOAPP_Order"
        val map = HashMap<String, String>()
        map.put("mobile",mobile)
        map.put("truemobile",truemobile)
        map.put("machinecode",machinecode)
        map.put("truename",nameurl)
        map.put("old_authorization_code",oldCode)
        // The upgrade type is sent as its decimal string, so 3 becomes "3".
        map.put("sjtype",""+sjtype)
        postRequest(myCallback,url,map)
    }
    //购买获取订单
    fun requestPhotoOrder(truename:String, mobile: String, truemobile: String, machinecode: String, type: Int, myCallback: MyCallback){
        val nameurl = CharToolsUtil.encodeUrl(truename)
        var nameurl2 = CharToolsUtil.encodeUrl(nameurl)
        val url = getBaseUrl() + "?action=Add_PHOTOAPP_Order"
        val map = HashMap<String, String>()
        map.put("mobile",mobile)
        map.put("truemobile",truemobile)
        map.put("machinecode",machinecode)
        map.put("truename",nameurl)
        map.put("type_",type.toString())
        // The device model is URL-encoded before it is placed in the form.
        val device = SystemUtil.getSystemModel()
        val device2 = CharToolsUtil.encodeUrl(device)
        map.put("device",device2)
        postRequest(myCallback,url,map)
    }
    //支付成功后通过订单号获取激活码（延迟delay毫秒后发起请求）
    fun getCode(mobile: String, orderid: String, delay:Long, myCallback: MyCallback) {
        // The request is built and sent only inside the delayed task, so with a delay of 3000 the
        // POST starts about 3000 ms after this call.
        TaskService.getInstance().postDelayed({
            val url = getBaseUrl() + "?action=Get_PHOTOAPP_Authorization_Code"
            val map = HashMap<String, String>()
            map.put("mobile",mobile)
            map.put("orderno",orderid)
            postRequest(myCallback,url,map)
        }, delay)
    }
    //直接通过机器码获取购买记录中最新的一条授权码
    fun requestAuthCodeByMachineCode(machinecode: String, myCallback: MyCallback){
        val url = getBaseUrl() + "?action=Get_PHOTOAPP_Authorization_Code_bymachinecode"
        val map = HashMap<String, String>()
        map.put("machinecode",machinecode)
        // With a minimum of 2000, a server reply after 300 ms is held for roughly 1700 ms more
        // before the callback runs.
        netRequestStart(myCallback,url,map,2000)
    }
    //通过手机号获取验证码
    fun requestSmsCode(phoneNumber: String, myCallback: MyCallback){
        val url = getBaseUrl() + "?action=Send_Mobile_Code"
        val map = HashMap<String, String>()
        map.put("mobile",phoneNumber)
        postRequest(myCallback,url,map)
    }
    //通过验证码和guid获取已激活设备码列表
    fun requestActivatedDeviceCodes(verification: String, guid: String, myCallback: MyCallback){
        val url = getBaseUrl() + "?action=Get_User_authorization_code_list"
        val map = HashMap<String, String>()
        map.put("mobilecode",verification)
        map.put("guid",guid)
        postRequest(myCallback,url,map)
    }
    //通过验证码、guid、旧设备码、新设备码执行转移操作
    fun requestTransferDevice(verification: String, guid: String, oldMCode: String, newmachinecode: String, myCallback: MyCallback){
        val url = getBaseUrl() + "?action=Update_User_authorization_code"
        val map = HashMap<String, String>()
        map.put("mobilecode",verification)
        map.put("guid",guid)
        // The old device code is sent under the key oid.
        map.put("oid",oldMCode)
        map.put("newmachinecode",newmachinecode)
        val device = SystemUtil.getSystemModel()
        val device2 = CharToolsUtil.encodeUrl(device)
        map.put("device",device2)
        postRequest(myCallback,url,map)
    }
    //续费获取订单
    fun requestRenewalOrder(truename:String?, mobile: String, truemobile: String, machinecode: String, oldCode: String, multiple: Int, myCallback: MyCallback){
        val nameurl = CharToolsUtil.encodeUrl(truename)
        var nameurl2 = CharToolsUtil.encodeUrl(nameurl)
        val url = getBaseUrl() + "?action=Add_XF_PHOTOAPP_Order"
        val map = HashMap<String, String>()
        map.put("mobile",mobile)
        map.put("truemobile",truemobile)
        map.put("machinecode",machinecode)
        map.put("truename",nameurl)
        map.put("old_authorization_code",oldCode)
        map.put("multiple",""+multiple)
        postRequest(myCallback,url,map)
    }
    //获取金额
    fun requestMoney(myCallback: MyCallback){
        val url = getBaseUrl() + "?action=Get_PHOTOAPP_Money"
        val map = HashMap<String, String>()
        // The map starts empty, but netRequestStart still adds the version field, so the posted
        // form is not empty.
        postRequest(myCallback,url,map)
    }
    //获取各专业版支持权限配置数据
    fun requestPhotoConfig(myCallback: MyCallback){
        val url = getBaseUrl() + "?action=Get_Photo_Config"
        val map = HashMap<String, String>()
        postRequest(myCallback,url,map)
    }
    //提交反馈信息
    fun submitFeedback(type: Int, class_: Int, content: String, contact: String, myCallback: MyCallback){
        val url = getBaseUrl() + "?action=Add_PHOTOAPP_feedback"
        val map = HashMap<String, String>()
        map.put("class_",class_.toString())
        map.put("type",type.toString())
        map.put("content",content)
        map.put("lxfs",contact)
        // Brand, model, system version and language are joined with two spaces each and
        // URL-encoded as one value.
        val device = SystemUtil.getSystemBrand() + "  "+ SystemUtil.getSystemModel() + "  "+ SystemUtil.getSystemVersion() + "  "+ SystemUtil.getSystemLanguage()
        val device2 = CharToolsUtil.encodeUrl(device)
        map.put("device",device2)
        netRequestStart(myCallback,url,map,2000)
    }

    // The system property rwenie.service.url (set by a test, e.g. to the stubs/server stand-in) replaces the address.
    private fun getBaseUrl():String{
        // System.getProperty returns the built-in address whenever the property is unset.
        return System.getProperty("rwenie.service.url", "https://sys.service.example/service/photo_xhccl_json_v1.0.asp")
    }
    fun postRequest(myCallback: MyCallback, url: String, params: HashMap<String, String>){
        // A delay of 0 makes each computed wait zero minus the elapsed time, so no extra hold is
        // added.
        netRequestStart(myCallback,url,params,0)
    }
    //回调最早在请求开始delay毫秒后执行
    fun netRequestStart(myCallback: MyCallback, url: String, params: HashMap<String, String>, delay:Long) {
        // Every callback below waits for delay minus the time elapsed since this point. For
        // example, with delay 2000 and a reply after 800 ms, the callback is posted 1200 ms later.
        val beginTime :Long = System.currentTimeMillis()
        // When there is no connectivity, no HTTP request is made and the caller's map is left
        // unchanged.
        if(!NetworkUtil.isAnyNetworkConnected(App.getInstance())){
            TaskService.getInstance().postDelayed({
                myCallback.onError(getNetworkErrorCode(), "网络不通畅，请检查网络后重试")
            }, delay-(System.currentTimeMillis()-beginTime))
            return
        }
        val version = App.versionName
        // The caller's map is modified here. Because version is added before signing, it is
        // included in the signature and in the computed content length.
        params.put("version", version)
        // The same timestamp string is used both to compute the signature and in the two timestamp
        // headers.
        val timeStamp = System.currentTimeMillis().toString()
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("X-Auth-Sign", NetSignUtil.sign(params,url,timeStamp))
                .addHeader("X-Auth-Key", "YOUR_AUTH_KEY")
                .addHeader("X-Auth-TimeStamp", timeStamp)
                .addHeader("timestamp", timeStamp)
                .addHeader("uri", NetSignUtil.toUri(url))
                .addHeader("contentlength", NetSignUtil.contentLength(params).toString())
                .addHeader("key", "YOUR_AUTH_KEY")
                .params(params)
                .build()
                .execute(object : Callback<String>() {
                    override fun parseNetworkResponse(response: Response, id: Int): String {
                        val body = response.body
                        // The body is read once as a string and passed through UnicodeUtils.decode
                        // before JSON parsing.
                        return UnicodeUtils.decode(body?.string())
                    }
                    override fun onError(call: Call, e: Exception, id: Int) {
                        TaskService.getInstance().postDelayed({
                            // The exception text is appended to the message so the caller can show
                            // or log it.
                            myCallback.onError(getExceptionErrorCode(),"网络请求出现了问题："+e.toString())
                        }, delay-(System.currentTimeMillis()-beginTime))
                    }
                    override fun onResponse(response: String?, id: Int) {
                        try {
                            // Text that is not a JSON object makes this constructor throw
                            // JSONException, which is reported below with parse error code 2.
                            val json = JSONObject(response)
                            TaskService.getInstance().postDelayed({
                                myCallback.onSuccess(json)
                            }, delay-(System.currentTimeMillis()-beginTime))
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            TaskService.getInstance().postDelayed({
                                myCallback.onError(getParseErrorCode(),"响应解析错误")
                            }, delay-(System.currentTimeMillis()-beginTime))
                        }
                    }
                })
    }
}
