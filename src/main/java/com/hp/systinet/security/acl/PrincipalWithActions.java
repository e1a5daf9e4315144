package com.hp.systinet.security.acl;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A principal with the actions granted to it. A role also names the domain it belongs to.
 */
public class PrincipalWithActions {
    private final String principal;
    private final PrincipalCategory principalCategory;
    private final String roleDomainId;
    private final Set<Action> actions = new LinkedHashSet<Action>();

    /**
     * Creates a role in the given domain.
     */
    public PrincipalWithActions(String principal, String roleDomainId, Action action) {
        this(principal, PrincipalCategory.ROLE, roleDomainId, action);
    }

    public PrincipalWithActions(String principal, PrincipalCategory principalCategory, Action action) {
        this(principal, principalCategory, null, action);
    }

    private PrincipalWithActions(String principal, PrincipalCategory principalCategory, String roleDomainId, Action action) {
        this.principal = principal;
        this.principalCategory = principalCategory;
        this.roleDomainId = roleDomainId;
        actions.add(action);
    }

    /**
     * Copies the principal with its actions, so that the actions of the copy grow on their own.
     */
    public PrincipalWithActions(PrincipalWithActions other) {
        this.principal = other.principal;
        this.principalCategory = other.principalCategory;
        this.roleDomainId = other.roleDomainId;
        actions.addAll(other.actions);
    }

    public String getPrincipal() {
        return principal;
    }

    public PrincipalCategory getPrincipalCategory() {
        return principalCategory;
    }

    public String getRoleDomainId() {
        return roleDomainId;
    }

    /**
     * @return the actions themselves, so that adding to them grants more
     */
    public Set<Action> getActions() {
        return actions;
    }
}
