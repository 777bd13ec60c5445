// Stand-in for Kakao SDK v2's SharingResult (com.kakao.sdk.share.model; not rebuilt).
package com.kakao.sdk.share.model;

import android.content.Intent;

import java.util.Map;

/**
 * A share ready to be sent: the intent to start, and warnings about the template.
 */
public final class SharingResult {

    private final Intent intent;
    private final Map<String, String> warningMsg;

    public SharingResult(Intent intent, Map<String, String> warningMsg) {
        this.intent = intent;
        this.warningMsg = warningMsg;
    }

    public Intent getIntent() {
        return intent;
    }

    public Map<String, String> getWarningMsg() {
        return warningMsg;
    }
}
