/*
 * Lazily built singleton with a static cached process id: refreshPid stores
 * android.os.Process.myPid, and resetPid puts back 0, its value before any refresh.
 */
package com.iflytek.readassistant.base.process;

/**
 * 进程信息
 */
public final class ProcessInfo
{
    private static int pid = 0;
    private static ProcessInfo instance = null;

    public static ProcessInfo getInstance()
    {
        // The outer check skips locking once built; the inner check stops two threads that both
        // passed it from each creating an instance.
        if(null == instance)
        {
            synchronized (ProcessInfo.class)
            {
                if(null == instance)
                {
                    instance = new ProcessInfo();
                }
            }
        }
        return instance;
    }

    private ProcessInfo()
    {

    }

    public final static void resetPid()
    {
        pid = 0;
    }

    public final static void refreshPid()
    {
        pid = android.os.Process.myPid();
    }

}
