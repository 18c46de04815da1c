package com.eldero.android.base.stock.data;

/** One US quote: the same fields as the Hong Kong one. */
public class StockUsaInfo extends StockHkInfo {
}
