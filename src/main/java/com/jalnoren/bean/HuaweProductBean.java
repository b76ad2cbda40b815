/*
 * Price pair for a product, bound by Gson to the JSON keys subSpecialPrice and price, with a text
 * form.
 */
package com.jalnoren.bean;

import com.google.gson.annotations.SerializedName;

public class HuaweProductBean {
    /**
     * The serialized names repeat the field names, so a field can be renamed without changing the
     * JSON key.
     */
    @SerializedName("subSpecialPrice")
    private String subSpecialPrice;
    @SerializedName("price")
    private String price;

    public String getSubSpecialPrice() {
        return subSpecialPrice;
    }

    public void setSubSpecialPrice(String subSpecialPrice) {
        this.subSpecialPrice = subSpecialPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public String toString() {
        return "HuaweProductBean{" +
                "subSpecialPrice='" + subSpecialPrice + '\'' +
                ", price='" + price + '\'' +
                '}';
    }
}
