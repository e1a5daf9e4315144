package com.hp.systinet.repository.sdm;

/**
 * Tools for working with artifacts; the relationship serializers only pass it on.
 */
public interface ArtifactTool {
}
