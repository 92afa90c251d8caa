/*
 * Command that starts automatic loading of more items; the constructor fixes enabled at false, so
 * execute's guard lets autoLoadMore run each time.
 */
package com.iflytek.readassistant.base.contentlist;

import com.iflytek.conditioncommand.AbstractCommand;

/** Command object for ShowLoadMore */
final class ShowLoadMoreTask
    extends AbstractCommand
{
    final ContentListController owner;
    final boolean enabled;

    ShowLoadMoreTask(ContentListController owner)
    {
        this.owner = owner;
        this.enabled = false;
    }

    @Override
    public final void execute()
    {
        if (!enabled)
        {
            owner.view.autoLoadMore();
        }
    }
}
