package com.quanelin.hxx.config;

/***
 * 程序固定参数
 */
public class AppConstants
{

	/** sharedReferences 值**/
	public static String sharedValue;

}
