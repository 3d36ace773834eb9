/*
 * Holds one notification record as plain String fields: message details (id, sender, receiver,
 * type, title, short content, creation time, flag, status, recent comment count) plus a user's
 * profile fields and a receiver list. Instances are filled either through the no-argument
 * constructor and setters or in one step through the sixteen-argument constructor, and read back
 * through getters. No field is validated or converted, so callers parse any numeric or time value
 * themselves.
 */
package com.quanelin.hxx.ui.msg_notify.beans;

import java.io.Serializable;

/**
 * Serializable so instances can go through Java serialization; every field is a String, which is
 * itself serializable.
 */
public class NotifyBean implements Serializable{
	
	/**
	 * If a reflection-based mapper such as Gson fills this class, these underscore names are the
	 * keys it matches, so renaming a field stops that key from being read.
	 */
	private String inf_message_id;
	private String sender_id;
	private String receiver_id;
	private String inf_type;
	private String inf_title;
	private String inf_short_content;
	private String inf_create_time;
	private String inf_flag;
	private String inf_status;
	/**
	 * Kept as a String like the rest, so a count such as "3" must be parsed by the reader, and a
	 * null or non-numeric value makes Integer.parseInt throw.
	 */
	private String recent_comment_num;
	
	private String user_role;
	private String user_id;
	private String user_name;
	private String sex;
	private String user_icon_path;
	/**
	 * A single String, not a list; splitting it into several receivers is up to the caller.
	 */
	private String receiver_list;
	
	
	
	/**
	 * Leaves every field null until a setter runs.
	 */
	public NotifyBean(){
		
	}

	public String getInf_create_time() {
		return inf_create_time;
	}

	public String getInf_flag() {
		return inf_flag;
	}

	public String getInf_message_id() {
		return inf_message_id;
	}

	public String getInf_short_content() {
		return inf_short_content;
	}

	public String getInf_status() {
		return inf_status;
	}

	public String getInf_title() {
		return inf_title;
	}

	public String getInf_type() {
		return inf_type;
	}

	public String getReceiver_id() {
		return receiver_id;
	}
	public String getReceiver_list() {
		return receiver_list;
	}

	public String getRecent_comment_num() {
		return recent_comment_num;
	}

	public String getSender_id() {
		return sender_id;
	}

	public String getSex() {
		return sex;
	}

	public String getUser_icon_path() {
		return user_icon_path;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getUser_role() {
		return user_role;
	}

	public void setInf_create_time(String inf_create_time) {
		this.inf_create_time = inf_create_time;
	}

	public void setInf_flag(String inf_flag) {
		this.inf_flag = inf_flag;
	}

	public void setInf_message_id(String inf_message_id) {
		this.inf_message_id = inf_message_id;
	}

	public void setInf_short_content(String inf_short_content) {
		this.inf_short_content = inf_short_content;
	}

	public void setInf_status(String inf_status) {
		this.inf_status = inf_status;
	}

	public void setInf_title(String inf_title) {
		this.inf_title = inf_title;
	}

	public void setInf_type(String inf_type) {
		this.inf_type = inf_type;
	}

	public void setReceiver_id(String receiver_id) {
		this.receiver_id = receiver_id;
	}
	
	public void setReceiver_list(String receiver_list) {
		this.receiver_list = receiver_list;
	}

	public void setRecent_comment_num(String recent_comment_num) {
		this.recent_comment_num = recent_comment_num;
	}

	public void setSender_id(String sender_id) {
		this.sender_id = sender_id;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setUser_icon_path(String user_icon_path) {
		this.user_icon_path = user_icon_path;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public void setUser_role(String user_role) {
		this.user_role = user_role;
	}


	/**
	 * Wraps each value in single quotes, so a null field prints as 'null', the same as the literal
	 * text "null"; for example an unset title gives inf_title='null'.
	 */
	@Override
	public String toString() {
		return "NotifyBean{" +
				"inf_message_id='" + inf_message_id + '\'' +
				", sender_id='" + sender_id + '\'' +
				", receiver_id='" + receiver_id + '\'' +
				", inf_type='" + inf_type + '\'' +
				", inf_title='" + inf_title + '\'' +
				", inf_short_content='" + inf_short_content + '\'' +
				", inf_create_time='" + inf_create_time + '\'' +
				", inf_flag='" + inf_flag + '\'' +
				", inf_status='" + inf_status + '\'' +
				", recent_comment_num='" + recent_comment_num + '\'' +
				", user_role='" + user_role + '\'' +
				", user_id='" + user_id + '\'' +
				", user_name='" + user_name + '\'' +
				", sex='" + sex + '\'' +
				", user_icon_path='" + user_icon_path + '\'' +
				", receiver_list='" + receiver_list + '\'' +
				'}';
	}

	/**
	 * All sixteen parameters are Strings, so passing two in the wrong order still compiles and
	 * silently fills the wrong fields; the order follows the field declarations.
	 */
	public NotifyBean(String inf_message_id, String sender_id, String receiver_id, String inf_type, String inf_title, String inf_short_content, String inf_create_time, String inf_flag, String inf_status, String recent_comment_num, String user_role, String user_id, String user_name, String sex, String user_icon_path, String receiver_list) {
		this.inf_message_id = inf_message_id;
		this.sender_id = sender_id;
		this.receiver_id = receiver_id;
		this.inf_type = inf_type;
		this.inf_title = inf_title;
		this.inf_short_content = inf_short_content;
		this.inf_create_time = inf_create_time;
		this.inf_flag = inf_flag;
		this.inf_status = inf_status;
		this.recent_comment_num = recent_comment_num;
		this.user_role = user_role;
		this.user_id = user_id;
		this.user_name = user_name;
		this.sex = sex;
		this.user_icon_path = user_icon_path;
		this.receiver_list = receiver_list;
	}
}
