package com.pelvelio.www.utillibrary;

/**
 * 数据处理接口
 */

public interface BaseIPresent {
    /**
     * 加载数据
     */
    void loadData(Boolean isRefresh);

    /**
     * 取消网络请求
     */
    void cancelNetRequest();

    /**
     * 显示数据
     *
     * @param json 数据内容
     */
    void showData(Object json);

    /**
     * 网络请求成功后的回调
     *
     * @param responseInfo 响应实体
     */
    void netRequestOnSuccess(String responseInfo);
}
