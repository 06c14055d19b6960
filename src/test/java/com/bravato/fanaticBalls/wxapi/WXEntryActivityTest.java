/*
 * Checks that a WeChat sign-in answer sent to the game reaches the JS side as one script call and
 * that the entry activity then finishes. The helper answerAuth starts the game and packs a
 * SendAuth.Resp into a bundle. It sends the bundle to the game's own package through
 * MMessageActV2, then builds WXEntryActivity from the intent the send started. Last, it idles the
 * main looper so the queued script calls run before a test reads them.
 */
package com.bravato.fanaticBalls.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.GameHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    /** Sends an auth answer to the game the way WeChat does, and returns the activity it reached. */
    private static WXEntryActivity answerAuth(int errCode, String code) {
        AppActivity game = GameHost.start();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // WeChat's own answers carry this token pair next to the response fields, so the bundle is
        // built to match them.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = game.getPackageName();
        args.bundle = bundle;
        // Under Robolectric the send only records the started intent on the game, so the next
        // statement builds the activity from that intent by hand.
        assertTrue(MMessageActV2.send(game, args));

        WXEntryActivity entry = Robolectric
                .buildActivity(WXEntryActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        // Idling runs the work the entry activity posted to the main looper; without it the script
        // list would still be empty.
        GameHost.idle();
        return entry;
    }

    @Test
    public void authCodeReachesTheJsListenerAsOneStringLiteral() {
        WXEntryActivity entry = answerAuth(BaseResp.ErrCode.ERR_OK, "c0\"de\\\n");

        // Worked example: the code c0"de\ plus a newline arrives as c0\"de\\\n inside one JS
        // string, with quote, backslash and newline each escaped (the Java source doubles every
        // backslash again).
        assertEquals(List.of("cc.wechatListener.onAuthResp(0, \"c0\\\"de\\\\\\n\")"), GameHost.scripts());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void deniedAuthIsAnsweredWithItsErrCodeAndAnEmptyCode() {
        WXEntryActivity entry = answerAuth(BaseResp.ErrCode.ERR_AUTH_DENIED, null);

        // ERR_AUTH_DENIED reaches JS as -4, and the null code becomes an empty string literal
        // rather than null.
        assertEquals(List.of("cc.wechatListener.onAuthResp(-4, \"\")"), GameHost.scripts());
        // The denial also shows a toast naming the command type, and its text is compared
        // character for character.
        assertEquals("发送被拒绝, type=" + ConstantsAPI.COMMAND_SENDAUTH, ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }
}
