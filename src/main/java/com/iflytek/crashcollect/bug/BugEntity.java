/*
 * A persisted row of table t_bug that groups crashes sharing one bugid. It stores the identifying
 * text, version and channel, a state and timing data. Each public field is mapped to a column by
 * the annotations.
 */
package com.iflytek.crashcollect.bug;

import com.iflytek.xorm.annotation.Column;
import com.iflytek.xorm.annotation.Id;
import com.iflytek.xorm.annotation.Table;

import java.io.Serializable;

/**
 * Bug Bean，同一特征的崩溃对应同一bugid
 */
@Table(name = "t_bug")
public class BugEntity implements Serializable {

	/**
	 * Row key. It is boxed so it can stay null before the row is inserted.
	 */
	@Id
	@Column(name = "id")
	public Integer id;

	@Column(name = "bugid")
	public String bugid;

	@Column(name = "uid")
	public String uid;

	@Column(name = "version")
	public String version;

	@Column(name = "channel")
	public String channel;

	/**
	 * The numeric fields are boxed so an unset value stays null rather than 0.
	 */
	@Column(name = "type")
	public Integer type;

	@Column(name = "crashstack")
	public String crashstack;

	@Column(name = "exname")
	public String exname;

	/**
	 * Crashes whose features match share a bugid, as the class doc states.
	 */
	@Column(name = "feature")
	public String feature;

	@Column(name = "state")
	public Integer state;

	@Column(name = "crashtime")
	public String crashtime;

	@Column(name = "crashday")
	public String crashday;

	@Column(name = "createtime")
	public Long createtime;

	@Column(name = "progressname")
	public String progressname;

	@Column(name = "threadname")
	public String threadname;

	@Column(name = "millissincestart")
	public Long millissincestart;

	/**
	 * Prints only id, bugid, version, channel, exname, feature and state. The stack, uid and
	 * timing fields are left out, so log lines stay short.
	 */
	@Override
	public String toString() {
		return "BugEntity{" +
				"id=" + id +
				", bugid='" + bugid + '\'' +
				", version='" + version + '\'' +
				", channel='" + channel + '\'' +
				", exname='" + exname + '\'' +
				", feature='" + feature + '\'' +
				", state=" + state +
				'}';
	}
}
