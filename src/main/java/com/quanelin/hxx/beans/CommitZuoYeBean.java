/*
 * Declares a class with no fields or methods, so its instances hold no data.
 */
package com.quanelin.hxx.beans;

public class CommitZuoYeBean {
}
