package com.iflytek.crashcollect.bug;

/**
 * 处理反复出现的bug
 */
public interface BugListener {

    /**
     * @param bug   bug
     * @param count 该bug出现的次数
     * @return 是否已解决
     */
    boolean onBug(BugEntity bug, int count);
}
