/*
 * Command that asks its owner's view to start a refresh by calling loadData, which shows the
 * refreshing state.
 */
package com.iflytek.readassistant.base.contentlist;

import com.iflytek.conditioncommand.AbstractCommand;

/** Command object for Refresh */
final class RefreshTask
    extends AbstractCommand
{
    final ContentListController owner;

    RefreshTask(ContentListController owner)
    {
        this.owner = owner;
    }

    @Override
    public final void execute()
    {
        owner.view.loadData();
    }
}
