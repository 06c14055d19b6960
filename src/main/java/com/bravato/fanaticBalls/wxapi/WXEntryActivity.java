/*
 * Receives WeChat SDK callbacks in a short-lived activity: onCreate and onNewIntent hand the
 * launching intent to the SDK, which calls back onReq or onResp, and both of those finish the
 * activity when done. Failed or cancelled responses show a toast, and an auth response is passed
 * to the game's JavaScript as cc.wechatListener.onAuthResp(errCode, code) on the GL thread.
 */
package com.bravato.fanaticBalls.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.wechat.WechatConstants;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private String TAG = "MicroMsg." + WXEntryActivity.class.getSimpleName();
    private IWXAPI api;
    private static AppActivity app;

    public static void init(final AppActivity activity){
        app = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument turns off signature checking; onNewIntent later reuses this api
        // without a null check, so it must be created here first.
        api = WXAPIFactory.createWXAPI(this, WechatConstants.APP_ID, false);
        // Exceptions from handleIntent are only printed, so a bad intent leaves the activity open
        // instead of crashing it.
        try {
            Intent intent = getIntent();
            api.handleIntent(intent,this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest intent when this instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                Toast.makeText(this, req.toString(), Toast.LENGTH_LONG).show();
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                Toast.makeText(this, req.toString(), Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
        // Every request type, including those without a toast, closes the activity.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        String result = "";
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = "发送成功";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "发送取消";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "发送被拒绝";
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = "不支持的错误";
                break;
            default:
                result = "发送返回";
                break;
        }
        // Only non-success codes show a toast; for example, a user cancel shows the cancel text,
        // then ", type=" and the response type.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK)Toast.makeText(this, result + ", type=" + resp.getType(), Toast.LENGTH_SHORT).show();

        // handle auth resp
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            String code = ((SendAuth.Resp)resp).code;
            // A missing code is sent as an empty JS string, so the JS call stays well formed.
            if(code == null)code = "";
            Log.d(TAG, "onResp: auth code - " + code);
            final int errCode = resp.errCode;
            // escape so the value stays a single JS string literal
            final String respCode = code.replace("\\", "\\\\").replace("\"", "\\\"")
                    .replace("\n", "\\n").replace("\r", "\\r")
                    .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
            // evalString has to run on the GL thread, so the values are copied into finals first.
            // With errCode 0 and code abc, the script is cc.wechatListener.onAuthResp(0, "abc").
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("cc.wechatListener.onAuthResp(" + errCode + ", \"" + respCode + "\")");
                }
            });
        }
        // Every response, auth or not, closes the activity.
        finish();
    }

}
