/*
 * Holds an artifact's owner, its explicit per-principal actions and its default per-principal
 * actions, and builds a merged view of both the first time it is asked for. The merge copies every
 * entry of one collection, then folds each entry of the other into a copied entry with the same
 * principal category and principal, or appends a copy if none matches. The result is cached in
 * mergedActions, so later changes to the source collections do not reach it.
 */
package com.hp.systinet.platform.serialization.struct;

import com.hp.systinet.security.acl.PrincipalWithActions;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;

public class ArtifactSecurityHolder {

    private final String owner;
    private final Collection<PrincipalWithActions> actions;
    private final Collection<PrincipalWithActions> defaultActions;

    private Collection<PrincipalWithActions> mergedActions;

    public ArtifactSecurityHolder(final String owner, Collection<PrincipalWithActions> actions, Collection<PrincipalWithActions> defaultActions) {
        this.owner = owner;
        this.actions = actions;
        this.defaultActions = defaultActions;
    }

    public String getOwner() {
        return owner;
    }

    public Collection<PrincipalWithActions> getActions() {
        // A null collection reads as empty, so the merge never has to deal with null.
        return actions != null ? Collections.unmodifiableCollection(actions) : Collections.<PrincipalWithActions>emptyList();
    }

    public Collection<PrincipalWithActions> getDefaultActions() {
        return defaultActions != null ? Collections.unmodifiableCollection(defaultActions) : Collections.<PrincipalWithActions>emptyList();
    }

    public Collection<PrincipalWithActions> getMergedActions() {
        if (mergedActions == null) {
            // True when explicit actions outnumber defaults, so the larger collection is copied
            // first and the smaller one is merged in; for example, 5 actions and 2 defaults copy
            // the 5 and merge the 2.
            final boolean defaultSmall = getActions().size() > getDefaultActions().size();
            final Collection<PrincipalWithActions> leftOp = defaultSmall ? getActions() : getDefaultActions();
            final Collection<PrincipalWithActions> rightOp = defaultSmall ? getDefaultActions() : getActions();
            // Each entry is copied, so merging leaves the entries of the source collections as
            // they were.
            mergedActions = new LinkedList<PrincipalWithActions>();
            for (PrincipalWithActions principalWithActions : leftOp) {
                mergedActions.add(new PrincipalWithActions(principalWithActions));
            }

            for (PrincipalWithActions principalWithActions : rightOp) {
                addActions(mergedActions, principalWithActions);
            }
            // Wrapped read-only so that callers cannot change the cached merge result.
            mergedActions = Collections.unmodifiableCollection(mergedActions);
        }
        return mergedActions;
    }

    // Merges the actions into an entry for the same principal, or adds the entry if there is none.
    private void addActions(Collection<PrincipalWithActions> collection, PrincipalWithActions principalWithActions) {
        boolean found = false;
        for (PrincipalWithActions prin : collection) {
            if (principalWithActions.getPrincipalCategory().equals(prin.getPrincipalCategory()) &&
                principalWithActions.getPrincipal().equals(prin.getPrincipal())) {
                found = true;
                // The loop does not stop at the first match, so every copied entry for the same
                // principal receives the actions, which means the copy's action collection must
                // accept addAll.
                prin.getActions().addAll(principalWithActions.getActions());
            }
        }
        if (!found) {
            collection.add(new PrincipalWithActions(principalWithActions));
        }
    }
}
