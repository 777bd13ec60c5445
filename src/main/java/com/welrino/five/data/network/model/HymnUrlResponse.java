/*
 * Gson target for the hymn url response: the "urls" JSON array becomes a list of HymnUrl, left
 * null when absent.
 */
package com.welrino.five.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HymnUrlResponse {

    @SerializedName("urls")
    @Expose
    private List<HymnUrl> urls = null;

    public List<HymnUrl> getHymnUrls() {
        return urls;
    }

    public void setHymnUrls(final List<HymnUrl> urls) {
        this.urls = urls;
    }
}
