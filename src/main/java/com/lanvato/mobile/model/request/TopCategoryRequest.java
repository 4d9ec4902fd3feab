/*
 * Has no fields of its own; getUrl names the top categories service path.
 */
package com.lanvato.mobile.model.request;

public class TopCategoryRequest extends BaseModelRequest {

    @Override
    public String getUrl() {
        return "/AGSMobileServices/AssemblerContentService/GetTopCategories.svc";
    }
}
