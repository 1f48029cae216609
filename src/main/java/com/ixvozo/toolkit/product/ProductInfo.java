/*
 * Holds one product id, set only by the constructor and never changed.
 */
package com.ixvozo.toolkit.product;

public class ProductInfo
{
	private final String	productId;

	public ProductInfo(String productId)
	{
		this.productId = productId;
	}

	public String getProductId()
	{
		return productId;
	}
}
