package com.hp.systinet.repository.sdm;

import com.hp.systinet.repository.sdm.desc.ArtifactDescriptor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the descriptors of the artifact types it was given, by their type names.
 */
public class ArtifactRegistry {
    private final Map<String, ArtifactDescriptor> artifactDescriptors = new HashMap<String, ArtifactDescriptor>();

    public void setArtifactDescriptors(List<ArtifactDescriptor> descriptors) {
        for (ArtifactDescriptor descriptor : descriptors) {
            artifactDescriptors.put(descriptor.getSdmName(), descriptor);
        }
    }

    /**
     * @return the descriptor of the artifact type, or null when the type is unknown
     */
    public ArtifactDescriptor getArtifactDescriptor(String sdmName) {
        return artifactDescriptors.get(sdmName);
    }
}
