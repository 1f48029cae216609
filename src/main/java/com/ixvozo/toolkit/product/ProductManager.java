package com.ixvozo.toolkit.product;

/**
 * Holds the product info set from the conf properties. Null until then.
 */
public class ProductManager
{
	private static volatile ProductInfo	productInfo;

	public static ProductInfo getProductInfo()
	{
		return productInfo;
	}

	public static void setProductInfo(ProductInfo info)
	{
		productInfo = info;
	}
}
