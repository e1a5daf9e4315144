/*
 * Pairs an artifact's security holder with the actions that are effectively permitted, stored in
 * an EffectivePermissions wrapper that the list constructor builds from a plain action list.
 */
package com.hp.systinet.platform.serialization.struct;

import com.hp.systinet.security.acl.Action;

import java.util.Collections;
import java.util.List;

public class Acls {

    private EffectivePermissions effectivePermissions;
    private ArtifactSecurityHolder artifactSecurity;

    public static class EffectivePermissions {

        private List<Action> actions;

        /**
         * A null list becomes an empty immutable list, so getActions never returns null; otherwise
         * the list is given back as a read-only view, and later changes made through the caller's
         * reference still show through it.
         */
        public EffectivePermissions(List<Action> actions) {
            if (actions == null) {
                this.actions = Collections.emptyList();
            } else {
                this.actions = Collections.unmodifiableList(actions);
            }
        }

        public List<Action> getActions() {
            return actions;
        }
    }

    /**
     * Unlike the list constructor, this one stores effectiveAcls as given, so it may be null.
     */
    public Acls(ArtifactSecurityHolder artifactSecurity, EffectivePermissions effectiveAcls) {
        this.effectivePermissions = effectiveAcls;
        this.artifactSecurity = artifactSecurity;
    }

    public Acls(ArtifactSecurityHolder artifactSecurity, List<Action> effectiveAcls) {
        this.effectivePermissions = new EffectivePermissions(effectiveAcls);
        this.artifactSecurity = artifactSecurity;
    }

    public EffectivePermissions getEffectivePermissions() {
        return effectivePermissions;
    }

    public ArtifactSecurityHolder getArtifactSecurity() {
        return artifactSecurity;
    }
}
