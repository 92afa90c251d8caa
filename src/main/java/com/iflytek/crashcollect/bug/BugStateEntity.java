/*
 * Persistent record, in table t_bug_state, of where one bug stands for a given bugid, version and
 * channel on a given crashday. The state field holds one of three constants (suspending, solved or
 * unfixed), and the is-methods test it. BugManager moves a record from suspending to solved when a
 * listener reports a fix, and from solved to unfixed when the bug crashes again.
 */
package com.iflytek.crashcollect.bug;

import com.iflytek.xorm.annotation.Column;
import com.iflytek.xorm.annotation.Id;
import com.iflytek.xorm.annotation.Table;

import java.io.Serializable;

/**
 * Bug 状态Bean
 */
@Table(name = "t_bug_state")
public class BugStateEntity implements Serializable {

	/**
	 * bug未处理
	 */
	public static final int STATE_SUSPENDING = 0;

	/**
	 * bug已解决
	 */
	public static final int STATE_SOLVED = 1; 

	/**
	 * 已解决之后又出现
	 */
	public static final int STATE_UNFIXED = 2; 

	/**
	 * 数据库id
	 */
	@Id
	@Column(name = "id")
	public Integer id;
	
	/**
	 * bugid
	 */
	@Column(name = "bugid")
	public String bugid;

	/**
	 * 版本号
	 */
	@Column(name = "version")
	public String version;

	/**
	 * 渠道号
	 */
	@Column(name = "channel")
	public String channel;

	/**
	 * 崩溃日期
	 */
	@Column(name = "crashday")
	public String crashday;

	/**
	 * 当前状态
	 */
	@Column(name = "state")
	public Integer state;
	
	/**
	 * 状态创建时间
	 */
	@Column(name = "createtime")
	public Long createtime;

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		BugStateEntity that = (BugStateEntity) o;

		// Equality covers id, state and the four key fields but not createtime, so two records
		// differing only in creation time are equal; hashCode mixes the same six fields to stay
		// consistent with it.
		if (id != null ? !id.equals(that.id) : that.id != null)
			return false;
		if (state != null ? !state.equals(that.state) : that.state != null)
			return false;
		if (bugid != null ? !bugid.equals(that.bugid) : that.bugid != null)
			return false;
		if (version != null ? !version.equals(that.version) : that.version != null)
			return false;
		if (channel != null ? !channel.equals(that.channel) : that.channel != null)
			return false;
		if (crashday != null ? !crashday.equals(that.crashday) : that.crashday != null)
			return false;

		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Both id and state are unboxed here, so this needs them non-null, as they are for rows
		// read back from the table.
		int result = id;
		result = 31 * result + (bugid != null ? bugid.hashCode() : 0);
		result = 31 * result + (version != null ? version.hashCode() : 0);
		result = 31 * result + (channel != null ? channel.hashCode() : 0);
		result = 31 * result + (crashday != null ? crashday.hashCode() : 0);
		result = 31 * result + state;
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "BugStateEntity{" +
				"id=" + id +
				", bugid='" + bugid + '\'' +
				", version='" + version + '\'' +
				", channel='" + channel + '\'' +
				", crashday='" + crashday + '\'' +
				", state=" + state +
				'}';
	}

	/**
	 * 是否尚未处理这个bug
	 * 
	 * @return 是否尚未处理
	 */
	public boolean isSuspending() {
		// A null state matches none of the three checks, so a record without a state is neither
		// suspending, solved nor unfixed.
		return state != null && state == STATE_SUSPENDING;
	}
	
	/**
	 * 表示bug是否已经被解决了
	 * 
	 * @return 是否已解决
	 */
	public boolean isSolved() {
		return state != null && state == STATE_SOLVED;
	}

	/**
	 * 表示bug是否已经被解决了,但是又重新出现
	 * 
	 * @return 是否解决后重新出现
	 */
	public boolean isUnFixed() {
		return state != null && state == STATE_UNFIXED;
	}
	
	

}
