/*
 * Assembles a signed Alipay app-payment order string. buildOrderInfo fills a parameter map with
 * the fixed method, charset, sign type and version, plus a timestamp, the merchant ids, the notify
 * URL and a biz_content JSON holding amount, subject and trade number. buildQueryString turns that
 * map into URL-encoded key=value pairs. buildSignParam joins the same pairs unencoded in sorted
 * key order, signs that text through SignUtils.sign and URL-encodes the result. The returned
 * string is the encoded query followed by "&sign=...".
 */
package com.belvoria.rwenie.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderInfoUtil2_0 {

    /**
     * 构造支付订单参数信息
     */
    public static String buildOrderInfo(String subject, String out_trade_no, String total_amount,String netyfyUrl) {
        String amountMessage = "生成支付宝订单 金额为：" + total_amount;

        Map<String, String> keyValues = new HashMap<>();
        // 商户签约拿到的app_id
        keyValues.put("app_id", getAppId());
        // 业务参数
        String timeout_express = "30m";
        String product_code = "QUICK_MSECURITY_PAY";
        // biz_content is a JSON string built by concatenation, with subject filling both subject
        // and body and timeout_express set to 30m.
        String bizcontent = "{\"timeout_express\":\""+timeout_express+"\",\"product_code\":\""+product_code+"\",\"total_amount\":\""+total_amount+"\",\"subject\":\""+subject
                +"\",\"body\":\""+subject+"\",\"out_trade_no\":\""+out_trade_no+"\"}";
        keyValues.put("biz_content", bizcontent);
        // 编码格式,固定utf-8
        keyValues.put("charset","utf-8");
        //签名的接口名称,固定alipay.trade.app.pay
        keyValues.put("method","alipay.trade.app.pay");
        // 签名类型, 固定RSA2
        keyValues.put("sign_type","RSA2");
        // 发送请求的时间，格式"yyyy-MM-dd HH:mm:ss"
        keyValues.put("timestamp", getTimestamp());
        //调用的接口版本,固定为：1.0
        keyValues.put("version","1.0");
        //商户签约拿到的商户的 PID
        keyValues.put("seller_id", getSellerId());
        //支付宝服务器主动通知商户服务器里指定的页面路径
        keyValues.put("notify_url", netyfyUrl);

        // 第一步：把所有参数进行encode之后拼接在一起
        String orderParam = buildQueryString(keyValues);
        // 第二步：把拼接后的字符串再与签名参数拼接到一起
        String privateKey = getPrivateKey();
        // isHex is forwarded unchanged as the third argument of SignUtils.sign.
        boolean isHex = true;
        String sign = buildSignParam(keyValues,privateKey,isHex);
        // The query part follows HashMap iteration order, not the sorted order used for signing,
        // so the two texts can differ in key order.
        String orderInfo = orderParam + "&" + sign;
        return orderInfo;
    }

    /**
     * 发送请求的时间，格式"yyyy-MM-dd HH:mm:ss"
     */
    public static String getTimestamp(){
        Date date = new Date();
        String timeStr = "";
        // A new SimpleDateFormat per call avoids sharing an instance of that non-thread-safe
        // class; it formats in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        timeStr = sdf.format(date);
        return timeStr;
    }

    /**
     * 构建参数拼装字符串
     * @param params 拼装的所有签名参数Map集合
     * @return query 这里返回的query是所有应用参数拼装字符串，均是经过URL编码的
     */
    public static String buildQueryString(Map<String, String> params) {
        String query = "";
        // Keys come in HashMap iteration order; the map must be non-empty, since keys.get(-1)
        // throws for an empty one.
        List<String> keys = new ArrayList<>(params.keySet());
        for (int i = 0; i < keys.size() - 1; i++) {
            String key = keys.get(i);
            String value = params.get(key);
            // Every key but the last is followed by "&", so no separator trails the result.
            query += buildKeyValue(key, value, true);
            query += "&";
        }

        String tailKey = keys.get(keys.size() - 1);
        String tailValue = params.get(tailKey);
        query += buildKeyValue(tailKey, tailValue, true);
        return query;
    }

    /**
     * 构建参数拼装字符串
     * @param key 参数Key
     * @param value 参数Value
     * @param isEncode 是否需要进行URL编码 true：编码  false：不编码
     * @return key=value 形式的字符串
     */
    public static String buildKeyValue(String key, String value, boolean isEncode) {
        StringBuilder sb = new StringBuilder();
        sb.append(key);
        sb.append("=");
        if (isEncode) {
            try {
                // URLEncoder turns a space into '+' and reserved characters into %XX, so "a b&c"
                // becomes "a+b%26c"; if UTF-8 were unsupported, the raw value is kept.
                sb.append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                sb.append(value);
            }
        } else {
            sb.append(value);
        }
        return sb.toString();
    }

    /**
     *
     * @param paramsMap 参数Map
     * @param privateKey 私钥
     * @param isEncode 传给签名方法的标志
     * @return sign 签名字符串，该字符串是经过URL编码的
     */
    public static String buildSignParam(Map<String, String> paramsMap, String privateKey, boolean isEncode) {
        String query = "";
        String sign = "";
        List<String> keys = new ArrayList<>(paramsMap.keySet());
        // Sorting makes the signed text independent of map order: app_id, biz_content, charset,
        // method, notify_url, seller_id, sign_type, timestamp, version.
        Collections.sort(keys);
        for (int i = 0; i < keys.size() - 1; i++) {
            String key = keys.get(i);
            String value = paramsMap.get(key);
            // Values go in unencoded here, unlike in buildQueryString.
            query += buildKeyValue(key, value, false);
            query += "&";
        }

        String tailKey = keys.get(keys.size() - 1);
        String tailValue = paramsMap.get(tailKey);
        query += buildKeyValue(tailKey, tailValue, false);
        String signStr = SignUtils.sign(query, privateKey, isEncode);
        try {
            // If encoding fails, sign stays empty and the result is just "sign=".
            sign = URLEncoder.encode(signStr, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "sign=" + sign;
    }

    public static String getAppId(){
        return "YOUR_APP_ID";
    }
    public static String getSellerId(){
        return "YOUR_SELLER_ID";
    }
    public static String getPrivateKey(){
        return "YOUR_PRIVATE_KEY";
    }

}
