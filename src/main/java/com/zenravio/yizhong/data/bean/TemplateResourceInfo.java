/*
 * Gson model of a template resource package: id, download and plain URLs, zip file name, an origin
 * code, a download flag and a sort key.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

public class TemplateResourceInfo {

    // 资源来自本地
    public static final int FROM_LOCAL = 0;
    // 资源来自服务端
    public static final int FROM_INTERNET = 1;
    //服务端未下载资源最大值
    public static final int INTERNET_UNLOAD_TEMPLATE_MAX = 999;
    @SerializedName("id")
    public int id;

    @SerializedName("download_url")
    public String downloadUrl;

    @SerializedName("url")
    public String url;

    @SerializedName("zip_name")
    public String zipName;

    /**
     * Holds source_from; the FROM_LOCAL (0) and FROM_INTERNET (1) constants above name its values.
     */
    @SerializedName("source_from")
    public int from;

    @SerializedName("is_need_download")
    public boolean isNeedDownload;

    //排序字段
    @SerializedName("sort_tag")
    public int sortTag;
}
