package com.hp.systinet.repository.sdm;

import com.hp.systinet.repository.sdm.desc.ArtifactDescriptor;
import com.hp.systinet.repository.sdm.desc.PropertyDescriptor;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Creates artifacts of the types the registry serves.
 */
public class ArtifactFactory {

    @Autowired
    private ArtifactRegistry artifactRegistry;

    /**
     * @param initializeProperties true to initialize every property with null, false to leave
     *            them all uninitialized
     */
    public ArtifactBase newArtifact(String sdmName, boolean initializeProperties) {
        ArtifactDescriptor descriptor = artifactRegistry.getArtifactDescriptor(sdmName);
        ArtifactBase artifact = new ArtifactBase(descriptor);
        if (initializeProperties) {
            for (PropertyDescriptor property : descriptor.getPropertyDescriptors()) {
                artifact.setProperty(property.getSdmName(), null);
            }
        }
        return artifact;
    }
}
