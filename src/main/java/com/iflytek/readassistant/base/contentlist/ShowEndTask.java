/*
 * Command that ends the view's load-more state; the constructor fixes enabled at false, so the
 * guard in execute passes and stopLoadMore runs.
 */
package com.iflytek.readassistant.base.contentlist;

import com.iflytek.conditioncommand.AbstractCommand;

/** Command object for ShowEnd */
final class ShowEndTask
    extends AbstractCommand
{
    final ContentListController owner;
    final boolean enabled;

    ShowEndTask(ContentListController owner)
    {
        this.owner = owner;
        this.enabled = false;
    }

    @Override
    public final void execute()
    {
        if(!enabled)
        {
            owner.view.stopLoadMore();
        }
    }
}
