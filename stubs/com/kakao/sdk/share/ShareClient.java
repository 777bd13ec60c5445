// Stand-in for Kakao SDK v2's ShareClient (com.kakao.sdk.share; not rebuilt): shareCustom answers
// at once, with no network, with an ACTION_VIEW intent of a kakaolink://send URI naming the
// template and its arguments.
package com.kakao.sdk.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.kakao.sdk.share.model.SharingResult;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Shares message templates.
 */
public final class ShareClient {

    private static final ShareClient instance = new ShareClient();

    private ShareClient() {
    }

    public static ShareClient getInstance() {
        return instance;
    }

    /**
     * Answers with the intent that sends template {@code templateId}: ACTION_VIEW of
     * {@code kakaolink://send?template_id=..&template_args={json}&extras={json}}.
     */
    public void shareCustom(Context context, long templateId, Map<String, String> templateArgs,
            Map<String, String> serverCallbackArgs,
            Function2<? super SharingResult, ? super Throwable, ? extends Unit> callback) {
        Uri uri = new Uri.Builder().scheme("kakaolink").authority("send")
                .appendQueryParameter("template_id", String.valueOf(templateId))
                .appendQueryParameter("template_args", json(templateArgs))
                .appendQueryParameter("extras", json(serverCallbackArgs))
                .build();
        // The context is ignored and the warnings map is always empty, while Kakao's ShareClient
        // asks its server to check the template and passes on its warnings.
        callback.invoke(new SharingResult(new Intent(Intent.ACTION_VIEW, uri), Collections.emptyMap()), null);
    }

    private static String json(Map<String, String> args) {
        return args == null ? "{}" : new JSONObject(args).toString();
    }
}
