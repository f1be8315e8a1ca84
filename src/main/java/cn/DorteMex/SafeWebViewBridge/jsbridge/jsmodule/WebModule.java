/*
 * Gives web pages native actions through a bridge module named "native". Each @JSBridgeMethod
 * forwards the page's request to the hosting screen, to WebViewUtil or to the default EventBus.
 * Most methods act only when the context is an AutomotiveProductsWebViewUI, and several also
 * require a BridgeWebView. Otherwise the call is ignored and the page's callback is not called.
 * Asynchronous results reach the page through a CallBackFunction that passes the string unchanged
 * to the JBCallback; that wrapper is either handed to WebViewUtil or stored on the activity
 * through a setter.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.JaldaTia.RecogResultConfirmActivity;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.SafeWebViewBridge.jsbridge.CallBackFunction;
import cn.DorteMex.bridge.jsbridge.module.JBCallback;
import cn.DorteMex.bridge.jsbridge.module.JSBridgeMethod;
import cn.DorteMex.bridge.jsbridge.module.JsModule;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.eventdomain.UpDateCarEvent;
import cn.DorteMex.util.NetworkUtil;
import cn.DorteMex.util.WebViewUtil;

import de.greenrobot.event.EventBus;

import java.net.URLDecoder;

import org.json.JSONObject;

public class WebModule extends JsModule {
    @Override
    public String getModuleName() {
        return "native";
    }

    @JSBridgeMethod
    public String getNetWorkStatus() {
        return NetworkUtil.getNetworkStatus(getContext());
    }

    @JSBridgeMethod
    public void getDeviceID(final JBCallback callback) {
        // The device id arrives asynchronously, so the page receives it through its callback
        // rather than as a return value.
        WebViewUtil.getInstance().getDeviceId(getContext(), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                callback.apply(data);
            }
        });
    }

    @JSBridgeMethod
    public void closeWindow() {
        // Any Activity host is finished, not only the products web screen.
        if (getContext() != null && getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    @JSBridgeMethod
    public void actityBridge(final JBCallback callBack) {
        if (getContext() != null && getContext() instanceof AutomotiveProductsWebViewUI) {
            // The boolean that WebViewUtil returns is stored on the activity through setGoLogin.
            boolean isGoLogin = WebViewUtil.getInstance().handleActivityBridge((AutomotiveProductsWebViewUI) getContext(), new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    callBack.apply(data);
                }
            });
            ((AutomotiveProductsWebViewUI) getContext()).setGoLogin(isGoLogin);
        }
    }

    @JSBridgeMethod
    public void actityBridgeNotRefresh(final JBCallback callBack) {
        if (getContext() != null && getContext() instanceof AutomotiveProductsWebViewUI) {
            // Same flow as actityBridge, but through handleActivityBridgeRefresh with false as its
            // last argument.
            boolean isGoLogin = WebViewUtil.getInstance().handleActivityBridgeRefresh((AutomotiveProductsWebViewUI) getContext(), new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    callBack.apply(data);
                }
            }, false);
            ((AutomotiveProductsWebViewUI) getContext()).setGoLogin(isGoLogin);
        }
    }

    @JSBridgeMethod
    public void loginBridge(final JBCallback callBack) {
        if (getContext() != null && getContext() instanceof AutomotiveProductsWebViewUI) {
            WebViewUtil.getInstance().loginBridge((AutomotiveProductsWebViewUI) getContext(), new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    callBack.apply(data);
                }
            });
        }
    }

    @JSBridgeMethod
    public void openSystemBrowser(String url) {
        // Runs only inside the products web screen, yet WebViewUtil receives the plain context.
        if (getContext() != null && getContext() instanceof AutomotiveProductsWebViewUI) {
            WebViewUtil.getInstance().openSystemBrowser(getContext(), url);
        }
    }

    @JSBridgeMethod
    public void toShareBridge(String data, final JBCallback callBack) {
        // The page's share data string goes to the activity unchanged, and the activity replies
        // through the wrapped callback.
        if (getContext() != null && getContext() instanceof AutomotiveProductsWebViewUI) {
            ((AutomotiveProductsWebViewUI) getContext()).processSdkShareChannels(data, new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    callBack.apply(data);
                }
            });
        }
    }

    @JSBridgeMethod
    public void toShareMediaNew(String data, final JBCallback callBack) {
        // Same pattern as toShareBridge, but through processShareMediaNew.
        if (getContext() != null && getContext() instanceof AutomotiveProductsWebViewUI) {
            ((AutomotiveProductsWebViewUI) getContext()).processShareMediaNew(data, new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    callBack.apply(data);
                }
            });
        }
    }

    @JSBridgeMethod
    public void initNativeHeadData(String data) {
        if (getContext() != null && getContext() instanceof AutomotiveProductsWebViewUI) {
            ((AutomotiveProductsWebViewUI) getContext()).initNativeHeadData(data);
        }
    }

    @JSBridgeMethod
    public void openScanCode(final JBCallback callBack) {
        // The callback is registered on the activity before actScannCode is called, so it is
        // already in place when the activity uses it.
        if (getContext() != null && getContext() instanceof AutomotiveProductsWebViewUI
                && getWebView() != null && getWebView() instanceof BridgeWebView) {
            ((AutomotiveProductsWebViewUI) getContext()).setmScanCardFunction(new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    callBack.apply(data);
                }
            });
            ((AutomotiveProductsWebViewUI) getContext()).actScannCode();
        }
    }

    @JSBridgeMethod
    public void getCar(String data, final JBCallback callBack) {
        // The context is type-checked before the cast, like the other methods.
        if (getContext() != null && getContext() instanceof AutomotiveProductsWebViewUI
                && getWebView() != null && getWebView() instanceof BridgeWebView) {
            // The car model held by the web view is passed along with the page's data and the web
            // view itself.
            PriviRaDetailModel priviRaDetailModel = ((BridgeWebView) getWebView()).getPriviRaDetailModel();
            WebViewUtil.getInstance().getCar((AutomotiveProductsWebViewUI) getContext(),
                    priviRaDetailModel, data, new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {
                            callBack.apply(data);
                        }
                    }, (BridgeWebView) getWebView());
        }
    }

    @JSBridgeMethod
    public void initH5Sharedata(String sharedata) {
        if (getContext() != null && getContext() instanceof AutomotiveProductsWebViewUI) {
            ((AutomotiveProductsWebViewUI) getContext()).initH5Sharedata(sharedata, null);
        }
    }

    @JSBridgeMethod
    public void setUserCarInfo() {
        if (getContext() != null && getContext() instanceof AutomotiveProductsWebViewUI) {
            WebViewUtil.getInstance().setUserCarInfo((AutomotiveProductsWebViewUI) getContext(), null);
        }
    }

    @JSBridgeMethod
    public void openScanCard(String data, final JBCallback callBack) {
        // source stays empty when data is null, cannot be URL-decoded, is not JSON or has no
        // source key; the exception is only printed and the method continues.
        String source = "";
        try {
            String decode = URLDecoder.decode(data, "UTF-8");
            JSONObject jsonObject = new JSONObject(decode);
            if (jsonObject.has("source"))
                source = jsonObject.getString("source");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getContext() != null && getContext() instanceof AutomotiveProductsWebViewUI
                && getWebView() != null && getWebView() instanceof BridgeWebView) {
            ((AutomotiveProductsWebViewUI) getContext()).setmScanCardFunction(new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    callBack.apply(data);
                }
            });
            // The callback is registered first through the same setter that openScanCode uses.
            PriviRaDetailModel priviRaDetailModel = ((BridgeWebView) getWebView()).getPriviRaDetailModel();
            Intent intent = new Intent(getContext(), RecogResultConfirmActivity.class);
            intent.putExtra("source", source);
            intent.putExtra("car", priviRaDetailModel);
            // FLAG_ACTIVITY_CLEAR_TOP reuses a RecogResultConfirmActivity already in the task
            // instead of stacking another one, and the result comes back to the host under request
            // code 155.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ((AutomotiveProductsWebViewUI) getContext()).startActivityForResult(intent, 155);
            ((AutomotiveProductsWebViewUI) getContext())
                    .overridePendingTransition(BaseActivity.ANIMATION_UP, BaseActivity.NOT_ANIMATION);
        }
    }

    @JSBridgeMethod
    public void toGetOrderShopNew(String data, final JBCallback callBack) {
        // The shop callback is set on the activity before WebViewUtil.toGetOrderShopNew runs.
        if (getContext() != null && getContext() instanceof AutomotiveProductsWebViewUI
                && getWebView() != null && getWebView() instanceof BridgeWebView) {
            ((AutomotiveProductsWebViewUI) getContext()).setSelectShopCallBack(new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    callBack.apply(data);
                }
            });
            WebViewUtil.getInstance().toGetOrderShopNew((AutomotiveProductsWebViewUI) getContext(), data);
        }
    }

    @JSBridgeMethod
    public void toGetCentsCoupon(String url) {
        if (getContext() != null && getContext() instanceof AutomotiveProductsWebViewUI) {
            WebViewUtil.getInstance().toGetCentsCoupon((AutomotiveProductsWebViewUI) getContext(), url);
        }
    }

    @JSBridgeMethod
    public void nativePageNeedChange(String data) {
        // data must be URL-encoded JSON with a type field; only "carProfile" has an effect,
        // posting UpDateCarEvent(true), and any other type is ignored. A missing type key throws
        // JSONException, which is caught and printed the same way as a decode failure.
        try {
            String decode = URLDecoder.decode(data, "UTF-8");
            JSONObject jsonObject = new JSONObject(decode);
            String type = jsonObject.getString("type");
            if (TextUtils.isEmpty(type)) {
                return;
            }
            switch (type) {
                case "carProfile":
                    // 通知刷新车辆信息
                    EventBus.getDefault().post(new UpDateCarEvent(true));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JSBridgeMethod
    public void gotoPhotoView(String link) {
        if (getContext() != null) {
            // Needs only a non-null context, which is cast to Activity.
            WebViewUtil.getInstance().gotoPhotoView((Activity) getContext(), link);
        }
    }

    @JSBridgeMethod
    public void reLogin() {
        if (getContext() != null && getContext() instanceof AutomotiveProductsWebViewUI) {
            WebViewUtil.getInstance().reLogin((AutomotiveProductsWebViewUI) getContext(), "");
        }
    }

    @JSBridgeMethod
    public void setVideoScreen(String isLand) {
        // Needs no particular activity, only a BridgeWebView; isLand is forwarded as given.
        if (getContext() != null && getWebView() != null && getWebView() instanceof BridgeWebView) {
            WebViewUtil.getInstance().setVideoScreen((BridgeWebView) getWebView(), isLand, null);
        }
    }

    @JSBridgeMethod
    public void addPv(String dataHtml) {
        // instanceof is false for a null web view, so no separate null check is needed; with no
        // listener set, dataHtml is dropped.
        if (getWebView() instanceof BridgeWebView) {
            BridgeWebView.OnAddPVListener onAddPVListener = ((BridgeWebView) getWebView()).getmOnAddPVListener();
            if (onAddPVListener != null) {
                WebViewUtil.getInstance().addPv(onAddPVListener, dataHtml);
            }
        }
    }

    @JSBridgeMethod
    public void Location() {
        // Sends nothing back to the page; the work is left to the activity's initLocationUtil.
        if (getContext() != null && getContext() instanceof AutomotiveProductsWebViewUI) {
            ((AutomotiveProductsWebViewUI) getContext()).initLocationUtil();
        }
    }
}
