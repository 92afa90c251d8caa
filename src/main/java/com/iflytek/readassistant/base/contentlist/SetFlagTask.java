/*
 * Command holding a boolean captured at construction; executing it passes that value to the view's
 * setPullRefreshEnable, turning pull-down refresh on or off.
 */
package com.iflytek.readassistant.base.contentlist;

import com.iflytek.conditioncommand.AbstractCommand;

/** Command object for SetRefreshing */
final class SetFlagTask
    extends AbstractCommand
{
    final ContentListController owner;
    final boolean enabled;

    SetFlagTask(ContentListController owner, boolean enabled)
    {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public final void execute()
    {
        owner.view.setPullRefreshEnable(enabled);
    }
}
