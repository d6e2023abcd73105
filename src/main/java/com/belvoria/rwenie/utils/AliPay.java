package com.belvoria.rwenie.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AliPay {
    public AliPayCallBack callBack;
    public Context context;
    public Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 17:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    String strPayResult = "支付宝返回信息" + resultInfo;
                    // 判断resultStatus 为9000则代表支付成功
                    // 9000          订单支付成功
                    // 4000          订单支付失败
                    // 5000          重复请求
                    // 6001          用户中途取消
                    // 6002          网络连接出错
                    switch (resultStatus) {
                        case "9000":
                            getCallBack(AliPay.this)
                                    .onPaySucceeded(resultStatus);

                            break;
                        case "4000":
                            getCallBack(AliPay.this)
                                    .onPayFailed(resultInfo + ":" + resultStatus);
                            Toast.makeText(getContext(AliPay.this), "订单支付失败 ", Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        case "5000":
                            getCallBack(AliPay.this)
                                    .onPayFailed(resultInfo + ":" + resultStatus);
                            Toast.makeText(getContext(AliPay.this), "重复请求", Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        case "6001":
                            getCallBack(AliPay.this)
                                    .onPayFailed(resultInfo + ":" + resultStatus);
                            Toast.makeText(getContext(AliPay.this), "取消支付", Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        case "6002":
                            getCallBack(AliPay.this)
                                    .onPayFailed(resultInfo + ":" + resultStatus);
                            Toast.makeText(getContext(AliPay.this), "网络连接出错", Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        default:
                            getCallBack(AliPay.this)
                                    .onPayFailed(resultInfo + ":" + resultStatus);
                            Toast.makeText(getContext(AliPay.this), "订单支付失败", Toast.LENGTH_SHORT)
                                    .show();
                            break;
                    }

                    break;
                default:
                    break;
            }
        }
    };

    public AliPay(AliPayCallBack callBack, Context context) {
        this.callBack = callBack;
        this.context = context;
    }

    public static void pay(Activity activity, String title, String describe, String totalPrice, String orderId, final AliPayCallBack callBack) {
        new AliPay(callBack, activity).doPay(activity, title, describe, totalPrice, orderId);
    }

    public interface AliPayCallBack {
        void onPaySucceeded(String result);

        void onPayFailed(String result);
    }

    public final void doPay(final Activity activity, String title, String describe, String totalPrice, String orderNo) {
        //生成订单信息
        final String orderInfo = OrderInfoUtil2_0.buildOrderInfo(title, describe, totalPrice, orderNo);
        String sign = "生成支付宝订单：" + orderInfo;

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 17;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public static AliPayCallBack getCallBack(AliPay aliPay) {
        return aliPay.callBack;
    }

    public static Context getContext(AliPay aliPay) {
        return aliPay.context;
    }
}
