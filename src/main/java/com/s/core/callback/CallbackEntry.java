/*
 * Pairs an integer action code with a string-keyed result map, both held in final fields.
 */
package com.s.core.callback;

import java.util.Map;

public final class CallbackEntry {
    public final int action;
    public final Map<String, String> result;

    public CallbackEntry(int action, Map<String, String> result) {
        this.action = action;
        this.result = result;
    }
}
