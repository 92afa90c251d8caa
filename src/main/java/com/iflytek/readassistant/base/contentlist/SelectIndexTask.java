/*
 * Command that moves the owner's view selection; the constructor fixes index at 0, so executing it
 * always selects the first position.
 */
package com.iflytek.readassistant.base.contentlist;

import com.iflytek.conditioncommand.AbstractCommand;

/** Command object for SelectIndex */
final class SelectIndexTask
    extends AbstractCommand
{
    final ContentListController owner;
    final int index;

    SelectIndexTask(ContentListController owner)
    {
        this.owner = owner;
        this.index = 0;
    }

    @Override
    public final void execute()
    {
        owner.view.setSelection(index);
    }
}
