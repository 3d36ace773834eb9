/*
 * Wraps a reply: a success flag, a message text and a list of NotifyBean records held in dataan.
 */
package com.quanelin.hxx.ui.msg_notify.beans;

import java.util.List;

public class NotifyInfo {

	private String message;
	private boolean success;
	private List<NotifyBean> dataan;
	public List<NotifyBean> getDataan() {
		return dataan;
	}
	public String getMessage() {
		return message;
	}
	public boolean isSuccess() {
		return success;
	}
	public void setDataan(List<NotifyBean> dataan) {
		this.dataan = dataan;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	/**
	 * Prints the list through its own toString, which calls NotifyBean.toString for each item.
	 */
	@Override
	public String toString() {
		return "NotifyInfo{" + "message='" + message + '\'' + ", success="
				+ success + ", dataan=" + dataan + '}';
	}
}
