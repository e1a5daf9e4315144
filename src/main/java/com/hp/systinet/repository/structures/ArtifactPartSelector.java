package com.hp.systinet.repository.structures;

import com.hp.systinet.repository.sdm.desc.ArtifactDescriptor;
import com.hp.systinet.repository.sdm.desc.PropertyDescriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * Selects the properties of an artifact that are read or written.
 */
public interface ArtifactPartSelector {

    /**
     * Selects every property, in the order of the descriptor.
     */
    ArtifactPartSelector ALL_PROPERTIES = new ArtifactPartSelector() {
        public List<String> evaluatePropertiesNames(ArtifactDescriptor artifactDescriptor) {
            List<String> names = new ArrayList<String>();
            for (PropertyDescriptor descriptor : artifactDescriptor.getPropertyDescriptors()) {
                names.add(descriptor.getSdmName());
            }
            return names;
        }
    };

    List<String> evaluatePropertiesNames(ArtifactDescriptor artifactDescriptor);
}
