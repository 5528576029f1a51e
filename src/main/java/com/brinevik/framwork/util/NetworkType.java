/*
 * Network connection kinds, each paired with a fixed integer code.
 */
package com.brinevik.framwork.util;

public enum NetworkType
{
	NONE(0), CMWAP(1), CMNET(2), WIFI(3), OTHER(-1);

	private int value = 0;

	private NetworkType(int value)
	{
		this.value = value;
	}

	public final int getValue()
	{
		return value;
	}
}
