/*
 * Tests the artifact XML deserializer from the example Spring context on artifacts of type
 * sampleArtifact, made by the ArtifactFactory with properties set through SdmGoofer. Most tests
 * serialize an artifact, parse or reuse the XML, deserialize it, and compare property values and
 * whether each property is initialized. Other tests check the self-descriptive attributes, part
 * selectors, nil output for null or empty values, relation hrefs, and the property type registry.
 * The context, the serializer and the factory are static fields set once before all tests. One
 * test switches self-descriptive mode off on the shared bean and turns it back on in a finally
 * block, so later tests are not affected.
 */
package com.hp.systinet.platform.serialization.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.systinet.platform.sdm.internal.SdmGoofer;
import com.hp.systinet.platform.sdm.relation.impl.ReadonlyRelationPropertiesSetter;
import com.hp.systinet.platform.serialization.ArtifactXmlDeSerializer;
import com.hp.systinet.platform.serialization.PropertyTypeDeSerializer;
import com.hp.systinet.platform.serialization.RelationDeSerializer;
import com.hp.systinet.platform.serialization.example.SerializationExample;
import com.hp.systinet.platform.serialization.impl.propertytypes.StringPropertyTypeDeSerializer;
import com.hp.systinet.repository.sdm.ArtifactBase;
import com.hp.systinet.repository.sdm.ArtifactFactory;
import com.hp.systinet.repository.sdm.desc.ArtifactDescriptor;
import com.hp.systinet.repository.sdm.desc.PropertyDescriptor;
import com.hp.systinet.repository.sdm.properties.MultiplePropertyValue;
import com.hp.systinet.repository.sdm.properties.PropertyValue;
import com.hp.systinet.repository.sdm.properties.Relation;
import com.hp.systinet.repository.sdm.properties.SinglePropertyValue;
import com.hp.systinet.repository.sdm.properties.Uuid;
import com.hp.systinet.repository.sdm.propertytypes.Address;
import com.hp.systinet.repository.sdm.propertytypes.BigIntegerProperty;
import com.hp.systinet.repository.sdm.propertytypes.BooleanProperty;
import com.hp.systinet.repository.sdm.propertytypes.Category;
import com.hp.systinet.repository.sdm.propertytypes.CategoryBag;
import com.hp.systinet.repository.sdm.propertytypes.CategoryGroup;
import com.hp.systinet.repository.sdm.propertytypes.DailyInterval;
import com.hp.systinet.repository.sdm.propertytypes.DateProperty;
import com.hp.systinet.repository.sdm.propertytypes.DocumentRelationship;
import com.hp.systinet.repository.sdm.propertytypes.DoubleProperty;
import com.hp.systinet.repository.sdm.propertytypes.IdentifierBag;
import com.hp.systinet.repository.sdm.propertytypes.InstanceDetail;
import com.hp.systinet.repository.sdm.propertytypes.IntegerProperty;
import com.hp.systinet.repository.sdm.propertytypes.NameUrlPair;
import com.hp.systinet.repository.sdm.propertytypes.NameUuidPair;
import com.hp.systinet.repository.sdm.propertytypes.NameValuePair;
import com.hp.systinet.repository.sdm.propertytypes.PortDocumentRelationship;
import com.hp.systinet.repository.sdm.propertytypes.QnamedDocumentRelationship;
import com.hp.systinet.repository.sdm.propertytypes.Scheduled;
import com.hp.systinet.repository.sdm.propertytypes.StringProperty;
import com.hp.systinet.repository.sdm.propertytypes.UuidProperty;
import com.hp.systinet.repository.structures.ArtifactPartSelector;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ArtifactXmlDeSerializerImplTest {
    /**
     * The SDM name of the artifact type used throughout. The relation fixtures also use it as
     * their target and source type.
     */
    private static final String TYPE = "sampleArtifact";

    private static ClassPathXmlApplicationContext context;
    private static ArtifactXmlDeSerializerImpl artifacts;
    private static ArtifactFactory factory;

    @BeforeClass
    public static void loadContext() {
        context = new ClassPathXmlApplicationContext(SerializationExample.CONTEXT);
        // Cast to the implementation class, through which the tests call
        // setSelfDescriptiveSerialization.
        artifacts = (ArtifactXmlDeSerializerImpl) context.getBean(ArtifactXmlDeSerializer.class);
        factory = context.getBean(ArtifactFactory.class);
    }

    @AfterClass
    public static void closeContext() {
        context.close();
    }

    /**
     * Takes alternating name and value arguments, so artifact("text", a, "integer", b) sets two
     * properties at i = 0 and i = 2. An odd count fails at namesAndValues[i + 1]. A value may be
     * null, which the cast lets through, and this is how null properties are set.
     */
    private static ArtifactBase artifact(Object... namesAndValues) {
        ArtifactBase artifact = factory.newArtifact(TYPE, false);
        for (int i = 0; i < namesAndValues.length; i += 2) {
            SdmGoofer.setPropertyNoCheck(artifact, (String) namesAndValues[i], (PropertyValue) namesAndValues[i + 1]);
        }
        return artifact;
    }

    /**
     * A fresh random UUID on each call, so every uuid-typed value in one artifact differs.
     */
    private static Uuid uuid() {
        return new Uuid(UUID.randomUUID());
    }

    private static Date date(long millis) {
        return new Date(millis);
    }

    /**
     * The values keep argument order; with no arguments this yields an empty multiple.
     */
    private static MultiplePropertyValue multiple(String... texts) {
        MultiplePropertyValue multiple = new MultiplePropertyValue();
        for (String text : texts) {
            multiple.add(new StringProperty(text));
        }
        return multiple;
    }

    /**
     * The same selector is used for writing and for reading. The null second argument is passed
     * through unchanged.
     */
    private static ArtifactBase readBack(ArtifactBase artifact, ArtifactPartSelector selector) throws Exception {
        String xml = artifacts.serializeArtifact(artifact, null, selector).xmlText();
        return artifacts.deserializeArtifact(XmlObject.Factory.parse(xml), selector);
    }

    /**
     * Sets every field of the nested schedule, including dates with non-zero milliseconds, so the
     * round-trip equality check covers all of them.
     */
    private static Scheduled scheduled() {
        Scheduled.Recurrence recurrence = new Scheduled.Recurrence();
        recurrence.setType(Scheduled.RecurrenceType.WEEKLY);
        recurrence.setRepeated(2);
        recurrence.setRepeatMax(10);
        recurrence.setRepeatUntil(date(1800000000000L));
        recurrence.setCustomRepeatTime(3600000L);
        Scheduled.SchedulingDetails details = new Scheduled.SchedulingDetails();
        details.setTime(date(1700000000123L));
        details.setLastRunTime(date(1700000000000L));
        details.setScheduledRunTime(date(1700000100000L));
        details.setRunImmediatelyAfterRestart(true);
        details.setRecurrence(recurrence);
        Scheduled scheduled = new Scheduled();
        scheduled.setEnabled(true);
        scheduled.setNodeId("node-1");
        scheduled.setTemporary(Boolean.FALSE);
        scheduled.setSchedulingDetails(details);
        return scheduled;
    }

    /**
     * Must set every property of the type, because everyPropertyTypeRoundTrips asserts that each
     * descriptor property is initialized after reading back. Some objects are shared on purpose:
     * europe sits in both the bag and the group, and production in both the bag and the identifier
     * bag.
     */
    private static ArtifactBase artifactWithEveryPropertyType() {
        Address address = new Address();
        address.setAddressLines(new HashSet<Address.AddressLine>(Arrays.asList(
                new Address.AddressLine("1 Main Street", "street"), new Address.AddressLine("Building 2", "building"))));
        address.setCity("Springfield");
        address.setStateProvince("IL");
        address.setPostalCode("62701");
        address.setCountry("US");
        Category production = new Category("uddi:lifecycle", "Production", "production");
        Category europe = new Category("uddi:region", "Europe", "eu");
        CategoryGroup group = new CategoryGroup();
        group.setTaxonomyURI("uddi:region");
        group.setCategories(new HashSet<Category>(Arrays.asList(europe, new Category("uddi:region", "Asia", "as"))));
        CategoryBag bag = new CategoryBag();
        bag.setCategories(new HashSet<Category>(Arrays.asList(production, europe)));
        bag.setCategoryGroups(new HashSet<CategoryGroup>(Collections.singleton(group)));
        IdentifierBag identifiers = new IdentifierBag();
        identifiers.setCategories(new HashSet<Category>(Collections.singleton(production)));
        DailyInterval interval = new DailyInterval();
        interval.setDayName("monday");
        interval.setFrom("08:00");
        interval.setTo("17:00");
        InstanceDetail detail = new InstanceDetail();
        detail.setInstanceParms("parms");
        detail.setOverviewdoc("http://localhost/overview");
        detail.setTmodelKey("uddi:tmodel");
        NameUrlPair nameUrl = new NameUrlPair();
        nameUrl.setName("home");
        nameUrl.setUrl("http://localhost/home");
        NameUuidPair nameUuid = new NameUuidPair();
        nameUuid.setName("previous");
        nameUuid.setUuid(uuid());
        NameValuePair nameValue = new NameValuePair();
        nameValue.setName("color");
        nameValue.setVal("blue");
        DocumentRelationship outgoing = new DocumentRelationship(uuid());
        outgoing.setTargetSdmName(TYPE);
        outgoing.setUseType("dependsOn");
        PortDocumentRelationship port = new PortDocumentRelationship();
        // The incoming flag and source fields of the port relationship are set through this setter
        // view.
        ReadonlyRelationPropertiesSetter source = SdmGoofer.asReadonlyRelationPropertiesSetter(port);
        source.setIncoming(true);
        source.setSourceId(uuid());
        source.setSourceSdmName(TYPE);
        port.setPortLocalname("port");
        port.setServiceLocalname("service");
        port.setServiceNamespace("urn:services");
        QnamedDocumentRelationship qnamed = new QnamedDocumentRelationship(uuid());
        // The target-deleted flag is set, so the round trip also compares it.
        qnamed.setTargetDeleted(true);
        qnamed.setLocalname("element");
        qnamed.setNamespace("urn:elements");

        return artifact("text", new StringProperty("hello"), "integer", new IntegerProperty(7),
                "bigInteger", new BigIntegerProperty(new BigInteger("123456789012345678901234567890")),
                "double", new DoubleProperty(2.5), "boolean", new BooleanProperty(true),
                "date", new DateProperty(date(1700000000123L)), "uuid", new UuidProperty(uuid()),
                "address", address, "category", production, "categoryBag", bag, "identifierBag", identifiers,
                "dailyInterval", interval, "instanceDetail", detail, "nameUrlPair", nameUrl, "nameUuidPair", nameUuid,
                "nameValuePair", nameValue, "scheduled", scheduled(), "documentRelationship", outgoing,
                "portDocumentRelationship", port, "qnamedDocumentRelationship", qnamed,
                "keywords", multiple("orders", "billing"), "name", new StringProperty("Order service"),
                "owner", new StringProperty("alice"));
    }

    @Test
    public void everyPropertyTypeRoundTrips() throws Exception {
        ArtifactBase artifact = artifactWithEveryPropertyType();
        // This two-argument serialize and one-argument deserialize are the overloads used without
        // a selector.
        ArtifactBase back = artifacts.deserializeArtifact(XmlObject.Factory.parse(artifacts.serializeArtifact(artifact, null).xmlText()));

        assertEquals(TYPE, back.getArtifactDescriptor().getSdmName());
        for (PropertyDescriptor property : artifact.getArtifactDescriptor().getPropertyDescriptors()) {
            // Each property must be initialized and equal to its source value; the property name
            // serves as the failure message.
            assertTrue(property.getSdmName(), back.isPropertyInitialized(property.getSdmName()));
            assertEquals(property.getSdmName(), artifact.getProperty(property.getSdmName()), back.getProperty(property.getSdmName()));
        }
        // The relation read back carries the name of the property it was stored under.
        assertEquals("portDocumentRelationship", ((Relation) back.getProperty("portDocumentRelationship")).getName());
    }

    @Test
    public void serializedArtifactDescribesItsProperties() throws Exception {
        ArtifactBase artifact = artifact("keywords", multiple("orders", "billing"), "name", new StringProperty("Order service"),
                "owner", new StringProperty("alice"));
        XmlCursor root = artifacts.serializeArtifact(artifact, null).newCursor();
        // The cursor starts at the document, so one toFirstChild reaches the artifact root
        // element.
        root.toFirstChild();
        assertEquals("artifact", root.getName().getLocalPart());
        assertEquals(TYPE, root.getAttributeText(new QName("name")));
        String xml = root.xmlText();
        for (String namespace : Arrays.asList("propertyType", "model/property", "XMLSchema", "XMLSchema-instance")) {
            // Each namespace is matched as a suffix followed by a closing quote, that is, as the
            // end of an attribute value.
            assertTrue(namespace, xml.contains(namespace + "\""));
        }
        // A multi-valued property is written as one element per value, each marked multi. Two
        // keywords give two matches, and the split count is that number plus one.
        assertEquals(2, xml.split("<p:keywords sdm:type=\"text\" p:multi=\"true\">").length - 1);
        // Only name carries the required marker, while owner is written with just its type.
        assertTrue(xml, xml.contains("<p:name sdm:type=\"text\" p:required=\"true\">Order service</p:name>"));
        assertTrue(xml, xml.contains("<p:owner sdm:type=\"text\">alice</p:owner>"));

        // Turned off on the shared bean. The finally block turns it back on even if serializing
        // throws.
        artifacts.setSelfDescriptiveSerialization(false);
        try {
            xml = artifacts.serializeArtifact(artifact, null).xmlText();
        } finally {
            artifacts.setSelfDescriptiveSerialization(true);
        }
        // Without self-descriptive mode, none of the type, multi or required attributes appear.
        assertFalse(xml, xml.contains("sdm:type") || xml.contains("p:multi") || xml.contains("p:required"));
    }

    @Test
    public void selectorPicksTheWrittenAndReadProperties() throws Exception {
        // Always selects only text, whatever the descriptor holds.
        ArtifactPartSelector textOnly = new ArtifactPartSelector() {
            public List<String> evaluatePropertiesNames(ArtifactDescriptor artifactDescriptor) {
                return Collections.singletonList("text");
            }
        };
        ArtifactBase artifact = artifact("text", new StringProperty("hello"), "integer", new IntegerProperty(7));

        // A selector applied on write drops the unselected integer from the XML.
        String xml = artifacts.serializeArtifact(artifact, null, textOnly).xmlText();
        assertFalse(xml, xml.contains("integer"));

        // The XML here holds both properties, and the selector limits what is read back, so
        // integer stays uninitialized.
        ArtifactBase back = artifacts.deserializeArtifact(artifacts.serializeArtifact(artifact, null), textOnly);
        assertEquals(new StringProperty("hello"), back.getProperty("text"));
        assertFalse(back.isPropertyInitialized("integer"));
        // This artifact never set date, and with all properties selected it still comes back
        // uninitialized.
        assertFalse(readBack(artifact, ArtifactPartSelector.ALL_PROPERTIES).isPropertyInitialized("date"));
    }

    @Test
    public void nullAndEmptyValuesAreWrittenNilAndReadAsNull() throws Exception {
        // A null single value, an empty multiple value and a null complex value.
        ArtifactBase artifact = artifact("text", null, "keywords", new MultiplePropertyValue(), "scheduled", null);
        String xml = artifacts.serializeArtifact(artifact, null).xmlText();
        // All three are written as nil elements, one per property.
        assertEquals(3, xml.split("xsi:nil=\"true\"").length - 1);

        ArtifactBase back = readBack(artifact, ArtifactPartSelector.ALL_PROPERTIES);
        for (String name : Arrays.asList("text", "keywords", "scheduled")) {
            assertTrue(name, back.isPropertyInitialized(name));
            // Each property reads back as initialized but null, so the empty multiple also becomes
            // null.
            assertNull(name, back.getProperty(name));
        }
        // A null multiple value likewise comes back as null.
        assertNull(readBack(artifact("keywords", null), ArtifactPartSelector.ALL_PROPERTIES).getProperty("keywords"));
    }

    @Test
    public void relationIsWrittenUnderItsPropertyNameWithTheBuildersHref() throws Exception {
        DocumentRelationship relation = new DocumentRelationship(uuid());
        // The returned artifact is discarded; the call is made only to set the relation under the
        // property documentRelationship.
        artifact("documentRelationship", relation);
        RelationDeSerializer relations = context.getBean(RelationDeSerializer.class);

        // The href builder receives the relation and a source flag. The expected href below shows
        // that the flag is false for this relation.
        XmlCursor cursor = relations.serializeRelation(relation, (linked, source) -> "http://localhost/artifacts/"
                + linked.getTargetId() + "?source=" + source).newCursor();
        cursor.toFirstChild();
        assertEquals("relationship", cursor.getName().getLocalPart());
        cursor.toFirstChild();
        // Inside the relationship wrapper, the element is named after the property that holds the
        // relation.
        assertEquals("documentRelationship", cursor.getName().getLocalPart());
        assertEquals("http://localhost/artifacts/" + relation.getTargetId() + "?source=false", cursor.getAttributeText(new QName("href")));
        assertTrue(cursor.xmlText(), cursor.xmlText().contains(relation.getTargetId().toString()));
    }

    @Test
    public void unregisteredPropertyTypeFails() throws Exception {
        // Autowired from the context but given an empty registry, so no deserializer is registered
        // for the text type.
        ArtifactXmlDeSerializerImpl unconfigured = new ArtifactXmlDeSerializerImpl();
        context.getAutowireCapableBeanFactory().autowireBean(unconfigured);
        unconfigured.setPropertyTypeDeSerializerRegistry(new PropertyTypeDeSerializerRegistryImpl());
        ArtifactBase artifact = artifact("text", new StringProperty("hello"), "keywords", multiple("orders"));
        // Written by the configured bean, so the failure below comes from reading, not writing.
        XmlObject xml = artifacts.serializeArtifact(artifact, null);
        try {
            unconfigured.serializeArtifact(artifact, null);
            fail();
        } catch (IllegalStateException expected) {
            // The error names the property type in quotes, here 'text'.
            assertTrue(expected.getMessage().contains("'text'"));
        }
        try {
            unconfigured.deserializeArtifact(xml);
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("'text'"));
        }
    }

    @Test
    public void multiplePropertyWhoseValuesAllReadAsNullIsNull() throws Exception {
        ArtifactXmlDeSerializerImpl nullTexts = new ArtifactXmlDeSerializerImpl();
        context.getAutowireCapableBeanFactory().autowireBean(nullTexts);
        PropertyTypeDeSerializerRegistryImpl registry = new PropertyTypeDeSerializerRegistryImpl();
        // A registry holding only a text deserializer that reads every value as null.
        registry.registerPropertyTypeDeSerializer(new StringPropertyTypeDeSerializer() {
            @Override
            public SinglePropertyValue deserializePropertyValue(XmlObject propertyElem) {
                return null;
            }
        });
        nullTexts.setPropertyTypeDeSerializerRegistry(registry);
        // Both keyword values read as null, so the property comes back initialized but null rather
        // than as a multiple full of nulls.
        ArtifactBase back = nullTexts.deserializeArtifact(artifacts.serializeArtifact(artifact("keywords", multiple("orders", "billing")), null));
        assertTrue(back.isPropertyInitialized("keywords"));
        assertNull(back.getProperty("keywords"));
    }

    @Test
    public void registryKeepsItsDeSerializersWhenGivenNoList() {
        PropertyTypeDeSerializerRegistryImpl registry = new PropertyTypeDeSerializerRegistryImpl();
        registry.setPropertyTypeDeSerializers(Collections.<PropertyTypeDeSerializer> singletonList(new StringPropertyTypeDeSerializer()));
        // A null list leaves the earlier registration in place, whereas the empty list below
        // replaces it and lookups return null.
        registry.setPropertyTypeDeSerializers(null);
        assertNotNull(registry.getPropertyTypeDeSerializer("text"));
        registry.setPropertyTypeDeSerializers(Collections.<PropertyTypeDeSerializer> emptyList());
        assertNull(registry.getPropertyTypeDeSerializer("text"));
    }
}
