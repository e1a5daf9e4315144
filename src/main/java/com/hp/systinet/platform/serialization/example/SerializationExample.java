/*
 * Starts the Spring context, then for each file named in the arguments parses it, reads the local
 * name of its root element, passes the document through the matching de-serializer and back, and
 * prints the result pretty-printed. Files are handled in argument order, and the first one whose
 * root is not recognized ends the run with an exception, so later files are not read.
 */
package com.hp.systinet.platform.serialization.example;

import com.hp.systinet.platform.serialization.AclXmlDeSerializer;
import com.hp.systinet.platform.serialization.ArtifactXmlDeSerializer;

import java.io.File;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Reads each XML file named on the command line with the de-serializer its root element calls
 * for (artifact, acl or artifactSecurity) and prints what serializing the result gives back.
 */
public class SerializationExample {

    /**
     * The Spring context that creates and joins the serializers.
     */
    public static final String CONTEXT = "com/hp/systinet/platform/serialization/serializationContext.xml";

    public static void main(String[] args) throws Exception {
        ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext(CONTEXT);
        try {
            // Beans are looked up by type, so the context must define exactly one of each.
            ArtifactXmlDeSerializer artifacts = context.getBean(ArtifactXmlDeSerializer.class);
            AclXmlDeSerializer acls = context.getBean(AclXmlDeSerializer.class);
            for (String fileName : args) {
                XmlObject document = XmlObject.Factory.parse(new File(fileName));
                XmlCursor cursor = document.newCursor();
                // From the document start the first child is the root element; only its local name
                // is compared, so its namespace does not matter.
                cursor.toFirstChild();
                String root = cursor.getName().getLocalPart();
                cursor.dispose();
                XmlObject result;
                if ("artifact".equals(root)) {
                    result = artifacts.serializeArtifact(artifacts.deserializeArtifact(document), null);
                } else if ("acl".equals(root)) {
                    result = acls.serializeAcls(acls.deserializeAcls(document));
                } else if ("artifactSecurity".equals(root)) {
                    result = acls.serializeArtifactSecurity(acls.deserializeArtifactSecurity(document));
                } else {
                    throw new IllegalArgumentException(fileName + ": no de-serializer reads a " + root + " document");
                }
                System.out.println(fileName + ":");
                System.out.println(result.xmlText(new XmlOptions().setSavePrettyPrint()));
            }
        } finally {
            // Runs even when parsing or de-serializing a file throws, so the context is closed on
            // every exit path.
            context.close();
        }
    }
}
