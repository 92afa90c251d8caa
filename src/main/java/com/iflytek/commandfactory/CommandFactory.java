package com.iflytek.commandfactory;

import com.iflytek.sdk.common.command.api.CommandInterface;
import com.iflytek.sdk.common.command.impl.IntCommand;

public final class CommandFactory {

    /**
     * Each call returns a new IntCommand; any int is accepted.
     */
    public static CommandInterface create(int number) {
        return new IntCommand(number);
    }
}
