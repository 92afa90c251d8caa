/*
 * Wraps an int in an IntCommand and returns it as a CommandInterface.
 */
package com.iflytek.commandfactory;

import com.iflytek.common.lib.net.api.CommandInterface;
import com.iflytek.common.lib.net.command.IntCommand;

public final class CommandFactory {

    public static CommandInterface create(int number) {
        return new IntCommand(number);
    }
}
