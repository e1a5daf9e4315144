package com.hp.systinet.security.acl;

/**
 * An action a principal may be allowed to do, equal to another by its name.
 */
public class Action {
    private final String action;

    public Action(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Action && action.equals(((Action) obj).action);
    }

    @Override
    public int hashCode() {
        return action.hashCode();
    }
}
