/*
 * An immutable product record whose ten fields are set once in the constructor and read through
 * getters. It is Serializable so it can travel as an Intent extra between screens.
 */
package com.eldero.android.base.shop.model;

import java.io.Serializable;

/** A product of the shop as the host hands it to ShopContent ("shopentity") and ShopContent to ShopSubmit ("entity"). */
public class ShopEntity implements Serializable {
    /**
     * Sent as goodsid when ordering (SubmitPayListener) or adding to the cart (ShopCartListener).
     */
    private final String id;
    private final String name;
    private final String brand;
    private final String imageUrl;
    /**
     * The only numeric field; all the others, price included, are strings.
     */
    private final int buyerCount;
    private final String description;
    private final String attributes;
    /**
     * Kept as text, so getUnitPrice shows it exactly as it was given.
     */
    private final String price;
    private final String unit;
    /**
     * Dialled by ShopContactListener through a tel: URI.
     */
    private final String phone;

    /** price in 元 ("36.5"), unit like "袋", phone the seller's. */
    public ShopEntity(String id, String name, String brand, String imageUrl, int buyerCount, String description,
                      String attributes, String price, String unit, String phone) {
        this.id = id;
        this.name = name;
        this.brand = brand;
        this.imageUrl = imageUrl;
        this.buyerCount = buyerCount;
        this.description = description;
        this.attributes = attributes;
        this.price = price;
        this.unit = unit;
        this.phone = phone;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public String getBrand() { return brand; }
    public String getImageUrl() { return imageUrl; }
    public int getBuyerCount() { return buyerCount; }
    public String getDescription() { return description; }
    public String getAttributes() { return attributes; }
    public String getPrice() { return price; }
    public String getUnit() { return unit; }
    public String getPhone() { return phone; }

    /** The price with its currency, e.g. "36.5元". */
    public String getUnitPrice() { return price + "元"; }
}
